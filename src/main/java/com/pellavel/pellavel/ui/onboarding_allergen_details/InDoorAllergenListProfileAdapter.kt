/*
 * Binds a list of indoor allergen profiles to rows of the outdoor allergen layout, styling each
 * row by its isSelected flag and reporting taps through IndoorAllergenProfileClickListener with
 * the item's id. updateList replaces the whole list and redraws every row.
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
import com.pellavel.pellavel.model.AllergensIndoorProfile
import com.pellavel.pellavel.utils.allergenName
import com.bumptech.glide.Glide

class InDoorAllergenListProfileAdapter(private val context: Context,
                                             private var outdoorAllergen: List<AllergensIndoorProfile>,
                                             private val indoorAllergenClickListener: IndoorAllergenProfileClickListener
) : RecyclerView.Adapter<InDoorAllergenListProfileAdapter.InDoorAllergenViewHolder>(){

    /**
     * Looks up the row's views once per inflated layout, so binding doesn't repeat findViewById.
     */
    class InDoorAllergenViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        val tvOutDoorName = itemView.findViewById<TextView>(R.id.tvOutDoorName)
        val ivOutDoorSelected = itemView.findViewById<ImageView>(R.id.ivOutDoorSelected)
        val ivOutDoor = itemView.findViewById<ImageView>(R.id.ivOutDoor)
        val rlOutDoorBackground = itemView.findViewById<RelativeLayout>(R.id.rlOutDoorBackground)
        val llOutDoorParent = itemView.findViewById<RelativeLayout>(R.id.llOutDoorParent)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InDoorAllergenViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.list_item_outdoor_allergen,
            parent,false)
        return InDoorAllergenViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return outdoorAllergen.size
    }

    override fun onBindViewHolder(holder: InDoorAllergenViewHolder, position: Int) {
        // allergenName must not be null; the !! throws otherwise.
        holder.tvOutDoorName.text = allergenName(context, outdoorAllergen[position].allergenName!!)
        // Only the value 1 counts as selected; any other value takes the unselected style.
        if(outdoorAllergen[position].isSelected == 1){
            // Selected rows show selectedIcon, a highlighted text color, the check mark and the
            // selected background.
            Glide.with(holder.ivOutDoor.context)
                .load(outdoorAllergen[position].selectedIcon)
                .into(holder.ivOutDoor)

            holder.tvOutDoorName.setTextColor(holder.tvOutDoorName.context.getColor(R.color.c24135F))
            holder.ivOutDoorSelected.visibility = View.VISIBLE
            holder.rlOutDoorBackground.background = holder.rlOutDoorBackground.context.getDrawable(R.drawable.bg_allergen_selected)
            // Reset in both branches so a recycled view never keeps an earlier filter.
            holder.ivOutDoor.colorFilter = null

        }else{
            Glide.with(holder.ivOutDoor.context)
                .load(outdoorAllergen[position].icon)
                .into(holder.ivOutDoor)

            holder.tvOutDoorName.setTextColor(holder.tvOutDoorName.context.getColor(R.color.c292F30))
            // INVISIBLE rather than GONE keeps the mark's space reserved, so the row's layout
            // doesn't shift between states.
            holder.ivOutDoorSelected.visibility = View.INVISIBLE
            holder.rlOutDoorBackground.background = holder.rlOutDoorBackground.context.getDrawable(R.drawable.bg_incrementer)
            holder.ivOutDoor.colorFilter = null
        }

        // The listener captures position at bind time; it stays in step because updateList rebinds
        // every row.
        holder.llOutDoorParent.setOnClickListener {
            indoorAllergenClickListener.onIndoorAllergen(outdoorAllergen[position].id)
        }
    }

    /**
     * Every row is rebound, whatever changed.
     */
    fun updateList(outdoorAllergen: List<AllergensIndoorProfile>) {
        this.outdoorAllergen = outdoorAllergen
        notifyDataSetChanged()
    }
}
