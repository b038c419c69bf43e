/*
 * Binds Dosages rows that show the name, the mapped type text, the time, a type icon and a taken
 * marker, and opens TreatmentDetailsActivity for the tapped medication. updateList replaces the
 * items and the selected date together and then redraws every row. The date is passed to the
 * detail screen only when it is non-empty. A swipe hint on the first row depends on a stored
 * is_swiped flag, which the first bind sets.
 */
package com.pellavel.pellavel.ui.dashboard.ui.treatment

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pellavel.pellavel.R
import com.pellavel.pellavel.model.Dosages
import com.pellavel.pellavel.ui.treatment.TreatmentDetailsActivity
import com.pellavel.pellavel.utils.PellaVelPreferenceManager
import com.pellavel.pellavel.utils.medicationType
import com.bumptech.glide.Glide

class TreatmentDosageListAdapter(
    private val context: Context,
    private var dosageList: List<Dosages>,
    val onSwipeLeft: (Int) -> Unit
) : RecyclerView.Adapter<TreatmentDosageListAdapter.TreatmentDosageViewHolder>() {

    /**
     * Stays empty until updateList supplies a date. While it is empty, no date extra is sent.
     */
    private var selectedDate: String = ""

    class TreatmentDosageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvDosageName: TextView = itemView.findViewById(R.id.tvDosageName)

        val tvDosageType: TextView = itemView.findViewById(R.id.tvDosageType)
        val tvDosageTime: TextView = itemView.findViewById(R.id.tvDosageTime)
        val ivDosageType: ImageView = itemView.findViewById(R.id.ivDosageType)
        val ivDosageCompleted: ImageView = itemView.findViewById(R.id.ivDosageCompleted)
        val ivSwipeLeft: ImageView = itemView.findViewById(R.id.ivSwipeLeft)
        val llMedicationParent: LinearLayout = itemView.findViewById(R.id.llMedicationParent)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TreatmentDosageViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_medication, parent, false)
        return TreatmentDosageViewHolder(view)
    }

    override fun onBindViewHolder(holder: TreatmentDosageViewHolder, position: Int) {
        val dosages = dosageList[position]

        holder.tvDosageName.text = dosages.medicationName
        // medicationType must not be null here. A null value throws NullPointerException during
        // bind.
        holder.tvDosageType.text = medicationType(context, dosages.medicationType!!)
        holder.tvDosageTime.text = dosages.time

        // Matching uses the exact strings. Rx and OTC each get their own icon, and any other value
        // gets the generic icon.
        when (dosages.medicationType) {
            "Rx" -> holder.ivDosageType.setImageResource(R.drawable.ic_treatment_rx)
            "OTC" -> holder.ivDosageType.setImageResource(R.drawable.ic_treatment_otc)
            else -> holder.ivDosageType.setImageResource(R.drawable.ic_treatment_other)
        }

        // isTaken is nullable, and null is shown as not taken.
        if (dosages.isTaken == true) {
            holder.ivDosageCompleted.setImageResource(R.drawable.ic_circle_selected)
        } else {
            holder.ivDosageCompleted.setImageResource(R.drawable.ic_circle_un_selected)
        }

        // The hint is visible only on row 0 while the flag is still false. The next block sets the
        // flag during this same bind, so any later rebind of row 0 hides the hint.
        if (position == 0 && !PellaVelPreferenceManager.getBoolean("is_swiped", false)) {
            holder.ivSwipeLeft.visibility = View.VISIBLE
        } else {
            holder.ivSwipeLeft.visibility = View.GONE
        }

        if (!PellaVelPreferenceManager.getBoolean("is_swiped", false)) {
            PellaVelPreferenceManager.setBoolean("is_swiped", true)
        }

        // The GIF is loaded into the hint view on every bind, whether or not the view is visible.
        Glide.with(holder.ivSwipeLeft.context)
            .asGif()
            .load(R.drawable.swipe_indicator)
            .into(holder.ivSwipeLeft)

        holder.llMedicationParent.setOnClickListener {

            val intent = Intent(holder.llMedicationParent.context, TreatmentDetailsActivity::class.java)
            intent.putExtra("medication_id", dosages.id)
            // An empty string means no date was chosen, so the extra is left out.
            if(selectedDate !=""){
                intent.putExtra("date", selectedDate)
            }
            holder.llMedicationParent.context.startActivity(intent)
        }
    }

    fun updateList(dosageList: List<Dosages>,selectedDate: String) {
        this.dosageList = dosageList
        this.selectedDate = selectedDate
        // Every row is redrawn because both the items and the date used for taps can change.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return dosageList.size
    }
}
