/*
 * Lists plain strings as rows, with each label converted by seasonAndAllergen and a divider drawn
 * between rows. The list is fixed at construction, and nothing here replaces it or notifies
 * changes.
 */
package com.pellavel.pellavel.ui.onboarding_allergen_details

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pellavel.pellavel.R
import com.pellavel.pellavel.utils.seasonAndAllergen

class SelectedSeasonAdapter(private val context: Context, private var outdoorAllergen: List<String>) : RecyclerView.Adapter<SelectedSeasonAdapter.SelectedSeasonsViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectedSeasonsViewHolder {
        val adapterLayout = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_selected_allergen, parent, false)

        return SelectedSeasonsViewHolder(adapterLayout)
    }

    override fun getItemCount(): Int {
        return outdoorAllergen.size
    }

    override fun onBindViewHolder(holder: SelectedSeasonsViewHolder, position: Int) {
        holder.tvSelectedAllergenName.text = seasonAndAllergen(context, outdoorAllergen[position])

        // Only the last row hides its divider. With three items, positions 0 and 1 show it and
        // position 2 hides it. VISIBLE is set explicitly because a recycled holder may have been
        // the last row before.
        if (position == outdoorAllergen.size - 1)
            holder.vwDivider.visibility = View.GONE
        else
            holder.vwDivider.visibility = View.VISIBLE
    }

    class SelectedSeasonsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvSelectedAllergenName: TextView = itemView.findViewById(R.id.tvSelectedAllergenName)
        val vwDivider: View = itemView.findViewById(R.id.vwDivider)
    }
}
