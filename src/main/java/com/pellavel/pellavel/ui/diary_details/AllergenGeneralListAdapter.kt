/*
 * Shows general outdoor allergen entries as tiles in a RecyclerView and reports taps on entries
 * that are not yet added. onBindViewHolder picks each tile's icon, text color, tint, background
 * and check mark from the entry's isAdded, isSelected, createdBy, colorCode and id fields. Callers
 * supply data through updateList, which swaps the backing list and redraws every row. They supply
 * the shared icon and color through updateCustomIcon, which has to run before any entry with a
 * non-empty createdBy is bound, because those rows read customIconColors with !!.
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
import com.pellavel.pellavel.model.AllergensGeneralOutdoor
import com.pellavel.pellavel.model.CustomIconColors
import com.pellavel.pellavel.ui.dashboard.ui.allergen.OnOutdoorAllergenClickListener
import com.bumptech.glide.Glide

/**
 * Keeps the list it is given, so rows show each entry's flags as they are when that row is bound.
 */
class AllergenGeneralListAdapter(
    private var outdoorAllergen: List<AllergensGeneralOutdoor>,
    private val onOutdoorAllergenClickListener: OnOutdoorAllergenClickListener,
) :
    RecyclerView.Adapter<AllergenGeneralListAdapter.OutDoorAllergenViewHolder>() {
    /**
     * Icon and color for entries with a non-empty createdBy. It stays null until updateCustomIcon
     * or a direct assignment sets it, and binding such an entry while it is null throws
     * NullPointerException.
     */
    var customIconColors: CustomIconColors? = null
    /**
     * Caches one tile's views. Both this adapter and the indoor one inflate
     * list_item_outdoor_allergen, so these IDs have to exist in that layout.
     */
    class OutDoorAllergenViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvOutDoorName: TextView = itemView.findViewById(R.id.tvOutDoorName)
        val ivOutDoorSelected: ImageView = itemView.findViewById(R.id.ivOutDoorSelected)
        val ivOutDoor: ImageView = itemView.findViewById(R.id.ivOutDoor)
        val rlOutDoorBackground: RelativeLayout = itemView.findViewById(R.id.rlOutDoorBackground)
        val llOutDoorParent: RelativeLayout = itemView.findViewById(R.id.llOutDoorParent)

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OutDoorAllergenViewHolder {
        return OutDoorAllergenViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.list_item_outdoor_allergen, parent, false
            )
        )
    }


    override fun getItemCount(): Int {

        return outdoorAllergen.size

    }


    /**
     * Every branch sets the icon, text color, tint, background and check mark visibility, so a
     * recycled row keeps no styling from the entry it showed before.
     */
    override fun onBindViewHolder(holder: OutDoorAllergenViewHolder, position: Int) {
        holder.tvOutDoorName.text=outdoorAllergen[position].allergenName



        // Matches only true. A false or null isAdded falls through to the selectable styling
        // below.
        if (outdoorAllergen[position].isAdded==true) {

            Glide.with(holder.ivOutDoor.context)
                .load(outdoorAllergen[position].icon)
                .into(holder.ivOutDoor)
            holder.ivOutDoorSelected.visibility = View.INVISIBLE
            // An added entry looks like an unselected tile with no check mark, and it always loads
            // the plain icon whatever createdBy holds.
            holder.rlOutDoorBackground.background =
                holder.rlOutDoorBackground.context.getDrawable(R.drawable.bg_incrementer)
            holder.tvOutDoorName.setTextColor(holder.tvOutDoorName.context.getColor(R.color.c8079747E))

            // A null colorCode is also unequal to the empty string, so it takes this tinted branch
            // too.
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

            // Selected tiles show the check mark on bg_allergen_selected. Unselected tiles hide it
            // and use bg_incrementer.
            if (outdoorAllergen[position].isSelected==true){

                // A non-empty createdBy takes the icon and text color from customIconColors
                // instead of the entry. colorCode must be a string Color.parseColor accepts, such
                // as "#RRGGBB", or parsing throws IllegalArgumentException.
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
                // Removes any tint a recycled view kept from an added row.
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

      // This runs after the branches, so an entry with a null id always ends with c80FF8829 text
      // and tint, even a selected one whose filter was just cleared.
      if(outdoorAllergen[position].id==null){

          holder.tvOutDoorName.setTextColor(holder.tvOutDoorName.context.resources.getColor(R.color.c80FF8829))
          holder.ivOutDoor.setColorFilter(holder.tvOutDoorName.context.resources.getColor(R.color.c80FF8829))


      }


        holder.llOutDoorParent.setOnClickListener{
            // Only an isAdded of exactly false reports the tap, so a null isAdded row is styled as
            // selectable above but ignores clicks. The lambda uses the position from this bind.
            if (outdoorAllergen[position].isAdded==false){
                // A null allergenName reaches the listener as the string "null" through
                // toString().
                onOutdoorAllergenClickListener.onOutdoorAllergen(outdoorAllergen[position].allergenName.toString())

            }


        }

    }
    /**
     * Stores the value without redrawing, so rows pick it up only on their next bind, for example
     * after updateList.
     */
    fun updateCustomIcon(customIconColors: CustomIconColors) {
        this.customIconColors = customIconColors
    }

    /**
     * Replaces the list and rebinds every row through notifyDataSetChanged, which gives no
     * per-item change animations.
     */
    fun updateList(outdoorAllergen: List<AllergensGeneralOutdoor>) {
        this.outdoorAllergen = outdoorAllergen
        notifyDataSetChanged()
    }
}
