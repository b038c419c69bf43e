package com.renronor.PellaVel.signin

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Each call returns a new state whose initial country code is "in", the country of PhoneCodeState's "+91".
 */
internal object CountryCodeState : () -> MutableState<String> {
    override fun invoke(): MutableState<String> {
        return mutableStateOf("in")
    }
}
