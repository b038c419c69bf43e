/*
 * Shows one diary log and runs a chain of bottom sheets that creates a new log or edits the one on
 * screen. A nonzero log id from the intent loads that log's details. A zero id instead requests
 * the symptom and allergen catalogues, and their arrival opens the wizard at once; the edit icon
 * makes the same request for an existing log. The wizard goes from symptoms, date, notes and
 * location to severity. A new log is submitted at the severity step with the single allergen from
 * the intent, while an edit continues to outdoor and then indoor allergens. Every submit builds a
 * JSON object from the activity's shared lists and fields and passes it to the view model, and the
 * results return through flows collected in onCreate.
 */
package com.pellavel.pellavel.ui.diary_details

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AlertDialog
import androidx.compose.material.Surface
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.pellavel.pellavel.R
import com.pellavel.pellavel.base.BaseActivity
import com.pellavel.pellavel.base.BaseState
import com.pellavel.pellavel.compose.CircularCounter
import com.pellavel.pellavel.databinding.ActivityDiaryLogDetailsBinding
import com.pellavel.pellavel.materialcalendarview.CalendarView
import com.pellavel.pellavel.materialcalendarview.OnInfoClickListener
import com.pellavel.pellavel.model.Allergens
import com.pellavel.pellavel.model.AllergensGeneralIndoor
import com.pellavel.pellavel.model.AllergensGeneralOutdoor
import com.pellavel.pellavel.model.CustomIconColors
import com.pellavel.pellavel.model.Logs
import com.pellavel.pellavel.model.Symptoms
import com.pellavel.pellavel.ui.dashboard.OnDateSelectedListener
import com.pellavel.pellavel.ui.dashboard.OnSymptomsClickListener
import com.pellavel.pellavel.ui.dashboard.SymptomsListAdapter
import com.pellavel.pellavel.ui.dashboard.ui.allergen.IndoorAllergenClickListener
import com.pellavel.pellavel.ui.dashboard.ui.allergen.OnOutdoorAllergenClickListener
import com.pellavel.pellavel.ui.location.LocationActivity
import com.pellavel.pellavel.utils.PellaVelPreferenceManager
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

/**
 * The activity is itself the click listener for the symptom, outdoor allergen, indoor allergen and
 * location-log adapters, so taps in those lists come back to the matching override near the end of
 * the class and change the shared lists held here.
 */
