/*
 * Binds a list of tip strings to rows inflated from list_item_tips_item, one tip per row. The
 * adapter reads the list it was given on every bind and count.
 */
package com.pellavel.pellavel.ui.dashboard.ui.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pellavel.pellavel.R

class TipsListAdapter(private var tipsList: MutableList<String>) :
    RecyclerView.Adapter<TipsListAdapter.DiaryPollenViewHolder>() {

    /**
     * View holder for a single tip row.
     */
    class DiaryPollenViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvTips: TextView = itemView.findViewById(R.id.tvTips)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DiaryPollenViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(
                R.layout.list_item_tips_item,
                parent,
                false
            )
        return DiaryPollenViewHolder(view)
    }

    override fun onBindViewHolder(holder: DiaryPollenViewHolder, position: Int) {
        // The second assignment below overwrites this one.
        holder.tvTips.text = tipsList[position]
        // The match ignores case, so "use NASALGUARD daily" is shown as "use NasalGuard daily".
        holder.tvTips.text = tipsList[position].replace("nasalguard", "NasalGuard", true)
    }

    override fun getItemCount(): Int {
        // Gives the number of rows RecyclerView may bind, so each position passed to
        // onBindViewHolder stays within the list.
        return tipsList.size
    }

}
