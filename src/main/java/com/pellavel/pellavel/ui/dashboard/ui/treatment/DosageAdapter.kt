/*
 * Shows an ordered list of dosage time strings, labels each row with a numbered dose or
 * application title, and reports row taps by index to OnDosageTimeClickListener. The add, remove
 * and update methods edit the caller's mutable list in place, and each one notifies only the row
 * it changed.
 */
package com.pellavel.pellavel.ui.dashboard.ui.treatment

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pellavel.pellavel.R

class DosageAdapter(
    private val context: Context,
    private val dosages: MutableList<String>, // Make the list mutable
    private val isDosageList: Boolean,
    private val onDosageTimeClickListener: OnDosageTimeClickListener
) : RecyclerView.Adapter<DosageAdapter.DosageViewHolder>() {

    inner class DosageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvDosagePosition: TextView = itemView.findViewById(R.id.tvDosagePosition)
        val tvSelectedTiming: TextView = itemView.findViewById(R.id.tvSelectedTiming)
        val llDosageParent: LinearLayout = itemView.findViewById(R.id.llDosageParent)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DosageViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_dosage, parent, false)
        return DosageViewHolder(view)
    }

    override fun onBindViewHolder(holder: DosageViewHolder, position: Int) {

        if (isDosageList) {
            // Labels count from 1, so position 0 shows the dose string followed by 1 and position
            // 2 shows it followed by 3.
            holder.tvDosagePosition.text = context.getString(R.string.dose) + (position + 1)
        } else {
            holder.tvDosagePosition.text = context.getString(R.string.application) + (position + 1)
        }

        holder.tvSelectedTiming.text = dosages[position]

        // The tapped index is captured at bind time. This class only adds or removes rows at the
        // end, so the indices of earlier rows stay valid.
        holder.llDosageParent.setOnClickListener {
            onDosageTimeClickListener.onDosageTimeClick(position)
        }
    }

    override fun getItemCount(): Int {
        return dosages.size
    }

    // Add a dosage to the list and notify the adapter
    fun addDosage(dosage: String) {
        dosages.add(dosage)
        notifyItemInserted(dosages.size - 1)
    }

    // Get the list of dosages
    fun getDosageList(): List<String> {
        // Returns the same list object that the adapter edits, not a copy, so later edits show
        // through it.
        return dosages
    }

    fun removeLastDosage() {
        if (dosages.isNotEmpty()) {
            dosages.removeAt(dosages.size - 1)
            // After removal the size equals the removed index. With 3 items, index 2 is removed
            // and 2 is notified. An empty list is left unchanged.
            notifyItemRemoved(dosages.size)  // Notify the adapter that the last item was removed
        }
    }

    fun updateDosageTime(position: Int, newTime: String) {
        // position must lie within the list, or the assignment throws IndexOutOfBoundsException.
        dosages[position] = newTime
        notifyItemChanged(position)  // Notify adapter of the specific item change
    }
}
