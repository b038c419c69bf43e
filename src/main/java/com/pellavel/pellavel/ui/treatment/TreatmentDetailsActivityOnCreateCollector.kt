/*
 * Fills the treatment details screen from each non-null details response. It stores the response
 * on the activity and requests monthly data before touching any view. Then it sets the name, type,
 * localized weekday list, per-day count, icon and dosage reminder list, and finally the intake
 * accuracy badge, which it colors from color strings carried in the response.
 */
package com.pellavel.pellavel.ui.treatment

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import com.pellavel.pellavel.R
import com.pellavel.pellavel.model.TreatmentDetailsResponse
import com.pellavel.pellavel.utils.medicationType
import com.bumptech.glide.Glide
import kotlinx.coroutines.flow.FlowCollector

class TreatmentDetailsActivityOnCreateCollector(
    private val activity: TreatmentDetailsActivity
) : FlowCollector<TreatmentDetailsResponse?> {
    override suspend fun emit(response: TreatmentDetailsResponse?) {
        response?.let {
            activity.treatmentDetails = it
            activity.callMonthlyData()
            activity.binding.tvMedicationName.text = it.medicationName
            activity.binding.tvMedicationType.text =
                medicationType(activity.applicationContext, it.medicationType!!)
            // Splits the comma-separated day codes, trims each one and maps known codes to
            // localized short names; unknown codes pass through trimmed, so "Mon, Thur" becomes
            // the Monday and Thursday strings.
            val dayList = it.daysInWeek?.split(",")?.map {
                when (it.trim()) {
                    "Mon" -> activity.getString(R.string.treatment_fragment_mo)
                    "Tue" -> activity.getString(R.string.treatment_fragment_tu)
                    "Wed" -> activity.getString(R.string.treatment_fragment_we)
                    "Thur" -> activity.getString(R.string.treatment_fragment_th)
                    "Fri" -> activity.getString(R.string.treatment_fragment_fr)
                    "Sat" -> activity.getString(R.string.treatment_fragment_sa)
                    "Sun" -> activity.getString(R.string.treatment_fragment_su)
                    "Daily" -> activity.getString(R.string.treatment_fragment_daily)
                    else -> it.trim()
                }
            }
            // A null day list gives an empty string; joinToString separates the names with ", ".
            val daysString = dayList.orEmpty().joinToString(transform = { it })
            activity.binding.tvDaysInWeek.text =
                daysString
            activity.binding.tvMedicationCount.text = activity.getString(
                R.string.treatment_details_per_day,
                it.dosagePerDay
            )
            Glide.with(activity.binding.icMedicationType.context)
                .load(it.medicationIcon)
                .into(activity.binding.icMedicationType)

            activity.binding.rvDosageReminder.adapter =
                TreatmentDosageReminderAdapterAdapter(it.dosageReminder)
            // Only the "Dosage Accuracy" label is replaced with its localized text; any other
            // message is shown unchanged.
            if (it.intakeAccuracy!!.message!!.contains("Dosage Accuracy")){
                activity.binding.tvIntakeAccuracy.text = it.intakeAccuracy!!.message!!.replace("Dosage Accuracy", activity.getString(R.string.treatment_details_dosage_accuracy))
            }else{
                activity.binding.tvIntakeAccuracy.text = it.intakeAccuracy!!.message
            }
            try {
                val color = Color.parseColor(it.intakeAccuracy!!.backgroundColor)
                // mutate gives this view its own drawable state, so setting the color does not
                // recolor other views that use the same resource.
                val drawable =
                    activity.getDrawable(R.drawable.bg_common_button_light_green)?.mutate() as GradientDrawable
                drawable.setColor(color)
                activity.binding.tvIntakeAccuracy.background = drawable
                activity.binding.tvIntakeAccuracy.setTextColor(
                    Color.parseColor(
                        it.intakeAccuracy!!.textColor
                    )
                )
            } catch (e: IllegalArgumentException) {
                // Color.parseColor throws IllegalArgumentException for an unknown color string,
                // which stops the badge styling at that step while the rest of the screen stays
                // filled.
                e.printStackTrace()
            }
        }
    }
}
