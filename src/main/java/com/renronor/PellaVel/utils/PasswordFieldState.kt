package com.renronor.PellaVel.utils

open class PasswordFieldState : TextFieldState(validator = ::isPasswordValid, errorFor = ::passwordValidationError)

/**
 * A password counts as valid from four characters on.
 */
fun isPasswordValid(password: String): Boolean {
    return password.length > 3
}

fun passwordValidationError(): String {
    return "Invalid password"
}

/**
 * The confirmation must be a valid password equal to the first one.
 */
fun validateConfirmPassword(password: String, confirmedPassword: String): Boolean {
    return isPasswordValid(password) && password == confirmedPassword
}

fun inValidConfirmPassword(): String {
    return "Passwords don't match"
}
