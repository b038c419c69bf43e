/*
 * Runs a treatment screen with a weekly day strip or monthly calendar, a swipeable dosage list for
 * the selected date, a nasal guard switch with a schedule sheet, an add-medication sheet and an
 * auto-scrolling banner. User actions set selectedDate and call DashboardTreatmentViewModel.
 * Results come back on flows that initView collects into handler objects; each handler gets this
 * fragment and works on its internal fields and adapters. selectedDate, datesList, dosagesList,
 * lastSwipedPos and nationalGuardData form that shared state. The binding is made in onCreateView
 * and initView runs from onActivityCreated, so adapters and listeners exist only after that.
 */
package com.pellavel.pellavel.ui.dashboard.ui.treatment

import android.content.Intent
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.animation.Animator
import android.animation.ObjectAnimator
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.pellavel.pellavel.R
import com.pellavel.pellavel.base.BaseFragment
import com.pellavel.pellavel.base.BaseState
import com.pellavel.pellavel.databinding.FragmentTreatmentBinding
import com.pellavel.pellavel.materialcalendarview.CalendarDay
import com.pellavel.pellavel.materialcalendarview.OnInfoClickListener
import com.pellavel.pellavel.materialcalendarview.listeners.OnCalendarDayClickListener
import com.pellavel.pellavel.materialcalendarview.utils.DrawableUtils
import com.pellavel.pellavel.model.Banner
import com.pellavel.pellavel.model.Dosages
import com.pellavel.pellavel.model.MonthlyDataViewResponse
import com.pellavel.pellavel.model.NasalguardUsage
import com.pellavel.pellavel.ui.profile_details.ProfileDetailsActivity
import com.pellavel.pellavel.utils.PellaVelPreferenceManager
import com.pellavel.pellavel.utils.NativeUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import dagger.hilt.android.AndroidEntryPoint

import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import kotlin.jvm.internal.Ref

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.collectLatest

import org.json.JSONArray
import org.json.JSONObject

/**
 * Hilt generates Hilt_TreatmentFragment on top of BaseFragment and injects through it. That is
 * what lets viewModels() below hand back a view model built by Hilt and scoped to this fragment.
 */
@AndroidEntryPoint(BaseFragment::class)
class TreatmentFragment : Hilt_TreatmentFragment(), OnTreatmentDateClickListener {

    /**
     * Read by showNationalGuardDialog to prefill the schedule sheet. When it is non-null and
     * isNasalGuardChecked is true, its dosagePerDay, dosageReminder and daysInWeek seed the times
     * and the day buttons.
     */
    internal var nationalGuardData: NasalguardUsage? = null
    /**
     * Kept as a field so showMedicationAddedSuccess can close the add-medication sheet and clear
     * it once the server confirms the new medication.
     */
    private var dialogBsdAddTreatment: BottomSheetDialog? = null
    internal val dashboardTreatmentViewModel: DashboardTreatmentViewModel by viewModels()

    /**
     * Swipe-only helper: drag directions are 0 and only LEFT swipes are recognised on the dosage
     * list it is attached to in initView.
     */
    private val itemTouchHelper = ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

        override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
            return false // Disable drag-and-drop
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            // The row position is used as an index into dosagesList by handleSwipeLeft, so the
            // list and the adapter must stay in step.
            val position = viewHolder.adapterPosition
            val currentDateTime = Calendar.getInstance().time
            // selectedDate parses to local midnight of that day. If selectedDate is today,
            // midnight is before now and the swipe is accepted; only dates strictly after today
            // are rejected.
            val selectedDateTime = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(selectedDate)

