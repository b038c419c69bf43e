/*
 * Stand-in for the app's native library libnative-jni: the real library is not in the tree.
 * It answers AES256.getShortMessage (the IV) and getFullMessage (the key) from the configuration file that the
 * stub server reads too: $PELLAVEL_CRYPTO_CONF, else the stubs/crypto.conf path that the build compiles in.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#ifndef CRYPTO_CONF
#define CRYPTO_CONF "stubs/crypto.conf"
#endif

static jstring conf_value(JNIEnv *env, const char *name) {
    const char *path = getenv("PELLAVEL_CRYPTO_CONF");
    FILE *f = fopen(path && *path ? path : CRYPTO_CONF, "r");
    char line[256];
    size_t len = strlen(name);
    if (!f) return NULL;
    while (fgets(line, sizeof line, f)) {
        if (strncmp(line, name, len) == 0 && line[len] == '=') {
            fclose(f);
            line[strcspn(line, "\r\n")] = 0;
            return (*env)->NewStringUTF(env, line + len + 1);
        }
    }
    fclose(f);
    return NULL;
}

JNIEXPORT jstring JNICALL
Java_com_pellavel_pellavel_utils_AES256_getShortMessage(JNIEnv *env, jobject thiz) {
    return conf_value(env, "iv");
}

JNIEXPORT jstring JNICALL
Java_com_pellavel_pellavel_utils_AES256_getFullMessage(JNIEnv *env, jobject thiz) {
    return conf_value(env, "key");
}

/* The Compose side's com.renronor.PellaVel.utils.PellaVelCrypto declares the same two functions. */
JNIEXPORT jstring JNICALL
Java_com_renronor_PellaVel_utils_PellaVelCrypto_getShortMessage(JNIEnv *env, jobject thiz) {
    return conf_value(env, "iv");
}

JNIEXPORT jstring JNICALL
Java_com_renronor_PellaVel_utils_PellaVelCrypto_getFullMessage(JNIEnv *env, jobject thiz) {
    return conf_value(env, "key");
}
