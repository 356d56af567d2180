/*
 * Native part of com.seldevel.dp.xsb.hyperv.HyperVLib: reads a byte range of a local file.
 */
#define _FILE_OFFSET_BITS 64
#include <jni.h>
#include <errno.h>
#include <fcntl.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <unistd.h>

#define CHUNK (1024 * 1024)

static void throwException(JNIEnv *env, const char *what, const char *path, int err) {
	char msg[1024];
	snprintf(msg, sizeof msg, "%s %s: %s", what, path, strerror(err));
	jclass cls = (*env)->FindClass(env, "java/lang/Exception");
	if (cls != NULL) (*env)->ThrowNew(env, cls, msg);
}

/*
 * Reads up to length bytes at offset of the file at path into buffer (at most the buffer's size)
 * and returns the count read, which is smaller at end of file.
 */
JNIEXPORT jlong JNICALL Java_com_seldevel_dp_xsb_hyperv_HyperVLib_readDisk(JNIEnv *env, jclass clazz,
		jstring path, jlong offset, jlong length, jbyteArray buffer) {
	if (path == NULL || buffer == NULL) {
		throwException(env, "Missing argument for", "readDisk", EINVAL);
		return 0;
	}
	jlong max = (*env)->GetArrayLength(env, buffer);
	if (length > max) length = max;

	const char *cpath = (*env)->GetStringUTFChars(env, path, NULL);
	if (cpath == NULL) return 0;
	int fd = open(cpath, O_RDONLY);
	if (fd < 0) {
		throwException(env, "Unable to open", cpath, errno);
		(*env)->ReleaseStringUTFChars(env, path, cpath);
		return 0;
	}
	char *chunk = malloc(CHUNK);
	jlong done = 0;
	while (chunk != NULL && done < length) {
		size_t want = (length - done) < CHUNK ? (size_t) (length - done) : CHUNK;
		ssize_t n = pread(fd, chunk, want, (off_t) (offset + done));
		if (n < 0) {
			if (errno == EINTR) continue;
			throwException(env, "Unable to read", cpath, errno);
			break;
		}
		if (n == 0) break;
		(*env)->SetByteArrayRegion(env, buffer, (jsize) done, (jsize) n, (jbyte *) chunk);
		done += n;
	}
	if (chunk == NULL) throwException(env, "Out of memory reading", cpath, ENOMEM);
	free(chunk);
	close(fd);
	(*env)->ReleaseStringUTFChars(env, path, cpath);
	return done;
}
