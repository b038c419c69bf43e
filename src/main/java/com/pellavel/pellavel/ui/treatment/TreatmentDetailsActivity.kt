/*
 * Shows one medication's treatment details next to a monthly adherence calendar, and lets the user
 * delete the medication or edit it in a full-screen bottom sheet. onCreate reads the medication id
 * and start date from the intent, and onResume requests the details from the view model each time
 * the screen returns to the foreground. Separate flows then drive the UI: details, monthly
 * calendar data, delete result and update result. Paging the calendar or picking a date rewrites
 * selectedDate and requests that month's data again. A successful edit shows a confirmation sheet
 * and then re-runs onResume, so the details are fetched again.
 */
package com.pellavel.pellavel.ui.treatment

import com.pellavel.pellavel.base.BaseActivity
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.graphics.Color
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.pellavel.pellavel.R
import com.pellavel.pellavel.base.BaseState
import com.pellavel.pellavel.databinding.ActivityTreatmentDetailsBinding
import com.pellavel.pellavel.materialcalendarview.CalendarDay
import com.pellavel.pellavel.materialcalendarview.OnInfoClickListener
import com.pellavel.pellavel.materialcalendarview.utils.DrawableUtils
import com.pellavel.pellavel.model.MonthlyDataViewResponse
import com.pellavel.pellavel.model.TreatmentDetailsResponse
import com.pellavel.pellavel.ui.dashboard.ui.treatment.DosageAdapter
import com.pellavel.pellavel.utils.PellaVelPreferenceManager
import com.pellavel.pellavel.utils.NativeUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.SharedFlow
import org.json.JSONArray
import org.json.JSONObject

/**
 * Hilt injects the view-model dependencies; the activity extends the Hilt base class instead of
 * BaseActivity directly.
 */
