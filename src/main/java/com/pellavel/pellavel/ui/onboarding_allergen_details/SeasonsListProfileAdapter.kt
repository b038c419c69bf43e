/*
 * Shows each SeasonsProfile in a RecyclerView as a season tile in one of three styles: selected,
 * greyed out or normal, chosen from the isSelected flags on every bind. The adapter never changes
 * those flags. A tap only sends the row position to OnSeasonClickListener, so whoever owns the
 * list must update the flags and notify the adapter before a tap shows on screen.
 */
package com.pellavel.pellavel.ui.onboarding_allergen_details

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pellavel.pellavel.R
import com.pellavel.pellavel.model.SeasonsProfile
import com.pellavel.pellavel.ui.dashboard.ui.allergen.OnSeasonClickListener
import com.pellavel.pellavel.utils.season
import com.bumptech.glide.Glide

class SeasonsListProfileAdapter(private val context: Context, private var seasonList: MutableList<SeasonsProfile>,
                                private val onSeasonClickListener: OnSeasonClickListener) : RecyclerView.Adapter<SeasonsListProfileAdapter.AllergiesListViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AllergiesListViewHolder {
        val adapterLayout = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_season, parent, false)

        return AllergiesListViewHolder(adapterLayout)
    }

    override fun getItemCount(): Int {
        return seasonList.size
    }

    override fun onBindViewHolder(holder: AllergiesListViewHolder, position: Int) {
        // seasonName must be non-null, because the !! throws NullPointerException. The raw name is
        // passed through the season helper before it is shown.
        holder.tvSeasonName.text = season(context, seasonList[position].seasonName!!)

        // A flag of 1 means selected. Any other value, including 0, falls through to the greyed or
        // normal style.
        if (seasonList[position].isSelected == 1){
            Glide.with(holder.ivAllergy.context).load(seasonList[position].selectedIcon).into(holder.ivAllergy)
            holder.ivSeasonSelected.visibility = View.VISIBLE
            holder.rlSeasonBackground.background = holder.rlSeasonBackground.context.getDrawable(R.drawable.bg_allergen_selected)
            holder.tvSeasonName.setTextColor(holder.tvSeasonName.context.getColor(R.color.c24135F))
            // The filter is cleared in every non-grey branch because a recycled holder may still
            // carry the grey tint from an earlier bind.
            holder.ivAllergy.colorFilter = null
        }else if (seasonList[position].id != 3 && seasonList[4].isSelected == 1){
            // Greyed out while the season at index 4 is selected
            Glide.with(holder.ivAllergy.context).load(seasonList[position].icon).into(holder.ivAllergy)
            // This branch reads seasonList[4] whatever the position, so the list needs at least
            // five items or binding throws IndexOutOfBoundsException. For example, with index 4
            // selected, an unselected item with id 3 stays normal and every other unselected item
            // turns grey.
            holder.ivSeasonSelected.visibility = View.INVISIBLE
            holder.rlSeasonBackground.background = holder.rlSeasonBackground.context.getDrawable(R.drawable.bg_incrementer)
            holder.tvSeasonName.setTextColor(holder.tvSeasonName.context.getColor(R.color.c79747E))
            holder.ivAllergy.setColorFilter(holder.tvSeasonName.context.resources.getColor(R.color.c79747E))
        } else{
            Glide.with(holder.ivAllergy.context).load(seasonList[position].icon).into(holder.ivAllergy)
            holder.ivSeasonSelected.visibility = View.INVISIBLE
            holder.rlSeasonBackground.background = holder.rlSeasonBackground.context.getDrawable(R.drawable.bg_incrementer)
            holder.tvSeasonName.setTextColor(holder.tvSeasonName.context.getColor(R.color.c292F30))
            holder.ivAllergy.colorFilter = null
        }

        // The listener is set again on each bind and captures the position from that bind. The
        // position goes to the callback, not the item.
        holder.llSeasonParent.setOnClickListener {
            onSeasonClickListener.onSeasonClick(position)
        }
    }

    /**
     * Looks up the views from list_item_season once per holder, so binds reuse them without
     * further findViewById calls.
     */
    class AllergiesListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvSeasonName: TextView = itemView.findViewById(R.id.tvSeasonName)
        val ivAllergy: ImageView = itemView.findViewById(R.id.ivAllergy)
        val ivSeasonSelected: ImageView = itemView.findViewById(R.id.ivSeasonSelected)
        val llSeasonParent: RelativeLayout = itemView.findViewById(R.id.llSeasonParent)
        val rlSeasonBackground: RelativeLayout = itemView.findViewById(R.id.rlSeasonBackground)
    }
}
