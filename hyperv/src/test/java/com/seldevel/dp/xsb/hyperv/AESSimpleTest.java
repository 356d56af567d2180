/*
 * Checks AESSimple.encrypt by rebuilding its output independently from the salt the output carries
 * and comparing the ciphertext bytes.
 */
package com.seldevel.dp.xsb.hyperv;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import com.seldevel.dp.xsb.cim.AESSimple;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import org.junit.jupiter.api.Test;

class AESSimpleTest {
    @Test
    void encryptsSaltedAesAsBase64() throws Exception {
        String text = "p\u00e4ssword-42";
        String sealed = AESSimple.encrypt("key", text);
        // Two encryptions of the same text must differ, because each carries its own salt.
        assertNotEquals(sealed, AESSimple.encrypt("key", text));

        // salt(8) + AES-ECB(md5(padded text) + padded text), the AES key being md5(key + salt):
        // built again here from the salt the output carries.
        byte[] raw = Base64.getDecoder().decode(sealed);
        // The length is the 8-byte salt plus the ciphertext. plain is sized to the ciphertext: 16
        // bytes for the digest, then the text followed by zero bytes.
        assertEquals(56, raw.length);
        byte[] plain = new byte[raw.length - 8];
        byte[] textBytes = text.getBytes(UTF_8);
        System.arraycopy(textBytes, 0, plain, 16, textBytes.length);
        MessageDigest md5 = MessageDigest.getInstance("MD5");
        md5.update(plain, 16, plain.length - 16);
        // digest(plain, 0, 16) writes the MD5 of the zero-padded text into the first 16 bytes and
        // resets md5, so the same object then hashes the passphrase and the salt into the AES key.
        md5.digest(plain, 0, 16);
        md5.update("key".getBytes(UTF_8));
        md5.update(raw, 0, 8);
        Cipher aes = Cipher.getInstance("AES/ECB/NoPadding");
        aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(md5.digest(), "AES"));
        assertArrayEquals(aes.doFinal(plain), Arrays.copyOfRange(raw, 8, raw.length));
    }
}
