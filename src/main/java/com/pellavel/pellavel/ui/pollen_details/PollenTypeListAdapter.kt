/*
 * Renders pollen types as rows, each with a localized name and a level label whose text and
 * background colours come from the item. PollenDetailsActivity supplies the string resources.
 * updatePollenTypeList swaps in a new list and redraws every row.
 */
package com.pellavel.pellavel.ui.pollen_details

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.pellavel.pellavel.R
import com.pellavel.pellavel.model.Types
import com.pellavel.pellavel.utils.capitalizeWords
import com.pellavel.pellavel.utils.scale

class PollenTypeListAdapter(private var activity: PollenDetailsActivity, private var pollenTypeList: List<Types>) : RecyclerView.Adapter<PollenTypeListAdapter.PollenTypeViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PollenTypeViewHolder {
        val adapterLayout = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_pollen_type, parent, false)

        return PollenTypeViewHolder(adapterLayout)
    }

    override fun onBindViewHolder(holder: PollenTypeViewHolder, position: Int) {
        Log.e("TAG", "called --> NAME -- ${pollenTypeList[position].name}")
        // The match is exact and case-sensitive, so "ash" or "Grass/Poaceae" skip the resource and
        // use the fallback. A null name also reaches else, where the !! throws.
        holder.tvPollenTypeName.text = when (pollenTypeList[position].name) {
            "Cypress" -> activity.getString(R.string.pollen_details_pollen_name_cypress)
            "Ash" -> activity.getString(R.string.pollen_details_pollen_name_ash)
            "Elm" -> activity.getString(R.string.pollen_details_pollen_name_elm)
            "Oak" -> activity.getString(R.string.pollen_details_pollen_name_oak)
            "Pine" -> activity.getString(R.string.pollen_details_pollen_name_pine)
            "Alder" -> activity.getString(R.string.pollen_details_pollen_name_alder)
            "Birch" -> activity.getString(R.string.pollen_details_pollen_name_birch)
            "Hazel" -> activity.getString(R.string.pollen_details_pollen_name_hazel)
            "Maple" -> activity.getString(R.string.pollen_details_pollen_name_maple)
            "Plane" -> activity.getString(R.string.pollen_details_pollen_name_plane)
            "Mulberry" -> activity.getString(R.string.pollen_details_pollen_name_mulberry)
            "Grass / Poaceae" -> activity.getString(R.string.pollen_details_pollen_name_grass_poaceaer)
            "Cypress / Juniper / Cedar" -> activity.getString(R.string.pollen_details_pollen_name_cypress_juniper)
            "Poplar / Cottonwood" -> activity.getString(R.string.pollen_details_pollen_name_poplar)
            else -> pollenTypeList[position].name!!.capitalizeWords()
        }

        // level must be non-null. It is turned into display text by the scale helper.
        holder.tvPollenType.text = scale(activity, pollenTypeList[position].level!!)
        // textColor must be a string Color.parseColor accepts, such as "#RRGGBB", or binding
        // throws.
        holder.tvPollenType.setTextColor(Color.parseColor(pollenTypeList[position].textColor))
        // mutate() gives this row its own drawable state, so setColor does not recolour other
        // views loaded from the same resource. If the resource were missing, the cast of null
        // would throw.
        val drawable: GradientDrawable = ContextCompat.getDrawable(holder.tvPollenType.context, R.drawable.bg_home_pollen_type)?.mutate() as GradientDrawable
        drawable.setColor(Color.parseColor(pollenTypeList[position].backgroundColor))
        holder.tvPollenType.background = drawable
    }

    class PollenTypeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvPollenTypeName: TextView = itemView.findViewById(R.id.tvPollenTypeName)
        val tvPollenType: TextView = itemView.findViewById(R.id.tvPollenType)
    }

    override fun getItemCount(): Int {
        return pollenTypeList.size
    }

    /**
     * The list reference is replaced, not copied. notifyDataSetChanged rebinds all rows with no
     * per-item animation.
     */
    fun updatePollenTypeList(pollenTypeList: List<Types>) {
        this.pollenTypeList = pollenTypeList
        notifyDataSetChanged()
    }
}
