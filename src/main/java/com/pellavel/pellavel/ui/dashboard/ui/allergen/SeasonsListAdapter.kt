/*
 * Shows the season list in a RecyclerView. Each row's label comes from `season()`, and its look
 * depends on the row's own selection and on whether the item at index 4 is selected. Clicking a
 * row passes the position it was bound at to `onSeasonClickListener`.
 */
package com.pellavel.pellavel.ui.dashboard.ui.allergen

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pellavel.pellavel.R
import com.pellavel.pellavel.model.Seasons
import com.pellavel.pellavel.utils.season
import com.bumptech.glide.Glide

/**
 * The stored `context` is used only for the `season()` label; colors and drawables come from each
 * view's own context.
 */
class SeasonsListAdapter(
    private var context: Context,
    private var seasonList: List<Seasons>,
    private val onSeasonClickListener: OnSeasonClickListener
) : RecyclerView.Adapter<SeasonsListAdapter.AllergiesListViewHolder>() {

    class AllergiesListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvSeasonName: TextView = itemView.findViewById(R.id.tvSeasonName)
        val ivAllergy: ImageView = itemView.findViewById(R.id.ivAllergy)
        val ivSeasonSelected: ImageView = itemView.findViewById(R.id.ivSeasonSelected)
        val llSeasonParent: RelativeLayout = itemView.findViewById(R.id.llSeasonParent)
        val rlSeasonBackground: RelativeLayout = itemView.findViewById(R.id.rlSeasonBackground)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AllergiesListViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_season, parent, false)
        return AllergiesListViewHolder(view)
    }

    override fun getItemCount(): Int {
        return seasonList.size
    }

    override fun onBindViewHolder(holder: AllergiesListViewHolder, position: Int) {
        // `seasonName!!` throws `NullPointerException` for an item with no name.
        holder.tvSeasonName.text = season(context, seasonList[position].seasonName!!)
        when {
            // Comparing with `== true` means a null `isSelected` counts as not selected.
            seasonList[position].isSelected == true -> {
                Glide
                    .with(holder.ivAllergy.context)
                    .load(seasonList[position].selectedIcon)
                    .into(holder.ivAllergy)
                holder.ivSeasonSelected.visibility = View.VISIBLE
                holder.rlSeasonBackground.background =
                    holder.rlSeasonBackground.context.getDrawable(R.drawable.bg_allergen_selected)
                holder.tvSeasonName.setTextColor(holder.tvSeasonName.context.getColor(R.color.c24135F))
                holder.ivAllergy.colorFilter = null
            }
            // An unselected row whose `id` is not 3 is drawn greyed, with tint `c79747E`, whenever
            // `seasonList[4]` is selected. For example, an unselected row with `id` 1 turns grey
            // while the fifth item is selected, but an unselected row with `id` 3 stays normal.
            // This read needs at least five items. Because every row's look depends on item 4, all
            // rows must be rebound when that item's selection changes.
            seasonList[position].id != 3 && seasonList[4].isSelected == true  -> {
                Glide
                    .with(holder.ivAllergy.context)
                    .load(seasonList[position].icon)
                    .into(holder.ivAllergy)
                holder.ivSeasonSelected.visibility = View.INVISIBLE
                holder.rlSeasonBackground.background =
                    holder.rlSeasonBackground.context.getDrawable(R.drawable.bg_incrementer)
                holder.tvSeasonName.setTextColor(holder.tvSeasonName.context.getColor(R.color.c79747E))
                holder.ivAllergy.setColorFilter(holder.tvSeasonName.context.resources.getColor(R.color.c79747E))
            }
            else -> {
                Glide
                    .with(holder.ivAllergy.context)
                    .load(seasonList[position].icon)
                    .into(holder.ivAllergy)
                holder.ivSeasonSelected.visibility = View.INVISIBLE
                holder.rlSeasonBackground.background =
                    holder.rlSeasonBackground.context.getDrawable(R.drawable.bg_incrementer)
                holder.tvSeasonName.setTextColor(holder.tvSeasonName.context.getColor(R.color.c292F30))
                // Clears any grey tint a recycled row may carry from the branch above.
                holder.ivAllergy.colorFilter = null
            }
        }
        holder.llSeasonParent.setOnClickListener {
            // The lambda captures the `position` from bind time, so the listener gets the index
            // the row was bound at, not the holder's current adapter position.
            onSeasonClickListener.onSeasonClick(position)
        }
    }
}
