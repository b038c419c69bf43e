/*
 * Shows a list of dosage reminders in a RecyclerView, one row per reminder with its time text and
 * a check icon for whether it was taken. The list is fixed when the adapter is built, and each
 * bind reads it by position.
 */
package com.pellavel.pellavel.ui.treatment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pellavel.pellavel.R
import com.pellavel.pellavel.model.DosageReminder

class TreatmentDosageReminderAdapterAdapter(
    private val dosageReminders: List<DosageReminder>
) :
    RecyclerView.Adapter<TreatmentDosageReminderAdapterAdapter.DosageReminderViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DosageReminderViewHolder {
        // The parent supplies layout params, but attachToRoot is false because RecyclerView adds
        // the row view itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_dosage_reminder, parent, false)
        return DosageReminderViewHolder(view)
    }

    override fun onBindViewHolder(holder: DosageReminderViewHolder, position: Int) {
        holder.tvDosageReminderTime.text = dosageReminders[position].time
        // Comparing with true makes a null isTaken show the unselected icon, the same as false.
        // Both branches set the icon, so a recycled row never keeps the previous row's state.
        if (dosageReminders[position].isTaken == true) {
            holder.ivDosageReminder.setImageResource(R.drawable.ic_treatment_check_selected)
        } else {
            holder.ivDosageReminder.setImageResource(R.drawable.ic_treatment_check_un_selected)
        }
    }

    override fun getItemCount(): Int {
        return dosageReminders.size
    }

    inner class DosageReminderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvDosageReminderTime: TextView = itemView.findViewById(R.id.tvDosageReminderTime)
        val ivDosageReminder: ImageView = itemView.findViewById(R.id.ivDosageReminder)
    }
}
