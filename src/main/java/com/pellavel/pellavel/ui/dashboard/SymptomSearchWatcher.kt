/*
 * Filters the activity's symptom list as search text changes. It writes the result to a shared
 * Ref, toggles the no-results label and updates the symptoms adapter.
 */
package com.pellavel.pellavel.ui.dashboard

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import com.pellavel.pellavel.model.Symptoms
import kotlin.jvm.internal.Ref

class SymptomSearchWatcher(
    private val filteredSymptomsList: Ref.ObjectRef<List<Symptoms>>,
    private val activity: DashboardActivity,
    private val tvNoResultFound: TextView
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // No action needed before text changes
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // No action needed as filtering is handled in afterTextChanged
    }

    override fun afterTextChanged(s: Editable?) {
        // Lowercasing here uses the default locale, unlike the allergen watchers, which use
        // Locale.ROOT.
        val query = s.toString().lowercase()
        filteredSymptomsList.element = if (query.isEmpty()) {
            activity.symptomsList
        } else {
            activity.symptomsList.filter { it.symptomName?.lowercase()?.contains(query) ?: false }.toMutableList()
        }

        // A null element is not treated as empty, so the label stays hidden in that case.
        if (filteredSymptomsList.element?.isEmpty() == true) {
            tvNoResultFound.visibility = View.VISIBLE
        } else {
            tvNoResultFound.visibility = View.GONE
        }

        // A null element is passed as an empty list.
        activity.symptomsListAdapter.updateList(filteredSymptomsList.element ?: emptyList())
    }
}
