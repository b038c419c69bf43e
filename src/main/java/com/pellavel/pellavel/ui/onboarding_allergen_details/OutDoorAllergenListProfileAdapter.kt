/*
 * Shows a list of outdoor allergens as tiles and draws each one as selected or unselected from its
 * isSelected flag. A tap only passes the allergen's id to the listener. Nothing here changes
 * isSelected, so a tile's look changes only after updateList supplies a new list and every row is
 * redrawn.
 */
package com.pellavel.pellavel.ui.onboarding_allergen_details

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pellavel.pellavel.R
import com.pellavel.pellavel.model.AllergensGeneralProfile
import com.pellavel.pellavel.utils.allergenName
import com.bumptech.glide.Glide

class OutDoorAllergenListProfileAdapter(private val context: Context, private var outdoorAllergen: List<AllergensGeneralProfile>, private val onOutdoorAllergenClickListener: OnOutdoorAllergenProfileClickListener) :
    RecyclerView.Adapter<OutDoorAllergenListProfileAdapter.OutDoorAllergenViewHolder>() {

    /**
     * Looks up the tile's views once per inflated row, so rebinding a recycled row does no further
     * findViewById calls.
     */
    class OutDoorAllergenViewHolder(itemView : View) : RecyclerView.ViewHolder(itemView) {
        val tvOutDoorName : TextView = itemView.findViewById(R.id.tvOutDoorName)
        val ivOutDoorSelected : ImageView = itemView.findViewById(R.id.ivOutDoorSelected)
        val ivOutDoor : ImageView = itemView.findViewById(R.id.ivOutDoor)
        val rlOutDoorBackground : RelativeLayout = itemView.findViewById(R.id.rlOutDoorBackground)
        val llOutDoorParent : RelativeLayout = itemView.findViewById(R.id.llOutDoorParent)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OutDoorAllergenViewHolder {
        return OutDoorAllergenViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_outdoor_allergen,parent,false))
    }

    override fun getItemCount(): Int {
        return outdoorAllergen.size
    }

    override fun onBindViewHolder(holder: OutDoorAllergenViewHolder, position: Int) {
        // Requires a non-null allergenName, because the !! throws otherwise. The shown label is
        // whatever allergenName(context, name) returns for that stored name.
        holder.tvOutDoorName.text = allergenName(context, outdoorAllergen[position].allergenName!!)
        Log.e("OutDoorAllergenListProfileAdapter",outdoorAllergen[position].allergenName!!)
        // Only the value 1 counts as selected. 0, or any other number such as 2, takes the else
        // branch with the plain icon, the other text colour, a hidden marker and the
        // bg_incrementer background.
        if (outdoorAllergen[position].isSelected==1) {
            Glide.with(holder.ivOutDoor.context).load(outdoorAllergen[position].selectedIcon).into(holder.ivOutDoor)
            holder.tvOutDoorName.setTextColor(holder.tvOutDoorName.context.getColor(R.color.c24135F))
            // Switching between VISIBLE and INVISIBLE keeps the marker's space in the layout, so
            // the tile does not shift when its state changes.
            holder.ivOutDoorSelected.visibility=View.VISIBLE
            holder.rlOutDoorBackground.background = holder.rlOutDoorBackground.context.getDrawable(R.drawable.bg_allergen_selected)
            // Both branches clear the colour filter, so a recycled view shows the loaded icon
            // without a tint.
            holder.ivOutDoor.setColorFilter(null)
        }
        else{
            Glide.with(holder.ivOutDoor.context).load(outdoorAllergen[position].icon).into(holder.ivOutDoor)
            holder.tvOutDoorName.setTextColor(holder.tvOutDoorName.context.getColor(R.color.c292F30))
            holder.ivOutDoorSelected.visibility=View.INVISIBLE
            holder.rlOutDoorBackground.background = holder.rlOutDoorBackground.context.getDrawable(R.drawable.bg_incrementer)
            holder.ivOutDoor.setColorFilter(null)
        }

        holder.llOutDoorParent.setOnClickListener {
            // The position is captured at bind time, and the listener gets that row's id, not its
            // index.
            onOutdoorAllergenClickListener.onOutdoorAllergen(outdoorAllergen[position].id)
        }
    }

    /**
     * Swaps the backing list reference and redraws every row, with no per-item diffing.
     */
    fun updateList(outdoorAllergen: List<AllergensGeneralProfile>){
        this.outdoorAllergen = outdoorAllergen
        notifyDataSetChanged()
    }
}
