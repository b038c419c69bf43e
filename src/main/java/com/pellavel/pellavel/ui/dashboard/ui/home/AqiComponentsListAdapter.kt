/*
 * Lists air quality index components as rows, each showing the title and description of the
 * matching AqiInformation entry. The list is passed in at construction and binding reads it by
 * position, so the row count always equals its size.
 */
package com.pellavel.pellavel.ui.dashboard.ui.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pellavel.pellavel.R
import com.pellavel.pellavel.model.AqiInformation

class AqiComponentsListAdapter(
    private var aqiComponentsList : List<AqiInformation>
) : RecyclerView.Adapter<AqiComponentsListAdapter.AqiComponentListViewHolder>() {

    /**
     * Finds both text views once per holder, so recycled rows are rebound without repeated
     * lookups.
     */
    class AqiComponentListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvAqiTitle: TextView = itemView.findViewById(R.id.tvAqiTitle)
        val tvAqiDescription: TextView = itemView.findViewById(R.id.tvAqiDescription)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AqiComponentListViewHolder {
        return AqiComponentListViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.list_item_aqi_components, parent, false)
        )
    }

    override fun onBindViewHolder(holder: AqiComponentListViewHolder, position: Int) {
        val aqiInformation = aqiComponentsList[position]
        holder.tvAqiTitle.text = aqiInformation.title
        holder.tvAqiDescription.text = aqiInformation.description
    }

    /**
     * An empty list yields zero rows, and onBindViewHolder is then never called.
     */
    override fun getItemCount(): Int {
        return aqiComponentsList.size
    }
}
