/*
 * Text-change handler that stores each new search string in the shared indoor search state.
 */
package com.renronor.PellaVel.allergens

import androidx.compose.runtime.MutableState

class AllergenIndoorSearchChange(
    private val searchIndoorDelegate: MutableState<String>
) : (String) -> Unit {
    override fun invoke(search: String) {
        searchIndoorDelegate.value = search
    }
}
