/*
 * Each call returns a new Compose string state for an email, starting empty.
 */
package com.renronor.PellaVel.signin

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object EmptyEmailState : () -> MutableState<String> {
    override fun invoke(): MutableState<String> {
        return mutableStateOf("")
    }
}
