/*
 * Shows a list of seasons in a RecyclerView, one text row per entry, with each row's text produced
 * by the season helper from the entry's name. The list can be swapped wholesale through
 * updateSeasonList, which tells the RecyclerView to animate removing every old row and inserting
 * the new ones.
 */
package com.pellavel.pellavel.ui.allergens

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pellavel.pellavel.R
import com.pellavel.pellavel.model.Seasons
import com.pellavel.pellavel.utils.season

class AllergiesSeasonListAdapter(
    private val context: Context,
    allergiesList: List<Seasons>
) : RecyclerView.Adapter<AllergiesSeasonListAdapter.AllergiesSeasonListViewHolder>() {
    /**
     * Mutable so updateSeasonList can replace it; getItemCount and onBindViewHolder always read
     * the current list.
     */
    private var allergiesList: List<Seasons> = allergiesList

    class AllergiesSeasonListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvSeasonName: TextView = itemView.findViewById(R.id.tvSeasonName)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AllergiesSeasonListViewHolder {
        return AllergiesSeasonListViewHolder(LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_seasons, parent, false))
    }

    override fun getItemCount(): Int {
        return allergiesList.size
    }

    override fun onBindViewHolder(holder: AllergiesSeasonListViewHolder, position: Int) {
        // A null seasonName throws here, because of the non-null assertion.
        holder.tvSeasonName.text = season(context, allergiesList[position].seasonName!!)
    }

    fun updateSeasonList(seasonsList: List<Seasons>) {
        // This must run before the swap, since itemCount still reports the old size. For example,
        // replacing 3 seasons with 5 first removes rows 0–2 and then inserts rows 0–4.
        notifyItemRangeRemoved(0, itemCount)
        this.allergiesList = seasonsList
        notifyItemRangeInserted(0, seasonsList.size)
    }
}
