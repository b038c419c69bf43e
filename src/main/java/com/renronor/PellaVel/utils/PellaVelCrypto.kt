/*
 * Encrypts and decrypts strings with AES in CBC mode, using key and IV bytes from native
 * functions. Every call builds a new Cipher, and ciphertext travels as unwrapped Base64.
 */
package com.renronor.PellaVel.utils

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object PellaVelCrypto {

    /**
     * The native library must load before either external function runs.
     */
    init {
        System.loadLibrary("native-jni")
    }

    external fun getShortMessage(): String
    external fun getFullMessage(): String

    private fun cipher(mode: Int): Cipher {
        // CBC needs exactly 16 IV bytes here, or init throws.
        val ivSpec = IvParameterSpec(getShortMessage().toByteArray(charset("UTF-8")))

        val skeySpec = SecretKeySpec(getFullMessage().toByteArray(charset("UTF-8")), "AES")
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")

        cipher.init(mode, skeySpec, ivSpec)
        return cipher
    }

    fun encrypt(string: String?): String {
        println("string to be encrypt")
        // A null input throws at the non-null assertion.
        return Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(string!!.toByteArray(charset("UTF-8"))), Base64.NO_WRAP)
    }

    fun decrypt(string: String?): String {
        var dec = ""
        // Null or empty input returns an empty string without touching the cipher.
        if (string != null && string != "") {
            dec = String(cipher(Cipher.DECRYPT_MODE).doFinal(android.util.Base64.decode(string, android.util.Base64.NO_WRAP)), charset("UTF-8"))
        }
        return dec
    }
}
