/*
 * Compose-observable state for an input field that checks its text with the supplied validator and
 * reports errors.
 */
package com.renronor.PellaVel.utils

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

open class TextFieldState(
    val validator: (String) -> Boolean = { true },
    val errorFor: () -> String = { "" }
) {
    var text: String by mutableStateOf("")

    var displayError: Boolean by mutableStateOf(false)

    open fun isValid(): Boolean {
        return validator(text)
    }

    open fun showError(): String?{
        // Invalid text yields a message only past two characters: "abc" qualifies, while "ab"
        // returns null.
        return if(!isValid() && text.length > 2) errorFor() else null
    }

    fun showErrors(): Boolean {
        // Stays false until a caller sets displayError, even for invalid text.
        return !isValid() && displayError
    }
}
