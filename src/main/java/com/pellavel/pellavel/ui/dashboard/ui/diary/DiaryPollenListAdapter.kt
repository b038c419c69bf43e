/*
 * Shows pollen entries as rows with a name, a localized level label, an icon and a status badge
 * tinted with the entry's own colors. Each bind reads the entry at its position from pollensList.
 * That list is set at construction, and this adapter has no method that replaces it.
 */
package com.pellavel.pellavel.ui.dashboard.ui.diary

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pellavel.pellavel.R
import com.pellavel.pellavel.model.Pollens
import com.pellavel.pellavel.utils.scale
import com.bumptech.glide.Glide

class DiaryPollenListAdapter(
    private var context: Context,
    private var pollensList: List<Pollens>
) : RecyclerView.Adapter<DiaryPollenListAdapter.DiaryPollenViewHolder>() {

    class DiaryPollenViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivPollenImage: ImageView = itemView.findViewById(R.id.ivPollenImage)
        val tvPollenName: TextView = itemView.findViewById(R.id.tvPollenName)
        val tvPollenStatus: TextView = itemView.findViewById(R.id.tvPollenStatus)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DiaryPollenViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.row_log_allergen_pollen, parent, false)
        return DiaryPollenViewHolder(view)
    }

    override fun onBindViewHolder(holder: DiaryPollenViewHolder, position: Int) {
        val pollens = pollensList[position]

        holder.tvPollenName.text = pollens.name
        // level must be non-null or the !! throws. The scale helper maps it to display text
        // through context.
        holder.tvPollenStatus.text = scale(context, pollens.level!!)
        Glide.with(holder.ivPollenImage.context).load(pollens.icon).into(holder.ivPollenImage)
        // Both textColorCode and colorCode go through Color.parseColor, which throws
        // IllegalArgumentException on a string it cannot parse.
        holder.tvPollenStatus.setTextColor(Color.parseColor(pollens.textColorCode))
        // mutate keeps this tint from leaking into other views that share bg_log_diary. The cast
        // fails unless the drawable is a GradientDrawable.
        val background = holder.tvPollenStatus.context.getDrawable(R.drawable.bg_log_diary)?.mutate() as GradientDrawable
        background.setColor(Color.parseColor(pollens.colorCode))
        holder.tvPollenStatus.background = background
    }

    override fun getItemCount(): Int {
        return pollensList.size
    }
}
