/*
 * Turns a picked CountryCode into a write of its countryPhoneCode into the shared Compose string
 * state.
 */
package com.renronor.PellaVel.profileDetail

import androidx.compose.runtime.MutableState

import com.renronor.PellaVel.utils.CountryCode

class CountryCodeSetter(private val countryCodeState:MutableState<String>) : (CountryCode) -> Unit {
    override fun invoke(it: CountryCode) {
        countryCodeState.value = it.countryPhoneCode
    }

}
