/*
 * Encrypts a UTF-8 string under a passphrase and returns Base64 of one buffer: 8 clear salt bytes,
 * then the AES-encrypted MD5 of the padded text, then the zero-padded text itself.
 */
package com.seldevel.dp.xsb.cim;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.xml.bind.DatatypeConverter;

public class AESSimple {
  public static String encrypt(String key, String text) throws Exception {
    // salt + AES(md5(padded text) + padded text), AES key = md5(key + salt)

    byte[] salt = new byte[8];
    SecureRandom rand = new SecureRandom();
    rand.nextBytes(salt);

    Charset utf8 = Charset.forName("UTF-8");
    byte[] keyUTF8 = key.getBytes(utf8);
    byte[] textUTF8 = text.getBytes(utf8);

    MessageDigest md5 = MessageDigest.getInstance("MD5");
    md5.update(keyUTF8);
    md5.update(salt);
    byte[] keyaes = md5.digest();
    // Room for the salt, the digest and the text, rounded up to whole 16-byte blocks and at least
    // 56 bytes. 40 text bytes give 8 + 64 = 72, and empty text gives 24, which is raised to 56.
    // Everything after the salt is therefore a multiple of 16, which NoPadding requires.
    int lenbuf = 8 + (16 + textUTF8.length + 16 - 1) / 16 * 16;
    if (lenbuf < 56) lenbuf = 56;
    byte[] cipher = new byte[lenbuf];
    for (int i = 0; i < textUTF8.length; i++) cipher[16 + 8 + i] = textUTF8[i];
    for (int i = 16 + 8 + textUTF8.length; i < cipher.length; i++) cipher[i] = 0;
    md5.reset();
    md5.update(cipher, 24, cipher.length - 24);
    md5.digest(cipher, 8, 16);
    for (int i = 0; i < 8; i++) cipher[i] = salt[i];

    SecretKeySpec keySpec = new SecretKeySpec(keyaes, "AES");
    Cipher aes = Cipher.getInstance("AES/ECB/NoPadding");
    aes.init(Cipher.ENCRYPT_MODE, keySpec);
    aes.doFinal(cipher, 8, cipher.length - 8, cipher, 8);
    return DatatypeConverter.printBase64Binary(cipher);
  }
}
