/*
 * Shows a diary entry's symptom strings as a RecyclerView list, with one inflated
 * list_item_diary_symptoms row per entry. Each row's text is chosen at bind time. Known English
 * symptom names are matched without regard to case and swapped for localized string resources
 * taken from the hosting activity. Anything unrecognized is shown as stored. updateList replaces
 * the whole backing list and redraws every row.
 */
package com.pellavel.pellavel.ui.diary_details

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pellavel.pellavel.R

/**
 * The activity is used only to resolve string resources, and symptomsList is a var so that
 * updateList can swap in a new list.
 */
class SymptomsLogListAdapter(private var activity: DiaryLogDetailsActivity, private var symptomsList: List<String>) :
    RecyclerView.Adapter<SymptomsLogListAdapter.SymptomsViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SymptomsViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.list_item_diary_symptoms, parent, false)
        return SymptomsViewHolder(view)
    }

    /**
     * Replaces the list reference and calls notifyDataSetChanged, so every visible row is rebound
     * without item animations; an empty list leaves zero rows.
     */
    fun updateList(symptomsList: List<String>) {
        this.symptomsList = symptomsList
        notifyDataSetChanged()
    }

    override fun getItemCount() = symptomsList.size

    override fun onBindViewHolder(holder: SymptomsViewHolder, position: Int) {
        // Both the stored value and each label are lowercased with Locale.ENGLISH, so case is
        // ignored and the device locale cannot change matching; for example, "sore throat" and
        // "SORE THROAT" both map to diary_detail_symptom_throat.
        holder.tvSymptoms.text = when (symptomsList[position].lowercase(java.util.Locale.ENGLISH)) {
            "Sore Throat".lowercase(java.util.Locale.ENGLISH) -> activity.getString(R.string.diary_detail_symptom_throat)
            "No Visible Symptoms".lowercase(java.util.Locale.ENGLISH) -> activity.getString(R.string.diary_detail_symptom_novisible)
            "Fatigue".lowercase(java.util.Locale.ENGLISH) -> activity.getString(R.string.diary_detail_symptom_fatigue)
            "Itchy Nose".lowercase(java.util.Locale.ENGLISH) -> activity.getString(R.string.diary_detail_symptom_itchy_nose)
            "Runny Nose".lowercase(java.util.Locale.ENGLISH) -> activity.getString(R.string.diary_detail_symptom_runny_nose)
            "Congestion".lowercase(java.util.Locale.ENGLISH) -> activity.getString(R.string.diary_detail_symptom_congestion)
            "Mucus".lowercase(java.util.Locale.ENGLISH) -> activity.getString(R.string.diary_detail_symptom_mucus)
            "Postnasal Drip".lowercase(java.util.Locale.ENGLISH) -> activity.getString(R.string.diary_detail_symptom_postnasal_drip)
            "Cough".lowercase(java.util.Locale.ENGLISH) -> activity.getString(R.string.diary_detail_symptom_cough)
            "Sneezing".lowercase(java.util.Locale.ENGLISH) -> activity.getString(R.string.diary_detail_symptom_sneezing)
            "Watery Itchy Eye".lowercase(java.util.Locale.ENGLISH) -> activity.getString(R.string.diary_detail_symptom_watery_itchy_eye)
            "Short of Breath".lowercase(java.util.Locale.ENGLISH) -> activity.getString(R.string.diary_detail_symptom_short_of_breath)
            "Headache".lowercase(java.util.Locale.ENGLISH) -> activity.getString(R.string.diary_detail_symptom_headache)
            "Fever".lowercase(java.util.Locale.ENGLISH) -> activity.getString(R.string.diary_detail_symptom_fever)
            "Skin rash".lowercase(java.util.Locale.ENGLISH) -> activity.getString(R.string.diary_detail_symptom_skin_rash)
            "SKin allergy".lowercase(java.util.Locale.ENGLISH) -> activity.getString(R.string.diary_detail_symptom_skin_allergy)
            else -> {
                // An unrecognized symptom falls through and displays its stored text unchanged.
                symptomsList[position]
            }
        }
    }

    /**
     * The holder looks up tvSymptoms once per created row, so each rebind reuses the cached view
     * instead of calling findViewById again.
     */
    class SymptomsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvSymptoms: TextView = itemView.findViewById(R.id.tvSymptoms)
    }

}
