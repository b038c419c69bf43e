/*
 * Opens a 12-hour Material time picker titled for application time, starting at the current hour
 * and minute, for the clicked dosage row. On confirm it rebuilds the chosen time on today's
 * Calendar and formats it as 24-hour "HH:mm" in Locale.US. It then stores the result on the
 * adapter held in the shared Ref.ObjectRef. The adapter is looked up only inside the confirm
 * callback, so an empty holder fails there and not at construction.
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

class NationalGuardDosageTimeClickListener constructor(private val rvDosageTiming : RecyclerView, private val dosageAdapter : Ref.ObjectRef<DosageAdapter>) : OnDosageTimeClickListener {

    override fun onDosageTimeClick(selectedPos: Int) {
            val calendar = Calendar.getInstance()
            val hour =calendar[Calendar.HOUR_OF_DAY]
            val min = calendar[Calendar.MINUTE]
            val picker = MaterialTimePicker.Builder()
                .setTimeFormat(TimeFormat.CLOCK_12H)
                .setHour(12)
                .setHour(hour)
                .setMinute(min)
                .setTitleText("Select Application Time")
                .build()
            picker.show(FragmentManager.findFragmentManager(rvDosageTiming), "tag")
        picker.addOnPositiveButtonClickListener {
                val hour =picker.hour
                val minute = picker.minute
                val date = Calendar.getInstance()
                date[Calendar.HOUR_OF_DAY] = hour
                date[Calendar.MINUTE] = minute
                date.isLenient = false
                // For example, 9:30 PM arrives as hour 21 and minute 30 and is stored as "21:30".
                val sdf = SimpleDateFormat("HH:mm", Locale.US)
                val adapter = dosageAdapter.element
                    ?: throw UninitializedPropertyAccessException("lateinit property dosageAdapter has not been initialized")
                val finalTime = sdf.format(date.time)
                adapter.updateDosageTime(selectedPos, finalTime)
            }
    }

}
