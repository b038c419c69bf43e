/*
 * Supplies a new Compose string state holding the phone prefix "+91" on each call.
 */
package com.renronor.PellaVel.signup

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object PhoneCodeState : () -> MutableState<String> {
    override fun invoke(): MutableState<String> = mutableStateOf("+91")
}