@AndroidEntryPoint(BaseActivity::class)
class TreatmentDetailsActivity : Hilt_TreatmentDetailsActivity() {
    lateinit var binding: ActivityTreatmentDetailsBinding
    /**
     * Stays 0 when the intent has no "medication_id" extra, and it is sent as-is in every request.
     */
    var medicationId = 0
    /**
     * Reassigned on each opening of the edit sheet, so it always refers to the most recently
     * inflated layout.
     */
    private lateinit var bottomSheetViewAddTreatment: View
    /**
     * Kept as a field so the success sheet can dismiss the edit sheet after an update; it is set
     * back to null there.
     */
    private var dialogBsdAddTreatment: BottomSheetDialog? = null
    private val treatmentDetailsViewModel: TreatmentDetailsViewModel by viewModels()
    /**
     * Gives the base activity the view model's error stream, so it can report failures from any
     * request made here.
     */
    override fun setErrorListLiveData(): SharedFlow<BaseState> = treatmentDetailsViewModel.errorListLiveData
    /**
     * A "yyyy-MM-dd" string, or empty when none is known. The calendar pager, the monthly request,
     * the details request and the update's start_date all read it.
     */
    var selectedDate = ""
    /**
     * Must be assigned before the edit icon is tapped. showEditTreatmentDialog reads it directly,
     * and reading an unassigned lateinit throws UninitializedPropertyAccessException.
     */
    lateinit var treatmentDetails: TreatmentDetailsResponse

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTreatmentDetailsBinding.inflate(layoutInflater)
        binding.lifecycleOwner = this
        binding.viewModel = treatmentDetailsViewModel
        setContentView(binding.root)
        if (intent != null) {
            if (intent.getIntExtra("medication_id", 0) != 0) {
                medicationId = intent.getIntExtra("medication_id", 0)
            }
            if (intent.getStringExtra("date") != null) {
                selectedDate = intent.getStringExtra("date") ?: ""
            }
            // Works only as a check: an empty or malformed date makes parse throw a
            // ParseException, which is caught. The calendar's selected days are cleared only when
            // a valid date was passed.
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            try {
                val date: Date? = sdf.parse(selectedDate)
                if (date != null) binding.calendarView.clearSelectedDays()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Each launchWhenStarted collector suspends while the activity is below STARTED, so UI
        // updates never run against a stopped screen.
        lifecycleScope.launchWhenStarted {
            // Keeps the details, shows them and loads the month's calendar.
            treatmentDetailsViewModel.treatmentDetailsResult.collect(TreatmentDetailsActivityOnCreateCollector(this@TreatmentDetailsActivity))
        }
        lifecycleScope.launchWhenStarted {
            treatmentDetailsViewModel.monthlyDataResult.collectLatest { monthlyData ->
                if (monthlyData != null) updateCalendarView(monthlyData)
            }
        }
        // A non-null delete result closes the screen; null values, such as an initial state, are
        // ignored.
        lifecycleScope.launchWhenStarted {
            treatmentDetailsViewModel.medicationDeleteResult.collectLatest { result ->
                if (result != null) finish()
            }
        }
        // A non-null update result opens the confirmation sheet, which in turn closes the edit
        // sheet.
        lifecycleScope.launchWhenStarted {
            treatmentDetailsViewModel.medicationUpdateResult.collectLatest { result ->
                if (result != null) showMedicationAddedSuccess()
            }
        }
        binding.calendarView.setOnInfoClickListener(object : OnInfoClickListener {
            override fun onInfoDateClick() {
                showInfoLegend()
            }

            override fun onDateClick() {
                val builder = MaterialDatePicker.Builder.datePicker()
                builder.setTitleText(getString(R.string.select_date))
                // Preselects today. After confirmation the picked day replaces selectedDate, and
                // that month is loaded.
                builder.setSelection(MaterialDatePicker.todayInUtcMilliseconds())
                val datePicker = builder.build()
                datePicker.addOnPositiveButtonClickListener { selection ->
                    // The picker reports the selection as UTC milliseconds
                    val format = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                    // The picker gives midnight UTC of the chosen day. Formatting in the device
                    // zone west of UTC would print the previous day (midnight UTC is 19:00 the day
                    // before at UTC-5), so UTC is used to keep the chosen day.
                    format.timeZone = TimeZone.getTimeZone("UTC")
                    selectedDate = format.format(Date(selection))
                    callMonthlyData()
                }
                datePicker.show(FragmentManager.findFragmentManager(binding.calendarView), "tag")
            }
        })
        // Paging forward moves selectedDate by one calendar month and reloads. An empty
        // selectedDate means there is no anchor, so nothing happens on Android O and above.
        binding.calendarView.setOnForwardPageChangeListener {
            if (SDK_INT >= Build.VERSION_CODES.O && selectedDate != "") {
                val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
                val date = LocalDate.parse(selectedDate, formatter)
                // LocalDate clamps to the month's length, so the 31st of January becomes the last
                // day of February. Paging back from there gives the 28th or 29th, not the 31st.
                selectedDate = date.plusMonths(1).format(formatter)
                callMonthlyData()
            } else if (SDK_INT < Build.VERSION_CODES.O) {
                TODO("VERSION.SDK_INT < O")
            }
        }
        binding.calendarView.setOnPreviousPageChangeListener {
            if (SDK_INT >= Build.VERSION_CODES.O && selectedDate != "") {
                val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
                val date = LocalDate.parse(selectedDate, formatter)
                // Same month arithmetic as paging forward, one month back, and the same clamping
                // to shorter months applies.
                selectedDate = date.minusMonths(1).format(formatter)
                callMonthlyData()
            } else if (SDK_INT < Build.VERSION_CODES.O) {
                TODO("VERSION.SDK_INT < O")
            }
        }
        // A confirmation dialog guards the delete request. setCancelable(false) means only the No
        // or Yes option closes it.
        binding.ivDeleteMedication.setOnClickListener {
            val dialogBuilder = AlertDialog.Builder(this)

            // Inflate the custom layout
            val customView = layoutInflater.inflate(R.layout.dialog_delete_treatment, null)

            dialogBuilder.setView(customView)
            dialogBuilder.setCancelable(false)
            val tvNo = customView.findViewById<TextView>(R.id.tvNo)
            val tvYes = customView.findViewById<TextView>(R.id.tvYes)
            val dialog = dialogBuilder.create()
            // A transparent window background lets the custom layout's own shape show instead of
            // the default dialog frame.
            dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
            dialog.show()
            tvNo.setOnClickListener {
                dialog.dismiss()
            }
            tvYes.setOnClickListener {
                dialog.dismiss()
                val jsonObject = JSONObject()
                // The profile id is stored as a string preference. The !! throws if getString
                // returns null, and toInt throws NumberFormatException unless the stored value is
                // an integer string. The same rule holds for every request built in this class.
                jsonObject.put(
                    "profile_id",
                    PellaVelPreferenceManager.getString(
                        "com_pellavel_alleraiduser_id",
                        ""
                    )!!.toInt()
                )
                jsonObject.put("medication_id", medicationId)
                treatmentDetailsViewModel.deleteMedicationDetails(jsonObject)
            }
        }
        binding.ivEditMedication.setOnClickListener {
            showEditTreatmentDialog()
        }
        binding.ivHome.setOnClickListener {
            finish()
        }
    }

    /**
     * Opened when the update result arrives. Its Close and Okay buttons both dismiss the edit
     * sheet and this sheet, then call onResume directly, so the edited medication is requested
     * again.
     */
    fun showMedicationAddedSuccess() {
        val view = layoutInflater.inflate(R.layout.bottom_sheet_medication_added, null)
        val dialog = BottomSheetDialog(this)

        dialog.setContentView(view)
        dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            ?.setBackground(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.bottom_sheet_background
                )
            )
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
        val ivCloseDialog = view.findViewById<ImageView>(R.id.ivCloseDialog)
        val tvOkay = view.findViewById<TextView>(R.id.tvOkay)
        val tvMedicationUpdateTitle = view.findViewById<TextView>(R.id.tvMedicationUpdate)
        tvMedicationUpdateTitle.text = getString(R.string.bottom_sheet_medication_updated_successfully)
        ivCloseDialog.setOnClickListener {
            dialogBsdAddTreatment?.dismiss()
            dialogBsdAddTreatment = null
            dialog.dismiss()
            // Calls the lifecycle method by hand only to rebuild and resend the details request.
            // super.onResume runs again as part of this.
            onResume()
        }
        tvOkay.setOnClickListener {
            dialogBsdAddTreatment?.dismiss()
            dialogBsdAddTreatment = null
            dialog.dismiss()
            onResume()
        }
    }

