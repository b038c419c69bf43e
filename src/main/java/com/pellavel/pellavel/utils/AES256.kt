/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding. The IV and key bytes come
 * from two native functions, and the ciphertext travels as Base64 text.
 */
package com.pellavel.pellavel.utils

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

internal object AES256 {
    /**
     * Both functions need the native library to be loaded first. PellaVelCrypto's init loads it.
     */
    external fun getShortMessage(): String?
    external fun getFullMessage(): String?

    private fun cipher(opMode: Int): Cipher {
        val params = IvParameterSpec(getShortMessage()!!.toByteArray())
        val skeySpec = SecretKeySpec(getFullMessage()!!.toByteArray(), "AES")
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(opMode, skeySpec, params)
        return cipher
    }

    fun encrypt(data: String?): String {
        val outputBytes: ByteArray = cipher(Cipher.ENCRYPT_MODE).doFinal(data!!.toByteArray())
        return Base64.encodeToString(outputBytes, Base64.DEFAULT)
    }

    /**
     * Null or empty input returns "" without building a cipher. Otherwise the text must be the
     * Base64 output of encrypt.
     */
    fun decrypt(data: String?): String {
        var plainStr = "";
        data?.let {
            if (data.isNotEmpty()) {
                val outputBytes = Base64.decode(data, Base64.DEFAULT)
                val output: ByteArray = cipher(Cipher.DECRYPT_MODE).doFinal(outputBytes)
                plainStr = String(output)
            }
        }
        return plainStr
    }
}
