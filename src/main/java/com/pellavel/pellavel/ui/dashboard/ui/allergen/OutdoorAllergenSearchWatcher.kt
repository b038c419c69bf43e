/*
 * Filters the fragment's outdoor allergen list on each edit of the search text and feeds the
 * result to the outdoor adapter. The filtered list is stored in a shared Ref.ObjectRef for other
 * holders of that ref. The no-result label appears whenever nothing matches.
 */
package com.pellavel.pellavel.ui.dashboard.ui.allergen

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import com.pellavel.pellavel.model.AllergensGeneral
import kotlin.jvm.internal.Ref
import java.util.Locale

class OutdoorAllergenSearchWatcher(
    private val filteredAllergenList: Ref.ObjectRef<MutableList<AllergensGeneral>>,
    private val fragment: AllergenFragment,
    private val tvNoResultFound: TextView,
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // Both the query and each name are lowercased with Locale.ROOT, so "POLLEN" and "pollen"
        // give the same matches; entries whose allergenName is null are excluded.
        val query = s.toString().lowercase(Locale.ROOT)

        // A cleared search box puts back the fragment's own outdoor list object, not a filtered
        // copy.
        filteredAllergenList.element = if (query.isEmpty()) {
            fragment.outDoorAllergiesList
        } else {
            fragment.outDoorAllergiesList.filter {
                it.allergenName?.lowercase(Locale.ROOT)?.contains(query) == true
            }.toMutableList()
        }

        if (filteredAllergenList.element.isEmpty()) {
            tvNoResultFound.visibility = View.VISIBLE
        } else {
            tvNoResultFound.visibility = View.GONE
        }

        fragment.outDoorAllergenListAdapter.updateList(filteredAllergenList.element)
    }
}