    /**
     * Runs on first start and after every return to the foreground. It requests the details for
     * medicationId on selectedDate, so an empty date is sent when none was given.
     */
    override fun onResume() {
        super.onResume()
        val jsonObject = JSONObject()
        jsonObject.put(
            "profile_id",
            PellaVelPreferenceManager.getString(
                "com_pellavel_alleraiduser_id",
                ""
            )!!.toInt()
        )
        jsonObject.put("medication_id", medicationId)
        jsonObject.put("date", selectedDate)
        treatmentDetailsViewModel.getMedicationDetails(jsonObject)
    }

    /**
     * Requests calendar data for the month containing selectedDate. Below Android O the "date" key
     * is left out, and the request carries only the profile id.
     */
    fun callMonthlyData() {
        val jsonObject = JSONObject()
        jsonObject.put(
            "profile_id",
            PellaVelPreferenceManager.getString(
                "com_pellavel_alleraiduser_id",
                ""
            )!!.toInt()
        )
        if (SDK_INT >= Build.VERSION_CODES.O) {
            jsonObject.put("date", NativeUtils.getMonthlyAndYearFromString(selectedDate))
        }
        // The request is posted to the main thread one second later. Several quick page changes
        // each queue their own delayed call, and these run in order.
        Handler(Looper.getMainLooper()).postDelayed({
            treatmentDetailsViewModel.getMonthlyData(jsonObject)
        }, 1000)
    }


