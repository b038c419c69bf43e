/*
 * Supplies a new Compose string state starting at the country code "us" on each call.
 */
package com.renronor.PellaVel.signup

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object CountryCodeState : () -> MutableState<String> {
    override fun invoke(): MutableState<String> = mutableStateOf("us")
}
