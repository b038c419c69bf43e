/*
 * Checks email text against Android's built-in address pattern and supplies the error message.
 */
@file:JvmName("EmailFieldStateKt")

package com.renronor.PellaVel.utils

import android.util.Patterns

fun isEmailValid(email: String?): Boolean {
    return Patterns.EMAIL_ADDRESS.matcher(email).matches()
}

fun inValidEmailError(): String {
    return "Invalid email"
}
