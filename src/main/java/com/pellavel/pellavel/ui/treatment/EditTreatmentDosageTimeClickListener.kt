/*
 * Opens a Material time picker when a dosage row is tapped, and on confirm writes the chosen time
 * back into the dosage adapter as a 24-hour "HH:mm" string. The adapter is read through the shared
 * reference only when the user confirms. It may therefore be assigned after this listener is
 * built, but it must be set by then or an UninitializedPropertyAccessException is thrown.
 */
package com.pellavel.pellavel.ui.treatment

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.pellavel.pellavel.ui.dashboard.ui.treatment.DosageAdapter
import com.pellavel.pellavel.ui.dashboard.ui.treatment.OnDosageTimeClickListener
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.jvm.internal.Ref

class EditTreatmentDosageTimeClickListener(
    private val rvDosageTiming: RecyclerView,
    private val dosageAdapter: Ref.ObjectRef<DosageAdapter>
) : OnDosageTimeClickListener {
    override fun onDosageTimeClick(selectedPos: Int) {
        val time = MaterialTimePicker.Builder()
            .setTimeFormat(TimeFormat.CLOCK_12H)
            .setHour(12)
            .setTitleText("Select Dosage Time")
            .build()
        // The fragment manager is looked up from the recycler view's place in the view hierarchy.
        time.show(FragmentManager.findFragmentManager(rvDosageTiming), "tag")

        time.addOnPositiveButtonClickListener {
            val hour: Int = time.hour
            val minute: Int = time.minute
            val calendar = Calendar.getInstance()

            calendar[Calendar.HOUR_OF_DAY] = hour
            calendar[Calendar.MINUTE] = minute

            calendar.isLenient = false

            // The picker's hour runs 0 to 23 whatever the 12-hour dial shows, so 3:05 PM becomes
            // "15:05"; Locale.US keeps the digits Latin.
            val simpleDateFormat = SimpleDateFormat("HH:mm", Locale.US)
            val adapter = dosageAdapter.element
                ?: throw UninitializedPropertyAccessException("lateinit property dosageAdapter has not been initialized")
            adapter.updateDosageTime(
                selectedPos,
                simpleDateFormat.format(calendar.time)
            )
        }
    }
}
