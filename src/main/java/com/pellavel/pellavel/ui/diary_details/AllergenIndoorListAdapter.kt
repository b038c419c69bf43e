/*
 * Shows indoor allergen entries as tiles in a RecyclerView and passes the name of a tapped, not
 * yet added entry to IndoorAllergenClickListener. The tile styling follows the same rules as the
 * general adapter, driven by each entry's isAdded, isSelected, createdBy, colorCode and id.
 * updateList swaps the backing list and redraws every row. updateCustomIcon supplies the icon and
 * color for entries with a non-empty createdBy, and it must be called before such entries are
 * bound because customIconColors is dereferenced with !!.
 */
package com.pellavel.pellavel.ui.diary_details

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pellavel.pellavel.R
import com.pellavel.pellavel.model.AllergensGeneralIndoor
import com.pellavel.pellavel.model.CustomIconColors
import com.pellavel.pellavel.ui.dashboard.ui.allergen.IndoorAllergenClickListener
import com.bumptech.glide.Glide

/**
 * The list is named outdoorAllergen but holds AllergensGeneralIndoor entries. It is read at bind
 * time, so changed flags show only after a rebind.
 */
class AllergenIndoorListAdapter(
    private var outdoorAllergen: List<AllergensGeneralIndoor>,
    private val indoorAllergenClickListener: IndoorAllergenClickListener,
) :
    RecyclerView.Adapter<AllergenIndoorListAdapter.InDoorAllergenViewHolder>() {
    /**
     * Null until updateCustomIcon sets it. Any bound entry whose createdBy is non-empty throws
     * NullPointerException while it is still null.
     */
    var customIconColors: CustomIconColors? = null
    /**
     * Uses the IDs of list_item_outdoor_allergen, the same layout the general adapter inflates.
     */
    class InDoorAllergenViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvOutDoorName: TextView = itemView.findViewById(R.id.tvOutDoorName)
        val ivOutDoorSelected: ImageView = itemView.findViewById(R.id.ivOutDoorSelected)
        val ivOutDoor: ImageView = itemView.findViewById(R.id.ivOutDoor)
        val rlOutDoorBackground: RelativeLayout = itemView.findViewById(R.id.rlOutDoorBackground)
        val llOutDoorParent: RelativeLayout = itemView.findViewById(R.id.llOutDoorParent)

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InDoorAllergenViewHolder {
        return InDoorAllergenViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.list_item_outdoor_allergen, parent, false
            )
        )
    }


    override fun getItemCount(): Int {

        return outdoorAllergen.size

    }


    /**
     * Each path assigns icon, text color, tint, background and check mark visibility, so recycled
     * rows show nothing left over from earlier bindings.
     */
    override fun onBindViewHolder(holder: InDoorAllergenViewHolder, position: Int) {
        holder.tvOutDoorName.text=outdoorAllergen[position].allergenName



        // A false or null isAdded both go to the selectable styling in the else branch.
        if (outdoorAllergen[position].isAdded==true) {

            Glide.with(holder.ivOutDoor.context)
                .load(outdoorAllergen[position].icon)
                .into(holder.ivOutDoor)
            holder.ivOutDoorSelected.visibility = View.INVISIBLE
            // Added entries get bg_incrementer, no check mark and the plain icon, whatever
            // createdBy holds.
            holder.rlOutDoorBackground.background =
                holder.rlOutDoorBackground.context.getDrawable(R.drawable.bg_incrementer)
            holder.tvOutDoorName.setTextColor(holder.tvOutDoorName.context.getColor(R.color.c8079747E))

            // A null colorCode differs from the empty string and is tinted c80FF8829 here as well.
            if (outdoorAllergen[position].colorCode != "") {

                holder.tvOutDoorName.setTextColor(holder.tvOutDoorName.context.resources.getColor(R.color.c80FF8829))
                holder.ivOutDoor.setColorFilter(holder.tvOutDoorName.context.resources.getColor(R.color.c80FF8829))



            }
            else{



                holder.tvOutDoorName.setTextColor(holder.tvOutDoorName.context.getColor(R.color.c8079747E))
                holder.ivOutDoor.setColorFilter(holder.tvOutDoorName.context.resources.getColor(R.color.c1A79747E))





            }
        }
        else{

            // This picks between the check-marked bg_allergen_selected look and the unchecked
            // bg_incrementer look.
            if (outdoorAllergen[position].isSelected==true){

                // Custom entries use customIconColors for the icon and text color. Its colorCode
                // must parse as a Color string like "#RRGGBB", otherwise Color.parseColor throws
                // IllegalArgumentException.
                if (outdoorAllergen[position].createdBy != "") {
                    Glide.with(holder.ivOutDoor.context)
                        .load(customIconColors!!.selectedIcon)
                        .into(holder.ivOutDoor)
                    holder.tvOutDoorName.setTextColor(Color.parseColor(customIconColors!!.colorCode))
                }
                else {
                    Glide.with(holder.ivOutDoor.context)
                        .load(outdoorAllergen[position].selectedIcon)
                        .into(holder.ivOutDoor)
                    holder.tvOutDoorName.setTextColor(holder.tvOutDoorName.context.getColor(R.color.c24135F))
                }
                holder.ivOutDoorSelected.visibility = View.VISIBLE

                holder.rlOutDoorBackground.background=holder.rlOutDoorBackground.context.getDrawable(R.drawable.bg_allergen_selected)
                // Drops a tint left on the recycled image by an added row.
                holder.ivOutDoor.clearColorFilter()

            }else{

                if (outdoorAllergen[position].createdBy != "") {
                    Glide.with(holder.ivOutDoor.context)
                        .load(customIconColors!!.selectedIcon)
                        .into(holder.ivOutDoor)
                    holder.tvOutDoorName.setTextColor(Color.parseColor(customIconColors!!.colorCode))
                }
                else{
                    Glide.with(holder.ivOutDoor.context)
                        .load(outdoorAllergen[position].icon)
                        .into(holder.ivOutDoor)
                    holder.tvOutDoorName.setTextColor(holder.tvOutDoorName.context.getColor(R.color.c292F30))
                }

                holder.ivOutDoorSelected.visibility=View.INVISIBLE
                holder.rlOutDoorBackground.background = holder.rlOutDoorBackground.context.getDrawable(R.drawable.bg_incrementer)

                holder.ivOutDoor.clearColorFilter()

            }



        }

      // This is placed after the styling so a null id always overrides it with c80FF8829 text and
      // tint, re-tinting even selected tiles.
      if(outdoorAllergen[position].id==null){

          holder.tvOutDoorName.setTextColor(holder.tvOutDoorName.context.resources.getColor(R.color.c80FF8829))
          holder.ivOutDoor.setColorFilter(holder.tvOutDoorName.context.resources.getColor(R.color.c80FF8829))


      }


        holder.llOutDoorParent.setOnClickListener{
            // Reports taps only when isAdded is exactly false. A null isAdded row looks selectable
            // but ignores clicks, and the position is the one captured at bind time.
            if (outdoorAllergen[position].isAdded==false){
                // toString() turns a null allergenName into the string "null" before the listener
                // gets it.
                indoorAllergenClickListener.onIndoorAllergen(outdoorAllergen[position].allergenName.toString())

            }


        }

    }
    /**
     * Rows keep their old look until they are rebound, for example by updateList.
     */
    fun updateCustomIcon(customIconColors: CustomIconColors) {
        this.customIconColors = customIconColors
    }


    /**
     * Swaps in the new list and calls notifyDataSetChanged, rebinding all rows at once with no
     * per-item animations.
     */
    fun updateList(outdoorAllergen: List<AllergensGeneralIndoor>) {
        this.outdoorAllergen = outdoorAllergen
        notifyDataSetChanged()
    }
}
