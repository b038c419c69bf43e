/*
 * Writes each new search string into the shared MutableState, so composables reading it recompose.
 */
package com.renronor.PellaVel.allergens

import androidx.compose.runtime.MutableState

internal class SearchTextChangeAction(
    private val searchOutdoor: MutableState<String>,
) : (String) -> Unit {

    override fun invoke(value: String) {
        searchOutdoor.value = value
    }
}
