/*
 * Shows a row of date cells in a RecyclerView. Each cell shows a date and a weekday derived from
 * its date string by NativeUtils, and the cell whose string equals selectedDate gets the selected
 * background. A tap reports the cell's date string to the click listener. The adapter never
 * changes selectedDate by itself, so the caller must pass the new selection back through
 * updateList to move the highlight.
 */
package com.pellavel.pellavel.ui.dashboard.ui.treatment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pellavel.pellavel.R
import com.pellavel.pellavel.utils.NativeUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class TreatmentMedicationListAdapter(
    private var datesList: List<String>,
    private var selectedDate: String,
    private val onTreatmentDateClickListener: OnTreatmentDateClickListener
) :
    RecyclerView.Adapter<TreatmentMedicationListAdapter.TreatmentMedicationViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TreatmentMedicationViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_treatment_weekly, parent, false)
        return TreatmentMedicationViewHolder(view)
    }

    override fun onBindViewHolder(holder: TreatmentMedicationViewHolder, position: Int) {
        val date = datesList[position]
        // The match is an exact string comparison, so selectedDate must use the same format as the
        // list entries, or no cell is highlighted.
        if (date == selectedDate) {
            holder.llTreatmentWeekly.setBackgroundResource(R.drawable.bg_treatment_selected)
        } else {
            holder.llTreatmentWeekly.setBackgroundResource(R.drawable.bg_treatment_un_selected)
        }
            holder.tvDate.text = NativeUtils.getDateFromString(date)
            holder.tvDay.text = NativeUtils.getDayFromString(date)
            // The raw date string is captured per bind, so a recycled holder reports the date of
            // its current position.
            holder.llTreatmentWeekly.setOnClickListener {
                onTreatmentDateClickListener.onTreatmentDateClick(date)
            }
    }

    /**This method checks that the date parses as yyyy-MM-dd and is not in the future*/
    private fun isDateValid(dateString: String): Boolean {
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        // With leniency off, out-of-range fields such as a month of 13 make parsing fail instead
        // of rolling into the next year.
        sdf.isLenient = false
        return try {
            val date: Date = sdf.parse(dateString) ?: return false
            date <= Calendar.getInstance().time
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Both fields are replaced together, so the list and the selection are never out of step when
     * rows rebind.
     */
    fun updateList(datesList: List<String>, selectedDate: String) {
        this.datesList = datesList
        this.selectedDate = selectedDate
        // Rebinds every row, because a new selection can clear the highlight in one cell and set
        // it in another anywhere in the list.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return datesList.size
    }

    /**
     * The views are looked up once when the holder is inflated and reused on each bind.
     */
    class TreatmentMedicationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvDate:TextView = itemView.findViewById(R.id.tvDate)
        val tvDay:TextView = itemView.findViewById(R.id.tvDay)
        val llTreatmentWeekly:LinearLayout = itemView.findViewById(R.id.llTreatmentWeekly)
    }
}
