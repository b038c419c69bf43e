/*
 * Shows a diary screen built around one selected date: a day list or a month calendar, the diary
 * logs for that date, a rotating banner, and a chart that plots pollen counts as a line and diary
 * log counts as bars by week, month or year. selectedDate, a yyyy-MM-dd string, is the shared
 * state: taps in the day list, calendar day taps, calendar paging and the date picker change it
 * and then ask the view model for the diary list or for monthly data. Three collectors started in
 * initView bring results back: one shows the profile image, one fills the lists, banner and chart,
 * and one marks dates on the calendar. initView runs only after onCreateView has inflated the
 * binding, because it reads diaryBinding and creates the adapters that the collectors update.
 */
package com.pellavel.pellavel.ui.dashboard.ui.diary

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.pellavel.pellavel.R
import com.pellavel.pellavel.base.BaseFragment
import com.pellavel.pellavel.base.BaseState
import com.pellavel.pellavel.databinding.FragmentDiaryBinding
import com.pellavel.pellavel.materialcalendarview.CalendarDay
import com.pellavel.pellavel.materialcalendarview.OnInfoClickListener
import com.pellavel.pellavel.materialcalendarview.listeners.OnCalendarDayClickListener
import com.pellavel.pellavel.materialcalendarview.utils.DrawableUtils
import com.pellavel.pellavel.model.Banner
import com.pellavel.pellavel.model.DiaryLogs
import com.pellavel.pellavel.model.MonthlyDataViewResponse
import com.pellavel.pellavel.model.PollenLevels
import com.pellavel.pellavel.model.TodaysAllergen
import com.pellavel.pellavel.ui.dashboard.ui.treatment.OnTreatmentDateClickListener
import com.pellavel.pellavel.ui.dashboard.ui.treatment.TreatmentMedicationListAdapter
import com.pellavel.pellavel.ui.profile_details.ProfileDetailsActivity
import com.pellavel.pellavel.utils.PellaVelPreferenceManager
import com.pellavel.pellavel.utils.NativeUtils
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.MaterialDatePicker
import com.bumptech.glide.Glide
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.collectLatest
import org.json.JSONObject

@AndroidEntryPoint(BaseFragment::class)
class DiaryFragment : Hilt_DiaryFragment(), OnTreatmentDateClickListener {
    /**
     * The view model is scoped to this fragment by viewModels(), so it and its flows outlive a
     * view recreation.
     */
    private val diaryViewModel: DiaryViewModel by viewModels()
    /**
     * True shows the day list and false shows the monthly calendar; setupView reads it.
     */
    private var isWeeklySelected = true
    private var listener: OnFragmentInteractionListener? = null
    lateinit var treatmentMedicationListAdapter: TreatmentMedicationListAdapter
    lateinit var diaryLogListAdapter: DiaryLogListAdapter
    /**
     * Reassigned on every diary list result, so the adapter gets new values through updateList and
     * not through this reference.
     */
    var datesList: MutableList<String> = mutableListOf()
    /**
     * Holds the logs of the selected date; it is cleared when a result has no logs and replaced by
     * the result's list otherwise.
     */
    var diaryLogList: MutableList<DiaryLogs> = mutableListOf()
    /**
     * mBanner, mAllergen and pollenData hold the latest diary list result; the banner adapter
     * reads the first two only when it is created.
     */
    var mBanner: Banner? = null
    var mAllergen: TodaysAllergen? = null
    var pollenData: PollenLevels? = null
    /**
     * Empty until the first diary list result supplies currentDate; after that it always holds a
     * yyyy-MM-dd string.
     */
    var selectedDate: String = ""
    /**
     * One of "week", "month" or "year"; it picks the slice of pollenData that setChartView draws
     * and the x-axis labels it uses.
     */
    private var selectedPollenLevels: String = "week"
    /**
     * In milliseconds: the wait before the first banner advance, and then the wait between later
     * advances.
     */
    private val AUTO_SCROLL_DELAY = 7000L
    private val AUTO_SCROLL_INTERVAL = 7000L
    /**
     * Kept as fields so onDestroyView can remove the pending auto-scroll callback.
     */
    private var handler: Handler? = null
    private var autoScrollRunnable: Runnable? = null