    /**
     * Turns the monthly response into calendar decorations. Each date in the completed, partially
     * completed and not completed lists becomes a CalendarDay with a filled circle in that
     * category's background colour and a label in its text colour. All of them are handed to the
     * calendar in one call, in that category order.
     */
    fun updateCalendarView(data: MonthlyDataViewResponse) {
        val locale = Locale.getDefault()
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", locale)
        val calendarDays = mutableListOf<CalendarDay>()

        // Helper function to parse color strings to integer colors
        fun parseBackgroundColor(colorString: String?): Int {
            // Color.parseColor accepts "#RRGGBB" or "#AARRGGBB" and named colours. A malformed
            // non-null string throws IllegalArgumentException and aborts the whole update.
            return Color.parseColor(colorString ?: "#FFFFFF") // Default to white if null
        }

        fun parseLabelColor(colorString: String?): Int {
            return Color.parseColor(colorString ?: "#000000") // Default to black if null
        }

        // Add completed dates with their respective colors
        data.completedDates.forEach { dateString ->
            val calendar = Calendar.getInstance()
            // Each date string must match "yyyy-MM-dd". If parsing fails it throws ParseException,
            // so an unreadable entry in any list stops the calendar from being set.
            calendar.time = dateFormat.parse(dateString) as Date

            // Use data-specific colors for each date type
            val backgroundColor = parseBackgroundColor(data.completedColors?.backgroundColor)
            val intColor = parseLabelColor(data.completedColors?.textColor)

            // The same colour is passed twice, so the circle's fill and its outline match.
            val background = DrawableUtils.getDayCircle(this, backgroundColor, backgroundColor)
            calendarDays.add(CalendarDay(calendar!!, background!!, intColor))
        }

        // Add partial completed dates with their respective colors
        data.partialCompletedDates.forEach { dateString ->
            val calendar = Calendar.getInstance()
            calendar.time = dateFormat.parse(dateString) as Date

            // Use data-specific colors for each date type
            val backgroundColor = parseBackgroundColor(data.partialCompletedColors?.backgroundColor)
            val intColor = parseLabelColor(data.partialCompletedColors?.textColor)

            val background = DrawableUtils.getDayCircle(this, backgroundColor, backgroundColor)
            calendarDays.add(CalendarDay(calendar!!, background!!, intColor))
        }

        // Add not completed dates with their respective colors
        data.notCompletedDates.forEach { dateString ->
            val calendar = Calendar.getInstance()
            calendar.time = dateFormat.parse(dateString) as Date

            // Use data-specific colors for each date type
            val backgroundColor = parseBackgroundColor(data.notCompletedColors?.backgroundColor)
            val intColor = parseLabelColor(data.notCompletedColors?.textColor)

            val background = DrawableUtils.getDayCircle(this, backgroundColor, backgroundColor)
            calendarDays.add(CalendarDay(calendar!!, background!!, intColor))
        }

        // Set all the dates in the calendar view
        binding.calendarView.setCalendarDays(calendarDays)
    }


