/*
 * Binds a list of allergens to rows, each showing the text that allergenName returns for the
 * item's allergenName and an icon that Glide loads from the item's icon. updateList replaces the
 * whole list and redraws every row.
 */
package com.pellavel.pellavel.ui.diary_details

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pellavel.pellavel.R
import com.pellavel.pellavel.model.Allergens
import com.pellavel.pellavel.utils.allergenName
import com.bumptech.glide.Glide

class DiaryLogSymptomsListAdapter(
    private val context: Context, private var allergenList: List<Allergens>
) : RecyclerView.Adapter<DiaryLogSymptomsListAdapter.SymptomsViewHolder>() {

    class SymptomsViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val tvAllergenName: TextView = itemView.findViewById(R.id.tvAllergenName)
        val ivAllergenIcon: ImageView = itemView.findViewById(R.id.ivAllergenIcon)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SymptomsViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_diary_allergen_details, parent, false)
        return SymptomsViewHolder(view)
    }

    override fun onBindViewHolder(holder: SymptomsViewHolder, position: Int) {
        // allergenName must be non-null here, or the !! throws a NullPointerException while the
        // row is being bound.
        holder.tvAllergenName.text = allergenName(context, allergenList[position].allergenName!!)
        Glide.with(holder.ivAllergenIcon.context).load(allergenList[position].icon)
            .into(holder.ivAllergenIcon)
    }

    override fun getItemCount(): Int {
        return allergenList.size
    }

    /**
     * Keeps the passed list reference and calls notifyDataSetChanged, which rebinds every visible
     * row because no per-item diff is computed.
     */
    fun updateList(allergenList: List<Allergens>) {
        this.allergenList = allergenList
        notifyDataSetChanged()
    }
}
