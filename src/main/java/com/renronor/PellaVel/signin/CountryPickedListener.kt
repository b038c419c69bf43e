/*
 * Passes a picked country to two setters: its phone code goes to setCountryCode first, then its
 * country code goes to setCountryNameCode.
 */
package com.renronor.PellaVel.signin

import com.renronor.PellaVel.utils.CountryCode

internal class CountryPickedListener(
    private val setCountryCode: (String) -> Unit,
    private val setCountryNameCode: (String) -> Unit
) : (CountryCode) -> Unit {
    override fun invoke(it: CountryCode) {
        println("countryCode" + "countryCode" + "countryCode" + "countryCode" + "countryCode" + " -- " + it.countryPhoneCode)
        setCountryCode(it.countryPhoneCode)
        setCountryNameCode(it.countryCode)
    }
}