    /**
     * Shows the colour legend for the calendar. It is opened from the calendar's info control, and
     * both buttons just dismiss it.
     */
    private fun showInfoLegend() {
        val view = layoutInflater.inflate(R.layout.bottom_sheet_calender_guide, null)
        val dialog = BottomSheetDialog(this)

        dialog.setContentView(view)
        dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            ?.setBackground(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.bottom_sheet_background
                )
            )
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
        val ivCloseDialog = view.findViewById<ImageView>(R.id.ivCloseDialog)
        val btOkay = view.findViewById<TextView>(R.id.btOkay)
        ivCloseDialog.setOnClickListener {
            dialog.dismiss()
        }
        btOkay.setOnClickListener {
            dialog.dismiss()
        }
    }

    /**
     * Builds the edit sheet fresh on every call and prefills it from treatmentDetails. Day
     * selection is stored only in each day view's background drawable, and the medication type
     * lives in the local medicationTypeId. Submit checks the form in a fixed order and sends an
     * update request through the view model.
     */
    private fun showEditTreatmentDialog() {
        bottomSheetViewAddTreatment =
            layoutInflater.inflate(R.layout.bottom_sheet_add_treatment, null)
        dialogBsdAddTreatment = BottomSheetDialog(this)
        dialogBsdAddTreatment?.setContentView(bottomSheetViewAddTreatment)
        val dosageList = mutableListOf<String>()
        val bottomSheetView =
            dialogBsdAddTreatment!!.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        bottomSheetView?.setBackground(
            ContextCompat.getDrawable(
                this,
                R.drawable.bottom_sheet_background
            )
        )
        // Declared lateinit so the add and remove listeners can refer to the adapter that is
        // assigned further down.
        lateinit var dosageAdapter: DosageAdapter
        val behavior = BottomSheetBehavior.from(bottomSheetView!!)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // With fit-to-contents off, and dragging and hiding disabled, the sheet stays fully
        // expanded at full height and can only be closed by its close button.
        behavior.isFitToContents = false
        behavior.isDraggable = false
        behavior.isHideable = false
        bottomSheetView.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        // 0 means no type chosen, 1 OTC, 2 Rx and 3 Other. Submit refuses 0.
        var medicationTypeId = 0
        dialogBsdAddTreatment?.setCancelable(false)
        dialogBsdAddTreatment?.setCanceledOnTouchOutside(false)
        dialogBsdAddTreatment?.show()
        val ivCloseDialog =
            bottomSheetViewAddTreatment.findViewById<ImageView>(R.id.ivCloseDialog)
        val ivRemoveDosage =
            bottomSheetViewAddTreatment.findViewById<ImageView>(R.id.ivRemoveDosage)
        val ivAddDosage = bottomSheetViewAddTreatment.findViewById<ImageView>(R.id.ivaAddDosage)
        val tvSunday = bottomSheetViewAddTreatment.findViewById<TextView>(R.id.tvSun)
        val tvMonday = bottomSheetViewAddTreatment.findViewById<TextView>(R.id.tvMon)
        val tvTuesday = bottomSheetViewAddTreatment.findViewById<TextView>(R.id.tvTue)
        val tvWednesday = bottomSheetViewAddTreatment.findViewById<TextView>(R.id.tvWed)
        val tvThursday = bottomSheetViewAddTreatment.findViewById<TextView>(R.id.tvThu)
        val tvFriday = bottomSheetViewAddTreatment.findViewById<TextView>(R.id.tvFri)
        val tvSaturday = bottomSheetViewAddTreatment.findViewById<TextView>(R.id.tvSat)
        val tvDoseCount = bottomSheetViewAddTreatment.findViewById<TextView>(R.id.tvDoseCount)
        val cbSelectAdd = bottomSheetViewAddTreatment.findViewById<CheckBox>(R.id.cbSelectAdd)
        val rgMedicationType =
            bottomSheetViewAddTreatment.findViewById<RadioGroup>(R.id.rgMedicationType)
        val llTreatmentSubmit =
            bottomSheetViewAddTreatment.findViewById<LinearLayout>(R.id.llTreatmentSubmit)
        val teMedicationName =
            bottomSheetViewAddTreatment.findViewById<TextInputEditText>(R.id.teMedicationName)
        val tilMedicationName =
            bottomSheetViewAddTreatment.findViewById<TextInputLayout>(R.id.tilMedicationName)
        val scMedicationAlerts =
            bottomSheetViewAddTreatment.findViewById<SwitchCompat>(R.id.scMedicationAlerts)
        val daysTextViews = listOf(
            tvSunday, tvMonday, tvTuesday, tvWednesday, tvThursday, tvFriday, tvSaturday
        )
        // Maps each day view to the two-letter code used both when parsing the saved days and when
        // sending the update.
        val daysMap = mapOf(
            tvSunday to "Su",
            tvMonday to "Mo",
            tvTuesday to "Tu",
            tvWednesday to "We",
            tvThursday to "Th",
            tvFriday to "Fr",
            tvSaturday to "Sa"
        )
        // Checking or unchecking "select all" repaints all seven days at once.
        // updateSelectAllCheckBox replaces this listener with an identical one.
        cbSelectAdd.setOnCheckedChangeListener { _, isChecked ->
            val resId = if (isChecked) R.drawable.bg_treatment_selected
            else R.drawable.bg_treatment_un_selected
            daysTextViews.forEach { it.setBackgroundResource(resId) }
        }

        // A checkedId of -1 means the group was cleared, which resets the type to "none".
        rgMedicationType.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                -1 -> {
                    medicationTypeId = 0
                }

                R.id.rbOtc -> {
                    medicationTypeId = 1
                }

                R.id.rbRx -> {
                    medicationTypeId = 2
                }

                R.id.rbOther -> {
                    medicationTypeId = 3
                }
            }
        }
        daysTextViews.forEach { daysTv ->
            daysTv.setOnClickListener {
                // A day counts as selected when its background's constantState equals the selected
                // drawable's. getSelectedDays, isAnyTextViewSelected and updateSelectAllCheckBox
                // use the same test.
                if (daysTv.background.constantState == resources.getDrawable(R.drawable.bg_treatment_selected).constantState) {
                    daysTv.setBackgroundResource(R.drawable.bg_treatment_un_selected)
                } else {
                    daysTv.setBackgroundResource(R.drawable.bg_treatment_selected)
                }
                // After a day is toggled, the "select all" box is updated to show whether all
                // seven days are now selected.
                updateSelectAllCheckBox(daysTextViews, cbSelectAdd)
            }
        }
        val rvDosageTiming =
            bottomSheetViewAddTreatment.findViewById<RecyclerView>(R.id.rvDosageTiming)

