/*
 * Supplies a new Compose string state that starts empty each time it is invoked.
 */
package com.renronor.PellaVel.signup

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object EmptyTextState2 : () -> MutableState<String> {
    override fun invoke(): MutableState<String> = mutableStateOf("")
}
