/*
 * Each call returns a new Compose string state whose dial code starts at "+91".
 */
package com.renronor.PellaVel.signin

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object PhoneCodeState : () -> MutableState<String> {
    override fun invoke(): MutableState<String> {
        return mutableStateOf("+91")
    }
}
