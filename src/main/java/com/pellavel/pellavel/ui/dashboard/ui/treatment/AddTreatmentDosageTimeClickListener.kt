/*
 * Shows a 12-hour Material time picker preset to the current time when a dosage row is clicked,
 * and on confirm writes the chosen time into the adapter row at that position as a 24-hour "HH:mm"
 * string. The adapter is reached through a Ref.ObjectRef, so it can be assigned after this
 * listener is built. It must be assigned before the user confirms, or the confirm callback throws
 * UninitializedPropertyAccessException.
 */
package com.pellavel.pellavel.ui.dashboard.ui.treatment

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.jvm.internal.Ref

class AddTreatmentDosageTimeClickListener(
    private val rvDosageTiming: RecyclerView,
    private val dosageAdapter: Ref.ObjectRef<DosageAdapter>
) : OnDosageTimeClickListener {
    /**
     * @param selectedPos position of the clicked item
     * Shows a time picker and stores the chosen time on the clicked dosage item
     */
    override fun onDosageTimeClick(selectedPos: Int) {
        val calendar = Calendar.getInstance()
        val hour = calendar[Calendar.HOUR_OF_DAY]
        val min = calendar[Calendar.MINUTE]
        val picker = MaterialTimePicker.Builder()
            .setTimeFormat(TimeFormat.CLOCK_12H)
            .setHour(12)
            .setHour(hour)
            .setMinute(min)
            .setTitleText("Select Dosage Time")
            .build()
        picker.show(FragmentManager.findFragmentManager(rvDosageTiming), "tag")
        picker.addOnPositiveButtonClickListener {
            val hour = picker.hour
            val minute = picker.minute
            val date = Calendar.getInstance()
            date[Calendar.HOUR_OF_DAY] = hour
            date[Calendar.MINUTE] = minute
            date.isLenient = false
            // The picker returns hour as 0–23, so picking 3:05 PM gives hour 15 and minute 5,
            // which formats as "15:05"; Locale.US keeps the digits ASCII whatever the device
            // locale.
            val sdf = SimpleDateFormat("HH:mm", Locale.US)
            // The holder is read when the user confirms, not when the listener is created, so a
            // late assignment still takes effect.
            val adapter = dosageAdapter.element
                ?: throw UninitializedPropertyAccessException("lateinit property dosageAdapter has not been initialized")
            val finalTime = sdf.format(date.time)
            adapter.updateDosageTime(selectedPos, finalTime)
        }
    }

}