    lateinit var diaryBinding: FragmentDiaryBinding
    /**
     * Hands the base class the view model's error flow.
     */
    override fun setErrorListLiveData(): SharedFlow<BaseState> = diaryViewModel.errorListLiveData
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root itself; the
        // view model is bound into the layout so its binding expressions can read it.
        diaryBinding = FragmentDiaryBinding.inflate(
            inflater,
            container,
            false
        ).apply {
            this.dairyViewModels = diaryViewModel
        }
        return diaryBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Ties the binding to the view's lifecycle so observed values in the layout update only
        // while the view exists.
        diaryBinding.lifecycleOwner = viewLifecycleOwner
        initView()
    }

    private fun initView() {
        // The profile is requested here and again in onResume.
        diaryViewModel.getProfileDetails()
        // Applies the initial weekly mode before any data arrives.
        setupView()

        // The adapters start with the current lists, where selectedDate may still be empty; later
        // results reach them through updateList.
        treatmentMedicationListAdapter =
            TreatmentMedicationListAdapter(datesList, selectedDate, this)
        diaryLogListAdapter = DiaryLogListAdapter(
            requireContext(), diaryLogList
        )
        diaryBinding.rvDiaryDayList.adapter = treatmentMedicationListAdapter
        diaryBinding.rvDiaryLogList.adapter = diaryLogListAdapter
        // launchWhenStarted suspends collection while the view is below STARTED and resumes it
        // on return.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            diaryViewModel.userDetailsResult.collect { profileDetails ->
                profileDetails?.let {
                    // Only a non-empty image URL reveals the profile row; otherwise its visibility
                    // stays as the layout sets it.
                    if (it.profileImage != "") {
                        diaryBinding.rlProfileDetails.visibility = View.VISIBLE
                        Glide.with(diaryBinding.ivProfileImage.context)
                            .load(it.profileImage)
                            .into(diaryBinding.ivProfileImage)
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            diaryViewModel.diaryListResult.collect { response ->
                response?.let {
                    datesList = it.dates.toMutableList()
                    // Only the first result sets selectedDate, to the server's current date; later
                    // results keep the date the user picked.
                    if (selectedDate == "")
                        selectedDate = it.currentDate!!
                    // The month label is set only on API 26 and above; older devices keep the
                    // layout's text.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        diaryBinding.tvMonth.text =
                            NativeUtils.getMonthFromString(it.currentDate)
                    }
                    treatmentMedicationListAdapter.updateList(datesList, selectedDate)
                    mBanner = it.banner
                    mAllergen = it.todaysAllergen
                    pollenData = it.pollenLevels
                    // With no logs, the empty-state view replaces the list and the adapter is not
                    // updated.
                    if (it.diaryLogs.size == 0) {
                        diaryLogList.clear()
                        diaryBinding.llEmptyDiary.visibility = View.VISIBLE
                        diaryBinding.rvDiaryLogList.visibility = View.GONE
                    } else {
                        diaryLogList = it.diaryLogs
                        diaryBinding.llEmptyDiary.visibility = View.GONE
                        diaryBinding.rvDiaryLogList.visibility = View.VISIBLE
                        diaryLogListAdapter.updateList(diaryLogList)
                    }
                    // The banner is built only once, on the first result, while the chart is
                    // redrawn from the new pollen data on every result.
                    setUpSlidingBanner()
                    setChartView()
                }
            }
        }
        // Switching to weekly only changes which view is visible; it sends no request.
        diaryBinding.ivWeekly.setOnClickListener {
            isWeeklySelected = true
            setupView()
        }

        diaryBinding.llProfileDetails.setOnClickListener {
            val intent = Intent(context, ProfileDetailsActivity::class.java)
            startActivity(intent)
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // collectLatest drops work on an older value when a newer one arrives; null values
            // leave the calendar unchanged.
            diaryViewModel.monthlyDataResult.collectLatest { monthlyData ->
                if (monthlyData != null) {
                    updateCalendarView(monthlyData)
                }
            }
        }
        diaryBinding.ivMonthly.setOnClickListener {
            isWeeklySelected = false
            setupView()
            // Switching to monthly also requests the marked dates for the month of selectedDate.
            callMonthlyData()
        }

        // Moving one page forward moves selectedDate one month ahead and requests that month's
        // data.
        diaryBinding.calendarView.setOnForwardPageChangeListener {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val formatter: DateTimeFormatter =
                    DateTimeFormatter.ofPattern("yyyy-MM-dd")
                // selectedDate is parsed only once it has been set, because LocalDate.parse throws
                // on an empty string. plusMonths clamps the day, so day 31
                // becomes the last day of a shorter month.
                if (selectedDate != "") {
                    selectedDate =
                        LocalDate.parse(selectedDate, formatter).plusMonths(1)
                            .format(formatter)
                    callMonthlyData()
                }
            } else {
                TODO("VERSION.SDK_INT < O")
            }
        }
        // Mirrors the forward listener; minusMonths also clamps the day, so 2024-03-31 becomes
        // 2024-02-29.
        diaryBinding.calendarView.setOnPreviousPageChangeListener {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (selectedDate != "") {
                    val formatter: DateTimeFormatter =
                        DateTimeFormatter.ofPattern("yyyy-MM-dd")
                    selectedDate = LocalDate.parse(selectedDate, formatter).minusMonths(1)
                        .format(formatter)
                    callMonthlyData()
                }
            } else {
                TODO("VERSION.SDK_INT < O")
            }
        }
        diaryBinding.calendarView.setOnCalendarDayClickListener(object : OnCalendarDayClickListener {
            override fun onClick(calendarDay: Calendar) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // selectedDate takes the tapped day even when the check below fails and no
                    // request is sent.
                    selectedDate = NativeUtils.getYearMonthDateFromString(calendarDay)
                    if (isDateValid(selectedDate)) {
                        // The request is sent one second later on the main thread; each tap posts
                        // on a new Handler, so rapid taps each send their own request.
                        val handler = Handler(Looper.getMainLooper())
                        handler.postDelayed({
                            diaryViewModel.getDairyList(selectedDate)
                        }, 1_000)
                    }
                }
            }
        })
        diaryBinding.calendarView.setOnInfoClickListener(object : OnInfoClickListener {
            override fun onInfoDateClick() {
                showInfoLegend()
            }

            override fun onDateClick() {
                // The picker allows dates from two years before now up to now, and
                // DateValidatorPointBackward.now() also disables future days inside that range.
                val calendarStart = Calendar.getInstance(Locale.getDefault())
                val end = calendarStart.timeInMillis
                calendarStart.add(Calendar.YEAR, -2)
                val start = calendarStart.timeInMillis
                val constraintsBuilderRange = CalendarConstraints.Builder()
                    .setStart(start)
                    .setEnd(end)
                    .setValidator(DateValidatorPointBackward.now())
                    .build()
                val builder = MaterialDatePicker.Builder.datePicker()
                    .setTitleText(getString(R.string.select_date))
                    .setSelection(MaterialDatePicker.todayInUtcMilliseconds())
                builder.setCalendarConstraints(constraintsBuilderRange)
                val picker = builder.build()
                picker.addOnPositiveButtonClickListener {
                    // The picker returns UTC midnight of the chosen day; reading year, month and
                    // day in UTC and setting them on a local calendar keeps the same day. In
                    // UTC-5, 2024-03-10T00:00Z read in local time would be March 9, but through
                    // the UTC fields it stays March 10.
                    val utcCalendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                    utcCalendar.timeInMillis = it
                    val calendar = Calendar.getInstance(Locale.getDefault())
                    // clear() zeroes the time fields, so the local calendar lands on midnight of
                    // the chosen day.
                    calendar.clear()
                    calendar.set(
                        utcCalendar.get(Calendar.YEAR),
                        utcCalendar.get(Calendar.MONTH),
                        utcCalendar.get(Calendar.DAY_OF_MONTH)
                    )
                    // Locale.US keeps the digits of the request date ASCII in every device locale.
                    val format = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                    val formattedDate = format.format(calendar.time)
                    selectedDate = formattedDate
                    // The calendar jumps to the chosen day; the month marks are requested after
                    // callMonthlyData's delay, while the diary list is requested at once.
                    diaryBinding.calendarView.setDate(calendar.time)
                    callMonthlyData()
                    diaryViewModel.getDairyList(formattedDate)
                }
                // findFragmentManager returns the manager that owns the calendar view, which the
                // picker needs to be shown.
                picker.show(
                    FragmentManager.findFragmentManager(diaryBinding.calendarView),
                    "tag"
                )
            }
        })
        // Caps the calendar at today in the default locale.
        diaryBinding.calendarView.setMaximumDate(Calendar.getInstance(Locale.getDefault()))
        diaryBinding.btnAdd.setOnClickListener {
            // listener is null when the host does not implement OnFragmentInteractionListener, and
            // then the add button does nothing.
            listener?.onFragmentInteraction()
        }
        diaryBinding.ivPollenLevels.setOnClickListener {
            showPollenLevelsBottomSheet()
        }

        // Each of the three tabs sets the mode, highlights itself, clears the other two, and
        // redraws from the stored pollenData without a new request.
        diaryBinding.tvWeek.setOnClickListener {
            selectedPollenLevels = "week"
            diaryBinding.tvWeek.setBackgroundResource(R.drawable.bg_allergen_selected)
            diaryBinding.tvPollenMonth.setBackgroundResource(R.drawable.bg_treatment_un_selected)
            diaryBinding.tvYear.setBackgroundResource(R.drawable.bg_treatment_un_selected)
            setChartView()
        }
        diaryBinding.tvPollenMonth.setOnClickListener {
            selectedPollenLevels = "month"
            diaryBinding.tvWeek.setBackgroundResource(R.drawable.bg_treatment_un_selected)
            diaryBinding.tvPollenMonth.setBackgroundResource(R.drawable.bg_allergen_selected)
            diaryBinding.tvYear.setBackgroundResource(R.drawable.bg_treatment_un_selected)
            setChartView()
        }
        diaryBinding.tvYear.setOnClickListener {
            selectedPollenLevels = "year"
            diaryBinding.tvWeek.setBackgroundResource(R.drawable.bg_treatment_un_selected)
            diaryBinding.tvPollenMonth.setBackgroundResource(R.drawable.bg_treatment_un_selected)
            diaryBinding.tvYear.setBackgroundResource(R.drawable.bg_allergen_selected)
            setChartView()
        }
    }

    /**
     * Index i of pollenCount becomes a line point and index i of diaryLogs becomes a bar, both at
     * x = i, which the IndexAxisValueFormatter labels with the i-th string of the mode's array.
     * With no data for the mode, both series are empty and only the axes are drawn.
     */
    fun setChartView() {
        diaryBinding.combinedChart.visibility = View.VISIBLE
        val combinedChart = diaryBinding.combinedChart
        val lineEntries = ArrayList<Entry>()
        val barEntries = ArrayList<BarEntry>()
        val xAxis = combinedChart.xAxis
        if (selectedPollenLevels == "week") {
            xAxis.valueFormatter =
                IndexAxisValueFormatter(
                    context?.resources?.getStringArray(
                        R.array.graph_days_array
                    )
                )
            // If pollenData or its week
            // data is null, the chart is drawn with no entries.
            val data = pollenData?.week
            if (data != null) {
                data.pollenCount.forEachIndexed { index, value ->
                    lineEntries.add(Entry(index.toFloat(), value.toFloat()))
                }
                data.diaryLogs.forEachIndexed { index, value ->
                    barEntries.add(BarEntry(index.toFloat(), value.toFloat()))
                }
            }
        }
        // Same as the week case, but with week labels and the month slice of pollenData.
        if (selectedPollenLevels == "month") {
            xAxis.valueFormatter =
                IndexAxisValueFormatter(
                    context?.resources?.getStringArray(
                        R.array.graph_weeks_array
                    )
                )
            val data = pollenData?.month
            if (data != null) {
                data.pollenCount.forEachIndexed { index, value ->
                    lineEntries.add(Entry(index.toFloat(), value.toFloat()))
                }
                data.diaryLogs.forEachIndexed { index, value ->
                    barEntries.add(BarEntry(index.toFloat(), value.toFloat()))
                }
            }
        }
        // Same again, with month labels and the year slice of pollenData.
        if (selectedPollenLevels == "year") {
            xAxis.valueFormatter =
                IndexAxisValueFormatter(
                    context?.resources?.getStringArray(
                        R.array.graph_months_array
                    )
                )
            val data = pollenData?.year
            if (data != null) {
                data.pollenCount.forEachIndexed { index, value ->
                    lineEntries.add(Entry(index.toFloat(), value.toFloat()))
                }
                data.diaryLogs.forEachIndexed { index, value ->
                    barEntries.add(BarEntry(index.toFloat(), value.toFloat()))
                }
            }
        }
        val lineDataSet = LineDataSet(lineEntries, "Line Data")
        lineDataSet.color = Color.parseColor("#23BB00")
        lineDataSet.setCircleColor(Color.parseColor("#23BB00"))
        lineDataSet.setCircleHoleColor(Color.parseColor("#23BB00"))
        lineDataSet.setCircleRadius(4f)
        lineDataSet.lineWidth = 3f
        val lineData = LineData(lineDataSet)

        // Bar Data
        val barDataSet = BarDataSet(barEntries, "Bar Data")
        barDataSet.color = Color.parseColor("#D8D0F0")
        val barData = BarData(barDataSet)
        barData.barWidth = 0.5f

        // Combined Data
        val combinedData = CombinedData()
        // One CombinedData holds the line set and the bar set, so both are drawn against the same
        // axes.
        combinedData.setData(lineData)
        combinedData.setData(barData)
        combinedChart.description.isEnabled = false

        combinedChart.legend.isEnabled = false
        // Customize chart appearance
        combinedChart.axisRight.isEnabled = false
        combinedChart.xAxis.setDrawGridLines(true)
        combinedChart.xAxis.position = XAxis.XAxisPosition.BOTTOM
        // Values are not printed above points or bars.
        lineDataSet.setDrawValues(false)
        barDataSet.setDrawValues(false)
        val leftAxis = combinedChart.axisLeft
        leftAxis.axisMinimum = 0f
        leftAxis.granularity = 1f

        // The top of the axis is the larger maximum of the two series, never below 5. Line max 3
        // and bar max 2 give 0 to 5; line max 12 and bar max 7 give 0 to 12; empty series give 0,
        // and so 5.
        val yMaxLine = lineEntries.maxOfOrNull { it.y } ?: 0f
        val yMaxBar = barEntries.maxOfOrNull { it.y } ?: 0f
        val yMax = maxOf(yMaxLine, yMaxBar)
        leftAxis.axisMaximum = if (yMax < 5f) 5f else yMax
        // Granularity 1 on both axes keeps the steps whole, and WholeNumberFormatter labels the
        // left axis.
        leftAxis.valueFormatter = WholeNumberFormatter()
        xAxis.granularity = 1f

        combinedChart.data = combinedData
        // Redraws the chart with the new data.
        combinedChart.invalidate()
    }

    /**
     * Shows the pollen levels information sheet; both the okay button and the close icon dismiss
     * it.
     */
    private fun showPollenLevelsBottomSheet() {
        // Inflated with a null parent because the dialog hosts the view.
        val view = layoutInflater.inflate(R.layout.bottom_sheet_pollen_levels, null)
        val mBottomSheetDialog = BottomSheetDialog(requireActivity(), R.style.BottomSheetDialog)
        mBottomSheetDialog.setContentView(view)
        // Replaces the background of the sheet's container with the app's bottom_sheet_background
        // drawable.
        mBottomSheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.background =
            ContextCompat.getDrawable(requireActivity(), R.drawable.bottom_sheet_background)
        mBottomSheetDialog.setCancelable(true)
        mBottomSheetDialog.setCanceledOnTouchOutside(true)
        mBottomSheetDialog.show()
        val btOkay = view.findViewById<Button>(R.id.btOkay)
        val ivCloseDialog = view.findViewById<ImageView>(R.id.ivCloseDialog)
        btOkay.setOnClickListener { mBottomSheetDialog.dismiss() }
        ivCloseDialog.setOnClickListener { mBottomSheetDialog.dismiss() }
    }

    /**
     * Runs only while the pager has no adapter, so later results with a new banner or allergen do
     * not change the pager; after the view is recreated, the new binding has no adapter and the
     * pager is built again.
     */
    fun setUpSlidingBanner() {
        if (diaryBinding.viewPager.adapter == null) {
            val fragmentAdapter = ViewPagerAdapter(
                requireContext(),
                mBanner, mAllergen
            )
            diaryBinding.viewPager.adapter = fragmentAdapter

            @ColorInt val color = ContextCompat.getColor(requireContext(), R.color.cC1AFFF)
            @ColorInt val outLineColor =
                ContextCompat.getColor(requireContext(), R.color.colorPrimary)
            diaryBinding.viewPagerIndicator.apply {
                setSliderWidth(28f, 28f)
                setSliderHeight(28f)
                setSliderColor(color, outLineColor)
                setSlideMode(3)
                setIndicatorStyle(0)
                setupWithViewPager(diaryBinding.viewPager)
            }
            // Auto-scroll starts once, together with the adapter.
            startAutoScroll()
        }
    }

    /**
     * The runnable moves to the next page and then reposts itself, so pages turn every
     * AUTO_SCROLL_INTERVAL until onDestroyView removes it. Paging wraps: with 3 pages and page 2
     * shown, (2 + 1) % 3 = 0; with 0 pages nothing moves, but the runnable still reposts.
     */
    private fun startAutoScroll() {
        handler = Handler(Looper.getMainLooper())

        autoScrollRunnable = object : Runnable {
            override fun run() {
                val currentItem = diaryBinding.viewPager.currentItem
                val itemCount = diaryBinding.viewPager.adapter!!.count
                if (itemCount > 0) {
                    val nextItem = (currentItem + 1) % itemCount
                    diaryBinding.viewPager.setCurrentItem(nextItem, true)
                }
                handler!!.postDelayed(this, AUTO_SCROLL_INTERVAL)
            }
        }
        handler!!.postDelayed(autoScrollRunnable!!, AUTO_SCROLL_DELAY)
    }

    /**
     * Shows the calendar legend sheet with the same dialog setup as the pollen sheet; here btOkay
     * is a TextView.
     */
    private fun showInfoLegend() {
        val view = layoutInflater.inflate(R.layout.bottom_sheet_diary_calender_guide, null)
        val mBottomSheetDialog = BottomSheetDialog(requireActivity(), R.style.BottomSheetDialog)
        mBottomSheetDialog.setContentView(view)
        mBottomSheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.background =
            ContextCompat.getDrawable(requireActivity(), R.drawable.bottom_sheet_background)
        mBottomSheetDialog.setCancelable(true)
        mBottomSheetDialog.setCanceledOnTouchOutside(true)
        mBottomSheetDialog.show()
        val ivCloseDialog = view.findViewById<ImageView>(R.id.ivCloseDialog)
        val btOkay = view.findViewById<TextView>(R.id.btOkay)

        ivCloseDialog.setOnClickListener { mBottomSheetDialog.dismiss() }
        btOkay.setOnClickListener { mBottomSheetDialog.dismiss() }
    }

    /**
     * Each date string is parsed as yyyy-MM-dd into a local Calendar and given the same circle
     * background and text color; the full list is then handed to the calendar in one call.
     */
    private fun updateCalendarView(monthlyData: MonthlyDataViewResponse) {
        val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val eventList = ArrayList<CalendarDay>()
        for (dateString in monthlyData.dates) {
            val calendar = Calendar.getInstance()
            calendar.time = inputFormat.parse(dateString)!!
            val backgroundColor = Color.parseColor("#FFF1E5")
            val dateColor = Color.parseColor("#FF8829")
            val background = DrawableUtils.getDayCircle(
                context,
                backgroundColor,
                backgroundColor
            )
            eventList.add(CalendarDay(calendar, background!!, dateColor))
        }
        diaryBinding.calendarView.setCalendarDays(eventList)
    }

    /**
     * The host activity becomes the listener only if it implements OnFragmentInteractionListener.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnFragmentInteractionListener) {
            listener = context
        }
    }

    /**
     * Cleared on detach, so the fragment keeps no reference to the activity it left.
     */
    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onDestroyView() {
        // Removes the pending auto-scroll before the view goes, so the runnable does not keep
        // paging a pager that is being destroyed.
        autoScrollRunnable?.let { handler?.removeCallbacks(it) }
        super.onDestroyView()
    }

    /**
     * Implemented by the host activity to handle the add button of the diary.
     */
    interface OnFragmentInteractionListener {
        fun onFragmentInteraction()
    }

    companion object {
        /**
         * Takes no arguments; the fragment builds all its state in initView.
         */
        fun newInstance() = DiaryFragment()
    }

    /**
     * Refetches the profile and the diary list each time the screen resumes; on the first resume
     * selectedDate may still be empty, and the list request is sent with that empty value.
     */
    override fun onResume() {
        super.onResume()
        diaryViewModel.getProfileDetails()
        diaryViewModel.getDairyList(selectedDate)
    }

    /**
     * Unlike a calendar tap, a tap in the day list changes selectedDate only for a valid date and
     * requests the list at once, with no delay.
     */
    override fun onTreatmentDateClick(selectedData: String) {
        if (isDateValid(selectedData)) {
            selectedDate = selectedData
            diaryViewModel.getDairyList(selectedDate)
        }
    }

    /**
     * Parsing is strict, so "2024-02-30" throws and returns false. A parsed date is local
     * midnight, so today passes the check against now and any later day fails.
     */
    private fun isDateValid(dateString: String): Boolean {
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        sdf.isLenient = false
        return try {
            val date = sdf.parse(dateString)
            date != null && date <= Calendar.getInstance().time
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Sets the weekly and monthly icons to match the mode and shows either the day list or the
     * monthly container, never both.
     */
    private fun setupView() {
        if (isWeeklySelected) {
            diaryBinding.ivWeekly.setImageResource(R.drawable.ic_treatment_weekly_selected)
            diaryBinding.ivMonthly.setImageResource(R.drawable.ic_treatment_monthly_un_select)
            diaryBinding.rvDiaryDayList.visibility = View.VISIBLE
            diaryBinding.llDiaryMonthly.visibility = View.GONE
        } else {
            diaryBinding.ivWeekly.setImageResource(R.drawable.ic_treatment_weekly_un_select)
            diaryBinding.ivMonthly.setImageResource(R.drawable.ic_treatment_monthly_selected)
            diaryBinding.rvDiaryDayList.visibility = View.GONE
            diaryBinding.llDiaryMonthly.visibility = View.VISIBLE
        }
    }

    /**
     * Builds the monthly request from the stored profile id, or null when it is not a number, and
     * from the month and year of selectedDate, then sends it after a delay.
     */
    fun callMonthlyData() {
        val monthlyDataRequest = JSONObject()
        // An id not stored yet leaves profile_id out, and the server answers for the default
        // profile.
        monthlyDataRequest.put(
            "profile_id",
            PellaVelPreferenceManager.getString(
                "com_pellavel_alleraiduser_id",
                ""
            )!!.toIntOrNull()
        )
        // Below API 26 the request carries no date.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            monthlyDataRequest.put("date", NativeUtils.getMonthlyAndYearFromString(selectedDate))
        }
        // Each call posts its own runnable, so flipping quickly through pages sends one request
        // per flip, one second after each.
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            diaryViewModel.getMonthlyData(monthlyDataRequest)
        }, 1_000)
    }

    /**
     * Reloads the diary list for the current selectedDate.
     */
    fun updateRefreshDate() {
        diaryViewModel.getDairyList(selectedDate)
    }
}
