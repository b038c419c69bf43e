/*
 * Reacts to add-allergen upload results from a flow: each non-null response opens the fragment's
 * allergen-added dialog, and null emissions do nothing.
 */
package com.pellavel.pellavel.ui.dashboard.ui.allergen

import com.pellavel.pellavel.model.ImageUploadResponse
import kotlinx.coroutines.flow.FlowCollector

internal class AllergenAddedCollector(
    private val fragment: AllergenFragment
) : FlowCollector<ImageUploadResponse?> {

    override suspend fun emit(value: ImageUploadResponse?) {
        if (value != null) {
            fragment.showAllergenAddedDialog()
        }
    }
}