// Fill one timing per daily dose from the saved reminders
        if (treatmentDetails.dosageReminder.size != 0) {
            // dosagePerDay must be non-null whenever reminders exist, or !! throws.
            val dosagePerDay = treatmentDetails.dosagePerDay!!  // Retrieve the dosage per day

            for (i in 0 until dosagePerDay) {
                if (i < treatmentDetails.dosageReminder.size) {
                    // Get the existing time from the treatment details or use default if null
                    val time = treatmentDetails.dosageReminder[i].time ?: "00:00"
                    dosageList.add(time)
                } else {
                    // Add "00:00" if the index is beyond the available times
                    dosageList.add("00:00")
                }
            }
        }
        // Any type other than "Rx" or "Other", null included, is shown and stored as OTC.
        if (treatmentDetails.medicationType == "Rx") {
            rgMedicationType.check(R.id.rbRx)
            medicationTypeId = 2
        } else if (treatmentDetails.medicationType == "Other") {
            rgMedicationType.check(R.id.rbOther)
            medicationTypeId = 3
        } else {
            rgMedicationType.check(R.id.rbOtc)
            medicationTypeId = 1
        }
        tvDoseCount.text = treatmentDetails.dosagePerDay.toString()
        // Initialize the adapter with the dosageList; the time picker writes into it through the Ref
        val dosageAdapterRef = Ref.ObjectRef<DosageAdapter>()
        dosageAdapter =
            DosageAdapter(this, dosageList, true, EditTreatmentDosageTimeClickListener(rvDosageTiming, dosageAdapterRef))
        dosageAdapterRef.element = dosageAdapter

        // Add Dosage Button
        ivAddDosage.setOnClickListener {
            // New slots start as "00:00", which the submit checks treat as "no time set".
            dosageAdapter.addDosage("00:00")
            tvDoseCount.text = dosageAdapter.itemCount.toString()
            animateCountChange(tvDoseCount) // Optional: For smoothness
            setDecrementColor(tvDoseCount, ivRemoveDosage)
        }

        // Remove Dosage Button
        ivRemoveDosage.setOnClickListener {
            // The count never goes below 1 through this button. setDecrementColor greys the icon
            // at 1 to show it.
            if (tvDoseCount.text.toString().toInt() > 1) {
                dosageAdapter.removeLastDosage()
                tvDoseCount.text = dosageAdapter.itemCount.toString()
                animateCountChange(tvDoseCount) // Optional: For smoothness
            }
            setDecrementColor(tvDoseCount, ivRemoveDosage)
        }
        // Set the adapter to the RecyclerView
        rvDosageTiming.adapter = dosageAdapter

        // Close button listener to dismiss the dialog
        ivCloseDialog.setOnClickListener {
            dialogBsdAddTreatment!!.dismiss()
        }
        teMedicationName.setText(treatmentDetails.medicationName)
        scMedicationAlerts.isChecked = treatmentDetails.notificationStatus == true
        // "Daily" selects every day. Any other value is read as a ", "-separated list of day names
        // matched by their first two letters, so "Monday, Wednesday" selects Mo and We. Each entry
        // must be at least two characters long, or substring throws.
        if (treatmentDetails.daysInWeek == "Daily") {
            cbSelectAdd.isChecked = true
            val resId = R.drawable.bg_treatment_selected
            daysTextViews.forEach { it.setBackgroundResource(resId) }
        } else {
            cbSelectAdd.isChecked = false
            // The !! requires daysInWeek to be non-null whenever it is not "Daily".
            val daysOfWeek = treatmentDetails.daysInWeek!!.split(", ")
            daysOfWeek.forEach { day ->
                val daysTextView = daysTextViews.find { daysMap[it] == day.substring(0,2) }
                daysTextView?.setBackgroundResource(R.drawable.bg_treatment_selected)
            }
        }
        // Checks run in order, and only the first failure is reported: name, type, at least one
        // day, a non-zero count, then at least one timing not equal to "00:00".
        llTreatmentSubmit.setOnClickListener {
            if (teMedicationName.text.toString() == "") {
                tilMedicationName.error = "Please enter Medication Name"
            } else if (medicationTypeId == 0) {
                Toast.makeText(
                    this,
                    "Please select Medication Type",
                    Toast.LENGTH_SHORT
                ).show()
            } else if (!isAnyTextViewSelected(daysTextViews)) {
                Toast.makeText(this, "Please select anyone Days in week", Toast.LENGTH_SHORT)
                    .show()
            } else if (tvDoseCount.text == "0") {
                Toast.makeText(this, "Please select Dosage Per Day", Toast.LENGTH_SHORT).show()
            } else if (isAnyDosageEntered(dosageAdapter)) {
                Toast.makeText(this, "Please select Dosage Timing", Toast.LENGTH_SHORT).show()
            } else {
                tilMedicationName.error = null
                val jsonObject = JSONObject()
                jsonObject.put(
                    "profile_id",
                    PellaVelPreferenceManager.getString(
                        "com_pellavel_alleraiduser_id",
                        ""
                    )!!.toInt()
                )
                jsonObject.put("medication_type_id", medicationTypeId)
                jsonObject.put("id", treatmentDetails.medicationId)
                jsonObject.put("medication_name", teMedicationName.text.toString())
                // When "select all" is checked, all seven codes are sent in Sunday-first order,
                // whatever the individual day backgrounds show.
                if (cbSelectAdd.isChecked) {
                    val selectedDaysValue = mutableListOf<String>()
                    selectedDaysValue.add("Su")
                    selectedDaysValue.add("Mo")
                    selectedDaysValue.add("Tu")
                    selectedDaysValue.add("We")
                    selectedDaysValue.add("Th")
                    selectedDaysValue.add("Fr")
                    selectedDaysValue.add("Sa")
                    jsonObject.put("days_in_week", JSONArray(selectedDaysValue))
                } else {
                    val selectedDays = getSelectedDays(daysTextViews, daysMap)
                    jsonObject.put("days_in_week", JSONArray(selectedDays))
                }
                // The count is sent separately from the reminders. "00:00" slots are dropped, so a
                // count of 3 with times ["08:00", "00:00", "20:00"] sends dosage_per_day 3 and two
                // reminders.
                jsonObject.put("dosage_per_day", tvDoseCount.text.toString().toInt())
                val setDosageTimes: MutableList<String> =
                    dosageAdapter.getDosageList().filter { time -> time != "00:00" }.toMutableList()
                jsonObject.put("dosage_reminder", JSONArray(setDosageTimes))
                // The start date is the screen's current selectedDate, which may differ from the
                // medication's original start after paging or picking a date.
                jsonObject.put("start_date", selectedDate)
                jsonObject.put("notification_status", scMedicationAlerts.isChecked)
                NativeUtils.ErrorLog(
                    "JSONString",
                    jsonObject.toString()
                )
                treatmentDetailsViewModel.updateMedication(jsonObject)
            }
        }

    }
    /**
     * Returns true when every timing in the adapter is "00:00", and also when the list is empty.
     * Submit uses it to reject the form.
     */
    private fun isAnyDosageEntered(dosageAdapter: DosageAdapter): Boolean {
        return dosageAdapter.getDosageList().stream()
            .allMatch { dosage -> dosage == "00:00" }
    }

    /**
     * A count of 1 greys the minus icon; any other count clears the tint. The text view must hold
     * an integer, or toInt throws.
     */
    private fun setDecrementColor(tvDoseCount: TextView, ivRemoveDosage: ImageView) {
        val doseCount = tvDoseCount.text.toString().toInt()
        if (doseCount == 1) {
            ivRemoveDosage.setColorFilter(getColor(R.color.c1A79747E))
        } else {
            ivRemoveDosage.colorFilter = null
        }
    }

    /**
     * Returns the two-letter codes of the selected days in list order, which is Sunday first.
     * Every view passed in must be a key of daysMap, or !! throws.
     */
    private fun getSelectedDays(textViews: List<TextView>, daysMap: Map<TextView, String>): MutableList<String> {
        val selectedDaysValue = mutableListOf<String>()
        textViews.forEach { daysTextView ->
            if (daysTextView.background.constantState == resources.getDrawable(R.drawable.bg_treatment_selected).constantState) {
                selectedDaysValue.add(daysMap[daysTextView]!!)
            }
        }
        return selectedDaysValue
    }
    private fun isAnyTextViewSelected(textViews: List<TextView>): Boolean {
        return textViews.any { daysTextView ->
            daysTextView.background.constantState == resources.getDrawable(R.drawable.bg_treatment_selected).constantState
        }
    }

    /**
     * Sets the checkbox to match the seven days without setting off its listener. Otherwise,
     * unchecking it after one day was deselected would repaint all seven days as unselected.
     */
    private fun updateSelectAllCheckBox(daysTextViews: List<TextView>, cbSelectAdd: CheckBox) {
        val allSelected = daysTextViews.all { textView ->
            textView.background.constantState == resources.getDrawable(R.drawable.bg_treatment_selected).constantState
        }
        cbSelectAdd.setOnCheckedChangeListener(null)
        cbSelectAdd.isChecked = allSelected
        // Puts back the same repaint-all listener that showEditTreatmentDialog first attached.
        cbSelectAdd.setOnCheckedChangeListener { _, isChecked ->
            val resId = if (isChecked) R.drawable.bg_treatment_selected
            else R.drawable.bg_treatment_un_selected
            daysTextViews.forEach { it.setBackgroundResource(resId) }
        }
    }
    /**
     * Makes the count bounce: it rises 10 pixels over 150 ms, then returns to 0 over another 150
     * ms.
     */
    private fun animateCountChange(textView: TextView) {
        val animUp = ObjectAnimator.ofFloat(textView, "translationY", -10f)
        val animDown = ObjectAnimator.ofFloat(textView, "translationY", 0f)

        animUp.duration = 150
        animDown.duration = 150
        animUp.interpolator = AccelerateDecelerateInterpolator()
        animDown.interpolator = AccelerateDecelerateInterpolator()

        animUp.start()
        // Move the count back once the upward bounce has finished
        animUp.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                animDown.start()
            }
        })
    }

}
