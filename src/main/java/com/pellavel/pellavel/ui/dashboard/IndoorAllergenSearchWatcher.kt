/*
 * Filters the activity's indoor allergen list each time the search text changes. It writes the
 * result into a shared Ref so the caller keeps the current filter, toggles the no-results label
 * and pushes the list to the activity's indoor adapter.
 */
package com.pellavel.pellavel.ui.dashboard

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import com.pellavel.pellavel.model.AllergensGeneralIndoor
import java.util.Locale
import kotlin.jvm.internal.Ref

class IndoorAllergenSearchWatcher(
    private val filteredAllergenList: Ref.ObjectRef<List<AllergensGeneralIndoor>>,
    private val activity: DashboardActivity,
    private val tvNoResultFound: TextView
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // Not used in this implementation
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Not used in this implementation
    }

    override fun afterTextChanged(s: Editable?) {
        val query = s.toString().lowercase(Locale.ROOT)
        // Matching is a case-insensitive substring search: an empty query restores the full list
        // and unnamed items never match, so "dust" matches "House Dust".
        filteredAllergenList.element = if (query.isEmpty()) {
            activity.inDoorAllergiesList
        } else {
            activity.inDoorAllergiesList.filter {
                it.allergenName?.lowercase(Locale.ROOT)?.contains(query) ?: false
            }.toMutableList()
        }
        if (filteredAllergenList.element.isNullOrEmpty()) tvNoResultFound.visibility = View.VISIBLE
        else tvNoResultFound.visibility = View.GONE
        activity.inDoorAllergenListAdapter.updateList(filteredAllergenList.element)
    }
}
