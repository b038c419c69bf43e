/*
 * Shows a severity scale as rows, each with the numeric scale value, a label from the scale helper
 * and a background tinted with the item's colour. The list comes from the constructor and is never
 * replaced here.
 */
package com.pellavel.pellavel.ui.pollen_details

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.pellavel.pellavel.R
import com.pellavel.pellavel.model.SeverityScale
import com.pellavel.pellavel.utils.scale

class SeverityScaleListAdapter(val activity: PollenDetailsActivity, private var severityScaleList: List<SeverityScale>) : RecyclerView.Adapter<SeverityScaleListAdapter.AqiComponentListViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AqiComponentListViewHolder {
        val adapterLayout = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_pollen_severity, parent, false)

        return AqiComponentListViewHolder(adapterLayout)
    }

    override fun onBindViewHolder(holder: AqiComponentListViewHolder, position: Int) {
        holder.tvPollenSeverity.text = severityScaleList[position].scale.toString()
        // name must be non-null, because the !! throws NullPointerException.
        holder.tvSeverityStatus.text = scale(activity, severityScaleList[position].name!!)
        // The drawable is mutated so each row's tint stays separate. It is fetched with the status
        // view's context but is applied to the parent layout. backgroundColor must be a colour
        // string that Color.parseColor accepts, or binding throws.
        val drawable: GradientDrawable = ContextCompat.getDrawable(holder.tvSeverityStatus.context, R.drawable.bg_home_pollen_severity)?.mutate() as GradientDrawable
        drawable.setColor(Color.parseColor(severityScaleList[position].backgroundColor))
        holder.llPollenSeverityParent.background = drawable
    }

    /**
     * Caches the three views from list_item_pollen_severity that each bind fills in.
     */
    class AqiComponentListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvPollenSeverity: TextView = itemView.findViewById(R.id.tvPollenSeverity)
        val tvSeverityStatus: TextView = itemView.findViewById(R.id.tvSeverityStatus)
        val llPollenSeverityParent: LinearLayout = itemView.findViewById(R.id.llPollenSeverityParent)
    }

    override fun getItemCount(): Int {
        return severityScaleList.size
    }
}