@AndroidEntryPoint(BaseActivity::class)
class DiaryLogDetailsActivity : Hilt_DiaryLogDetailsActivity(), OnSymptomsClickListener,
    OnOutdoorAllergenClickListener, IndoorAllergenClickListener, LocationLogClickListener {

    /**
     * Assigned first in onCreate; the view model and lifecycle owner are attached to it before
     * setContentView, so binding expressions in the layout can read view model state and follow
     * the activity's lifecycle.
     */
    lateinit var binding: ActivityDiaryLogDetailsBinding
    private val diaryLogDetailsViewModel: DiaryLogDetailsViewModel by viewModels()
    /**
     * Gives the base activity the view model's error flow.
     */
    override fun setErrorListLiveData(): SharedFlow<BaseState> =
        diaryLogDetailsViewModel.errorListLiveData

    /**
     * Both chip adapters are built in onCreate over the private string lists below and shown in
     * the main screen's flex lists.
     */
    lateinit var symptomsAdapter: SymptomsLogListAdapter
    lateinit var frequentSymptomsAdapter: SymptomsLogListAdapter
    private val symptomsLogList: MutableList<String> = ArrayList()
    private val frequentSymptomsList: MutableList<String> = ArrayList()
    private val allergenDetailsList: MutableList<Allergens> = ArrayList()
    lateinit var diaryLogSymptomsListAdapter: DiaryLogSymptomsListAdapter
    lateinit var symptomsListAdapter: SymptomsListAdapter
    lateinit var locationLogListAdapter: LocationLogListAdapter
    lateinit var outDoorAllergenListAdapter: AllergenGeneralListAdapter
    lateinit var inDoorAllergenListAdapter: AllergenIndoorListAdapter
    /**
     * Zero means a new log and nonzero an existing one. Many branches test it against 0: whether
     * closing the first sheet finishes the activity, the step labels and progress values, whether
     * severity submits or moves on, and whether an "id" goes into the payload. It is set from the
     * intent and by onLocationLog.
     */
    var diaryLogId = 0
    /**
     * Used only for a new log: the intent's allergen id becomes the single element of one allergen
     * array in the severity-step submit.
     */
    private var allergenId = 0
    /**
     * "Indoor" sends the id in allergens_indoor; any other value, including the text "null" that a
     * missing extra turns into, sends it in allergens_general.
     */
    private var allergenType = ""
    /**
     * Sent as location_id. It comes from the stored default location, from the location picker's
     * result, or from a save-location response that carries an id.
     */
    var locationId = 0
    /**
     * Expansion flags for the two collapsible sections; each click flips its flag and the arrow
     * icon and list visibility along with it.
     */
    private var frequentItemExpanded = false
    private var logThisLocationExpanded = false
    /**
     * Kept after the first sheet opens because the severity, outdoor and indoor submits read
     * tvLogDate and etNotes out of this dialog, so it must be non-null when any of them submits.
     * Each opening of the wizard replaces it with a new dialog.
     */
    var dialogBsdAddSymptoms: BottomSheetDialog? = null
    var dialogBsdSeverity: BottomSheetDialog? = null
    var dialogBsdIndoorAllergen: BottomSheetDialog? = null
    var dialogBsdOutdoorAllergen: BottomSheetDialog? = null
    private var dialogBsdAddNewSymptoms: BottomSheetDialog? = null
    private var dialogBsdAddOutdoorAllergen: BottomSheetDialog? = null
    /**
     * Each sheet's root view is inflated again on every opening. The check methods look up their
     * buttons and progress bars inside these views, so a check must not run before its sheet has
     * been shown once.
     */
    private lateinit var bottomSheetViewAddSymptoms: View
    private lateinit var bottomSheetViewSeverity: View
    private lateinit var bottomSheetViewAddNewSymptoms: View
    private lateinit var bottomSheetViewIndoorAllergen: View
    private lateinit var bottomSheetViewOutdoorAllergen: View
    private lateinit var bottomSheetViewAddOutdoorAllergen: View
    /**
     * Set by the first sheet and written by onActivityResult, so a location result may only arrive
     * after that sheet has been shown.
     */
    private lateinit var tvAddressName: TextView
    private var fullAddress: String = ""
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    private var addressLatitude: Double = 0.0
    private var addressLongitude: Double = 0.0
    /**
     * Holds the number shown on the severity badge, read when an edit moves past the severity
     * step.
     */
    private var selectedSeverity = 0
    private val locationLogList: MutableList<Logs> = ArrayList()
    /**
     * Current severity level, starting at 1. It is kept between openings, seeds the circular
     * counter when the severity sheet opens again, and is sent as severity_id.
     */
    var severityCounter = 1
    /**
     * Working copies that the outdoor and indoor sheets display and toggle. They are refilled from
     * the two catalogue lists below each time those sheets are entered, which drops allergens the
     * user typed in earlier.
     */
    var outDoorAllergiesList: MutableList<AllergensGeneralOutdoor> = ArrayList()
    var inDoorAllergiesList: MutableList<AllergensGeneralIndoor> = ArrayList()
    /**
     * Catalogue lists from the latest symptoms response; they are cleared and refilled on every
     * emission.
     */
    var inDoorAllergiesGeneral: MutableList<AllergensGeneralIndoor> = ArrayList()
    var outDoorAllergiesGeneral: MutableList<AllergensGeneralOutdoor> = ArrayList()
    /**
     * Catalogue symptoms, refilled on each response. Selection is stored in each entry's
     * isSelected flag, and symptoms the user adds are inserted at index 0.
     */
    var symptomsList: MutableList<Symptoms> = ArrayList()
    /**
     * Taken from the catalogue response. The add-symptom button and the outdoor and indoor sheets
     * use it with !!, so the response must carry it before any of them opens.
     */
    var customIconColors: CustomIconColors? = null
    /**
     * Set to true by the allergen checks whenever an outdoor allergen is selected; nothing in this
     * class sets it back to false.
     */
    private var isAnyAllergenIsAdded: Boolean = false
    /**
     * Copied into the screen's location label when a save-location response arrives with an id.
     */
    var addressName: String = ""
    /**
     * Set to true when the outdoor sheet submits directly with no allergen selected, and to false
     * when it moves on to the indoor sheet.
     */
    private var isSaveButtonClickedInOutdoor = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDiaryLogDetailsBinding.inflate(layoutInflater)
        binding.lifecycleOwner = this
        binding.viewModel = diaryLogDetailsViewModel
        setContentView(binding.root)

        // A nonzero "log_id" opens an existing log. Otherwise the screen is a new log, and the
        // allergen extras say which allergen it is for.
        if (intent != null) {
            if (intent.getIntExtra(
                    "log_id",
                    0
                ) != 0
            ) {
                diaryLogId = intent.getIntExtra(
                    "log_id",
                    0
                )
            } else {
                diaryLogId = 0
                allergenId =
                    intent.getIntExtra("allergen_id", 0)
                // toString on a missing extra gives the text "null", so allergenType is never
                // null.
                allergenType = intent.getStringExtra("allergen_type").toString()
            }
        }

        // The home icon just finishes this activity.
        binding.ivHome.setOnClickListener { finish() }

        // The wizard's symptomsListAdapter is built here and then replaced each time the first
        // sheet opens, still over the same symptomsList.
        symptomsAdapter = SymptomsLogListAdapter(this, symptomsLogList)
        symptomsListAdapter = SymptomsListAdapter(symptomsList, this)
        frequentSymptomsAdapter = SymptomsLogListAdapter(this, frequentSymptomsList)
        diaryLogSymptomsListAdapter = DiaryLogSymptomsListAdapter(this, allergenDetailsList)
        // The activity is passed twice: once as the context and once as the
        // LocationLogClickListener whose onLocationLog receives taps.
        locationLogListAdapter =
            LocationLogListAdapter(this, locationLogList, this)


        // A delete result closes the screen; the StateFlow's empty (null) value leaves it open.
        lifecycleScope.launchWhenStarted {
            diaryLogDetailsViewModel.dairyLogDeleteResult.collectLatest {
                ImageUploadHandler(this@DiaryLogDetailsActivity).handle(it)
            }
        }
        // The details fill the screen when a response arrives; a null response leaves the screen
        // as it was.
        lifecycleScope.launch {
            // Unlike the other collectors, this one uses plain launch, so it keeps collecting
            // while the activity is stopped instead of pausing below STARTED.
            diaryLogDetailsViewModel.diaryDetailsResult.collectLatest { diaryDetails ->
                DiaryLogDetailsRenderer(this@DiaryLogDetailsActivity).render(diaryDetails)
            }
        }

        // Chips are placed left to right in rows starting at the left edge. Each RecyclerView gets
        // its own manager instance because one layout manager cannot be attached to two
        // RecyclerViews.
        val layoutManagerSymptoms = FlexboxLayoutManager(this).apply {
            flexDirection = FlexDirection.ROW
            justifyContent = JustifyContent.FLEX_START
        }
        binding.rvDiarySymptomsList.layoutManager = layoutManagerSymptoms
        binding.rvDiarySymptomsList.adapter = symptomsAdapter

        val layoutManagerAllergens = FlexboxLayoutManager(this).apply {
            flexDirection = FlexDirection.ROW
            justifyContent = JustifyContent.FLEX_START
        }
        binding.rvAllergenDetails.layoutManager = layoutManagerAllergens
        binding.rvAllergenDetails.adapter = diaryLogSymptomsListAdapter

        val layoutManagerFrequentSymptoms = FlexboxLayoutManager(this).apply {
            flexDirection = FlexDirection.ROW
            justifyContent = JustifyContent.FLEX_START
        }
        binding.rvFrequentSymptomsList.layoutManager = layoutManagerFrequentSymptoms
        binding.rvFrequentSymptomsList.adapter = frequentSymptomsAdapter

        binding.rvLogThisLocation.adapter = locationLogListAdapter

        // Tapping the header toggles the frequent-symptoms list.
        binding.llFrequentSymptoms.setOnClickListener {
            if (frequentItemExpanded) {
                frequentItemExpanded = false
                binding.ivFrequentSymptoms.setImageResource(R.drawable.ic_dropdown_down)
                binding.rvFrequentSymptomsList.visibility = View.GONE
            } else {
                frequentItemExpanded = true
                binding.ivFrequentSymptoms.setImageResource(R.drawable.ic_dropdown_up)
                binding.rvFrequentSymptomsList.visibility = View.VISIBLE
                // The scroll is posted so that it runs after the now-visible list has been laid
                // out; scrolling at once would measure the old, shorter content.
                binding.nsvDiaryLog.post {
                    binding.nsvDiaryLog.fullScroll(ScrollView.FOCUS_DOWN)
                }
            }
        }

        binding.llLogInThisLocation.setOnClickListener {
            if (logThisLocationExpanded) {
                logThisLocationExpanded = false
                binding.ivLogInThisLocation.setImageResource(R.drawable.ic_dropdown_down)
                binding.rvLogThisLocation.visibility = View.GONE
            } else {
                logThisLocationExpanded = true
                binding.ivLogInThisLocation.setImageResource(R.drawable.ic_dropdown_up)
                binding.rvLogThisLocation.visibility = View.VISIBLE
                binding.nsvDiaryLog.post {
                    binding.nsvDiaryLog.fullScroll(ScrollView.FOCUS_DOWN)
                }
            }
        }

        // Opens a confirmation dialog that cannot be cancelled, so only No or Yes closes it.
        binding.ivDeleteDiaryLog.setOnClickListener {
            val alertDialog = AlertDialog.Builder(this)
            val dialogView: View =
                layoutInflater.inflate(R.layout.dialog_delete_medication, null)
            alertDialog.setView(dialogView)
            alertDialog.setCancelable(false)
            val tvNo = dialogView.findViewById<TextView>(R.id.tvNo)
            val tvYes = dialogView.findViewById<TextView>(R.id.tvYes)
            val deleteLogDialog = alertDialog.create()
            // With a transparent window background, only the inflated layout's own shape and
            // colour show around the dialog.
            deleteLogDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
            deleteLogDialog.show()

            tvNo.setOnClickListener {
                deleteLogDialog.dismiss()
            }

            // Yes closes the dialog and asks the view model to delete this log by profile and log
            // id; the screen then reacts to the delete result collected above.
            tvYes.setOnClickListener {
                deleteLogDialog.dismiss()
                // The stored user id must be a decimal integer string, because toInt throws
                // NumberFormatException otherwise; every payload in this class builds profile_id
                // the same way.
                val jsonObject = JSONObject()
                jsonObject.put(
                    "profile_id",
                    PellaVelPreferenceManager.getString("com_pellavel_alleraiduser_id", "")!!
                        .toInt()
                )
                jsonObject.put("id", diaryLogId)
                diaryLogDetailsViewModel.deleteLogDetails(jsonObject)
            }
        }



        // Editing reuses the catalogue request with this log's id, and the collector below opens
        // the wizard when the response arrives.
        binding.ivEditLog.setOnClickListener {
            diaryLogDetailsViewModel.getSymptomsList(diaryLogId)
        }

        lifecycleScope.launchWhenStarted {
            // Each non-null response replaces the three catalogue lists, which discards earlier
            // selections and user-added entries, and opens a fresh first sheet. A null symptoms or
            // allergen array becomes an empty list through orEmpty.
            diaryLogDetailsViewModel.symptomsListResult.collect { symptomsListResponse ->
                val symptomsData = symptomsListResponse ?: return@collect
                customIconColors = symptomsData.customIconColors
                symptomsList.clear()
                symptomsList.addAll(symptomsData.symptoms.orEmpty())
                outDoorAllergiesGeneral.clear()
                outDoorAllergiesGeneral.addAll(symptomsData.allergensGeneral.orEmpty())
                inDoorAllergiesGeneral.clear()
                inDoorAllergiesGeneral.addAll(symptomsData.allergensIndoor.orEmpty())
                showAddDiaryLogBottomSheet()
            }
        }

        lifecycleScope.launchWhenStarted {
            // Responses that are null or carry no location id are ignored; otherwise the new id
            // replaces locationId and the screen's location label shows addressName.
            diaryLogDetailsViewModel.saveLocationResult.collect { saveLocationResponse ->
                val savedLocationId = saveLocationResponse?.locationId ?: return@collect
                locationId = savedLocationId
                binding.tvLocationName.text = addressName
            }
        }

        lifecycleScope.launchWhenStarted {
            diaryLogDetailsViewModel.locationListsResult.collect { locationListResponse ->
                LocationFlowCollector(this@DiaryLogDetailsActivity).emit(locationListResponse)
            }
        }

        // A successful save shows its message and closes the wizard sheets. A new log then ends
        // the activity, because there is no saved log to show. An edited log is fetched again.
        lifecycleScope.launchWhenStarted {
            diaryLogDetailsViewModel.saveLogResult.collect { saveLogResponse ->
                SaveLocationFlowCollector(this@DiaryLogDetailsActivity).emit(saveLogResponse)
            }
        }
        // The location client is created once per activity.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)

        // Starts the first load: catalogues for a new log, or the log's details for an existing
        // one.
        getLogDetails()
    }

    /**
     * Returns each run of digits in the text as an Int, in order; for example "a12b3" gives [12,
     * 3]. A run too long for Int makes toInt throw NumberFormatException.
     */
    fun extractNumbers(text: String): List<Int> {
        return Regex("\\d+").findAll(text)
            .map { it.value.toInt() }
            .toList()
    }

    /**
     * First wizard step: symptom selection with search, log date, notes and location. It is
     * inflated anew on every call, and the dialog reference is kept so that later steps can read
     * its date and notes views.
     */
    fun showAddDiaryLogBottomSheet() {
        // Assigned in afterTextChanged before it is read, so the lateinit local is always set when
        // used.
        lateinit var symptomsSearchText: String
        bottomSheetViewAddSymptoms = layoutInflater.inflate(R.layout.bottom_sheet_symptoms, null)
        dialogBsdAddSymptoms =
            BottomSheetDialog(this, R.style.BottomSheetDialog)
        dialogBsdAddSymptoms!!.setContentView(bottomSheetViewAddSymptoms)
        val bottomSheetInternal: View? =
            dialogBsdAddSymptoms!!.findViewById(com.google.android.material.R.id.design_bottom_sheet)
        bottomSheetInternal?.background =
            ContextCompat.getDrawable(this, R.drawable.bottom_sheet_background)
        // The sheet fills the screen, opens expanded and cannot be dragged down or hidden.
        // Together with the two setCancel calls below, this means the close icon is the only way
        // out.
        val behavior: BottomSheetBehavior<*> =
            BottomSheetBehavior.from<View>(bottomSheetInternal!!)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.isFitToContents = false
        behavior.isDraggable = false
        behavior.isHideable = false
        val layoutParams: ViewGroup.LayoutParams? =
            bottomSheetInternal.layoutParams
        layoutParams!!.height = WindowManager.LayoutParams.MATCH_PARENT
        dialogBsdAddSymptoms!!.setCancelable(false)
        dialogBsdAddSymptoms!!.setCanceledOnTouchOutside(false)
        dialogBsdAddSymptoms!!.show()

        val ivCloseDialog: ImageView = bottomSheetViewAddSymptoms.findViewById(R.id.ivCloseDialog)
        val tvSymptomsNext: TextView = bottomSheetViewAddSymptoms.findViewById(R.id.tvSymptomsNext)
        val tvSymptomStep: TextView = bottomSheetViewAddSymptoms.findViewById(R.id.tvSymptomStep)
        val tvSymptomName: TextView = bottomSheetViewAddSymptoms.findViewById(R.id.tvSymptomName)
        val tvClearSelected: TextView = bottomSheetViewAddSymptoms.findViewById(R.id.tvClearSelected)
        val llAddSymptoms: LinearLayout = bottomSheetViewAddSymptoms.findViewById(R.id.llAddSymptoms)
        val tvLogDate: TextView = bottomSheetViewAddSymptoms.findViewById(R.id.tvLogDate)
        val tvNoResultFound: TextView = bottomSheetViewAddSymptoms.findViewById(R.id.tvNoResultFound)
        tvAddressName = bottomSheetViewAddSymptoms.findViewById(R.id.tvAddressName)
        val rvSymptomsList: RecyclerView = bottomSheetViewAddSymptoms.findViewById(R.id.rvSymptomsList)
        val etSearchSymptoms: EditText = bottomSheetViewAddSymptoms.findViewById(R.id.etSearchSymptoms)
        val etNotes: EditText = bottomSheetViewAddSymptoms.findViewById(R.id.etNotes)

        // Opening the add-symptom sheet needs customIconColors to be set; the !! throws if the
        // catalogue response had none.
        llAddSymptoms.setOnClickListener {
            symptomsListAdapter.updateCustomIcon(customIconColors!!)
            showAddSymptomsDialog()
        }
        // For a new log the activity finishes when the sheet closes, because there is no saved log
        // behind it to show.
        ivCloseDialog.setOnClickListener {
            dialogBsdAddSymptoms!!.dismiss()
            if (diaryLogId == 0) {
                finish()
            }
        }

        // The chosen date text goes straight into the label, and the submit methods parse it back
        // later with the same "MMM dd, yyyy" pattern.
        tvLogDate.setOnClickListener {
            showDatePickerDialog(object : OnDateSelectedListener {
                override fun onDateSelected(selectedDate: String) {
                    tvLogDate.text = selectedDate
                }
            })
        }

        etSearchSymptoms.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                symptomsSearchText = s.toString()
                // An empty query shows the whole list again. A query that matches nothing only
                // shows the "no result" text and leaves the adapter's previous list in place.
                if (symptomsSearchText == "") {
                    tvNoResultFound.visibility = View.GONE
                    symptomsListAdapter.updateList(symptomsList)
                } else if (symptomsList.any {
                        it.symptomName.toString().contains(symptomsSearchText, ignoreCase = true)
                    }) {
                    tvNoResultFound.visibility = View.GONE
                    val filteredItems =
                        symptomsList.filter {
                            it.symptomName.toString()
                                .lowercase(Locale.getDefault())
                                .contains(symptomsSearchText.lowercase(Locale.getDefault()))
                        }
                    symptomsListAdapter.updateList(filteredItems)
                } else {
                    tvNoResultFound.visibility = View.VISIBLE
                }
            }
        })
        tvClearSelected.setOnClickListener {
            clearSymptomsSelected()
        }

        // Notes start from the text already shown on the detail screen.
        etNotes.setText(binding.tvNotes.text)

        // A location already on the detail screen wins. Otherwise a stored default location with a
        // nonzero id fills the label and also sets locationId, so a new log gets that location
        // without opening the picker.
        if (binding.tvLocationName.text != "") {
            tvAddressName.text = binding.tvLocationName.text
        } else if (PellaVelPreferenceManager.getInteger(
                "com_pellavel_alleraidlocation_id", 0
            ) != 0
        ) {
            tvAddressName.text = PellaVelPreferenceManager.getString(
                "com_pellavel_alleraidlocation_name",
                ""
            )
            locationId = PellaVelPreferenceManager.getInteger(
                "com_pellavel_alleraidlocation_id", 0
            )
        }
        // Request code 1 is the one onActivityResult checks for.
        tvAddressName.setOnClickListener {
            startActivityForResult(Intent(this, LocationActivity::class.java), 1)
        }

        // Step labels differ because a new log has two steps and an edit has more.
        if (diaryLogId != 0) {
            tvSymptomStep.text = getString(R.string.allergen_fragment_step_)
            tvSymptomName.text = getString(R.string.diary_fragment_diary_log)
        } else {
            tvSymptomStep.text = getString(R.string.allergen_fragment_step12)
            tvSymptomName.text = getString(R.string.diary_fragment_symptoms_now)
        }

        // The new adapter is bound to the same symptomsList, so the flags toggled in
        // onSymptomsClicked are what it draws.
        symptomsListAdapter = SymptomsListAdapter(symptomsList, this)
        rvSymptomsList.adapter = symptomsListAdapter
        // Sets the Next button, the clear link and the progress bar to match the selections
        // already present in symptomsList.
        checkIfAnyOneSymptomsSelected()

        // The date is reset to today on every opening, even when an existing log is edited.
        setCurrentDate(tvLogDate)

        // Moving on requires a non-empty location label; Next itself is enabled only while a
        // symptom is selected.
        tvSymptomsNext.setOnClickListener {
            if (tvAddressName.text != "") {
                showSeverityBottomSheetDialog()
            } else
            Toast.makeText(this,"Please select location", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Shows the custom calendar in a dialog and reports the picked day through the listener,
     * formatted as "MMM dd, yyyy" in the default locale.
     */
    private fun showDatePickerDialog(onDateSelectedListener: OnDateSelectedListener) {
        val alertDialog = AlertDialog.Builder(this)
        val dialogView: View = layoutInflater.inflate(R.layout.dialog_date_picker, null)
        alertDialog.setView(dialogView)
        alertDialog.setCancelable(false)
        val calendarView = dialogView.findViewById<CalendarView>(R.id.calendarView)
        val tvCancel = dialogView.findViewById<TextView>(R.id.tvCancel)
        val tvOk = dialogView.findViewById<TextView>(R.id.tvOk)
        val today: Calendar = Calendar.getInstance(Locale.getDefault())
        // Days after today cannot be picked.
        calendarView.setMaximumDate(today)
        val bsdCalendarPicker = alertDialog.create()
        bsdCalendarPicker.window?.setBackgroundDrawableResource(android.R.color.transparent)
        bsdCalendarPicker.show()

        calendarView.getIvInfoButton().visibility = View.GONE
        tvCancel.setOnClickListener { bsdCalendarPicker.dismiss() }
        // OK takes the calendar's first selected day, formats it and passes it to the listener.
        tvOk.setOnClickListener {
            bsdCalendarPicker.dismiss()
            val dateFormat = SimpleDateFormat("MMM dd, yyyy", Locale.getDefault())
            val formattedDate = dateFormat.format(calendarView.firstSelectedDate.time)
            onDateSelectedListener.onDateSelected(formattedDate)
        }

        calendarView.setOnInfoClickListener(object : OnInfoClickListener {
            // Opens a Material date picker that can jump the calendar to another day.
            override fun onDateClick() {

                val calendar = Calendar.getInstance(Locale.getDefault())

                val todayInUtcMilliseconds = calendar.timeInMillis
                // The picker range runs from two years before now up to now, and the validator
                // also disables every day after today.
                calendar.add(Calendar.YEAR, -2)
                val possibleMinMonth = calendar.timeInMillis

                val calendarConstraintsBuilder =
                    CalendarConstraints.Builder()
                        .setStart(possibleMinMonth)
                        .setEnd(todayInUtcMilliseconds)
                        .setValidator(DateValidatorPointBackward.now())

                val datePickerBuilder =
                    MaterialDatePicker.Builder.datePicker()
                        .setTitleText(getString(R.string.select_date))
                        .setSelection(MaterialDatePicker.todayInUtcMilliseconds())

                datePickerBuilder.setCalendarConstraints(calendarConstraintsBuilder.build())
                val datePicker = datePickerBuilder.build()
                datePicker.addOnPositiveButtonClickListener { selection -> // Handle the selected date
                    val utcDay = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                    utcDay.timeInMillis = selection
                    val localDay = Calendar.getInstance()
                    localDay.clear()
                    localDay.set(
                        utcDay.get(Calendar.YEAR),
                        utcDay.get(Calendar.MONTH),
                        utcDay.get(Calendar.DAY_OF_MONTH)
                    )
                    calendarView.setDate(localDay.time)
                }
                // The fragment manager is found from the calendar view, and the picker is shown
                // through it.
                datePicker.show(FragmentManager.findFragmentManager(calendarView), "tag")
            }

            override fun onInfoDateClick() {

            }

        })
    }

    /**
     * Asks for the name of a symptom that is not in the catalogue. Unlike the wizard steps, this
     * sheet keeps its default height; only its close icon or a successful save closes it.
     */
    private fun showAddSymptomsDialog() {
        bottomSheetViewAddNewSymptoms =
            layoutInflater.inflate(R.layout.bottom_sheet_add_symptoms, null)
        dialogBsdAddNewSymptoms = BottomSheetDialog(this, R.style.BottomSheetDialog)
        dialogBsdAddNewSymptoms!!.setContentView(bottomSheetViewAddNewSymptoms)
        val bottomSheetInternal: View? =
            dialogBsdAddNewSymptoms!!.findViewById(com.google.android.material.R.id.design_bottom_sheet)
        bottomSheetInternal?.background =
            ContextCompat.getDrawable(this, R.drawable.bottom_sheet_background)
        dialogBsdAddNewSymptoms!!.setCancelable(false)
        dialogBsdAddNewSymptoms!!.setCanceledOnTouchOutside(false)
        dialogBsdAddNewSymptoms!!.show()

        val ivCloseDialog: ImageView =
            bottomSheetViewAddNewSymptoms.findViewById(R.id.ivCloseDialog)
        val tvSaveSymptom: TextView = bottomSheetViewAddNewSymptoms.findViewById(R.id.tvSaveSymptom)
        val tilAllergenName: TextInputLayout =
            bottomSheetViewAddNewSymptoms.findViewById(R.id.tilAllergenName)
        val teAllergenName: TextInputEditText =
            bottomSheetViewAddNewSymptoms.findViewById(R.id.teAllergenName)

        ivCloseDialog.setOnClickListener { dialogBsdAddNewSymptoms!!.dismiss() }
        tvSaveSymptom.setOnClickListener {
            val symptomsName = teAllergenName.text.toString()
            // An empty name shows an error on the field and keeps the sheet open.
            if (symptomsName == "") {
                tilAllergenName.error =
                    getString(R.string.diary_fragment_add_symptoms_missing_name)
            } else {
                tilAllergenName.error = null
                // Names are compared without case, so "Cough" and "cough" count as the same
                // symptom; on a duplicate a toast is shown and the sheet stays open.
                if (symptomsList.any {
                        it.symptomName.toString().equals(symptomsName, ignoreCase = true)
                    }) {
                    Toast.makeText(this, "Symptom already exists", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                dialogBsdAddNewSymptoms!!.dismiss()
                // Added at the top of the list. The save requests send an entry whose id is null
                // by its name in "symptoms".
                symptomsList.add(
                    0,
                    Symptoms(null, symptomsName, null, null, null, true, false)
                )
                // The adapter is refreshed from the full list, and the check after it updates Next
                // and progress for the new entry's selection state.
                symptomsListAdapter.updateList(symptomsList)
                checkIfAnyOneSymptomsSelected()
            }
        }
    }

    /**
     * Enables Next, the clear link and partial progress as soon as the first selected symptom is
     * found, then returns; if none is selected it greys both out and resets the progress to 0. It
     * looks up views in the first sheet, which must have been inflated.
     */
    private fun checkIfAnyOneSymptomsSelected() {
        val tvSymptomsNext: TextView = bottomSheetViewAddSymptoms.findViewById(R.id.tvSymptomsNext)
        val tvClearSelected: TextView = bottomSheetViewAddSymptoms.findViewById(R.id.tvClearSelected)
        val pbProgress: LinearProgressIndicator =
            bottomSheetViewAddSymptoms.findViewById(R.id.lpiSymptomsProgress)

        for (symptom in symptomsList) {
            if (symptom.isSelected) {
                tvSymptomsNext.setBackgroundResource(R.drawable.bg_common_button_green)
                tvSymptomsNext.setTextColor(getColor(R.color.white))
                tvClearSelected.setTextColor(getColor(R.color.c292F30))
                tvClearSelected.isEnabled = true
                tvSymptomsNext.isEnabled = true
                // A selection fills half of the new-log wizard's two steps, and a third of an
                // edit's.
                if (diaryLogId == 0) {
                    pbProgress.setProgress(50, true)
                } else {
                    pbProgress.setProgress(33, true)
                }
                return
            }
        }
        tvSymptomsNext.setBackgroundResource(R.drawable.bg_common_profile_gray)
        tvSymptomsNext.setTextColor(Color.parseColor("#661D1B20"))
        tvClearSelected.setTextColor(Color.parseColor("#4D292F30"))
        tvClearSelected.isEnabled = false
        tvSymptomsNext.isEnabled = false
        pbProgress.setProgress(0, true)
    }

    /**
     * Deselects every symptom and redraws all rows, then recomputes the button state.
     */
    private fun clearSymptomsSelected() {
        symptomsList.forEach { it.isSelected = false }
        if (this::symptomsListAdapter.isInitialized) {
            symptomsListAdapter.notifyItemRangeChanged(0, symptomsList.size)
            checkIfAnyOneSymptomsSelected()
        }
    }

    /**
     * Uses the same pattern and locale that the submits use to parse the label.
     */
    private fun setCurrentDate(tvLogDate: TextView) {
        val today: Calendar = Calendar.getInstance(Locale.getDefault())
        val sdf = SimpleDateFormat("MMM dd, yyyy", Locale.getDefault())
        tvLogDate.text = sdf.format(today.time)
    }

    /**
     * Second step: severity from 1 to 10 on a circular counter. A new log is submitted from here;
     * an edit moves on to outdoor allergens.
     */
    private fun showSeverityBottomSheetDialog() {
        bottomSheetViewSeverity = layoutInflater.inflate(R.layout.bottom_sheet_severity, null)
        dialogBsdSeverity = BottomSheetDialog(this, R.style.BottomSheetDialog)
        dialogBsdSeverity!!.setContentView(bottomSheetViewSeverity)
        val bottomSheetInternal: View? =
            dialogBsdSeverity!!.findViewById(com.google.android.material.R.id.design_bottom_sheet)
        bottomSheetInternal?.background =
            ContextCompat.getDrawable(this, R.drawable.bottom_sheet_background)
        val behavior: BottomSheetBehavior<*> =
            BottomSheetBehavior.from<View>(bottomSheetInternal!!)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.isFitToContents = false
        behavior.isDraggable = false
        behavior.isHideable = false
        val layoutParams: ViewGroup.LayoutParams? =
            bottomSheetInternal.layoutParams
        layoutParams!!.height = WindowManager.LayoutParams.MATCH_PARENT
        dialogBsdSeverity!!.setCancelable(false)
        dialogBsdSeverity!!.setCanceledOnTouchOutside(false)
        dialogBsdSeverity!!.show()

        val ivCloseDialog: ImageView = bottomSheetViewSeverity.findViewById(R.id.ivCloseDialog)
        var cSeverityScale: ComposeView = bottomSheetViewSeverity.findViewById(R.id.cSeverityScale)
        val tvSeverityCounter: TextView = bottomSheetViewSeverity.findViewById(R.id.tvSeverityCounter)
        val tvSeverityInfoTitle: TextView =
            bottomSheetViewSeverity.findViewById(R.id.tvSeverityInfoTitle)
        val tvSeverityInfoDesc: TextView =
            bottomSheetViewSeverity.findViewById(R.id.tvSeverityInfoDesc)
        val ivSeverityInfo: ImageView = bottomSheetViewSeverity.findViewById(R.id.ivSeverityInfo)
        val tvSeverityPrevious: TextView =
            bottomSheetViewSeverity.findViewById(R.id.tvSeverityPrevious)
        val tvSeverityNext: TextView = bottomSheetViewSeverity.findViewById(R.id.tvSeverityNext)
        val tvSeverityStep: TextView = bottomSheetViewSeverity.findViewById(R.id.tvSeverityStep)

        // Shows the chosen severity level with its background, title and description
        fun updateCounter(severityCounter: Int) {
            // The parameter shadows the field, so this.severityCounter is the activity's field; it
            // stores the raw value, while the badge, text and descriptions below fall back to
            // level 1 for anything outside 1 to 10.
            this.severityCounter = severityCounter
            val bgResource = when (severityCounter) {
                1 -> R.drawable.bg_severity_one
                2 -> R.drawable.bg_severity_two
                3 -> R.drawable.bg_severity_three
                4 -> R.drawable.bg_severity_four
                5 -> R.drawable.bg_severity_five
                6 -> R.drawable.bg_severity_six
                7 -> R.drawable.bg_severity_seven
                8 -> R.drawable.bg_severity_eight
                9 -> R.drawable.bg_severity_nine
                10 -> R.drawable.bg_severity_ten
                else -> R.drawable.bg_severity_one
            }
            tvSeverityCounter.background = ContextCompat.getDrawable(this, bgResource)
            tvSeverityCounter.text = when (severityCounter) {
                1 -> "1"
                2 -> "2"
                3 -> "3"
                4 -> "4"
                5 -> "5"
                6 -> "6"
                7 -> "7"
                8 -> "8"
                9 -> "9"
                10 -> "10"
                else -> "1"
            }
            tvSeverityInfoTitle.text = getString(
                when (severityCounter) {
                    1 -> R.string.severity_title_one
                    2 -> R.string.severity_title_two
                    3 -> R.string.severity_title_three
                    4 -> R.string.severity_title_four
                    5 -> R.string.severity_title_five
                    6 -> R.string.severity_title_six
                    7 -> R.string.severity_title_seven
                    8 -> R.string.severity_title_eight
                    9 -> R.string.severity_title_nine
                    10 -> R.string.severity_title_ten
                    else -> R.string.severity_title_one
                }
            )
            tvSeverityInfoDesc.text = getString(
                when (severityCounter) {
                    1 -> R.string.severity_desc_one
                    2 -> R.string.severity_desc_two
                    3 -> R.string.severity_desc_three
                    4 -> R.string.severity_desc_four
                    5 -> R.string.severity_desc_five
                    6 -> R.string.severity_desc_six
                    7 -> R.string.severity_desc_seven
                    8 -> R.string.severity_desc_eight
                    9 -> R.string.severity_desc_nine
                    10 -> R.string.severity_desc_ten
                    else -> R.string.severity_desc_one
                }
            )
        }

        ivSeverityInfo.setOnClickListener { showSeverityInfoDialog() }
        // The counter starts at the last chosen level and calls updateCounter on every change.
        cSeverityScale.setContent {
            Surface {
                CircularCounter(severityCounter) { severity -> updateCounter(severity) }
            }
        }

        val pbProgress: LinearProgressIndicator =
            bottomSheetViewSeverity.findViewById(R.id.lpiSymptomsProgress)
        // For a new log this is the last step, so it shows full progress and a submit label.
        if (diaryLogId == 0) {
            pbProgress.setProgress(100, true)
            tvSeverityStep.text = getString(R.string.allergen_fragment_step_22)
            tvSeverityNext.text = getString(R.string.profile_details_submit)
        } else {
            pbProgress.setProgress(50, true)
            tvSeverityStep.text = getString(R.string.allergen_fragment_step_2)
            tvSeverityNext.text = getString(R.string.allergen_fragment_season_next)
        }

        // Both close and Previous only dismiss this sheet, which leaves the symptoms sheet open
        // underneath.
        ivCloseDialog.setOnClickListener { dialogBsdSeverity!!.dismiss() }
        tvSeverityPrevious.setOnClickListener { dialogBsdSeverity!!.dismiss() }
        tvSeverityNext.setOnClickListener {
            // New-log submit: the date, notes, location, severity, symptoms and the single
            // allergen from the intent are sent in one request.
            if (diaryLogId == 0) {
                val tvLogDate = dialogBsdAddSymptoms!!.findViewById<TextView>(R.id.tvLogDate)
                val etNotes = dialogBsdAddSymptoms!!.findViewById<EditText>(R.id.etNotes)

                // The displayed "MMM dd, yyyy" date in the default locale becomes "yyyy-MM-dd"
                // with US digits and month handling; if parsing fails, an empty date string is
                // sent.
                val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                val originalFormat = SimpleDateFormat("MMM dd, yyyy", Locale.getDefault())
                val date: Date
                val formattedDate: String = try {
                    date = originalFormat.parse(tvLogDate!!.text.toString())!!
                    sdf.format(date)
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }

                val jsonObject = JSONObject()
                // Selected symptoms are sent by id, or by name when the id is null.
                val selectedSymptoms = symptomsList
                    .filter { it.isSelected }
                    .mapNotNull { it.id ?: it.symptomName }
                jsonObject.put(
                    "profile_id",
                    PellaVelPreferenceManager.getString("com_pellavel_alleraiduser_id", "")!!
                        .toInt()
                )
                jsonObject.put("date", formattedDate)
                // The time field is added only on API 26 and above, where java.time is available;
                // older devices send no time.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    jsonObject.put("time", getCurrentTime())
                }
                jsonObject.put("location_id", locationId)
                jsonObject.put("severity_id", severityCounter)
                jsonObject.put("notes", etNotes!!.text.toString())
                // The array can mix integer ids and name strings, depending on how each symptom
                // was mapped above.
                jsonObject.put("symptoms", JSONArray(selectedSymptoms))

                // A new log always sends exactly one allergen id, the intent's value, even when
                // that value is 0.
                val allergenIds = JSONArray().put(allergenId)

                if (allergenType == "Indoor") {
                    jsonObject.put("allergens_indoor", allergenIds)
                    jsonObject.put("allergens_general", JSONArray())
                } else {
                    jsonObject.put("allergens_general", allergenIds)
                    jsonObject.put("allergens_indoor", JSONArray())
                }

                diaryLogDetailsViewModel.addDiaryLog(jsonObject)
            } else {
                // The working outdoor list is refilled from the catalogue on every pass through
                // here, and the badge's text is kept as the chosen severity.
                outDoorAllergiesList.clear()
                outDoorAllergiesList.addAll(outDoorAllergiesGeneral)
                selectedSeverity = tvSeverityCounter.text.toString().toInt()
                showOutdoorAllergenDialog()
            }
        }
    }

    /**
     * Explains the severity scale; unlike the wizard steps, it can be dismissed by tapping
     * outside, with Okay or with the close icon.
     */
    private fun showSeverityInfoDialog() {
        val dialogView: View = layoutInflater.inflate(R.layout.bottom_sheet_severity_info, null)
        val bottomSheetDialog = BottomSheetDialog(this, R.style.BottomSheetDialog)
        bottomSheetDialog.setContentView(dialogView)
        val bottomSheetInternal: View? =
            bottomSheetDialog.findViewById(com.google.android.material.R.id.design_bottom_sheet)
        bottomSheetInternal?.background =
            ContextCompat.getDrawable(this, R.drawable.bottom_sheet_background)
        bottomSheetDialog.setCancelable(true)
        bottomSheetDialog.setCanceledOnTouchOutside(true)
        bottomSheetDialog.show()

        val btOkay: Button = dialogView.findViewById(R.id.btOkay)
        val ivCloseDialog: ImageView = dialogView.findViewById(R.id.ivCloseDialog)
        btOkay.setOnClickListener { bottomSheetDialog.dismiss() }
        ivCloseDialog.setOnClickListener { bottomSheetDialog.dismiss() }
    }

    /**
     * Third step of an edit: choose outdoor allergens, add new ones or search the list. With
     * nothing selected, Next submits the log; with a selection, it opens the indoor step.
     */
    private fun showOutdoorAllergenDialog() {
        lateinit var mSearchAllergenText: String
        bottomSheetViewOutdoorAllergen =
            layoutInflater.inflate(R.layout.bottom_sheet_outdoor_allergen, null)
        dialogBsdOutdoorAllergen = BottomSheetDialog(this, R.style.BottomSheetDialog)
        dialogBsdOutdoorAllergen!!.setContentView(bottomSheetViewOutdoorAllergen)
        val bottomSheetInternal: View? =
            dialogBsdOutdoorAllergen!!.findViewById(com.google.android.material.R.id.design_bottom_sheet)
        bottomSheetInternal?.background =
            ContextCompat.getDrawable(this, R.drawable.bottom_sheet_background)
        val behavior: BottomSheetBehavior<*> =
            BottomSheetBehavior.from<View>(bottomSheetInternal!!)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.isFitToContents = false
        behavior.isDraggable = false
        behavior.isHideable = false
        val layoutParams: ViewGroup.LayoutParams? =
            bottomSheetInternal.layoutParams
        layoutParams!!.height = WindowManager.LayoutParams.MATCH_PARENT
        dialogBsdOutdoorAllergen!!.setCancelable(false)
        dialogBsdOutdoorAllergen!!.setCanceledOnTouchOutside(false)
        dialogBsdOutdoorAllergen!!.show()

        val ivCloseDialog: ImageView =
            bottomSheetViewOutdoorAllergen.findViewById(R.id.ivCloseDialog)
        val tvOutDoorPrevious: TextView =
            bottomSheetViewOutdoorAllergen.findViewById(R.id.tvOutDoorPrevious)
        val tvClearSelected: TextView =
            bottomSheetViewOutdoorAllergen.findViewById(R.id.tvClearSelected)
        val tvNoResultFound: TextView =
            bottomSheetViewOutdoorAllergen.findViewById(R.id.tvNoResultFound)
        val pbOutDoorProgress: LinearProgressIndicator =
            bottomSheetViewOutdoorAllergen.findViewById(R.id.lpiOutdoorProgress)
        val llAddOutDoorAllergen: LinearLayout =
            bottomSheetViewOutdoorAllergen.findViewById(R.id.llAddOutDoorAllergen)
        val rlIndoorAllergen: RelativeLayout =
            bottomSheetViewOutdoorAllergen.findViewById(R.id.rlIndoorAllergen)
        val rvOutdoorAllergenList: RecyclerView =
            bottomSheetViewOutdoorAllergen.findViewById(R.id.rvOutdoorAllergenList)
        val etSearchAllergen: EditText =
            bottomSheetViewOutdoorAllergen.findViewById(R.id.etSearchAllergen)

        // This starting value is replaced by the check at the end of the method, which sets 50 or
        // 33 depending on selection.
        pbOutDoorProgress.setProgress(50, true)
        outDoorAllergenListAdapter = AllergenGeneralListAdapter(outDoorAllergiesList, this)
        rvOutdoorAllergenList.adapter = outDoorAllergenListAdapter
        // Needs customIconColors from the catalogue response; the !! throws if it is null.
        outDoorAllergenListAdapter.updateCustomIcon(customIconColors!!)
        etSearchAllergen.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                mSearchAllergenText = s.toString()
                // Same rules as the symptom search: an empty query restores the list, and a query
                // with no match only shows the "no result" text.
                if (mSearchAllergenText == "") {
                    tvNoResultFound.visibility = View.GONE
                    outDoorAllergenListAdapter.updateList(outDoorAllergiesList)
                } else if (outDoorAllergiesList.any {
                        it.allergenName.toString().contains(mSearchAllergenText, ignoreCase = true)
                    }) {
                    tvNoResultFound.visibility = View.GONE
                    val filteredItems =
                        outDoorAllergiesList.filter {
                            it.allergenName.toString()
                                .lowercase(Locale.getDefault())
                                .contains(mSearchAllergenText.lowercase(Locale.getDefault()))
                        }
                    outDoorAllergenListAdapter.updateList(filteredItems)
                } else {
                    tvNoResultFound.visibility = View.VISIBLE
                }
            }
        })

        ivCloseDialog.setOnClickListener { dialogBsdOutdoorAllergen!!.dismiss() }
        tvOutDoorPrevious.setOnClickListener { dialogBsdOutdoorAllergen!!.dismiss() }
        tvClearSelected.setOnClickListener { clearOutdoorAllergensSelected() }
        llAddOutDoorAllergen.setOnClickListener { showAddAllergenDialog(true) }
        // The indoor shortcut is shown only while no outdoor allergen is selected; it refills the
        // indoor working list from the catalogue before opening.
        rlIndoorAllergen.setOnClickListener {
            inDoorAllergiesList.clear()
            inDoorAllergiesList.addAll(inDoorAllergiesGeneral)
            showIndoorAllergenDialog()
        }

        checkIfAnyOneOutDoorSelected()
    }

    /**
     * Shared name-entry sheet for both allergen steps; the flag decides which list the new name
     * joins.
     */
    private fun showAddAllergenDialog(isForOutDoorAllergen: Boolean) {
        bottomSheetViewAddOutdoorAllergen =
            layoutInflater.inflate(R.layout.bottom_sheet_add_allergen, null)
        dialogBsdAddOutdoorAllergen = BottomSheetDialog(this, R.style.BottomSheetDialog)
        dialogBsdAddOutdoorAllergen!!.setContentView(bottomSheetViewAddOutdoorAllergen)
        val bottomSheetInternal: View? =
            dialogBsdAddOutdoorAllergen!!.findViewById(com.google.android.material.R.id.design_bottom_sheet)
        bottomSheetInternal?.background =
            ContextCompat.getDrawable(this, R.drawable.bottom_sheet_background)
        dialogBsdAddOutdoorAllergen!!.setCancelable(false)
        dialogBsdAddOutdoorAllergen!!.setCanceledOnTouchOutside(false)
        dialogBsdAddOutdoorAllergen!!.show()

        val ivCloseDialog: ImageView =
            bottomSheetViewAddOutdoorAllergen.findViewById(R.id.ivCloseDialog)
        val tvSaveAllergen: TextView =
            bottomSheetViewAddOutdoorAllergen.findViewById(R.id.tvSaveAllergen)
        val tilAllergenName: TextInputLayout =
            bottomSheetViewAddOutdoorAllergen.findViewById(R.id.tilAllergenName)
        val teAllergenName: TextInputEditText =
            bottomSheetViewAddOutdoorAllergen.findViewById(R.id.teAllergenName)

        ivCloseDialog.setOnClickListener { dialogBsdAddOutdoorAllergen!!.dismiss() }
        tvSaveAllergen.setOnClickListener {
            val allergenName = teAllergenName.text.toString()
            // An empty name shows an error and keeps the sheet open.
            if (allergenName == "") {
                tilAllergenName.error = getString(R.string.allergen_fragment_missing_name)
            } else {
                tilAllergenName.error = null
                addAllergenName(allergenName, isForOutDoorAllergen)
            }
        }
    }

    /**
     * Adds a user-typed allergen to the outdoor or indoor working list unless a name equal to it,
     * ignoring case, is already there. On a duplicate, a toast is shown and the entry sheet stays
     * open.
     */
    private fun addAllergenName(allergenName: String, isForOutDoorAllergen: Boolean) {
        if (isForOutDoorAllergen) {
            if (outDoorAllergiesList.any {
                    it.allergenName.toString().equals(allergenName, ignoreCase = true)
                }) {
                Toast.makeText(this, "Allergen already exists", Toast.LENGTH_SHORT).show()
                return
            }
            dialogBsdAddOutdoorAllergen!!.dismiss()
            // New entries go to the top with a null id, so the submit sends them by name.
            outDoorAllergiesList.add(
                0,
                AllergensGeneralOutdoor(null, allergenName, null, null, null, false, null, true)
            )
            outDoorAllergenListAdapter.updateList(outDoorAllergiesList)
            checkIfAnyOneOutDoorSelected()
        } else {
            if (inDoorAllergiesList.any {
                    it.allergenName.toString().equals(allergenName, ignoreCase = true)
                }) {
                Toast.makeText(this, "Allergen already exists", Toast.LENGTH_SHORT).show()
                return
            }
            dialogBsdAddOutdoorAllergen!!.dismiss()
            inDoorAllergiesList.add(
                0,
                AllergensGeneralIndoor(null, allergenName, null, null, null, false, null, true)
            )
            // The indoor branch is reached only from the indoor sheet, which creates
            // inDoorAllergenListAdapter before this can run.
            inDoorAllergenListAdapter.updateList(inDoorAllergiesList)
            checkIfAnyOneInDoorSelected()
        }
    }

    /**
     * Sets up the outdoor sheet for the current selection and replaces Next's click listener,
     * which captures whether anything was selected at the time of this call.
     */
    private fun checkIfAnyOneOutDoorSelected() {
        val tvOutDoorNext: TextView =
            bottomSheetViewOutdoorAllergen.findViewById(R.id.tvOutDoorNext)
        val tvClearSelected: TextView =
            bottomSheetViewOutdoorAllergen.findViewById(R.id.tvClearSelected)
        val rlIndoorAllergen: RelativeLayout =
            bottomSheetViewOutdoorAllergen.findViewById(R.id.rlIndoorAllergen)
        val pbOutDoorProgress: LinearProgressIndicator =
            bottomSheetViewOutdoorAllergen.findViewById(R.id.lpiOutdoorProgress)

        var isThisAllergenSelected = false

        // Stops at the first selected entry; a null isSelected counts as not selected.
        for (i in outDoorAllergiesList.indices) {
            if (outDoorAllergiesList[i].isSelected == true) {
                isThisAllergenSelected = true
                isAnyAllergenIsAdded = true
                break
            }
        }
        if (isThisAllergenSelected) {
            tvOutDoorNext.setBackgroundResource(R.drawable.bg_common_button_green)
            tvOutDoorNext.setTextColor(getColor(R.color.white))
            tvClearSelected.setTextColor(getColor(R.color.c292F30))
            tvOutDoorNext.text = getString(R.string.allergen_fragment_season_next)
            tvClearSelected.isEnabled = true
            tvOutDoorNext.isEnabled = true
            pbOutDoorProgress.setProgress(50, true)
            rlIndoorAllergen.visibility = View.GONE
        } else {
            tvOutDoorNext.setBackgroundResource(R.drawable.bg_common_button_green)
            tvOutDoorNext.setTextColor(getColor(R.color.white))
            tvClearSelected.setTextColor(Color.parseColor("#4D292F30"))
            tvClearSelected.isEnabled = false
            tvOutDoorNext.text = getString(R.string.allergen_indoor_save)
            tvOutDoorNext.isEnabled = true
            pbOutDoorProgress.setProgress(33, true)
            rlIndoorAllergen.visibility = View.VISIBLE
        }

        tvOutDoorNext.setOnClickListener {
            // The captured flag chooses the action, so every change of selection must call this
            // method again to keep Next in step with it.
            if (isThisAllergenSelected) {
                isSaveButtonClickedInOutdoor = false
                // Going on refills the indoor working list from the catalogue, dropping indoor
                // names typed in before.
                inDoorAllergiesList.clear()
                inDoorAllergiesList.addAll(inDoorAllergiesGeneral)
                checkIfAnyOneOutDoorSelected()
                showIndoorAllergenDialog()
            } else {
                // Saving from here sends the log with both allergen arrays empty.
                isSaveButtonClickedInOutdoor = true
                val tvLogDate = dialogBsdAddSymptoms!!.findViewById<TextView>(R.id.tvLogDate)
                val etNotes = dialogBsdAddSymptoms!!.findViewById<EditText>(R.id.etNotes)

                val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                val originalFormat = SimpleDateFormat("MMM dd, yyyy", Locale.getDefault())
                val date: Date
                val formattedDate: String = try {
                    date = originalFormat.parse(tvLogDate!!.text.toString())!!
                    sdf.format(date)
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }

                val jsonObject = JSONObject()
                val selectedSymptoms = symptomsList
                    .filter { it.isSelected }
                    .mapNotNull { it.id ?: it.symptomName }
                jsonObject.put(
                    "profile_id",
                    PellaVelPreferenceManager.getString("com_pellavel_alleraiduser_id", "")!!
                        .toInt()
                )
                // The id is added only when editing; without it the request carries no log id.
                if (diaryLogId != 0) {
                    jsonObject.put("id", diaryLogId)
                }
                jsonObject.put("date", formattedDate)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    jsonObject.put("time", getCurrentTime())
                }
                jsonObject.put("location_id", locationId)
                jsonObject.put("severity_id", severityCounter)
                jsonObject.put("notes", etNotes!!.text.toString())
                jsonObject.put("symptoms", JSONArray(selectedSymptoms))
                jsonObject.put("allergens_general", JSONArray())
                jsonObject.put("allergens_indoor", JSONArray())

                diaryLogDetailsViewModel.addDiaryLog(jsonObject)
            }
        }
    }

    /**
     * Enables the clear link only while an indoor allergen is selected. Next stays enabled either
     * way, so the indoor step can be submitted with no indoor allergens, and progress shows as
     * complete.
     */
    private fun checkIfAnyOneInDoorSelected() {
        val tvInDoorNext: TextView = bottomSheetViewIndoorAllergen.findViewById(R.id.tvInDoorNext)
        val tvClearSelected: TextView =
            bottomSheetViewIndoorAllergen.findViewById(R.id.tvClearSelected)
        val pbInDoorProgress: LinearProgressIndicator =
            bottomSheetViewIndoorAllergen.findViewById(R.id.lpiIndoorProgress)

        val isThisAnySelectedInDoor = inDoorAllergiesList.any { it.isSelected == true }
        // An outdoor selection also sets the flag.
        val isThisAnySelectedOutDoor = outDoorAllergiesList.any { it.isSelected == true }
        if (isThisAnySelectedOutDoor) {
            isAnyAllergenIsAdded = true
        }
        if (isThisAnySelectedInDoor) {
            tvClearSelected.setTextColor(getColor(R.color.c292F30))
            tvClearSelected.isEnabled = true
        } else {
            tvClearSelected.setTextColor(Color.parseColor("#4D292F30"))
            tvClearSelected.isEnabled = false
        }

        tvInDoorNext.setBackgroundResource(R.drawable.bg_common_button_green)
        tvInDoorNext.setTextColor(getColor(R.color.white))
        tvInDoorNext.isEnabled = true
        pbInDoorProgress.setProgress(100, true)
    }

    /**
     * Deselects every outdoor allergen, redraws all rows and rechecks the outdoor sheet.
     */
    private fun clearOutdoorAllergensSelected() {
        outDoorAllergiesList.forEach { it.isSelected = false }
        if (this::outDoorAllergenListAdapter.isInitialized) {
            outDoorAllergenListAdapter.notifyItemRangeChanged(0, outDoorAllergiesList.size)
            checkIfAnyOneOutDoorSelected()
        }
    }

    /**
     * Last step of an edit: choose indoor allergens and submit the whole log, including the
     * outdoor selection made on the previous sheet.
     */
    private fun showIndoorAllergenDialog() {
        lateinit var mSearchAllergenText: String
        bottomSheetViewIndoorAllergen =
            layoutInflater.inflate(R.layout.bottom_sheet_indoor_allergen, null)
        dialogBsdIndoorAllergen = BottomSheetDialog(this, R.style.BottomSheetDialog)
        dialogBsdIndoorAllergen!!.setContentView(bottomSheetViewIndoorAllergen)
        val bottomSheetInternal: View? =
            dialogBsdIndoorAllergen!!.findViewById(com.google.android.material.R.id.design_bottom_sheet)
        bottomSheetInternal?.background =
            ContextCompat.getDrawable(this, R.drawable.bottom_sheet_background)
        val behavior: BottomSheetBehavior<*> =
            BottomSheetBehavior.from<View>(bottomSheetInternal!!)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.isFitToContents = false
        behavior.isDraggable = false
        behavior.isHideable = false
        val layoutParams: ViewGroup.LayoutParams? =
            bottomSheetInternal.layoutParams
        layoutParams!!.height = WindowManager.LayoutParams.MATCH_PARENT
        dialogBsdIndoorAllergen!!.setCancelable(false)
        dialogBsdIndoorAllergen!!.setCanceledOnTouchOutside(false)
        dialogBsdIndoorAllergen!!.show()

        val ivCloseDialog: ImageView =
            bottomSheetViewIndoorAllergen.findViewById(R.id.ivCloseDialog)
        val tvInDoorPrevious: TextView =
            bottomSheetViewIndoorAllergen.findViewById(R.id.tvInDoorPrevious)
        val tvClearSelected: TextView =
            bottomSheetViewIndoorAllergen.findViewById(R.id.tvClearSelected)
        val tvInDoorNext: TextView = bottomSheetViewIndoorAllergen.findViewById(R.id.tvInDoorNext)
        val pbIndoorProgress: LinearProgressIndicator =
            bottomSheetViewIndoorAllergen.findViewById(R.id.lpiIndoorProgress)
        val llAddInDoorAllergen: LinearLayout =
            bottomSheetViewIndoorAllergen.findViewById(R.id.llAddInDoorAllergen)
        val etSearchAllergen: EditText =
            bottomSheetViewIndoorAllergen.findViewById(R.id.etSearchAllergen)
        val rvIndoorAllergenList: RecyclerView =
            bottomSheetViewIndoorAllergen.findViewById(R.id.rvIndoorAllergenList)

        // This starting value is replaced at the end of the method by checkIfAnyOneInDoorSelected,
        // which sets progress to 100.
        pbIndoorProgress.setProgress(33, true)
        inDoorAllergenListAdapter = AllergenIndoorListAdapter(inDoorAllergiesList, this)
        rvIndoorAllergenList.adapter = inDoorAllergenListAdapter
        // Needs customIconColors; the !! throws if it is null.
        inDoorAllergenListAdapter.updateCustomIcon(customIconColors!!)
        tvInDoorNext.setBackgroundResource(R.drawable.bg_common_button_green)
        tvInDoorNext.setTextColor(getColor(R.color.white))
        tvInDoorNext.isEnabled = true

        ivCloseDialog.setOnClickListener { dialogBsdIndoorAllergen!!.dismiss() }
        tvInDoorPrevious.setOnClickListener { dialogBsdIndoorAllergen!!.dismiss() }
        tvClearSelected.setOnClickListener { clearIndoorAllergenSelected() }
        llAddInDoorAllergen.setOnClickListener { showAddAllergenDialog(false) }

        // Final submit: the same date, time, location, severity and notes fields as the other
        // submits, plus all three selections, each sent by id or by name.
        tvInDoorNext.setOnClickListener {
            val tvLogDate = dialogBsdAddSymptoms!!.findViewById<TextView>(R.id.tvLogDate)
            val etNotes = dialogBsdAddSymptoms!!.findViewById<EditText>(R.id.etNotes)

            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            val originalFormat = SimpleDateFormat("MMM dd, yyyy", Locale.getDefault())
            val date: Date
            val formattedDate: String = try {
                date = originalFormat.parse(tvLogDate!!.text.toString())!!
                sdf.format(date)
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }

            val jsonObject = JSONObject()
            // Selected symptoms and allergens without an id are sent by name instead, so each
            // array can mix ids and names.
            val selectedSymptoms = symptomsList
                .filter { it.isSelected }
                .mapNotNull { it.id ?: it.symptomName }

            // General Outdoor
            val selectedOutdoorAllergens = outDoorAllergiesList
                .filter { it.isSelected == true }
                .mapNotNull { it.id ?: it.allergenName }

            // General Indoor
            val selectedIndoorAllergens = inDoorAllergiesList
                .filter { it.isSelected == true }
                .mapNotNull { it.id ?: it.allergenName }

            jsonObject.put(
                "profile_id",
                PellaVelPreferenceManager.getString("com_pellavel_alleraiduser_id", "")!!
                    .toInt()
            )
            // The id is added only when editing.
            if (diaryLogId != 0) {
                jsonObject.put("id", diaryLogId)
            }
            jsonObject.put("date", formattedDate)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                jsonObject.put("time", getCurrentTime())
            }
            jsonObject.put("location_id", locationId)
            jsonObject.put("severity_id", severityCounter)
            jsonObject.put("notes", etNotes!!.text.toString())
            jsonObject.put("symptoms", JSONArray(selectedSymptoms))
            jsonObject.put("allergens_general", JSONArray(selectedOutdoorAllergens))
            jsonObject.put("allergens_indoor", JSONArray(selectedIndoorAllergens))

            diaryLogDetailsViewModel.addDiaryLog(jsonObject)
        }

        etSearchAllergen.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                mSearchAllergenText = s.toString()
                // An empty query restores the list; a query with no match shows no message and
                // leaves the previous list on screen.
                if (mSearchAllergenText == "") {
                    inDoorAllergenListAdapter.updateList(inDoorAllergiesList)
                } else if (inDoorAllergiesList.any {
                        it.allergenName.toString().contains(mSearchAllergenText, ignoreCase = true)
                    }) {
                    val filteredItems =
                        inDoorAllergiesList.filter {
                            it.allergenName.toString()
                                .lowercase(Locale.getDefault())
                                .contains(mSearchAllergenText.lowercase(Locale.getDefault()))
                        }
                    inDoorAllergenListAdapter.updateList(filteredItems)
                }
            }
        })
        checkIfAnyOneInDoorSelected()
    }

    /**
     * Device local time in 24-hour form; for example a quarter past two in the afternoon gives
     * "14:15".
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun getCurrentTime(): String {
        val formatter = DateTimeFormatter.ofPattern("HH:mm")
        return LocalTime.now().format(formatter)
    }

    /**
     * Deselects every indoor allergen, redraws all rows and rechecks the indoor sheet.
     */
    private fun clearIndoorAllergenSelected() {
        inDoorAllergiesList.forEach { it.isSelected = false }
        if (this::inDoorAllergenListAdapter.isInitialized) {
            inDoorAllergenListAdapter.notifyItemRangeChanged(0, inDoorAllergiesList.size)
            checkIfAnyOneInDoorSelected()
        }

    }

    /**
     * For a new log it requests the catalogues with id 0, which leads to the wizard; for an
     * existing log it requests the details by profile and log id.
     */
    fun getLogDetails() {
        if (diaryLogId == 0) {
            diaryLogDetailsViewModel.getSymptomsList(diaryLogId)
        } else {
            val jsonObject = JSONObject()
            jsonObject.put(
                "profile_id",
                PellaVelPreferenceManager.getString("com_pellavel_alleraiduser_id", "")!!
                    .toInt()
            )
            jsonObject.put("id", diaryLogId)
            diaryLogDetailsViewModel.getDiaryLogDetails(jsonObject)
        }
    }

    /**
     * Tapping an entry in the location-log list switches this screen to that log and reloads it;
     * the id must be non-null because of the !!.
     */
    override fun onLocationLog(logId: Int?) {
        diaryLogId = logId!!
        getLogDetails()
    }

    /**
     * The string is compared with symptomName, so the first entry with that exact name has its
     * selection flipped. All rows are redrawn, and the Next state is recomputed.
     */
    override fun onSymptomsClicked(symptomsId: String) {
        val itemIndex =
            symptomsList.indexOfFirst { it.symptomName == symptomsId }
        if (itemIndex != -1) {
            symptomsList[itemIndex].isSelected = !symptomsList[itemIndex].isSelected
            symptomsListAdapter.notifyDataSetChanged()
            checkIfAnyOneSymptomsSelected()
        }
    }

    /**
     * Matches on allergenName and flips the first match. The !! applies before the negation, so an
     * entry whose isSelected is null throws.
     */
    override fun onOutdoorAllergen(allergenId: String) {
        val itemIndex =
            outDoorAllergiesList.indexOfFirst { it.allergenName == allergenId }
        if (itemIndex != -1) {
            outDoorAllergiesList[itemIndex].isSelected =
                !(outDoorAllergiesList[itemIndex].isSelected)!!
            outDoorAllergenListAdapter.notifyDataSetChanged()
            checkIfAnyOneOutDoorSelected()
        }
    }

    /**
     * An indoor toggle rechecks both sheets, so the outdoor sheet's Next listener and the indoor
     * sheet's clear link both reflect the current selections.
     */
    override fun onIndoorAllergen(allergenId: String) {
        val itemIndex =
            inDoorAllergiesList.indexOfFirst { it.allergenName == allergenId }
        if (itemIndex != -1) {
            inDoorAllergiesList[itemIndex].isSelected =
                !(inDoorAllergiesList[itemIndex].isSelected)!!
            inDoorAllergenListAdapter.notifyDataSetChanged()
            checkIfAnyOneOutDoorSelected()
            checkIfAnyOneInDoorSelected()
        }
    }

    /**
     * Handles the location picker started from the first sheet. On success the label shows the
     * returned name; a missing LocationId extra stores -1, and a null data intent makes the !!
     * throw.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1 && resultCode == RESULT_OK) {
            val selectedLocationId = data?.getIntExtra("LocationId", -1)
            val locationName = data?.getStringExtra("LocationName")
            tvAddressName.text = locationName
            locationId = selectedLocationId!!
        }
    }
}
