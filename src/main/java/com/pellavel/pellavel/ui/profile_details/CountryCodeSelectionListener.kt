/*
 * Wraps another country click listener so that choosing a country first dismisses the bottom sheet
 * dialog and then forwards the same code to the wrapped callback.
 */
package com.pellavel.pellavel.ui.profile_details

import com.renronor.PellaVel.utils.CountryCode
import com.google.android.material.bottomsheet.BottomSheetDialog

class CountryCodeSelectionListener(
    private val dialogBsd: BottomSheetDialog,
    private val callback: OnCountryClickListener
) : OnCountryClickListener {

    override fun onCountryClick(countryCode: CountryCode) {
        dialogBsd.dismiss()
        callback.onCountryClick(countryCode)
    }
}
