/*
 * Binds a list of Allergies to RecyclerView rows inflated from list_item_allergen, showing name,
 * type, a Glide-loaded icon and an optional colour tint. Tapping a row opens
 * AllergensDetailsActivity for that allergen. The whole list is swapped at once through
 * updateList, which redraws every row.
 */
package com.pellavel.pellavel.ui.dashboard.ui.allergen

import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pellavel.pellavel.R
import com.pellavel.pellavel.model.Allergies
import com.pellavel.pellavel.ui.allergens.AllergensDetailsActivity
import com.bumptech.glide.Glide

class AllergiesListAdapter(private var allergiesList: MutableList<Allergies>) :
    RecyclerView.Adapter<AllergiesListAdapter.AllergiesListViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AllergiesListViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_allergen, parent, false)
        return AllergiesListViewHolder(view)
    }

    /**
     * Keeps the caller's list reference rather than a copy and calls notifyDataSetChanged, so
     * every visible row rebinds; no item-level diffing is done.
     */
    fun updateList(allergiesList: MutableList<Allergies>) {
        this.allergiesList = allergiesList
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return allergiesList.size
    }

    override fun onBindViewHolder(holder: AllergiesListViewHolder, position: Int) {
        holder.tvAllergenName.text = allergiesList[position].allergenName
        holder.tvAllergenType.setText(allergiesList[position].allergenType)
        // A non-empty colorCode tints both the name and the icon; Color.parseColor accepts forms
        // such as #RRGGBB and throws IllegalArgumentException for a string it cannot parse.
        if (allergiesList[position].colorCode != "") {
            holder.tvAllergenName.setTextColor(Color.parseColor(allergiesList[position].colorCode))
            holder.ivAllergen.setColorFilter(Color.parseColor(allergiesList[position].colorCode))
        } else {
            holder.tvAllergenName.setTextColor(holder.tvAllergenName.context.resources.getColor(R.color.c292F30))
            holder.ivAllergen.colorFilter = null
        }
        Glide.with(holder.ivAllergen)
            .load(allergiesList[position].icon)
            .into(holder.ivAllergen)
        // The detail screen receives the row's id, name and type under the allergen_id,
        // allergen_name and allergen_type extras.
        holder.llAllergenParent.setOnClickListener {
            val intent = Intent(holder.llAllergenParent.context, AllergensDetailsActivity::class.java)
            intent.putExtra("allergen_id", allergiesList[position].id)
            intent.putExtra("allergen_name", allergiesList[position].allergenName)
            intent.putExtra("allergen_type", allergiesList[position].allergenType)
            holder.llAllergenParent.context.startActivity(intent)
        }
    }

    /**
     * Looks up the row's four views once per inflated item, so binding does not repeat
     * findViewById.
     */
    class AllergiesListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvAllergenName: TextView = itemView.findViewById(R.id.tvAllergenName)
        val tvAllergenType: TextView = itemView.findViewById(R.id.tvAllergenType)
        val ivAllergen: ImageView = itemView.findViewById(R.id.ivAllergen)
        val llAllergenParent: LinearLayout = itemView.findViewById(R.id.llAllergenParent)
    }
}