            if (selectedDateTime != null && selectedDateTime.after(currentDateTime)) {
                // The selected date is in the future
                treatmentDosageListAdapter.notifyItemChanged(position)
            } else {
                // The adapter was built in initView with a lambda that forwards to
                // handleSwipeLeft, so this is where an intake toggle is sent.
                treatmentDosageListAdapter.onSwipeLeft.invoke(position)
            }
        }

        override fun onChildDraw(
            c: Canvas, recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            dX: Float, dY: Float, actionState: Int,
            isCurrentlyActive: Boolean
        ) {
            // Drawing happens only during a swipe, and super.onChildDraw, which moves the row, is
            // called only inside this branch.
            if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
                val itemView = viewHolder.itemView
                val background = ColorDrawable(Color.parseColor("#FF23BB00"))
                if (dX < 0) { // Swipe left
                    // Fills just the strip the row has uncovered. Example: a row whose right edge
                    // is 1080 swiped to dX = -200 gets a green rectangle from x 880 to 1080.
                    background.setBounds(itemView.right + dX.toInt(), itemView.top, itemView.right, itemView.bottom)
                    background.draw(c)
                } else {
                    // Zero-size bounds, so nothing visible is drawn for a rightward offset.
                    background.setBounds(0, 0, 0, 0)
                    background.draw(c)
                }
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
            }
        }
    })

    /**
     * Hands BaseFragment the view model's error flow, which it collects to show errors for this
     * screen.
     */
    override fun setErrorListLiveData(): SharedFlow<BaseState> {
        return dashboardTreatmentViewModel.errorListLiveData
    }

    companion object {
        fun newInstance() = TreatmentFragment()
    }

    /**
     * The same list instance is handed to TreatmentMedicationListAdapter, so changes to it are
     * seen by that adapter without a new one being built.
     */
    internal var datesList = mutableListOf<String>()
    /**
     * Selected day as yyyy-MM-dd, or empty before any choice. The month pager listeners only shift
     * it when it is non-empty, and onDestroy clears it.
     */
    internal var selectedDate = ""
    /**
     * When false, turning on the medication alert switch in the add sheet is refused and a notice
     * is shown instead.
     */
    internal var medicationReminderAlertStatus = false
    internal var isWeeklySelected = true
    /**
     * Reset to false on every onResume.
     */
    internal var isNasalGuardUpdate = false
    /**
     * Intended new state of the nasal guard switch, set just before the schedule sheet opens;
     * showNationalGuardDialog prefills saved values only when it is true.
     */
    internal var isNasalGuardChecked = false
    internal lateinit var treatmentBinding: FragmentTreatmentBinding
    internal lateinit var treatmentMedicationListAdapter: TreatmentMedicationListAdapter
    internal lateinit var treatmentDosageListAdapter: TreatmentDosageListAdapter
    /**
     * Shared with TreatmentDosageListAdapter; handleSwipeLeft reads the dosage at the swiped
     * position from this same list.
     */
    internal var dosagesList = mutableListOf<Dosages>()
    /**
     * Position of the last row whose intake toggle was sent, for the collector of
     * dosageIntakeResult; -1 before any swipe.
     */
    internal var lastSwipedPos = -1
    /**
     * Passed to TreatmentViewPagerAdapter when setUpSlidingBanner first creates the pager adapter.
     */
    internal var mBanner: Banner? = null
    /**
     * An empty value makes the banner click do nothing.
     */
    internal var nasalGuardBannerLink: String = ""

    /**
     * Guards startAutoScroll against scheduling a second runnable; cleared in onDestroyView so a
     * new view can start again.
     */
    private var isAutoScrollOn = false
    private var handler: Handler? = null
    /**
     * Delay before the first banner advance, in milliseconds.
     */
    private val AUTO_SCROLL_DELAY = 7000L
    private val AUTO_SCROLL_INTERVAL = 7000L // Interval for auto scroll
    private var autoScrollRunnable: Runnable? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {

        treatmentBinding = FragmentTreatmentBinding.inflate(inflater, container, false).apply {
            // Exposes the view model to the layout's data binding expressions.
            treatmentViewModels = dashboardTreatmentViewModel
        }

        return treatmentBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Lets data binding observe LiveData only while the view lifecycle is active. initView
        // needs the binding from onCreateView, so it runs here.
        treatmentBinding.lifecycleOwner = viewLifecycleOwner
        initView()
    }

    private var isFromDashboard = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            // Argument key ifFromDashboard: when true the add-medication sheet opens at once, and
            // closing it pops this screen off the back stack.
            isFromDashboard = it.getBoolean("ifFromDashboard")
            if (isFromDashboard) {
                showAddTreatmentDialog()
            }
        }
    }

    private fun initView() {
        // Requested before the collectors start; the result is read when userDetailsResult is
        // collected.
        dashboardTreatmentViewModel.getProfileDetails()

        // launchWhenStarted pauses each collector while the view is below STARTED. The
        // coroutines are tied to viewLifecycleOwner, so they end when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            dashboardTreatmentViewModel.userDetailsResult.collect(ProfileImageCollector(this@TreatmentFragment))
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            dashboardTreatmentViewModel.medicationResult.collect(MedicationCollector(this@TreatmentFragment))
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // collectLatest cancels a handler still running when a newer value arrives, unlike the
            // plain collect calls above.
            dashboardTreatmentViewModel.dosageIntakeResult.collectLatest(SwipedDosageUpdateHandler(this@TreatmentFragment)::invoke)
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            dashboardTreatmentViewModel.addAllergenResult.collectLatest(MedicationAddedHandler(this@TreatmentFragment)::invoke)
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            dashboardTreatmentViewModel.monthlyDataResult.collectLatest(MonthlyDataHandler(this@TreatmentFragment)::invoke)
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            dashboardTreatmentViewModel.updateNasalGuardResultWithData.collectLatest(NasalGuardEnabledHandler(this@TreatmentFragment)::invoke)
        }

        treatmentBinding.ivWeekly.setOnClickListener {
            isWeeklySelected = true
            setupView()
        }
        treatmentBinding.ivMonthly.setOnClickListener {
            isWeeklySelected = false
            setupView()
            // The monthly tab also requests calendar data, since its content is not loaded by the
            // weekly path.
            callMonthlyData()
        }

        // selectedDate is passed as its current string, so later reassignments of the field are
        // not seen through this argument.
        treatmentMedicationListAdapter = TreatmentMedicationListAdapter(datesList, selectedDate, this@TreatmentFragment)
        treatmentBinding.rvTreatmentDayList.adapter = treatmentMedicationListAdapter

        treatmentDosageListAdapter = TreatmentDosageListAdapter(requireContext(), dosagesList) { position ->
            handleSwipeLeft(position)
        }
        treatmentBinding.rvDosageList.adapter = treatmentDosageListAdapter
        itemTouchHelper.attachToRecyclerView(treatmentBinding.rvDosageList)

        treatmentBinding.llProfileDetails.setOnClickListener {
            val intent = Intent(context, ProfileDetailsActivity::class.java)
            startActivity(intent)
        }

        treatmentBinding.rlEnableNasalGuard.setOnClickListener {
            // Tapping when the switch is off opens the schedule sheet and leaves the switch
            // untouched. Tapping when it is on turns it off and sends false at once.
            val isChecked = treatmentBinding.scNotificationStatus.isChecked
            isNasalGuardChecked = !isChecked
            if (!isChecked) {
                showNationalGuardDialog()
            } else {
                treatmentBinding.scNotificationStatus.isChecked = false
                dashboardTreatmentViewModel.updateNasalGuard(treatmentBinding.scNotificationStatus.isChecked)
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Result of the plain on/off update sent when the switch is turned off.
            dashboardTreatmentViewModel.updateNasalGuardResult.collectLatest(UploadCompletedHandler(this@TreatmentFragment)::invoke)
        }

        treatmentBinding.llNasalGuardBanner.setOnClickListener {
            if (nasalGuardBannerLink != "") {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(nasalGuardBannerLink)
                startActivity(intent)
            }
        }

        treatmentBinding.calendarView.setOnForwardPageChangeListener {

            // Moves selectedDate one month ahead and reloads the month. plusMonths clamps the day:
            // 2024-01-31 becomes 2024-02-29. With no date selected nothing happens.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && selectedDate != "") {
                val dateFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
                val localDate = LocalDate.parse(selectedDate, dateFormatter)
                val oneMonthLater = localDate.plusMonths(1)
                selectedDate = oneMonthLater.format(dateFormatter)
                callMonthlyData()
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                TODO("VERSION.SDK_INT < O")
            }
        }

        treatmentBinding.calendarView.setOnPreviousPageChangeListener({
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && selectedDate != "") {
                val dateFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
                val localDate = LocalDate.parse(selectedDate, dateFormatter)
                // Same month shift backwards: 2024-03-31 minus one month gives 2024-02-29.
                val oneMonthLater = localDate.minusMonths(1)
                selectedDate = oneMonthLater.format(dateFormatter)
                callMonthlyData()
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                TODO("VERSION.SDK_INT < O")
            }
        })

        treatmentBinding.calendarView.setOnInfoClickListener(object : OnInfoClickListener {
            override fun onInfoDateClick() {
                showInfoLegend()
            }

            override fun onDateClick() {
                // minDate is the same Calendar object, moved two years back. The picker starts
                // there, and DateValidatorPointBackward.now() disables days after today.
                val calendarStart = Calendar.getInstance(Locale.getDefault())
                val minDate = calendarStart
                minDate.add(Calendar.YEAR, -2)
                val constraintsBuilder = CalendarConstraints.Builder().setStart(minDate.timeInMillis).setValidator(DateValidatorPointBackward.now())
                val builder =
                    MaterialDatePicker.Builder.datePicker().setTitleText(getString(R.string.select_date)).setSelection(MaterialDatePicker.todayInUtcMilliseconds())
                builder.setCalendarConstraints(constraintsBuilder.build())
                val picker = builder.build()
                picker.addOnPositiveButtonClickListener {
                    // The picker returns UTC midnight of the chosen day, so formatting in UTC
                    // keeps that day. In a zone west of UTC, a local format would show the day
                    // before.
                    val outputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
                    outputFormat.timeZone = TimeZone.getTimeZone("UTC")
                    selectedDate = outputFormat.format(it)
                    dashboardTreatmentViewModel.getMedicationList(selectedDate)
                }
                // Finds the FragmentManager that owns the fragment holding the calendar view, to
                // host the picker.
                picker.show(FragmentManager.findFragmentManager(treatmentBinding.calendarView), "tag")
            }
        })

        treatmentBinding.calendarView.setOnCalendarDayClickListener(object : OnCalendarDayClickListener {
            override fun onClick(calendarDay: Calendar) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // selectedDate changes at once, but the list request is posted one second
                    // later on the main thread with the value current at that moment.
                    selectedDate = NativeUtils.getYearMonthDateFromString(calendarDay)
                    val handler = Handler(Looper.getMainLooper())
                    handler.postDelayed({
                        dashboardTreatmentViewModel.getMedicationList(selectedDate)
                    }, 1000)
                }
            }
        })

        treatmentBinding.btnAdd.setOnClickListener {
            showAddTreatmentDialog()
        }

        setupView()
    }

    /**
     * Here we drawing the Nasal Guard Dialog ui and setup all the view component for Dialog
     * */
    //region National ui
    private fun showNationalGuardDialog() {
        // Nasal guard schedule sheet. It cannot be cancelled by back or outside taps; it closes
        // only through the close icon or a successful save.
        val bottomSheetDialogView = layoutInflater.inflate(R.layout.bottom_sheet_national_guard, null)
        val dialogNasalGuard = BottomSheetDialog(requireActivity(), R.style.BottomSheetDialog)
        dialogNasalGuard.setContentView(bottomSheetDialogView)
        val bottomSheetDialogNational = dialogNasalGuard.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        bottomSheetDialogNational?.background = ContextCompat.getDrawable(requireActivity(), R.drawable.bottom_sheet_background)
        dialogNasalGuard.setCancelable(false)
        dialogNasalGuard.setCanceledOnTouchOutside(false)
        dialogNasalGuard.show()

        val ivCloseDialog = bottomSheetDialogView.findViewById<ImageView>(R.id.ivCloseDialog)
        val btnSave = bottomSheetDialogView.findViewById<TextView>(R.id.btnNationalGuardSave)

        val tvSun = bottomSheetDialogView.findViewById<TextView>(R.id.tvSun)
        val tvMon = bottomSheetDialogView.findViewById<TextView>(R.id.tvMon)
        val tvTue = bottomSheetDialogView.findViewById<TextView>(R.id.tvTue)
        val tvWed = bottomSheetDialogView.findViewById<TextView>(R.id.tvWed)
        val tvThu = bottomSheetDialogView.findViewById<TextView>(R.id.tvThu)
        val tvFri = bottomSheetDialogView.findViewById<TextView>(R.id.tvFri)
        val tvSat = bottomSheetDialogView.findViewById<TextView>(R.id.tvSat)
        val tvDoseCount: TextView = bottomSheetDialogView.findViewById(R.id.tvDoseCount)
        val cbSelectAdd = bottomSheetDialogView.findViewById<CheckBox>(R.id.cbSelectAdd)

        val rvApplicationTiming: RecyclerView = bottomSheetDialogView.findViewById(R.id.rvApplicationTiming)

        lateinit var dosageAdapter: DosageAdapter
        val ivRemoveDosage: ImageView = bottomSheetDialogView.findViewById(R.id.ivRemoveDosage)
        val ivAddDosage: ImageView = bottomSheetDialogView.findViewById(R.id.ivaAddDosage)
        val daysTextViews = listOf(tvSun, tvMon, tvTue, tvWed, tvThu, tvFri, tvSat)
        val dosageTimes = mutableListOf<String>()

        val daysMap = mapOf(
            tvSun to "Su",
            tvMon to "Mo",
            tvTue to "Tu",
            tvWed to "We",
            tvThu to "Th",
            tvFri to "Fr",
            tvSat to "Sa"
        )
        // Seeds one placeholder time unless saved data exists. Example: dosagePerDay 3 with
        // reminders [08:00, 20:00] gives [08:00, 20:00, 00:00]. If the saved reminder list is
        // empty the list stays empty and the count shows 0.
        if (!isNasalGuardChecked || nationalGuardData == null) {
            // 00:00 stands for a time not yet picked: save drops it from the payload and refuses
            // when every time is 00:00.
            dosageTimes.add("00:00")
        } else {
            if (nationalGuardData!!.dosageReminder.size != 0) {
                for (i in 0 until nationalGuardData!!.dosagePerDay!!) {
                    if (i < nationalGuardData!!.dosageReminder.size) {
                        dosageTimes.add(nationalGuardData!!.dosageReminder[i])
                    } else {
                        dosageTimes.add("00:00")
                    }
                }
            }
        }
        tvDoseCount.text = dosageTimes.size.toString()

        // The time picker is anchored to the recycler view. The picked time is written back into
        // the adapter for that position, reached through this Ref once the adapter is built.
        val dosageAdapterRef = Ref.ObjectRef<DosageAdapter>()
        // Each time row opens a picker anchored to the recycler, and the result goes back through
        // the Ref. The Ref is filled right after the adapter is built, before any click can
        // arrive.
        val onDosageTimeClickListener = NationalGuardDosageTimeClickListener(rvApplicationTiming, dosageAdapterRef)
        dosageAdapter = DosageAdapter(requireActivity().applicationContext, dosageTimes, false, onDosageTimeClickListener)
        dosageAdapterRef.element = dosageAdapter
        rvApplicationTiming.adapter = dosageAdapter
        // Greys the minus icon when exactly one dose is listed; a count of 0 leaves it uncoloured.
        setDecrementColor(tvDoseCount, ivRemoveDosage)

        // Select-all paints every day button selected or unselected.
        val listener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
            val drawableRes = if (isChecked) R.drawable.bg_treatment_selected else R.drawable.bg_treatment_un_selected
            daysTextViews.forEach {
                it.setBackgroundResource(drawableRes)
            }
        }
        cbSelectAdd.setOnCheckedChangeListener(listener)

        // TextView click logic
        daysTextViews.forEach { textView ->
            textView.setOnClickListener {
                // Selection lives only in each button's background, found by comparing drawable
                // constant states with the selected background.
                if (textView.background.constantState == resources.getDrawable(R.drawable.bg_treatment_selected).constantState) {
                    textView.setBackgroundResource(R.drawable.bg_treatment_un_selected)
                } else {
                    textView.setBackgroundResource(R.drawable.bg_treatment_selected)
                }
                // Keeps select-all in step with the day buttons after each toggle.
                updateSelectAllCheckBox(daysTextViews, cbSelectAdd)
            }
        }

        ivAddDosage.setOnClickListener {
            dosageAdapter.addDosage("00:00")
            tvDoseCount.text = dosageAdapter.itemCount.toString()
            animateCountChange(tvDoseCount)
            setDecrementColor(tvDoseCount, ivRemoveDosage)
        }

        ivRemoveDosage.setOnClickListener {
            val currentCount = tvDoseCount.text.toString().toInt()
            // The count never goes below one through this button.
            if (currentCount > 1) {
                dosageAdapter.removeLastDosage()
                tvDoseCount.text = dosageAdapter.itemCount.toString()
                animateCountChange(tvDoseCount)
            }
            setDecrementColor(tvDoseCount, ivRemoveDosage)
        }

        ivCloseDialog.setOnClickListener {
            dialogNasalGuard.dismiss()
        }

        if (nationalGuardData != null) {
            // All seven days saved checks select-all, whose listener paints every button.
            // Otherwise only the buttons whose code (Su..Sa) is in daysInWeek are painted.
            if (nationalGuardData!!.daysInWeek.size == 7) {
                cbSelectAdd.isChecked = true
                daysTextViews.forEach {
                    it.setBackgroundResource(R.drawable.bg_treatment_selected)
                }
            } else {
                cbSelectAdd.isChecked = false
                daysMap.forEach { (textView, day) ->
                    if (nationalGuardData!!.daysInWeek.contains(day)) {
                        textView.setBackgroundResource(R.drawable.bg_treatment_selected)
                    }
                }
            }
        }

        btnSave.setOnClickListener {
            // Checks run in order: at least one day, a non-zero count, then at least one picked
            // time; the first failure shows a toast and stops.
            if (!isAnyTextViewSelected(daysTextViews)) {
                Toast.makeText(requireActivity(), "Please select anyone days in week", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            if (tvDoseCount.text == "0") {
                Toast.makeText(requireActivity(), "Please select Application Per Day", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // isAnyDosageEntered returns true when every time is still the placeholder, so this
            // branch fires when nothing was picked.
            if (isAnyDosageEntered(dosageAdapter)) {
                Toast.makeText(requireActivity(), getString(R.string.please_select_dosage_timing), Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            val jsonObject = JSONObject()
            val userId = PellaVelPreferenceManager.getString("com_pellavel_alleraiduser_id", "")
            // The stored profile id must parse as an Int; toInt throws NumberFormatException
            // otherwise.
            jsonObject.put("profile_id", userId!!.toInt())
            jsonObject.put("status", true)

            // With select-all checked, all seven codes are sent whatever the buttons show.
            if (cbSelectAdd.isChecked) {
                val weekDays = arrayListOf("Su", "Mo", "Tu", "We", "Th", "Fr", "Sa")
                jsonObject.put("days_in_week", JSONArray(weekDays))
            } else {
                jsonObject.put("days_in_week", JSONArray(getSelectedDays(daysTextViews, daysMap)))
            }
            jsonObject.put("dosage_per_day", tvDoseCount.text.toString().toInt())
            // Placeholders are removed, so dosage_per_day can exceed the reminders sent. Example:
            // count 3 with times [08:00, 00:00, 21:00] sends 3 and [08:00, 21:00].
            jsonObject.put("dosage_reminder", JSONArray(dosageAdapter.getDosageList().filter { it != "00:00" }))

            dashboardTreatmentViewModel.updateNasalGuardWithData(jsonObject)
            // The sheet closes right after the request is issued; the outcome arrives on
            // updateNasalGuardResultWithData and goes to NasalGuardEnabledHandler.
            dialogNasalGuard.dismiss()
        }
    }

    // Function to handle swipe left action
    private fun handleSwipeLeft(position: Int) {
        // Builds an intake toggle for one dosage on selectedDate. isTaken true sends false; false
        // or null sends true.
        val jsonObject = JSONObject()
        val userId = PellaVelPreferenceManager.getString("com_pellavel_alleraiduser_id", "")
        jsonObject.put("profile_id", userId!!.toInt())
        jsonObject.put("medication_id", dosagesList.get(position).id)
        jsonObject.put("date", selectedDate)
        jsonObject.put("dosage_id", dosagesList.get(position).dosageId)
        if (dosagesList.get(position).isTaken == true) {
            jsonObject.put("is_taken", false)
        } else {
            jsonObject.put("is_taken", true)
        }
        // Stored before the request so the dosageIntakeResult collector can tell which row the
        // reply belongs to.
        lastSwipedPos = position
        dashboardTreatmentViewModel.updateDosageIntake(jsonObject)
    }

    //endregion

    /**
     * Here the weekly and monthly tab handling
     * called whenever the tab changed
     * */
    //region Monthly weekly setup flow
    private fun setupView() {
        // Swaps the tab icons and shows exactly one of the weekly strip or the monthly calendar
        // layout.
        if (isWeeklySelected) {
            treatmentBinding.ivWeekly.setImageResource(R.drawable.ic_treatment_weekly_selected)
            treatmentBinding.ivMonthly.setImageResource(R.drawable.ic_treatment_monthly_un_select)
            treatmentBinding.rvTreatmentDayList.visibility = View.VISIBLE
            treatmentBinding.llTreatmentMonthly.visibility = View.GONE
        } else {
            treatmentBinding.ivWeekly.setImageResource(R.drawable.ic_treatment_weekly_un_select)
            treatmentBinding.ivMonthly.setImageResource(R.drawable.ic_treatment_monthly_selected)
            treatmentBinding.rvTreatmentDayList.visibility = View.GONE
            treatmentBinding.llTreatmentMonthly.visibility = View.VISIBLE

        }
    }

    /**
     * Turns the monthly response into calendar markers. Dates in the completed, partly completed
     * and not completed lists become CalendarDay entries coloured from their group, in that order,
     * and the whole list goes to the calendar view.
     */
    internal fun updateCalendarView(data: MonthlyDataViewResponse) {
        val locale = Locale.getDefault()
        // Dates must be yyyy-MM-dd; parse throws ParseException on other text.
        val format = SimpleDateFormat("yyyy-MM-dd", locale)

        fun parseBackgroundColor(color: String?): Int {
            // Color.parseColor throws IllegalArgumentException for a value that is not a valid
            // colour string.
            return Color.parseColor(color ?: "#FFFFFF")  // Default to white if null
        }

        fun parseLabelColor(labelColor: String?): Int {
            return Color.parseColor(labelColor ?: "#000000")  // Default to black if null
        }

        val listOfCalendarDays = mutableListOf<CalendarDay>()

        // Add completed dates
        data.completedDates.forEach {
            val dateText = format.parse(it)
            val calendar = Calendar.getInstance().apply {
                time = dateText!!
            }
            val backgroundColor = parseBackgroundColor(data.completedColors?.backgroundColor)
            val labelColor = parseLabelColor(data.completedColors?.textColor)
            // The group's background colour is passed as both colour arguments of the day circle.
            val dayDrawable = DrawableUtils.getDayCircle(context, backgroundColor, backgroundColor)
            val calendarDay = CalendarDay(calendar, dayDrawable!!, labelColor)
            listOfCalendarDays.add(calendarDay)
        }

        // Add partially completed dates
        data.partialCompletedDates.forEach {
            val dateText = format.parse(it)
            val calendar = Calendar.getInstance().apply {
                time = dateText!!
            }
            val backgroundColor = parseBackgroundColor(data.partialCompletedColors?.backgroundColor)
            val labelColor = parseLabelColor(data.partialCompletedColors?.textColor)
            val dayDrawable = DrawableUtils.getDayCircle(context, backgroundColor, backgroundColor)
            val calendarDay = CalendarDay(calendar, dayDrawable!!, labelColor)
            listOfCalendarDays.add(calendarDay)
        }

        // Add not completed dates
        data.notCompletedDates.forEach {
            val dateText = format.parse(it)

            val calendar = Calendar.getInstance().apply {
                time = dateText!!
            }
            val backgroundColor = parseBackgroundColor(data.notCompletedColors?.backgroundColor)
            val labelColor = parseLabelColor(data.notCompletedColors?.textColor)
            val dayDrawable = DrawableUtils.getDayCircle(context, backgroundColor, backgroundColor)
            val calendarDay = CalendarDay(calendar, dayDrawable!!, labelColor)
            listOfCalendarDays.add(calendarDay)
        }

        treatmentBinding.calendarView.setCalendarDays(listOfCalendarDays)
    }

    //endregion

    /**
     * Here we passing selected date which is clicks the Weekly screen date selection
     * */
    //region Date Click
    override fun onTreatmentDateClick(selectedData: String) {
        // Callback from the weekly strip adapter: stores the tapped date and loads its
        // medications.
        selectedDate = selectedData
        dashboardTreatmentViewModel.getMedicationList(selectedDate)
    }

    /**
     * Here we passing the selected to Monthly Data View API
     * */
    internal fun callMonthlyData() {
        // Builds the monthly request. toIntOrNull gives null for a non-numeric id instead of
        // throwing as the other builders do.
        val jsonObject = JSONObject()
        val userId = PellaVelPreferenceManager.getString("com_pellavel_alleraiduser_id", "")
        jsonObject.put("profile_id", userId!!.toIntOrNull())
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The date key is added only on API 26 and above, using the month and year NativeUtils
            // derives from selectedDate.
            jsonObject.put("date", NativeUtils.getMonthlyAndYearFromString(selectedDate))
        }
        val handler = Handler(Looper.getMainLooper())
        // Each call posts its own delayed request with the JSONObject built at call time, so fast
        // page changes send one request per change, a second later.
        handler.postDelayed({
            dashboardTreatmentViewModel.getMonthlyData(jsonObject)
        }, 1000)
    }

    //endregion

    /**
     * Here the bottom sheet ui for legends info and update medication info bottom sheet ui
     * handling
     * */
    //region INFO Legend and Medication Added Flow
    private fun showInfoLegend() {
        // Calendar legend sheet; unlike the schedule sheet it can be dismissed by back or an
        // outside tap.
        val bottomSheetDialogView = layoutInflater.inflate(R.layout.bottom_sheet_calender_guide, null)
        val bottomSheetDialog = BottomSheetDialog(requireActivity(), R.style.BottomSheetDialog)
        bottomSheetDialog.setContentView(bottomSheetDialogView)
        val bottomSheetDialogNational = bottomSheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        bottomSheetDialogNational?.background = ContextCompat.getDrawable(requireActivity(), R.drawable.bottom_sheet_background)
        bottomSheetDialog.setCancelable(true)
        bottomSheetDialog.setCanceledOnTouchOutside(true)
        bottomSheetDialog.show()

        val ivCloseDialog = bottomSheetDialogView.findViewById<ImageView>(R.id.ivCloseDialog)
        val btOkay = bottomSheetDialogView.findViewById<TextView>(R.id.btOkay)

        ivCloseDialog.setOnClickListener {
            bottomSheetDialog.dismiss()
        }
        btOkay.setOnClickListener() {
            bottomSheetDialog.dismiss()
        }
    }

    /**
     * Notice shown from showAddTreatmentDialog only while the is_personal_data preference is
     * false.
     */
    private fun showInfoSavePersonal() {
        val bottomSheetDialogView = layoutInflater.inflate(R.layout.bottom_sheet_secure_personal_data, null)
        val bottomSheetDialog = BottomSheetDialog(requireActivity(), R.style.BottomSheetDialog)
        bottomSheetDialog.setContentView(bottomSheetDialogView)
        val bottomSheetDialogNational = bottomSheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        bottomSheetDialogNational?.background = ContextCompat.getDrawable(requireActivity(), R.drawable.bottom_sheet_background)
        bottomSheetDialog.setCancelable(true)
        bottomSheetDialog.setCanceledOnTouchOutside(true)
        bottomSheetDialog.show()

        val btOkay = bottomSheetDialogView.findViewById<TextView>(R.id.tvIUnderstand)
        btOkay.setOnClickListener() {
            bottomSheetDialog.dismiss()
        }
    }

    /**
     * Both buttons close this notice and the add-medication sheet and reload the list. Only the
     * Okay button also reloads the month when the monthly tab is showing.
     */
    internal fun showMedicationAddedSuccess() {
        val bottomSheetDialogView = layoutInflater.inflate(R.layout.bottom_sheet_medication_added, null)
        val bottomSheetDialog = BottomSheetDialog(requireActivity(), R.style.BottomSheetDialog)
        bottomSheetDialog.setContentView(bottomSheetDialogView)
        val bottomSheetDialogNational = bottomSheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        bottomSheetDialogNational?.background = ContextCompat.getDrawable(requireActivity(), R.drawable.bottom_sheet_background)
        bottomSheetDialog.setCancelable(true)
        bottomSheetDialog.setCanceledOnTouchOutside(true)
        bottomSheetDialog.show()

        val ivCloseDialog = bottomSheetDialogView.findViewById<ImageView>(R.id.ivCloseDialog)
        val btOkay = bottomSheetDialogView.findViewById<TextView>(R.id.tvOkay)
        ivCloseDialog.setOnClickListener() {
            dialogBsdAddTreatment?.dismiss()
            dialogBsdAddTreatment = null
            bottomSheetDialog.dismiss()
            dashboardTreatmentViewModel.getMedicationList(selectedDate)
        }
        btOkay.setOnClickListener() {
            dialogBsdAddTreatment?.dismiss()
            dialogBsdAddTreatment = null
            bottomSheetDialog.dismiss()
            dashboardTreatmentViewModel.getMedicationList(selectedDate)

            if (!isWeeklySelected) {
                callMonthlyData()
            }
        }

    }

    //endregion

    /**
     * Here we rendering the Add Medication Dialog UI
     * And corresponding click listeners and data handling logic
     * */
    //region Add treatment dialog
    private lateinit var bottomSheetViewAddTreatment: View
    /**
     * Full-height add-medication sheet: expanded, not draggable, not hideable and not cancellable,
     * so the close icon or a successful add are the ways out. Each call inflates a new view and
     * replaces bottomSheetViewAddTreatment.
     */
    private fun showAddTreatmentDialog() {
        bottomSheetViewAddTreatment = layoutInflater.inflate(R.layout.bottom_sheet_add_treatment, null)
        dialogBsdAddTreatment = BottomSheetDialog(requireActivity(), R.style.BottomSheetDialog)
        dialogBsdAddTreatment!!.setContentView(bottomSheetViewAddTreatment)

        val bottomSheet = dialogBsdAddTreatment!!.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        bottomSheet?.background = ContextCompat.getDrawable(requireActivity(), R.drawable.bottom_sheet_background)
        // BottomSheetBehavior.from needs the design_bottom_sheet container, which must exist after
        // setContentView for the !! to hold.
        val behavior = BottomSheetBehavior.from(bottomSheet!!)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.isFitToContents = false
        behavior.isDraggable = false
        behavior.isHideable = false
        bottomSheet.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        dialogBsdAddTreatment!!.setCancelable(false)
        dialogBsdAddTreatment!!.setCanceledOnTouchOutside(false)
        dialogBsdAddTreatment!!.show()

        val ivClose = bottomSheetViewAddTreatment.findViewById<ImageView>(R.id.ivCloseDialog)
        val ivRemoveDosage: ImageView = bottomSheetViewAddTreatment.findViewById(R.id.ivRemoveDosage)
        val ivAddDosage: ImageView = bottomSheetViewAddTreatment.findViewById(R.id.ivaAddDosage)
        val tvSun = bottomSheetViewAddTreatment.findViewById<TextView>(R.id.tvSun)
        val tvMon = bottomSheetViewAddTreatment.findViewById<TextView>(R.id.tvMon)
        val tvTue = bottomSheetViewAddTreatment.findViewById<TextView>(R.id.tvTue)
        val tvWed = bottomSheetViewAddTreatment.findViewById<TextView>(R.id.tvWed)
        val tvThu = bottomSheetViewAddTreatment.findViewById<TextView>(R.id.tvThu)
        val tvFri = bottomSheetViewAddTreatment.findViewById<TextView>(R.id.tvFri)
        val tvSat = bottomSheetViewAddTreatment.findViewById<TextView>(R.id.tvSat)
        val tvDoseCount: TextView = bottomSheetViewAddTreatment.findViewById(R.id.tvDoseCount)
        val cbSelectAdd: CheckBox = bottomSheetViewAddTreatment.findViewById(R.id.cbSelectAdd)
        val llDisableMedicationReminder = bottomSheetViewAddTreatment.findViewById<LinearLayout>(R.id.llDisableMedicationReminder)
        val rgMedicationType = bottomSheetViewAddTreatment.findViewById<RadioGroup>(R.id.rgMedicationType)
        val nsvParent = bottomSheetViewAddTreatment.findViewById<NestedScrollView>(R.id.nsvParent)
        val llTreatmentSubmit = bottomSheetViewAddTreatment.findViewById<LinearLayout>(R.id.llTreatmentSubmit)
        val teMedicationName = bottomSheetViewAddTreatment.findViewById<TextInputEditText>(R.id.teMedicationName)
        val tilMedicationName = bottomSheetViewAddTreatment.findViewById<TextInputLayout>(R.id.tilMedicationName)
        val scMedicationAlerts = bottomSheetViewAddTreatment.findViewById<SwitchCompat>(R.id.scMedicationAlerts)

        // Turning alerts on while reminders are off is refused. Trace: isChecked true, status
        // false; setting false re-enters this listener, and that hides the notice. Control then
        // returns here, shows the notice and scrolls to it.
        scMedicationAlerts.setOnCheckedChangeListener { compoundButton, isChecked ->
            if (isChecked && !medicationReminderAlertStatus) {
                scMedicationAlerts.isChecked = false
                llDisableMedicationReminder.visibility = View.VISIBLE
                // y is the notice's offset inside its parent, used as the scroll position.
                nsvParent.scrollTo(0, llDisableMedicationReminder.y.toInt())
            } else {
                llDisableMedicationReminder.visibility = View.GONE
            }
        }

        val daysTextViews = listOf(tvSun, tvMon, tvTue, tvWed, tvThu, tvFri, tvSat)
        val daysMap = mapOf(
            tvSun to "Su",
            tvMon to "Mo",
            tvTue to "Tu",
            tvWed to "We",
            tvThu to "Th",
            tvFri to "Fr",
            tvSat to "Sa"
        )

        val listener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
            val drawableRes = if (isChecked) R.drawable.bg_treatment_selected else R.drawable.bg_treatment_un_selected
            daysTextViews.forEach {
                it.setBackgroundResource(drawableRes)
            }
        }
        cbSelectAdd.setOnCheckedChangeListener(listener)

        // Defaults to 1, the value the rbOtc branch also gives. A cleared group (-1) sets 0, which
        // submit rejects; 1 to 3 are sent as medication_type_id.
        var selectedMedicationType = 1

        rgMedicationType.setOnCheckedChangeListener { radioGroup, checkedId ->
            when (checkedId) {
                -1 -> {
                    selectedMedicationType = 0
                }

                R.id.rbOtc -> {
                    selectedMedicationType = 1
                }

                R.id.rbRx -> {
                    selectedMedicationType = 2
                }

                R.id.rbOther -> {
                    selectedMedicationType = 3
                }
            }
        }

        // TextView click logic
        daysTextViews.forEach { textView ->
            textView.setOnClickListener {
                if (textView.background.constantState == resources.getDrawable(R.drawable.bg_treatment_selected).constantState) {
                    textView.setBackgroundResource(R.drawable.bg_treatment_un_selected)
                } else {
                    textView.setBackgroundResource(R.drawable.bg_treatment_selected)
                }
                updateSelectAllCheckBox(daysTextViews, cbSelectAdd)
            }
        }

        val rvDosageTiming: RecyclerView = bottomSheetViewAddTreatment.findViewById(R.id.rvDosageTiming)

        lateinit var dosageAdapter: DosageAdapter
        val dosageTimes = mutableListOf<String>()
        // The sheet starts with one unpicked time.
        dosageTimes.add("00:00")

        // The picked time is written back into the adapter, reached through this Ref.
        val dosageAdapterRef = Ref.ObjectRef<DosageAdapter>()
        val onDosageTimeClickListener = AddTreatmentDosageTimeClickListener(rvDosageTiming, dosageAdapterRef)

        dosageAdapter = DosageAdapter(requireActivity().applicationContext, dosageTimes, true, onDosageTimeClickListener)
        dosageAdapterRef.element = dosageAdapter

        ivAddDosage.setOnClickListener {
            dosageAdapter.addDosage("00:00")
            tvDoseCount.text = dosageAdapter.itemCount.toString()
            animateCountChange(tvDoseCount)
            setDecrementColor(tvDoseCount, ivRemoveDosage)
        }

        ivRemoveDosage.setOnClickListener {
            val currentCount = tvDoseCount.text.toString().toInt()
            if (currentCount > 1) {
                dosageAdapter.removeLastDosage()
                tvDoseCount.text = dosageAdapter.itemCount.toString()
                animateCountChange(tvDoseCount)
            }
            setDecrementColor(tvDoseCount, ivRemoveDosage)
        }

        rvDosageTiming.adapter = dosageAdapter
        setDecrementColor(tvDoseCount, ivRemoveDosage)

        ivClose.setOnClickListener {
            // Dismissal only; it does not clear dialogBsdAddTreatment.
            dialogBsdAddTreatment!!.dismiss()
            if (isFromDashboard) {
                findNavController().popBackStack()
            }
        }

        llTreatmentSubmit.setOnClickListener() {
            // Only the first failing check is reported. The name field error is cleared only when
            // every check passes.
            if (teMedicationName.text.toString() == "") {
                tilMedicationName.error = getString(R.string.treatment_fragment_empty_medication_name)
            } else if (selectedMedicationType == 0) {
                Toast.makeText(requireActivity(), "Please select the Medication Type", Toast.LENGTH_SHORT).show()
            } else if (!isAnyTextViewSelected(daysTextViews)) {
                Toast.makeText(requireActivity(), getString(R.string.treatment_fragment_empty_reminder_days), Toast.LENGTH_SHORT).show()
            } else if (tvDoseCount.text == "0") {
                Toast.makeText(requireActivity(), "Please select Dosage Per Day", Toast.LENGTH_SHORT).show()
            } else if (isAnyDosageEntered(dosageAdapter)) {
                Toast.makeText(requireActivity(), "Please select the Reminder Time", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            } else {
                tilMedicationName.error = null
                val jsonObject = JSONObject()
                val userId = PellaVelPreferenceManager.getString("com_pellavel_alleraiduser_id", "")
                jsonObject.put("profile_id", userId!!.toInt())
                jsonObject.put("medication_type_id", selectedMedicationType)
                jsonObject.put("medication_name", teMedicationName.text.toString())

                if (cbSelectAdd.isChecked) {
                    val weekDays = arrayListOf("Su", "Mo", "Tu", "We", "Th", "Fr", "Sa")
                    jsonObject.put("days_in_week", JSONArray(weekDays))
                } else {
                    jsonObject.put("days_in_week", JSONArray(getSelectedDays(daysTextViews, daysMap)))
                }
                jsonObject.put("dosage_per_day", tvDoseCount.text.toString().toInt())
                jsonObject.put("dosage_reminder", JSONArray(dosageAdapter.getDosageList().filter { it != "00:00" }))
                // Start date is the currently selected day, empty if none has been chosen yet.
                jsonObject.put("start_date", selectedDate)
                jsonObject.put("notification_status", scMedicationAlerts.isChecked)

                // The reply is collected from addAllergenResult by MedicationAddedHandler; the
                // sheet stays open until then.
                dashboardTreatmentViewModel.createMedication(jsonObject)
            }
        }

        // The flag is set right after the notice is shown, so it appears once per install until
        // the preference is cleared.
        if (!PellaVelPreferenceManager.getBoolean("is_personal_data", false)) {
            showInfoSavePersonal()
            PellaVelPreferenceManager.setBoolean("is_personal_data", true)
        }
    }

    //endregion

    // True when no dosage time has been picked yet
    private fun isAnyDosageEntered(dosageAdapter: DosageAdapter): Boolean {
        // True when every time is still 00:00. allMatch on an empty list is also true, though an
        // empty list already fails the count check.
        val dosageList = dosageAdapter.getDosageList()

        return dosageList.stream().allMatch { it == "00:00" }
    }

    private fun setDecrementColor(tvDoseCount: TextView, ivRemoveDosage: ImageView) {
        // The count text must be a whole number; toInt throws otherwise.
        val currentCount = tvDoseCount.text.toString().toInt()
        if (currentCount == 1) {
            ivRemoveDosage.setColorFilter(Color.parseColor("#CECECE"))
        } else {
            ivRemoveDosage.colorFilter = null
        }
    }

    private fun isAnyTextViewSelected(textViews: List<TextView>): Boolean {
        // Same background comparison as the toggle logic: true if at least one day button is
        // painted selected.
        return textViews.any {
            it.background.constantState == resources.getDrawable(R.drawable.bg_treatment_selected).constantState
        }
    }

    private fun getSelectedDays(textViews: List<TextView>, daysMap: Map<TextView, String>): List<String> {
        val selectedDays = mutableListOf<String>()
        // Codes come out in list order, Sunday to Saturday. Each button must be a key of daysMap
        // for the !! to hold.
        textViews.forEach {
            if (it.background.constantState == resources.getDrawable(R.drawable.bg_treatment_selected).constantState) {
                selectedDays.add(daysMap[it]!!)
            }
        }
        return selectedDays
    }

    private fun updateSelectAllCheckBox(daysTextViews: List<TextView>, cbSelectAdd: CheckBox) {
        val allSelected = daysTextViews.all {
            it.background.constantState == resources.getDrawable(R.drawable.bg_treatment_selected).constantState
        }
        // Without detaching first, unchecking select-all here would fire the listener and clear
        // every day. Example: all seven on, user turns Monday off, and the other six would be
        // wiped too.
        cbSelectAdd.setOnCheckedChangeListener(null) // Remove listener temporarily
        cbSelectAdd.isChecked = allSelected
        // Puts back a listener that behaves like the one installed when the sheet was built.
        cbSelectAdd.setOnCheckedChangeListener { _, isChecked ->
            val drawableRes = if (isChecked) R.drawable.bg_treatment_selected else R.drawable.bg_treatment_un_selected
            daysTextViews.forEach {
                it.setBackgroundResource(drawableRes)
            }
        }
    }

    private fun animateCountChange(tvDoseCount: TextView) {
        // Nudges the count 10 pixels up over 150 ms, then back to 0 over another 150 ms.
        val upAnim = ObjectAnimator.ofFloat(tvDoseCount, "translationY", -10f)
        val downAnim = ObjectAnimator.ofFloat(tvDoseCount, "translationY", 0f)
        upAnim.duration = 150
        downAnim.duration = 150
        upAnim.interpolator = AccelerateDecelerateInterpolator()
        downAnim.interpolator = AccelerateDecelerateInterpolator()
        upAnim.start()
        // Added after start, yet onAnimationEnd still arrives, because the animation ends on a
        // later frame.
        upAnim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                downAnim.start()
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the date so a later use of this instance does not reuse the old day.
        selectedDate = ""
    }

    override fun onDestroyView() {
        // Stops the banner runnable so it does not touch a destroyed binding, and allows
        // startAutoScroll to run again for a new view.
        autoScrollRunnable?.let { handler?.removeCallbacks(it) }
        isAutoScrollOn = false
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Refreshes profile and the selected day's list on every return to the screen, and the
        // month as well when the monthly tab is showing.
        dashboardTreatmentViewModel.getProfileDetails()
        isNasalGuardUpdate = false
        dashboardTreatmentViewModel.getMedicationList(selectedDate)
        if (!isWeeklySelected) {
            callMonthlyData()
        }
    }

    /**
     * Public entry point for other code to reload the list for the current date.
     */
    fun updateTreatmentList() {
        dashboardTreatmentViewModel.getMedicationList(selectedDate)
    }

    //region Ad viewpager set flow
    internal fun setUpSlidingBanner() {
        // Builds the pager once. While an adapter is set, later calls change nothing, including
        // the banner it shows.
        if (treatmentBinding.viewPager.adapter == null) {
            val adapter = TreatmentViewPagerAdapter(mBanner)
            treatmentBinding.viewPager.adapter = adapter
            val selectedColor = ContextCompat.getColor(requireContext(), R.color.cC1AFFF)

            val unselectedColor = ContextCompat.getColor(requireContext(), R.color.colorPrimary)
            treatmentBinding.viewPagerIndicator.apply {
                setSliderWidth(28f, 28f)
                setSliderHeight(28f)
                setSliderColor(selectedColor, unselectedColor)
                setSlideMode(3)
                setIndicatorStyle(0)
                setupWithViewPager(treatmentBinding.viewPager)
            }

            startAutoScroll()
        }
    }
    //endregion


    //region Auto sliding banner flow
    private fun startAutoScroll() {
        // One runnable at a time: the first advance comes after AUTO_SCROLL_DELAY, then one every
        // AUTO_SCROLL_INTERVAL.
        if (isAutoScrollOn) return
        isAutoScrollOn = true
        handler = Handler(Looper.getMainLooper())
        autoScrollRunnable = object : Runnable {
            override fun run() {
                val nextItem = treatmentBinding.viewPager.currentItem
                if (treatmentBinding.viewPager.adapter != null) {
                    val adapter = treatmentBinding.viewPager.adapter
                    val totalItems = adapter!!.count
                    if (totalItems > 0) {
                        // Wraps to the first page. Example: 3 pages at index 2 gives (2 + 1) % 3 =
                        // 0.
                        val targetItem = (nextItem + 1) % totalItems
                        treatmentBinding.viewPager.setCurrentItem(targetItem, true)
                    }
                }
                // Reschedules itself even when the pager has no adapter or no pages, and keeps
                // doing so until onDestroyView removes it.
                handler!!.postDelayed(this, AUTO_SCROLL_INTERVAL)
            }
        }
        handler!!.postDelayed(autoScrollRunnable!!, AUTO_SCROLL_DELAY)
    }
    //endregion

}
