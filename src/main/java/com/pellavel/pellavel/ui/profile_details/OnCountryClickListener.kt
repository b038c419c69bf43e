/*
 * Callback that receives the CountryCode of a tapped country row.
 */
package com.pellavel.pellavel.ui.profile_details

import com.renronor.PellaVel.utils.CountryCode

interface OnCountryClickListener {
    fun onCountryClick(countryCode: CountryCode)
}
