/*
 * Loads the native library on first use, then hands encryption and decryption to AES256, whose key
 * functions need that library.
 */
package com.pellavel.pellavel.utils

object PellaVelCrypto {

    init {
        System.loadLibrary("native-jni")
    }

    @JvmStatic
    fun aesEncrypt(v: String?): String {
        return AES256.encrypt(v);
    }

    @JvmStatic
    fun aesDecrypt(v: String?): String {
        return AES256.decrypt(v);
    }

}
