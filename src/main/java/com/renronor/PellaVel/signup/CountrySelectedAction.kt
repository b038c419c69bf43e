/*
 * Handles a picked CountryCode. It prints the phone code, then passes the phone code to the first
 * setter and the country code to the second setter.
 */
package com.renronor.PellaVel.signup

import com.renronor.PellaVel.utils.CountryCode

private class CountrySelectedAction(
    private val setCountryCode: (String) -> Unit,
    private val setCountryNameCode: (String) -> Unit
) : (CountryCode) -> Unit {
    override fun invoke(it: CountryCode) {
        println("countryCodecountryCode countryCodecountryCodecountryCode -- " + it.countryPhoneCode)
        setCountryCode(it.countryPhoneCode)
        setCountryNameCode(it.countryCode)
    }
}
