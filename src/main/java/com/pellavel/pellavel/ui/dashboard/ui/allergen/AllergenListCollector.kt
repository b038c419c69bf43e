/*
 * Collects allergy list responses from a flow and pushes them into AllergenFragment. It replaces
 * the fragment's allergenList, switches between the empty placeholder and the list view, then
 * hands the same list to the fragment's adapter. Null emissions leave everything unchanged.
 */
package com.pellavel.pellavel.ui.dashboard.ui.allergen

import android.view.View
import com.pellavel.pellavel.model.AllergiesListResponse
import kotlinx.coroutines.flow.FlowCollector

internal class AllergenListCollector(
    private val fragment: AllergenFragment
) : FlowCollector<AllergiesListResponse?> {

    override suspend fun emit(value: AllergiesListResponse?) {
        if (value == null) {
            return
        }

        fragment.allergenList = value.allergies.toMutableList()

        // With zero allergies the empty placeholder shows instead of the list; the search row
        // stays visible in both branches.
        if (fragment.allergenList.size == 0) {
            fragment.allergenBinding.llEmptyAllergen.setVisibility(View.VISIBLE)
            fragment.allergenBinding.llSearchParent.setVisibility(View.VISIBLE)
            fragment.allergenBinding.rvAllergenList.setVisibility(View.GONE)
        } else {
            fragment.allergenBinding.llEmptyAllergen.setVisibility(View.GONE)
            fragment.allergenBinding.llSearchParent.setVisibility(View.VISIBLE)
            fragment.allergenBinding.rvAllergenList.setVisibility(View.VISIBLE)
        }

        // The adapter receives the very list instance now held by the fragment, not a copy.
        fragment.allergenListAdapter.updateList(fragment.allergenList)
    }
}
