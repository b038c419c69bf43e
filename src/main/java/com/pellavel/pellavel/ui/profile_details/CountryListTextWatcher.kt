/*
 * Filters the country list as the user types and sends the result to the adapter, using only the
 * finished text after each edit.
 */
package com.pellavel.pellavel.ui.profile_details

import android.text.Editable
import android.text.TextWatcher
import com.renronor.PellaVel.utils.CountryCode

class CountryListTextWatcher(
    private val countryList: List<CountryCode>,
    private val countryListAdapter: CountryListAdapter,
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // Not needed for this implementation
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Not needed for this implementation
    }

    override fun afterTextChanged(s: Editable?) {
        // Null or empty text restores the full list. Otherwise a country stays if its name or
        // phone string contains the text, ignoring case, so typing "44" can match on the phone
        // field alone.
        val filteredCallingCodeList = if (s.isNullOrEmpty()) {
            countryList
        } else {
            countryList.filter { callingCode ->
                callingCode.countryName.contains(s.toString(), ignoreCase = true) ||
                        callingCode.countryPhone.contains(s.toString(), ignoreCase = true)
            }
        }

        countryListAdapter.updateList(filteredCallingCodeList)
    }
}
