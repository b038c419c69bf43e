package com.renronor.PellaVel.profileDetail

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment

import com.renronor.PellaVel.components.CountryCodePicker
import com.renronor.PellaVel.utils.getLibCountries

/**
 * Composable body that shows the country code dialog in a top-start Box and hands countryCodeState
 * to CountryCodeSetter as the selection callback.
 */
class EditPrimaryCountryCodePickerContent(
    private val countryCodePicker: CountryCodePicker,
    private val countryCodeState: MutableState<String>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Box(contentAlignment = Alignment.TopStart) {
            // Exactly one "us" entry is expected in the country list
            val defaultSelectedCountry = getLibCountries().single { it.countryCode == "us" }
            // The callback is built once and remembered, so it keeps the state it got on first
            // composition.
            val onSelectedCountry = remember { CountryCodeSetter(countryCodeState) }
            countryCodePicker.CountryCodeDialog(
                defaultSelectedCountry = defaultSelectedCountry,
                pickedCountry = onSelectedCountry,
                dialogSearch = true,
                dialogRounded = 22,
                isCountryIconRounded = true
            )
        }
    }
}
