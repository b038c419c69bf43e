/*
 * Stores the season and allergen options from an add-list response on the fragment, then opens the
 * season treatment dialog. Null responses are dropped without opening the dialog.
 */
package com.pellavel.pellavel.ui.dashboard.ui.allergen

import com.pellavel.pellavel.model.AllergiesAddListResponse
import kotlinx.coroutines.flow.FlowCollector

internal class SeasonTreatmentCollector(
    private val fragment: AllergenFragment
) : FlowCollector<AllergiesAddListResponse?> {

    override suspend fun emit(value: AllergiesAddListResponse?) {
        if (value == null) {
            return
        }

        // Each list replaces the fragment's value only when non-empty, so an empty list keeps
        // earlier values; customIconColors is overwritten every time.
        if (value.seasons.isNotEmpty()) {
            fragment.seasonsList = value.seasons
        }
        if (value.allergensGeneral.isNotEmpty()) {
            fragment.outDoorAllergiesGeneral = value.allergensGeneral
        }
        if (value.allergensIndoor.isNotEmpty()) {
            fragment.inDoorAllergiesGeneral = value.allergensIndoor
        }
        fragment.customIconColors = value.customIconColors

        fragment.showSeasonTreatmentDialog()
    }
}
