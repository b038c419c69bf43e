/*
 * Tracks a confirm-password field whose validity is checked against another password field's
 * current text through validateConfirmPassword, overriding the base checks.
 */
package com.renronor.PellaVel.utils

class ConfirmPasswordState(private val passwordFieldState: PasswordFieldState) : TextFieldState(
    validator = ::isPasswordValid, errorFor = ::passwordValidationError
) {
    override fun isValid(): Boolean {
        return validateConfirmPassword(
            passwordFieldState.text, text
        )
    }

    /**
     * No error is shown until more than two characters are typed.
     */
    override fun showError(): String? {
        return if (text.length > 2 && !validateConfirmPassword(
                passwordFieldState.text, text
            )
        ) inValidConfirmPassword() else null
    }
}
