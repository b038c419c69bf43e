package com.renronor.PellaVel.utils

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object PellaVelCrypto {

    external fun getShortMessage(): String
    external fun getFullMessage(): String

    private fun cipher(mode: Int): Cipher {
        val iv = "z9q8w7e6r5t4y3u2"
        val ivSpec = IvParameterSpec(iv.toByteArray(charset("UTF-8")))

        val key = "YOUR_32_CHAR_AES_KEY_PLACEHOLDER"
        val skeySpec = SecretKeySpec(key.toByteArray(charset("UTF-8")), "AES")
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")

        cipher.init(mode, skeySpec, ivSpec)
        return cipher
    }

    fun encrypt(string: String?): String {
        println("string to be encrypt")
        return Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(string!!.toByteArray(charset("UTF-8"))), Base64.NO_WRAP)
    }

    fun decrypt(string: String?): String {
        var dec = ""
        if (string != null && string != "") {
            dec = String(cipher(Cipher.DECRYPT_MODE).doFinal(android.util.Base64.decode(string, android.util.Base64.NO_WRAP)), charset("UTF-8"))
        }
        return dec
    }
}
