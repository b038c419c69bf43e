/*
 * Shows indoor allergens as rows with a name and an icon, and styles each row as added, selected
 * or neither. onBindViewHolder picks the state and loads the icon with Glide, from the item or,
 * when the item has none, from customIconColors. It then sets the text colour, icon tint,
 * background and selection tick. A tap on a row whose isAdded is false reports the allergen name
 * to the IndoorAllergenClickListener. updateList swaps the backing list and rebinds every row.
 */
package com.pellavel.pellavel.ui.dashboard.ui.allergen

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pellavel.pellavel.R
import com.pellavel.pellavel.model.AllergensIndoor
import com.pellavel.pellavel.model.CustomIconColors
import com.bumptech.glide.Glide

class InDoorAllergenListAdapter(
    private var outdoorAllergen: List<AllergensIndoor>,
    private val indoorAllergenClickListener: IndoorAllergenClickListener
) : RecyclerView.Adapter<InDoorAllergenListAdapter.InDoorAllergenViewHolder>() {

    /**
     * This stays null until updateCustomIcon is called. The selected and plain branches read it
     * with !! when an item lacks its own icon, so it must be set before such rows are bound.
     */
    var customIconColors:CustomIconColors? = null
    /**
     * This only stores the value. Rows that are already bound keep their icons until they are
     * bound again, for example after updateList.
     */
    fun updateCustomIcon(customIconColors: CustomIconColors)
    {
        this.customIconColors =customIconColors
    }

    /**
     * Looks up the row's views once per holder, so rebinding a recycled row does not search the
     * view tree again.
     */
    class InDoorAllergenViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvOutDoorName: TextView = itemView.findViewById(R.id.tvOutDoorName)
        val ivOutDoorSelected: ImageView = itemView.findViewById(R.id.ivOutDoorSelected)
        val ivOutDoor: ImageView = itemView.findViewById(R.id.ivOutDoor)
        val rlOutDoorBackground: RelativeLayout = itemView.findViewById(R.id.rlOutDoorBackground)
        val llOutDoorParent: RelativeLayout = itemView.findViewById(R.id.llOutDoorParent)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): InDoorAllergenViewHolder {
        // Inflates with attachToRoot false, because RecyclerView attaches the row itself.
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_outdoor_allergen, parent, false)
        return InDoorAllergenViewHolder(view)
    }

    override fun getItemCount(): Int {
        return outdoorAllergen.size
    }

    override fun onBindViewHolder(holder: InDoorAllergenViewHolder, position: Int) {
        holder.tvOutDoorName.text = outdoorAllergen[position].allergenName
        // Checks in this order: added, then selected, then plain. An item that is both added and
        // selected is drawn as added.
        if (outdoorAllergen[position].isAdded == true) {
            Glide.with(holder.ivOutDoor.context)
                .load(outdoorAllergen[position].icon)
                .into(holder.ivOutDoor)
            holder.ivOutDoorSelected.visibility = View.INVISIBLE
            holder.rlOutDoorBackground.background =
                holder.rlOutDoorBackground.context.getDrawable(R.drawable.bg_incrementer)
            holder.tvOutDoorName.setTextColor(holder.tvOutDoorName.context.getColor(R.color.c8079747E));
            // With a non-empty colorCode the name takes c1A79747E, otherwise c8079747E. In both
            // branches the icon is tinted c1A79747E.
            if (outdoorAllergen[position].colorCode != "") {
                holder.tvOutDoorName.setTextColor(holder.tvOutDoorName.context.resources.getColor(R.color.c1A79747E));
                holder.ivOutDoor.setColorFilter(holder.tvOutDoorName.context.resources.getColor(R.color.c1A79747E))
            } else {
                holder.tvOutDoorName.setTextColor(holder.tvOutDoorName.context.getColor(R.color.c8079747E));
                holder.ivOutDoor.setColorFilter(holder.tvOutDoorName.context.resources.getColor(R.color.c1A79747E))
            }
        } else if (outdoorAllergen[position].isSelected) {
            if(outdoorAllergen[position].selectedIcon == null)
            {
                Glide.with(holder.ivOutDoor.context)
                    .load(customIconColors!!.selectedIcon)
                    .into(holder.ivOutDoor)
                // Color.parseColor throws IllegalArgumentException if customIconColors.colorCode
                // is not a colour string it can parse.
                holder.tvOutDoorName.setTextColor(Color.parseColor(customIconColors!!.colorCode));
            }else {
                Glide.with(holder.ivOutDoor.context)
                    .load(outdoorAllergen[position].selectedIcon)
                    .into(holder.ivOutDoor)
                if (outdoorAllergen[position].colorCode != "") {
                    holder.tvOutDoorName.setTextColor(holder.tvOutDoorName.context.getColor(R.color.c80FF8829));
                } else {
                    holder.tvOutDoorName.setTextColor(holder.tvOutDoorName.context.getColor(R.color.c292F30));
                }
            }
            holder.ivOutDoorSelected.visibility = View.VISIBLE
            holder.rlOutDoorBackground.background =
                holder.rlOutDoorBackground.context.getDrawable(R.drawable.bg_allergen_selected)
            // Rows are recycled, so a tint left by an added or null-id row would stay on this row
            // unless it is cleared here.
            holder.ivOutDoor.colorFilter = null
        } else {
            if(outdoorAllergen[position].icon == null)
            {
                Glide.with(holder.ivOutDoor.context)
                    .load(customIconColors!!.icon)
                    .into(holder.ivOutDoor)
            }else {
                Glide.with(holder.ivOutDoor.context)
                    .load(outdoorAllergen[position].icon)
                    .into(holder.ivOutDoor)
            }
            holder.tvOutDoorName.setTextColor(holder.tvOutDoorName.context.getColor(R.color.c292F30));
            holder.ivOutDoorSelected.visibility = View.INVISIBLE
            holder.rlOutDoorBackground.background =
                holder.rlOutDoorBackground.context.getDrawable(R.drawable.bg_incrementer)
            // This clears the tint for the same recycling reason as in the selected branch.
            holder.ivOutDoor.colorFilter = null
        }
        // This runs after the state branches, so for an item with a null id the c80FF8829 text
        // colour and icon tint override whatever those branches set.
        if (outdoorAllergen.get(position).id == null) {
            holder.tvOutDoorName
                .setTextColor(holder.tvOutDoorName.context.getResources().getColor(R.color.c80FF8829));
            holder.ivOutDoor
                .setColorFilter(holder.tvOutDoorName.context.getResources().getColor(R.color.c80FF8829));
        }
        holder.llOutDoorParent.setOnClickListener {
            val currentPosition = holder.adapterPosition
            // NO_POSITION occurs when the row has been removed or the adapter is waiting for a
            // layout, so the tap is dropped.
            if (currentPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            // == false also excludes null, so items whose isAdded is unset ignore taps. The
            // position is read at click time.
            if (outdoorAllergen[currentPosition].isAdded == false) {
                // allergenName is passed through toString(), so a null name reaches the listener
                // as the text "null".
                indoorAllergenClickListener.onIndoorAllergen(
                    outdoorAllergen[currentPosition].allergenName.toString()
                )
            }
        }
    }


    /**
     * Only the list reference is replaced. notifyDataSetChanged then rebinds all rows, with no
     * item animations.
     */
    fun updateList(outdoorAllergen: List<AllergensIndoor>) {
        this.outdoorAllergen = outdoorAllergen
        notifyDataSetChanged()
    }
}
