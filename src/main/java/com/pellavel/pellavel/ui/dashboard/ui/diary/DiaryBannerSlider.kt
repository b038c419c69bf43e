/*
 * Feeds a RecyclerView a fixed count of item views whose layout alternates by position:
 * getItemViewType picks a type, and onCreateViewHolder turns that type into a layout.
 */
package com.pellavel.pellavel.ui.dashboard.ui.diary

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pellavel.pellavel.R

class DiaryBannerSlider(private val itemCount: Int) : RecyclerView.Adapter<DiaryBannerSlider.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        /**
         * Type 0 maps to the diary log layout and every other type to the links layout. With
         * itemCount 5, positions 0, 2 and 4 get diary logs, and 1 and 3 get links.
         */
        val layoutId = if (viewType == 0) R.layout.list_item_diary_logs else R.layout.list_item_links
        val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int = itemCount

    // Even positions use the diary log layout, odd ones the links layout
    override fun getItemViewType(position: Int): Int = if (position % 2 == 0) 0 else 1

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

    }
}
