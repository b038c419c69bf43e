/*
 * Binds a list of Symptoms into tappable RecyclerView tiles. Each tile's icon, text colour,
 * background, tint and check mark come from one of three states: added, selected or neither. Glide
 * loads the icons, and a selected or plain item with no icon of its own falls back to the shared
 * customIconColors. Items with no id or a non-empty createdBy get an orange tint afterwards. Taps
 * on items that are not added go to the click listener by name, and updateList replaces the whole
 * list.
 */
package com.pellavel.pellavel.ui.dashboard

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pellavel.pellavel.R
import com.pellavel.pellavel.model.CustomIconColors
import com.pellavel.pellavel.model.Symptoms
import com.bumptech.glide.Glide

class SymptomsListAdapter(
    private var symptomsList: List<Symptoms>,
    private val onSymptomsClickListener: OnSymptomsClickListener,
    ) :
    RecyclerView.Adapter<SymptomsListAdapter.SymptomsViewHolder>() {

    /**
     * Shared fallback icons and colour code. It is read with !! when an item lacks its own icon,
     * so updateCustomIcon must run before such items bind.
     */
    var customIconColors: CustomIconColors? = null

    /**
     * Looks up the tile's views once per inflated row so rebinding a recycled row skips
     * findViewById.
     */
    class SymptomsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvOutDoorName: TextView = itemView.findViewById(R.id.tvOutDoorName)
        val ivOutDoorSelected: ImageView = itemView.findViewById(R.id.ivOutDoorSelected)
        val ivOutDoor: ImageView = itemView.findViewById(R.id.ivOutDoor)
        val rlOutDoorBackground: RelativeLayout = itemView.findViewById(R.id.rlOutDoorBackground)
        val llOutDoorParent: RelativeLayout = itemView.findViewById(R.id.llOutDoorParent)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SymptomsViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_outdoor_allergen, parent, false)
        return SymptomsViewHolder(view)
    }

    override fun onBindViewHolder(holder: SymptomsViewHolder, position: Int) {
        holder.tvOutDoorName.text = symptomsList[position].symptomName

        // Added takes priority over selected, so an item flagged as both renders as added and
        // ignores taps.
        if (symptomsList[position].isAdded) {
            Glide.with(holder.ivOutDoor.context).load(symptomsList[position].icon)
                .into(holder.ivOutDoor)
            holder.ivOutDoorSelected.visibility = View.INVISIBLE
            holder.rlOutDoorBackground.background =
                holder.rlOutDoorBackground.context.getDrawable(R.drawable.bg_incrementer)
            holder.tvOutDoorName.setTextColor(holder.tvOutDoorName.context.getColor(R.color.c8079747E))

            // Inside the added state, a non-empty createdBy gives orange text and tint, while
            // everything else gets a faint grey tint.
            if (symptomsList[position].createdBy != null && symptomsList[position].createdBy != ""
            ) {
                holder.tvOutDoorName.setTextColor(holder.tvOutDoorName.context.resources.getColor(R.color.c80FF8829))
                holder.ivOutDoor.setColorFilter(holder.tvOutDoorName.context.resources.getColor(R.color.c80FF8829))
            } else {
                holder.tvOutDoorName.setTextColor(holder.tvOutDoorName.context.getColor(R.color.c8079747E))
                holder.ivOutDoor.setColorFilter(holder.tvOutDoorName.context.resources.getColor(R.color.c1A79747E))
            }
        } else if (symptomsList[position].isSelected) {

            // With no selectedIcon, the fallback icon and its colorCode are used. Color.parseColor
            // throws IllegalArgumentException on a code it cannot parse.
            if (symptomsList[position].selectedIcon == null) {
                Glide.with(holder.ivOutDoor.context).load(customIconColors!!.selectedIcon)
                    .into(holder.ivOutDoor)
                holder.tvOutDoorName.setTextColor(Color.parseColor(customIconColors!!.colorCode))
            } else {
                Glide.with(holder.ivOutDoor.context).load(symptomsList[position].selectedIcon)
                    .into(holder.ivOutDoor)
                holder.tvOutDoorName.setTextColor(holder.tvOutDoorName.context.getColor(R.color.c24135F))
            }

            holder.ivOutDoorSelected.visibility = View.VISIBLE
            holder.rlOutDoorBackground.background =
                holder.rlOutDoorBackground.context.getDrawable(R.drawable.bg_allergen_selected)
            // Clears any tint left on a recycled view that last showed an added or orange item.
            holder.ivOutDoor.colorFilter = null
        } else {
            if (symptomsList[position].icon == null) {
                Glide.with(holder.ivOutDoor.context).load(customIconColors!!.icon)
                    .into(holder.ivOutDoor)
            } else {
                Glide.with(holder.ivOutDoor.context).load(symptomsList[position].icon)
                    .into(holder.ivOutDoor)

            }
            holder.tvOutDoorName.setTextColor(holder.tvOutDoorName.context.getColor(R.color.c292F30))
            holder.ivOutDoorSelected.visibility = View.INVISIBLE
            holder.rlOutDoorBackground.background =
                holder.rlOutDoorBackground.context.getDrawable(R.drawable.bg_incrementer)
            // Same reset as the selected branch, needed because rows are recycled.
            holder.ivOutDoor.colorFilter = null
        }

        // Runs after the state branches, so it overrides their text colour and tint. && binds
        // tighter than ||, so this reads as "id is null, or createdBy is non-empty". For example,
        // a selected item with a null id still turns orange.
        if(symptomsList[position].id==null || symptomsList[position].createdBy != null && symptomsList[position].createdBy != ""){
            holder.tvOutDoorName.setTextColor(holder.tvOutDoorName.context.resources.getColor(R.color.c80FF8829))
            holder.ivOutDoor.setColorFilter(holder.tvOutDoorName.context.resources.getColor(R.color.c80FF8829))
        }
        holder.llOutDoorParent.setOnClickListener {
            // Reads the position at tap time rather than the bound position, since rows can shift
            // after binding. NO_POSITION appears while a row is being removed or the data is
            // reset.
            val currentPosition = holder.adapterPosition
            if (currentPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            if (!symptomsList[currentPosition].isAdded)
                onSymptomsClickListener.onSymptomsClicked(symptomsList[currentPosition].symptomName)
        }
    }

    override fun getItemCount(): Int {
        return symptomsList.size
    }

    fun updateCustomIcon(customIconColors: CustomIconColors) {
        this.customIconColors = customIconColors

    }

    /**
     * notifyDataSetChanged rebinds every visible row without diffing, which picks up state changes
     * such as isSelected on the new list.
     */
    fun updateList(symptomsList: List<Symptoms>) {
        this.symptomsList = symptomsList
        this.notifyDataSetChanged()
    }
}
