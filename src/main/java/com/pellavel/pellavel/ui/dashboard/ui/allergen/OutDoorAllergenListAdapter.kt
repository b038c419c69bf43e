/*
 * Shows the outdoor allergen list in a RecyclerView and styles each row from its item's flags. The
 * flags are `isAdded` and `isSelected`, plus whether the item has an `id`. Rows whose item has no
 * icon of its own use the fallback icons stored in `customIconColors`. `updateList` swaps the
 * backing list and redraws every row. `updateCustomIcon` only stores the fallback, so it has to
 * run before any row that needs the fallback is bound. A row click passes the allergen's name to
 * the listener unless the item is marked added.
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
import com.pellavel.pellavel.model.AllergensGeneral
import com.pellavel.pellavel.model.CustomIconColors
import com.bumptech.glide.Glide

/**
 * The list is a `var` so that `updateList` can replace it without building a new adapter.
 */
class OutDoorAllergenListAdapter(
    private var outdoorAllergen: List<AllergensGeneral>,
    private val onOutdoorAllergenClickListener: OnOutdoorAllergenClickListener
) : RecyclerView.Adapter<OutDoorAllergenListAdapter.OutDoorAllergenViewHolder>() {

    /**
     * Holds the fallback icons and color code. It stays null until `updateCustomIcon` runs, and
     * the `!!` reads in `onBindViewHolder` throw `NullPointerException` if it is still null when a
     * row needs it.
     */
    var customIconColors: CustomIconColors? = null

    /**
     * Looks up the row's child views once per inflated row, so rebinding a recycled row does not
     * repeat `findViewById`.
     */
    class OutDoorAllergenViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvOutDoorName: TextView = itemView.findViewById(R.id.tvOutDoorName)
        val ivOutDoorSelected: ImageView = itemView.findViewById(R.id.ivOutDoorSelected)
        val ivOutDoor: ImageView = itemView.findViewById(R.id.ivOutDoor)
        val rlOutDoorBackground: RelativeLayout = itemView.findViewById(R.id.rlOutDoorBackground)
        val llOutDoorParent: RelativeLayout = itemView.findViewById(R.id.llOutDoorParent)
    }


    /**
     * Passes `attachToRoot` as false because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OutDoorAllergenViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_outdoor_allergen, parent, false)
        return OutDoorAllergenViewHolder(view)
    }

    override fun getItemCount(): Int {
        return outdoorAllergen.size
    }

    /**
     * The branches are tried in order and the first match wins. So an item with `isAdded` true and
     * `isSelected` true is drawn as added. Every branch sets the check mark, background, text
     * color and tint, so a recycled row never keeps the previous item's look.
     */
    override fun onBindViewHolder(holder: OutDoorAllergenViewHolder, position: Int) {
        holder.tvOutDoorName.text = outdoorAllergen[position].allergenName
        when {
            outdoorAllergen[position].isAdded == true -> {
                Glide
                    .with(holder.ivOutDoor.context)
                    .load(
                        outdoorAllergen[position].icon
                    )
                    .into(holder.ivOutDoor)
                holder.ivOutDoorSelected.visibility = View.INVISIBLE
                holder.rlOutDoorBackground.background =
                    holder.rlOutDoorBackground.context.getDrawable(R.drawable.bg_incrementer)
                holder.tvOutDoorName.setTextColor(holder.tvOutDoorName.context.getColor(R.color.c8079747E))
                // A non-empty `colorCode` picks the text color `c1A79747E`; an empty one picks
                // `c8079747E`. Either way the icon gets the `c1A79747E` tint.
                if (outdoorAllergen[position].colorCode != "") {
                    holder.tvOutDoorName.setTextColor(holder.tvOutDoorName.context.resources.getColor(R.color.c1A79747E))
                    holder.ivOutDoor.setColorFilter(holder.tvOutDoorName.context.resources.getColor(R.color.c1A79747E))
                } else {
                    holder.tvOutDoorName.setTextColor(holder.tvOutDoorName.context.getColor(R.color.c8079747E))
                    holder.ivOutDoor.setColorFilter(holder.tvOutDoorName.context.resources.getColor(R.color.c1A79747E))

                }
            }
            outdoorAllergen[position].isSelected -> {
                // With no `selectedIcon`, the row uses the fallback selected icon and parses
                // `customIconColors.colorCode` with `Color.parseColor`. That call throws
                // `IllegalArgumentException` for a string it cannot parse.
                if (outdoorAllergen[position].selectedIcon == null) {
                    Glide
                        .with(holder.ivOutDoor.context)
                        .load(customIconColors!!.selectedIcon)
                        .into(holder.ivOutDoor)
                    holder.tvOutDoorName.setTextColor(Color.parseColor(customIconColors!!.colorCode))
                } else {
                    if (outdoorAllergen[position].colorCode != "") {
                        Glide
                            .with(holder.ivOutDoor.context)
                            .load(outdoorAllergen[position].selectedIcon)
                            .into(holder.ivOutDoor)
                        holder.tvOutDoorName.setTextColor(holder.tvOutDoorName.context.getColor(R.color.c80FF8829))
                    } else {
                        Glide
                            .with(holder.ivOutDoor.context)
                            .load(outdoorAllergen[position].selectedIcon)
                            .into(holder.ivOutDoor)
                        holder.tvOutDoorName.setTextColor(holder.tvOutDoorName.context.getColor(R.color.c292F30))

                    }
                }
                holder.ivOutDoorSelected.visibility = View.VISIBLE
                holder.rlOutDoorBackground.background =
                    holder.rlOutDoorBackground.context.getDrawable(R.drawable.bg_allergen_selected)
                // Clears any tint that a recycled row may still carry from an added item.
                holder.ivOutDoor.colorFilter = null
            }
            else -> {
                // An item with no icon of its own loads the fallback icon from `customIconColors`.
                if (outdoorAllergen[position].icon == null) {
                    Glide
                        .with(holder.ivOutDoor.context)
                        .load(customIconColors!!.icon)
                        .into(holder.ivOutDoor)
                } else
                    Glide
                        .with(holder.ivOutDoor.context)
                        .load(
                            outdoorAllergen[position].icon
                        )
                        .into(holder.ivOutDoor)
                holder.tvOutDoorName.setTextColor(holder.tvOutDoorName.context.getColor(R.color.c292F30))
                holder.ivOutDoorSelected.visibility = View.INVISIBLE
                holder.rlOutDoorBackground.background =
                    holder.rlOutDoorBackground.context.getDrawable(R.drawable.bg_incrementer)
                holder.ivOutDoor.colorFilter = null

            }
        }
        // This runs after the `when`, so for an item with a null `id` it overrides the text color
        // and tint set by whichever branch ran.
        if (outdoorAllergen[position].id == null){
            holder.tvOutDoorName.setTextColor(holder.tvOutDoorName.context.resources.getColor(R.color.c80FF8829))
            holder.ivOutDoor.setColorFilter(holder.tvOutDoorName.context.resources.getColor(R.color.c80FF8829))
        }
        // The listener is replaced on every bind and reads the list by the holder's position at
        // click time.
        holder.llOutDoorParent.setOnClickListener {
            // `adapterPosition` is `NO_POSITION` while the row is being removed or before layout
            // has finished. Returning early keeps `-1` from being used as a list index.
            val currentPosition = holder.adapterPosition
            if (currentPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            // The comparison with `false` means an item whose `isAdded` is null does not call the
            // listener. A null `allergenName` would reach the listener as the text "null" through
            // `toString`.
            if (outdoorAllergen[currentPosition].isAdded == false) {
                onOutdoorAllergenClickListener.onOutdoorAllergen(outdoorAllergen[currentPosition].allergenName.toString())
            }

        }

    }

    /**
     * Only stores the fallback and does not notify the adapter, so rows already on screen keep
     * their icons until they are bound again.
     */
    fun updateCustomIcon(customIconColors: CustomIconColors) {
        this.customIconColors = customIconColors
    }

    /**
     * `notifyDataSetChanged` rebinds every visible row. There is no diff, so no item animations
     * run.
     */
    fun updateList(outdoorAllergen: List<AllergensGeneral>) {
        this.outdoorAllergen = outdoorAllergen
        notifyDataSetChanged()
    }
}
