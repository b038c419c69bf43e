/*
 * Focus listener that hides the software keyboard whenever the observed element gains focus;
 * losing focus does nothing.
 */
package com.renronor.PellaVel.profileDetail

import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.platform.SoftwareKeyboardController

class FeedBackFocusChange 
    : Function1<FocusState, Unit> {
    private val keyboardController: SoftwareKeyboardController?
    constructor(keyboardController: SoftwareKeyboardController?) {
        this.keyboardController = keyboardController
    }
    override fun invoke(focusState: FocusState) {
        // With a null controller, a focused event does nothing.
        if (focusState.isFocused) {
            if (keyboardController != null) {
                keyboardController.hide()
            }
        }
    }
}
