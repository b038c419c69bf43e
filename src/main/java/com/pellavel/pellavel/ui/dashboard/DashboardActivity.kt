/*
 * Runs the main tabbed screen and a chain of stacked bottom sheets that build a diary log and post
 * it as JSON through DashboardViewModel. Tab taps, back presses and launch intents pick a
 * navigation-graph destination or start the AQI or pollen details screen. The log chain runs
 * symptoms, then severity, then optionally outdoor and indoor allergens; later sheets open on top
 * of earlier ones and read the date and notes views of the symptom sheet when they save.
 * Selections live on the elements of the activity's lists, which the adapters share, and each
 * toggle, clear or add is followed by a check method that restyles that sheet. View-model results
 * come back through flows collected in onCreate.
 */
package com.pellavel.pellavel.ui.dashboard

import android.Manifest
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Surface
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.ComposeView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.findNavController
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.RecyclerView
import com.pellavel.pellavel.MainApplication
import com.pellavel.pellavel.R
import com.pellavel.pellavel.base.BaseActivity
import com.pellavel.pellavel.base.BaseState
import com.pellavel.pellavel.compose.CircularCounter
import com.pellavel.pellavel.databinding.ActivityDashboardBinding
import com.pellavel.pellavel.materialcalendarview.CalendarView
import com.pellavel.pellavel.materialcalendarview.OnInfoClickListener
import com.pellavel.pellavel.model.AllergensGeneralIndoor
import com.pellavel.pellavel.model.AllergensGeneralOutdoor
import com.pellavel.pellavel.model.CustomIconColors
import com.pellavel.pellavel.model.Symptoms
import com.pellavel.pellavel.ui.aqidetails.AQIDetailsActivity
import com.pellavel.pellavel.ui.dashboard.ui.allergen.IndoorAllergenClickListener
import com.pellavel.pellavel.ui.dashboard.ui.allergen.OnOutdoorAllergenClickListener
import com.pellavel.pellavel.ui.dashboard.ui.diary.DiaryFragment
import com.pellavel.pellavel.ui.diary_details.AllergenGeneralListAdapter
import com.pellavel.pellavel.ui.diary_details.AllergenIndoorListAdapter
import com.pellavel.pellavel.ui.location.LocationActivity
import com.pellavel.pellavel.ui.pollen_details.PollenDetailsActivity
import com.pellavel.pellavel.utils.PellaVelPreferenceManager
import com.pellavel.pellavel.utils.NativeUtils
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.material.bottomnavigation.BottomNavigationView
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
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.SharedFlow
import org.json.JSONArray
import org.json.JSONObject

@AndroidEntryPoint(BaseActivity::class)
class DashboardActivity : Hilt_DashboardActivity(), OnSymptomsClickListener,
    OnOutdoorAllergenClickListener, IndoorAllergenClickListener, DiaryFragment.OnFragmentInteractionListener {

    /**
     * Inflated in onCreate, so any binding access before that point throws.
     */
    private lateinit var binding: ActivityDashboardBinding
    /**
     * Root of the current symptom sheet, replaced each time showAddDiaryLogBottomSheet runs.
     * checkIfAnyOneSymptomsSelected finds its buttons here, so it cannot run before the first
     * symptom sheet is built.
     */
    private lateinit var bottomSheetViewAddSymptoms: View
    /**
     * Root of the current severity sheet; a new view is inflated on every opening.
     */
    private lateinit var bottomSheetViewSeverity: View
    /**
     * Root of the current outdoor sheet. checkIfAnyOneOutDoorSelected reads its Next, clear,
     * progress and indoor-shortcut views, including when called from the indoor sheet, so the
     * outdoor sheet must have been built first.
     */
    private lateinit var bottomSheetViewOutdoorAllergen: View
    /**
     * Root of the add-allergen sheet, used for both outdoor and indoor additions.
     */
    private lateinit var bottomSheetViewAddOutdoorAllergen: View
    /**
     * Root of the add-symptom sheet opened from the symptom step.
     */
    private lateinit var bottomSheetViewAddNewSymptoms: View
    /**
     * Root of the current indoor sheet, read by checkIfAnyOneInDoorSelected.
     */
    private lateinit var bottomSheetViewIndoorAllergen: View
    /**
     * One dialog serves both allergen types; addAllergenName dismisses it only after a name passes
     * the duplicate check.
     */
    private var dialogBsdAddOutdoorAllergen: BottomSheetDialog? = null
    /**
     * Dismissed only from its own close button or after a new, non-duplicate symptom is added.
     */
    private var dialogBsdAddNewSymptoms: BottomSheetDialog? = null
    /**
     * Every save path reads tvLogDate and etNotes from this dialog with !!, so it must still exist
     * when a later step saves.
     */
    var dialogBsdAddSymptoms: BottomSheetDialog? = null
    /**
     * Severity step dialog; its Previous and close buttons only dismiss it, which uncovers the
     * symptom sheet still shown beneath.
     */
    var dialogBsdSeverity: BottomSheetDialog? = null
    /**
     * Outdoor step dialog, opened on top of the severity sheet without closing it.
     */
    var dialogBsdOutdoorAllergen: BottomSheetDialog? = null
    /**
     * Indoor step dialog, reached from the outdoor Next button or the indoor shortcut.
     */
    var dialogBsdIndoorAllergen: BottomSheetDialog? = null
    /**
     * Location label of the current symptom sheet. Its text gates the symptom Next button and is
     * written by onActivityResult.
     */
    private var tvAddressName: TextView? = null
    /**
     * Rebuilt each time the symptom sheet opens and bound to symptomsList itself, so toggles on
     * the list show without copying.
     */
    lateinit var symptomsListAdapter: SymptomsListAdapter
    /**
     * Rebuilt for each outdoor sheet and bound to outDoorAllergiesList.
     */
    lateinit var outDoorAllergenListAdapter: AllergenGeneralListAdapter
    /**
     * Rebuilt for each indoor sheet and bound to inDoorAllergiesList.
     */
    lateinit var inDoorAllergenListAdapter: AllergenIndoorListAdapter
    /**
     * Created in onCreate; getLocation assumes that has happened.
     */
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    /**
     * Written by the permission callback: false when coarse access is granted, true only when fine
     * is granted and coarse is not.
     */
    private var usePreciseLocation = false
    /**
     * Set to true when the outdoor Next button saves with no allergens and to false when it moves
     * on to the indoor step.
     */
    var isSaveButtonClickedInOutdoor = false
    private var isAnyAllergenIsAdded = false
    /**
     * Together with isLocationRetried, this limits each opening of the symptom sheet to one
     * address lookup and one retry after a null location.
     */
    private var isLocationReceived = false
    private var isLocationRetried = false
    /**
     * Latitude and longitude stored together with addressName and fullAddress when a lookup yields
     * a name.
     */
    private var addressLatitude = 0.0
    private var addressLongitude = 0.0
    var customIconColors: CustomIconColors? = null
    /**
     * Working outdoor list for the current log. It is refilled from outDoorAllergiesGeneral before
     * the outdoor step, and entries the user adds are put at index 0. The refill copies
     * references, so isSelected changes made here also show in the general list and persist across
     * refills, while added entries are dropped.
     */
    val outDoorAllergiesList: MutableList<AllergensGeneralOutdoor> = mutableListOf()
    /**
     * Working indoor list, refilled from inDoorAllergiesGeneral before each indoor step with the
     * same shared-element rule as the outdoor list.
     */
    val inDoorAllergiesList: MutableList<AllergensGeneralIndoor> = mutableListOf()
    /**
     * Full indoor list that the working list is copied from; this class only reads it.
     */
    var inDoorAllergiesGeneral: MutableList<AllergensGeneralIndoor> = mutableListOf()
    /**
     * Full outdoor list that the working list is copied from; this class only reads it.
     */
    var outDoorAllergiesGeneral: MutableList<AllergensGeneralOutdoor> = mutableListOf()
    val dashboardViewModel: DashboardViewModel by viewModels()
    /**
     * Symptoms shown in the first step. Selection is stored on each element's isSelected, and
     * names added by the user are inserted at index 0.
     */
    var symptomsList: MutableList<Symptoms> = mutableListOf()
    var addressName = ""
    private var fullAddress = ""
    /**
     * False when the floating button starts the flow and true when the diary fragment does.
     * Together with logCount it chooses between the full four-step flow and the short two-step
     * one.
     */
    var isAddButtonClicked = false
    /**
     * Last value reported by CircularCounter and sent as severity_id. It starts at 1 and is not
     * reset when a new log begins, so a value from an earlier log in this activity instance stays
     * until the counter reports again.
     */
    private var severityCounter = 1
    /**
     * Parsed from the counter text when the full flow leaves the severity step.
     */
    private var selectedSeverity = 0
    /**
     * Location sent with the log: the stored preference id when it is non-zero, or the id returned
     * by LocationActivity.
     */
    var locationId = 0
    /**
     * Zero selects the full flow and the first-step labels; any other value gives the short flow,
     * which saves from the severity step.
     */
    var logCount = 0
    /**
     * Last application start time this instance has seen; null until the first resume.
     */
    var localAppStartBeginTime: Long? = null

    /**
     * Receives the local MARK_AS_DONE_ACTION broadcast registered in onCreate and unregistered in
     * onDestroy, and passes the dosage, profile, date and medication extras to the view model.
     */
    private val markAsDoneReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            val id: String? = intent.getStringExtra("dosage_id")
            val profileId: String? = intent.getStringExtra("profile_id")
            val date: String? = intent.getStringExtra("date")
            val medicationId: String? = intent.getStringExtra("medication_id")
            // Only an id equal to the empty string skips the view-model call.
            if (id != "") {
                dashboardViewModel.setDosageAsMarkDone(
                    id, profileId, date, medicationId
                )
            }
        }
    }

    /**
     * Gives the base activity the view model's error flow in place of its own.
     */
    override fun setErrorListLiveData(): SharedFlow<BaseState> {
        return dashboardViewModel.errorListLiveData

    }

    /**
     * Registered as a field initializer, which puts it in place before the activity is started, as
     * the activity result API requires.
     */
    private val locationPermissionRequest: ActivityResultLauncher<Array<String>> =

        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { permissions ->
            when {
                // Coarse is checked first, so when both permissions are granted this branch runs
                // and usePreciseLocation ends up false. When neither is granted, no branch runs
                // and no location is requested.
                permissions.getOrDefault(Manifest.permission.ACCESS_COARSE_LOCATION, false) -> {
                    usePreciseLocation = false
                    getLocation()

                }

                permissions.getOrDefault(Manifest.permission.ACCESS_FINE_LOCATION, false) -> {
                    usePreciseLocation = true
                    getLocation()
                }
            }
        }

    /**
     * Holds the request code and the severity helper, which takes the activity as a parameter
     * because it is not an instance method.
     */
    companion object {
        /**
         * Same value as the literal 1 passed to startActivityForResult and checked in
         * onActivityResult.
         */
        const val REQUEST_CODE_LOCATION = 1
        /**
         * Applies a counter value from CircularCounter to the severity sheet. It stores the raw
         * value, then chooses the matching background, digit text, title and description. For
         * example, 7 selects bg_severity_seven, the text "7" and the seven title and description
         * strings.
         */
        private fun updateSeverityCounter(
            activity: DashboardActivity,
            tvSeverityCounter: TextView,
            tvSeverityTitle: TextView,
            tvSeverityDesc: TextView,
            counter: Int
        ) {
            // Stored before the views change, so any later save sends this value. A value outside
            // 1 to 10, such as 0 or 11, is kept here as is while the views fall back to level one.
            activity.severityCounter = counter

            val drawableID = when (counter) {
                1 -> ContextCompat.getDrawable(
                    activity,
                    R.drawable.bg_severity_one
                )

                2 -> ContextCompat.getDrawable(
                    activity,
                    R.drawable.bg_severity_two
                )

                3 -> ContextCompat.getDrawable(
                    activity,
                    R.drawable.bg_severity_three
                )

                4 -> ContextCompat.getDrawable(
                    activity,
                    R.drawable.bg_severity_four
                )

                5 -> ContextCompat.getDrawable(
                    activity,
                    R.drawable.bg_severity_five
                )

                6 -> ContextCompat.getDrawable(
                    activity,
                    R.drawable.bg_severity_six
                )

                7 -> ContextCompat.getDrawable(
                    activity,
                    R.drawable.bg_severity_seven
                )

                8 -> ContextCompat.getDrawable(
                    activity,
                    R.drawable.bg_severity_eight
                )

                9 -> ContextCompat.getDrawable(
                    activity,
                    R.drawable.bg_severity_nine
                )

                10 -> ContextCompat.getDrawable(
                    activity,
                    R.drawable.bg_severity_ten
                )

                else -> ContextCompat.getDrawable(
                    activity,
                    R.drawable.bg_severity_one
                )
            }
            // Each level has its own background drawable; the else branch reuses level one's.
            tvSeverityCounter.background = drawableID

            val severityValue = when (counter) {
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
            // This text is what the full flow later parses with toInt into selectedSeverity, so it
            // must stay a plain number.
            tvSeverityCounter.text = severityValue

            val severityTitle = when (counter) {
                1 -> activity.getString(R.string.severity_title_one)
                2 -> activity.getString(R.string.severity_title_two)
                3 -> activity.getString(R.string.severity_title_three)
                4 -> activity.getString(R.string.severity_title_four)
                5 -> activity.getString(R.string.severity_title_five)
                6 -> activity.getString(R.string.severity_title_six)
                7 -> activity.getString(R.string.severity_title_seven)
                8 -> activity.getString(R.string.severity_title_eight)
                9 -> activity.getString(R.string.severity_title_nine)
                10 -> activity.getString(R.string.severity_title_ten)
                else -> activity.getString(R.string.severity_title_one)
            }
            // Title and description come from string resources, so their wording follows the app's
            // locale.
            tvSeverityTitle.text = severityTitle

            val severityDesc = when (counter) {
                1 -> activity.getString(R.string.severity_desc_one)
                2 -> activity.getString(R.string.severity_desc_two)
                3 -> activity.getString(R.string.severity_desc_three)
                4 -> activity.getString(R.string.severity_desc_four)
                5 -> activity.getString(R.string.severity_desc_five)
                6 -> activity.getString(R.string.severity_desc_six)
                7 -> activity.getString(R.string.severity_desc_seven)
                8 -> activity.getString(R.string.severity_desc_eight)
                9 -> activity.getString(R.string.severity_desc_nine)
                10 -> activity.getString(R.string.severity_desc_ten)
                else -> activity.getString(R.string.severity_desc_one)
            }
            // The description under the title changes with every step of the counter.
            tvSeverityDesc.text = severityDesc
        }
    }

    /**
     * On the first resume after a new application start, this sets the opening flag in preferences
     * to true. Later resumes with the same start time leave it alone.
     */
    override fun onResume() {
        super.onResume()
        if (isOpenedFirstTimeOrFromBackground()) {
            PellaVelPreferenceManager.setBoolean(
                "com_pellavel_alleraidapplication_getting_opening", true
            )
        }
    }

    /**
     * Returns true the first time this instance sees a given appStartBeginTime, and false after
     * that until the application's value changes. Example: on the first resume the local copy is
     * null and the application holds a time, so the values differ, the time is copied and the
     * method returns true; the next resume finds them equal and returns false.
     */
    private fun isOpenedFirstTimeOrFromBackground(): Boolean {
        val appStartBeginTime =
            (application as MainApplication).appStartBeginTime
        if (localAppStartBeginTime != appStartBeginTime) {
            localAppStartBeginTime = appStartBeginTime
            return true
        }
        return false
    }

    /**
     * Wires up, in order: the layout, tab navigation, the back handler, launch-intent routing,
     * keyboard-driven hiding of the bottom bar, the floating button, the view-model collectors,
     * the location client and the local broadcast receiver.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDashboardBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val navView: BottomNavigationView = binding.bottomNavigationView
        // The nav host is inside the content view, so this lookup only works after setContentView.
        val navController = findNavController(R.id.nav_host_fragment_activity_dashboard)
        navView.setupWithNavController(navController)
        // Setting this listener replaces the one installed by setupWithNavController, so tab taps
        // are handled only here. popBackStack with inclusive false drops whatever sits above the
        // tab if the tab is already on the stack, and does nothing if it is not. navigate then
        // opens the tab unless it is already the current destination.
        navView.setOnItemSelectedListener {
            when (it.itemId) {
                R.id.navigation_home -> {
                    navController.popBackStack(R.id.navigation_home, false)
                    if (navController.currentDestination?.id != R.id.navigation_home) navController.navigate(R.id.navigation_home)
                    true
                }

                R.id.navigation_diary -> {
                    navController.popBackStack(R.id.navigation_diary, false)
                    if (navController.currentDestination?.id != R.id.navigation_diary) navController.navigate(R.id.navigation_diary)
                    true
                }

                R.id.navigation_treatment -> {
                    navController.popBackStack(R.id.navigation_treatment, false)
                    if (navController.currentDestination?.id != R.id.navigation_treatment) navController.navigate(R.id.navigation_treatment)
                    true
                }

                R.id.navigation_allergen -> {
                    navController.popBackStack(R.id.navigation_allergen, false)
                    if (navController.currentDestination?.id != R.id.navigation_allergen) navController.navigate(R.id.navigation_allergen)
                    true
                }

                else -> false
            }
        }

        // On the home tab, back asks for confirmation before finishing. Everywhere else it
        // goes up one level in the nav graph.
        onBackPressedDispatcher.addCallback(this) {
            // Only the home destination asks before finishing. On a tab other than home,
            // navigateUp returns toward the start destination.
            if (navController.currentDestination?.id == R.id.navigation_home) {
                val builder = AlertDialog.Builder(this@DashboardActivity)
                builder.setTitle(getString(R.string.exit_app_title))
                builder.setMessage(getString(R.string.exit_app_message))
                builder.setPositiveButton(getString(R.string.exit_app_exit)) { _, _ ->
                    finish()
                }
                builder.setNegativeButton(getString(R.string.exit_app_cancel)) { dialog, _ ->
                    dialog.dismiss()
                }
                val dialog: AlertDialog = builder.create()
                dialog.show()
            } else {
                navController.navigateUp()
            }
        }

        // Two kinds of launch intent are recognised: a notification one with the notification_from
        // flag and the notify_view key, and an OPEN_DASHBOARD_ACTIVITY action with the notifyView
        // key. Unknown view names do nothing.
        intent?.let {
            if (it.getBooleanExtra("notification_from", false)) {
                when (it.getStringExtra("notify_view")) {
                    "AqiModule" -> {
                        val aqiIntent =
                            Intent(this,
                                AQIDetailsActivity::class.java).apply {
                                // CLEAR_TASK together with NEW_TASK empties the task, this
                                // activity included, before the details screen starts, so back
                                // from details does not come back to the dashboard.
                                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            }
                        startActivity(aqiIntent)
                    }

                    "PollenModule" -> {
                        val pollenIntent =
                            Intent(this,
                                PollenDetailsActivity::class.java).apply {
                                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            }
                        startActivity(pollenIntent)
                    }

                    "DiaryModule" -> {
                        // These actions are defined from home, so they assume the graph is still
                        // on its start destination right after launch.
                        navController.navigate(R.id.action_home_to_diary)
                    }

                    "TreatmentModule" -> {
                        navController.navigate(R.id.action_home_to_treatment)
                    }
                }
            } else if (intent != null && "OPEN_DASHBOARD_ACTIVITY" == intent.action) {
                when (it.getStringExtra("notifyView")) {
                    "AqiModule" -> {
                        startActivity(Intent(this, AQIDetailsActivity::class.java))
                    }

                    "PollenModule" -> {
                        startActivity(Intent(this, PollenDetailsActivity::class.java))
                    }

                    "DiaryModule" -> {
                        navController.navigate(R.id.action_home_to_diary)
                    }

                    "TreatmentModule" -> {
                        navController.navigate(R.id.action_home_to_treatment)
                    }
                }
            }
        }

        // Runs on every layout pass and treats a large gap at the bottom of the visible frame as
        // the soft keyboard, hiding the floating button and bottom bar while it is up.
        binding.rootView.viewTreeObserver.addOnGlobalLayoutListener {
            val r = Rect()
            binding.rootView.getWindowVisibleDisplayFrame(r)
            val screenHeight = binding.rootView.height
            val keypadHeight = screenHeight - r.bottom
            // The threshold is 15% of the root height. Example: with a root height of 2000 px and
            // a visible bottom at 1200, the gap of 800 exceeds 300 and the bar hides; with a
            // bottom at 1900 the gap is 100 and the bar shows.
            if (keypadHeight > screenHeight * 0.15) {
                binding.fab.hide()
                binding.bottomAppBar.visibility = View.GONE
            } else {
                binding.fab.show()
                binding.bottomAppBar.visibility = View.VISIBLE
            }
        }

        // The floating button starts the short or full flow depending on logCount.
        // showAddDiaryLogDialog only asks the view model for the symptom list.
        binding.fab.setOnClickListener {
            isAddButtonClicked = false
            showAddDiaryLogDialog()
        }

        // launchWhenStarted pauses each of these collectors while the activity is below STARTED
        // and resumes it when the activity starts again.
        lifecycleScope.launchWhenStarted {
            dashboardViewModel.symptomsListResult.collect(SymptomsListCollector(this@DashboardActivity))
        }

        lifecycleScope.launchWhenStarted {
            dashboardViewModel.saveLocationResult.collect(SaveLocationCollector(this@DashboardActivity))
        }

        lifecycleScope.launchWhenStarted {
            dashboardViewModel.locationListsResult.collect(LocationListCollector(this@DashboardActivity))
        }

        lifecycleScope.launchWhenStarted {
            // A successful save closes the step sheets and refreshes the diary tab if it is open.
            dashboardViewModel.saveLogResult.collect(DiaryCreatedCollector(this@DashboardActivity, navController))
        }

        // Plain launch keeps this collector running while the activity is stopped, until
        // lifecycleScope is cancelled at destroy.
        lifecycleScope.launch {
            dashboardViewModel.updateDosageResponseResult.collect(TreatmentRefreshCollector(navController, this@DashboardActivity))
        }

        // Created before any permission result can call getLocation, which depends on it.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)

        // Paired with the unregister in onDestroy; both use the same receiver object.
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(markAsDoneReceiver, IntentFilter("MARK_AS_DONE_ACTION"))
    }

    /**
     * Builds the first step of the log. Each call inflates a new sheet and replaces the stored
     * view and dialog. The adapter is bound to symptomsList itself, so selections made in an
     * earlier opening stay selected. Next leads to the severity step, but only once a location
     * label is present.
     */
    fun showAddDiaryLogBottomSheet() {
        // Each new sheet allows one fresh address lookup and one retry.
        isLocationReceived = false
        isLocationRetried = false
        // Holds the latest search result. Filtering always starts from the full symptomsList, not
        // from the previous result.
        var filteredSymptoms: List<Symptoms> = symptomsList
        val bottomSheetView = layoutInflater.inflate(R.layout.bottom_sheet_symptoms, null)
        bottomSheetViewAddSymptoms = bottomSheetView
        dialogBsdAddSymptoms = BottomSheetDialog(this, R.style.BottomSheetDialog)
        dialogBsdAddSymptoms!!.setContentView(bottomSheetViewAddSymptoms)

        // design_bottom_sheet is the Material container inside a BottomSheetDialog. Styling it,
        // rather than the inflated view, gives the sheet its rounded background.
        val bottomSheet: View? =
            dialogBsdAddSymptoms!!.findViewById(com.google.android.material.R.id.design_bottom_sheet)
        if (bottomSheet != null) {
            bottomSheet.background = ContextCompat.getDrawable(
                this@DashboardActivity, R.drawable.bottom_sheet_background
            )
        }
        // Expanded to full height with dragging and hiding turned off. With the cancel settings
        // below, only the close button dismisses this sheet.
        val behavior = BottomSheetBehavior.from(bottomSheet!!)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.isFitToContents = false
        behavior.isDraggable = false
        behavior.isHideable = false
        bottomSheet.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT

        dialogBsdAddSymptoms!!.setCancelable(false)
        dialogBsdAddSymptoms!!.setCanceledOnTouchOutside(false)
        dialogBsdAddSymptoms!!.show()

        val ivCloseDialog: ImageView = bottomSheetViewAddSymptoms.findViewById(R.id.ivCloseDialog)
        val tvSymptomsNext: TextView = bottomSheetViewAddSymptoms.findViewById(R.id.tvSymptomsNext)
        val tvSymptomStep: TextView = bottomSheetViewAddSymptoms.findViewById(R.id.tvSymptomStep)
        val tvSymptomName: TextView = bottomSheetViewAddSymptoms.findViewById(R.id.tvSymptomName)
        val tvNoResultFound: TextView = bottomSheetViewAddSymptoms.findViewById(R.id.tvNoResultFound)
        val tvClearSelected: TextView = bottomSheetViewAddSymptoms.findViewById(R.id.tvClearSelected)
        val llAddSymptoms: LinearLayout = bottomSheetViewAddSymptoms.findViewById(R.id.llAddSymptoms)
        val tvLogDate: TextView = bottomSheetViewAddSymptoms.findViewById(R.id.tvLogDate)
        tvAddressName = bottomSheetViewAddSymptoms.findViewById(R.id.tvAddressName)

        // A stored id of 0 means no saved location, and the label keeps whatever text the layout
        // gives it.
        val selectedLocationId = PellaVelPreferenceManager.getInteger(
            "com_pellavel_alleraidlocation_id", 0
        )

        // With a saved location, the label and locationId are both taken from preferences.
        if (selectedLocationId != 0) {
            tvAddressName!!.text = PellaVelPreferenceManager.getString(
                "com_pellavel_alleraidlocation_name", ""
            )
            locationId = selectedLocationId
        }

        val rvSymptomsList: RecyclerView = bottomSheetViewAddSymptoms.findViewById(R.id.rvSymptomsList)
        val etSearchSymptoms: EditText = bottomSheetViewAddSymptoms.findViewById(R.id.etSearchSymptoms)

        llAddSymptoms.setOnClickListener {
            // customIconColors must be set before this tap, or the !! throws.
            symptomsListAdapter.updateCustomIcon(customIconColors!!)
            showAddSymptomsDialog()
        }

        tvAddressName!!.setOnClickListener {
            val intent = Intent(this@DashboardActivity, LocationActivity::class.java)
            // Request code 1 is the one onActivityResult matches to copy the chosen location into
            // the label and locationId.
            startActivityForResult(intent, 1)
        }

        ivCloseDialog.setOnClickListener {
            dialogBsdAddSymptoms!!.dismiss()
        }

        tvLogDate.setOnClickListener {
            // The picked date replaces the label text in the same "MMM dd, yyyy" form that
            // setCurrentDate writes, which every save step parses back.
            showDatePickerDialog(object : OnDateSelectedListener {
                override fun onDateSelected(date: String) {
                    tvLogDate.text = date
                }
            })
        }

        etSearchSymptoms.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // An empty query matches every symptom, because contains("") is true. The match
                // ignores case and surrounding spaces.
                val query = s?.toString().orEmpty().trim()
                filteredSymptoms = symptomsList.filter {
                    it.symptomName.toString().contains(query, ignoreCase = true)
                }
                // A new ArrayList holds the same symptom objects, so toggles made while a filter
                // is active still reach symptomsList.
                symptomsListAdapter.updateList(ArrayList(filteredSymptoms))
                tvNoResultFound.visibility =
                    if (filteredSymptoms.isEmpty()) View.VISIBLE else View.GONE
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        tvClearSelected.setOnClickListener {
            clearSymptomsSelected()
        }

        // The diary-fragment entry uses the diary log title. The floating-button entry shows a
        // different step label depending on whether logCount is zero.
        if (isAddButtonClicked) {
            tvSymptomStep.text = getString(R.string.allergen_fragment_step_)
            tvSymptomName.text = getString(R.string.diary_fragment_diary_log)
        } else {
            if (logCount == 0) {
                tvSymptomStep.text = getString(R.string.allergen_fragment_step_)
            } else {
                tvSymptomStep.text = getString(R.string.allergen_fragment_step12)
            }
            tvSymptomName.text = getString(R.string.diary_fragment_symptoms_now)
        }

        // Must come before checkIfAnyOneSymptomsSelected, which only restyles buttons; the adapter
        // has to exist before any list callback can toggle items.
        symptomsListAdapter = SymptomsListAdapter(symptomsList, this@DashboardActivity)
        rvSymptomsList.adapter = symptomsListAdapter

        // Sets the initial state of the Next and clear buttons. Symptoms left selected from an
        // earlier opening make Next enabled straight away.
        checkIfAnyOneSymptomsSelected()

        // The label holds today's date in the default locale. The save steps parse this same text
        // back into yyyy-MM-dd.
        setCurrentDate(tvLogDate)

        tvSymptomsNext.setOnClickListener {
            // Comparing against the empty string makes the location label mandatory before the
            // severity step.
            if (tvAddressName!!.text != "") {
                showSeverityBottomSheetDialog()
            } else {
                Toast.makeText(this, "Please select location", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Asks the fused client for its cached last location and turns the first non-null fix of each
     * sheet opening into an address lookup.
     */
    private fun getLocation() {
        // Either fine or coarse must be granted. With neither granted, this returns without
        // asking for a location.
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // lastLocation returns the cached fix, if any, without starting new location updates.
            fusedLocationClient.lastLocation.addOnSuccessListener { location ->
                if (location != null) {
                    val latitude = location.latitude
                    val longitude = location.longitude

                    // Only the first fix after the sheet opens starts an address lookup; later
                    // fixes are ignored until the flags are reset.
                    if (!isLocationReceived) {
                        isLocationReceived = true
                        getLocationAddress(latitude, longitude)
                    }
                } else if (!isLocationRetried) {
                    // lastLocation is null when there is no cached fix. This asks again once.
                    isLocationRetried = true
                    getLocation()
                }
            }
        }
    }

    /**
     * Runs GetLocationAddressTask with the coordinates and parses the JSON string it returns. A
     * place name is taken from the address components of the results, and the first formatted
     * address is stored too. On a missing or empty results array, or a parse error, nothing is
     * stored and earlier values remain.
     */
    private fun getLocationAddress(latitude: Double, longitude: Double) {
        val task = GetLocationAddressTask { result ->
            try {
                val json = JSONObject(result)
                NativeUtils.ErrorLog("LocationResponse", json.toString())
                // The response is read as an object whose results array holds entries with
                // formatted_address and address_components, each component having long_name and
                // types.
                val results = json.optJSONArray("results")
                if (results != null && results.length() > 0) {
                    val fullAddr = results.getJSONObject(0).optString("formatted_address", "")
                    var locName = ""
                    var found = false
                    // Results are tried in order, and the loop stops at the first one that yields
                    // a name. Example: if the first result has no neighborhood component but has a
                    // sublocality_level_1 component with a non-empty long_name, that name is used
                    // and later results are not read.
                    for (i in 0 until results.length()) {
                        val comps = results.getJSONObject(i).optJSONArray("address_components")
                        if (comps != null) {
                            for (j in 0 until comps.length()) {
                                val comp = comps.getJSONObject(j)
                                val types = comp.optJSONArray("types")
                                val longName = comp.optString("long_name", "")
                                // Within one result, a non-empty neighborhood name wins over any
                                // sublocality_level_1 name.
                                if (types != null && jsonArrayToList(types).contains("neighborhood")) {
                                    if (longName.isNotEmpty()) {
                                        locName = longName; found = true; break
                                    }
                                }
                            }
                            // The sublocality pass runs only when the same result had no usable
                            // neighborhood name.
                            if (!found) {
                                for (j in 0 until comps.length()) {
                                    val comp = comps.getJSONObject(j)
                                    val types = comp.optJSONArray("types")
                                    val longName = comp.optString("long_name", "")
                                    if (types != null && jsonArrayToList(types).contains("sublocality_level_1")) {
                                        if (longName.isNotEmpty()) {
                                            locName = longName; break
                                        }
                                    }
                                }
                            }
                        }
                        if (found || locName.isNotEmpty()) break
                    }
                    // Falls back to the first 30 characters of the first result's formatted
                    // address. Example: a 45-character address keeps its first 30 characters, and
                    // a 20-character one is kept whole.
                    if (locName.isEmpty()) locName = fullAddr.take(30)
                    addressName = locName
                    fullAddress = fullAddr
                    addressLatitude = latitude
                    addressLongitude = longitude
                    // The name is only stored here. LocationListCollector matches the saved
                    // locations against it.
                    return@GetLocationAddressTask
                }
            } catch (e: Exception) {
                NativeUtils.ErrorLog("LocationResponseError", e.toString())
            }
        }
        task.execute(latitude, longitude)
    }

    /**
     * Copies each entry as a string, so a types array can be searched with contains.
     */
    private fun jsonArrayToList(jsonArray: JSONArray): List<String> {
        val list = mutableListOf<String>()
        for (i in 0 until jsonArray.length()) {
            list.add(jsonArray.getString(i))
        }
        return list
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // This local locationId shadows the field, which is why the assignment below names the
            // field through this@DashboardActivity.
            val locationId = data?.getIntExtra("LocationId", -1)
            val locationName = data?.getStringExtra("LocationName")
            tvAddressName!!.text = locationName
            this@DashboardActivity.locationId = locationId!!
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        getLocation()
    }

    /**
     * Builds the severity step on top of the symptom sheet, which stays open beneath it. The
     * Compose counter feeds updateSeverityCounter. Next either moves on to the outdoor step or
     * saves the log at once, depending on the flow.
     */
    private fun showSeverityBottomSheetDialog() {
        val bottomSheetView = layoutInflater.inflate(R.layout.bottom_sheet_severity, null)
        bottomSheetViewSeverity = bottomSheetView
        dialogBsdSeverity = BottomSheetDialog(this, R.style.BottomSheetDialog)
        dialogBsdSeverity!!.setContentView(bottomSheetViewSeverity)

        val bottomSheet: View? =
            dialogBsdSeverity!!.findViewById(com.google.android.material.R.id.design_bottom_sheet)
        if (bottomSheet != null) {
            bottomSheet.background = ContextCompat.getDrawable(
                this@DashboardActivity, R.drawable.bottom_sheet_background
            )
        }
        val behavior = BottomSheetBehavior.from(bottomSheet!!)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.isFitToContents = false
        behavior.isDraggable = false
        behavior.isHideable = false
        bottomSheet.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT

        dialogBsdSeverity!!.setCancelable(false)
        dialogBsdSeverity!!.setCanceledOnTouchOutside(false)
        dialogBsdSeverity!!.show()

        val ivCloseDialog: ImageView = bottomSheetViewSeverity.findViewById(R.id.ivCloseDialog)
        val cSeverityScale: ComposeView = bottomSheetViewSeverity.findViewById(R.id.cSeverityScale)
        val tvSeverityCounter: TextView = bottomSheetViewSeverity.findViewById(R.id.tvSeverityCounter)
        val tvSeverityInfoTitle: TextView = bottomSheetViewSeverity.findViewById(R.id.tvSeverityInfoTitle)
        val tvSeverityInfoDesc: TextView = bottomSheetViewSeverity.findViewById(R.id.tvSeverityInfoDesc)
        val ivSeverityInfo: ImageView = bottomSheetViewSeverity.findViewById(R.id.ivSeverityInfo)
        val tvSeverityPrevious: TextView = bottomSheetViewSeverity.findViewById(R.id.tvSeverityPrevious)
        val tvSeverityNext: TextView = bottomSheetViewSeverity.findViewById(R.id.tvSeverityNext)
        val tvSeverityStep: TextView = bottomSheetViewSeverity.findViewById(R.id.tvSeverityStep)

        // Opens a separate dismissible sheet that explains the severity levels.
        ivSeverityInfo.setOnClickListener {
            showSeverityInfoDialog()
        }

        // The Compose counter sends each new value to updateSeverityCounter, which updates the
        // classic TextViews of this sheet.
        cSeverityScale.setContent {
            Surface {
                Column(
                    verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    CircularCounter { counter ->
                        updateSeverityCounter(
                            this@DashboardActivity, tvSeverityCounter, tvSeverityInfoTitle, tvSeverityInfoDesc, counter
                        )
                    }
                }
            }
        }

        val lpiSymptomsProgress: LinearProgressIndicator = bottomSheetViewSeverity.findViewById(R.id.lpiSymptomsProgress)

        // Full flow: the bar shows halfway and Next moves on. Short flow: the bar is full and Next
        // is labelled save.
        if (logCount == 0 || isAddButtonClicked) {
            lpiSymptomsProgress.setProgress(50, true)
            tvSeverityStep.text = getString(R.string.allergen_fragment_step_2)
            tvSeverityNext.text = getString(R.string.allergen_fragment_season_next)
        } else {
            lpiSymptomsProgress.setProgress(100, true)
            tvSeverityStep.text = getString(R.string.allergen_fragment_step_22)
            tvSeverityNext.text = getString(R.string.allergen_indoor_save)
        }

        ivCloseDialog.setOnClickListener {
            dialogBsdSeverity!!.dismiss()
        }

        // Previous only closes this sheet; the symptom sheet and its selections stay as they were.
        tvSeverityPrevious.setOnClickListener {
            dialogBsdSeverity!!.dismiss()
        }

        // This check must match the one above, so the button's action agrees with its label.
        tvSeverityNext.setOnClickListener {
            if (logCount == 0 || isAddButtonClicked) {
                // The working list is refilled from the general list before each outdoor step;
                // allergens added in an earlier pass are dropped, while selections on general
                // entries are kept.
                outDoorAllergiesList.clear()
                outDoorAllergiesList.addAll(outDoorAllergiesGeneral)
                // Parses the digits written by updateSeverityCounter.
                selectedSeverity = tvSeverityCounter.text.toString().toInt()
                showOutdoorAllergenDialog()
            } else {
                // Date and notes are read from the symptom sheet, which is why that sheet stays
                // open under the later steps.
                val tvLogDate: TextView? =
                    dialogBsdAddSymptoms!!.findViewById(R.id.tvLogDate)
                val etNotes: EditText? =
                    dialogBsdAddSymptoms!!.findViewById(R.id.etNotes)
                // The log date is shown as "MMM dd, yyyy" and sent as "yyyy-MM-dd". The shown format
                // uses the default locale, so the month abbreviation parses back only if the locale
                // is unchanged since the text was written. If parsing fails, the request goes out
                // with an empty date.
                val newDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                val oldDateFormat = SimpleDateFormat("MMM dd, yyyy", Locale.getDefault())

                var newDate = ""

                try {
                    val oldDate: Date = oldDateFormat.parse(tvLogDate!!.text.toString()) as Date
                    newDate = oldDate.let { newDateFormat.format(it) }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                val params = JSONObject()

                // Each selected symptom is sent by id, or by name when its id is null; an entry
                // with neither is dropped.
                val symptomsJsonArray = symptomsList
                    .filter { it.isSelected }
                    .mapNotNull { symptom ->
                        when {
                            symptom.id != null -> symptom.id
                            symptom.symptomName != null -> symptom.symptomName
                            else -> null
                        }
                    }

                // The stored user id must be numeric, or toInt throws and no request is sent.
                params.put(
                    "profile_id",
                    PellaVelPreferenceManager.getString(
                        "com_pellavel_alleraiduser_id", ""
                    )!!.toInt()
                )
                params.put("date", newDate)

                // getCurrentTime uses java.time, which needs API 26, so older devices send the log
                // without a time.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    params.put("time", getCurrentTime())
                }

                params.put("location_id", locationId)
                // Sends the raw counter value, not the parsed selectedSeverity.
                params.put("severity_id", severityCounter)
                params.put("notes", etNotes!!.text.toString())
                params.put("symptoms", JSONArray(symptomsJsonArray))
                // The short flow always sends empty allergen arrays.
                params.put("allergens_general", JSONArray())
                params.put("allergens_indoor", JSONArray())

                // The view model's reply comes back on saveLogResult, which onCreate collects.
                dashboardViewModel.addDiaryLog(params)
            }
        }
    }

    /**
     * Builds the outdoor allergen step over the severity sheet from the refilled
     * outDoorAllergiesList. Selecting allergens sends Next on to the indoor step. With none
     * selected, Next saves the log without allergens, and a shortcut row opens the indoor step
     * directly.
     */
    private fun showOutdoorAllergenDialog() {
        // Holds the latest search result; each search filters the whole working list, not the
        // previous result.
        var filteredAllergens: List<AllergensGeneralOutdoor> = outDoorAllergiesList
        val bottomSheetView = layoutInflater.inflate(R.layout.bottom_sheet_outdoor_allergen, null)
        bottomSheetViewOutdoorAllergen = bottomSheetView
        dialogBsdOutdoorAllergen = BottomSheetDialog(this, R.style.BottomSheetDialog)
        dialogBsdOutdoorAllergen!!.setContentView(bottomSheetViewOutdoorAllergen)

        val bottomSheet: View? =
            dialogBsdOutdoorAllergen!!.findViewById(com.google.android.material.R.id.design_bottom_sheet)
        if (bottomSheet != null) {
            bottomSheet.background = ContextCompat.getDrawable(
                this@DashboardActivity, R.drawable.bottom_sheet_background
            )
        }
        val behavior = BottomSheetBehavior.from(bottomSheet!!)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.isFitToContents = false
        behavior.isDraggable = false
        behavior.isHideable = false
        bottomSheet.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT

        dialogBsdOutdoorAllergen!!.setCancelable(false)
        dialogBsdOutdoorAllergen!!.setCanceledOnTouchOutside(false)
        dialogBsdOutdoorAllergen!!.show()

        val ivCloseDialog: ImageView =
            bottomSheetViewOutdoorAllergen.findViewById(R.id.ivCloseDialog)
        val tvOutDoorPrevious: TextView =
            bottomSheetViewOutdoorAllergen.findViewById(R.id.tvOutDoorPrevious)
        val tvOutDoorStep: TextView =
            bottomSheetViewOutdoorAllergen.findViewById(R.id.tvStep)
        val tvNoResultFound: TextView =
            bottomSheetViewOutdoorAllergen.findViewById(R.id.tvNoResultFound)
        val tvClearSelected: TextView =
            bottomSheetViewOutdoorAllergen.findViewById(R.id.tvClearSelected)
        val lpiOutdoorProgress: LinearProgressIndicator =
            bottomSheetViewOutdoorAllergen.findViewById(R.id.lpiOutdoorProgress)
        val llAddOutDoorAllergen: LinearLayout =
            bottomSheetViewOutdoorAllergen.findViewById(R.id.llAddOutDoorAllergen)
        val rlIndoorAllergen: RelativeLayout =
            bottomSheetViewOutdoorAllergen.findViewById(R.id.rlIndoorAllergen)
        val rvOutdoorAllergenList: RecyclerView =
            bottomSheetViewOutdoorAllergen.findViewById(R.id.rvOutdoorAllergenList)
        val etSearchAllergen: EditText =
            bottomSheetViewOutdoorAllergen.findViewById(R.id.etSearchAllergen)

        // The step label is fixed for this sheet, since it is only reached in the full flow.
        tvOutDoorStep.text = getString(R.string.allergen_fragment_step_3)

        // 50% is the starting state; checkIfAnyOneOutDoorSelected raises it to 100 once any
        // allergen is selected.
        lpiOutdoorProgress.setProgress(50, true)

        outDoorAllergenListAdapter = AllergenGeneralListAdapter(outDoorAllergiesList, this)
        rvOutdoorAllergenList.adapter = outDoorAllergenListAdapter
        // customIconColors must be set by now, or the !! throws.
        outDoorAllergenListAdapter.updateCustomIcon(customIconColors!!)
        etSearchAllergen.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val query = s?.toString().orEmpty().trim()
                // An empty query matches every allergen, and matching ignores case. Because the
                // filtered list shares elements with the working list, toggles made while filtered
                // still count.
                filteredAllergens = outDoorAllergiesList.filter {
                    it.allergenName.toString().contains(query, ignoreCase = true)
                }
                outDoorAllergenListAdapter.updateList(ArrayList(filteredAllergens))
                tvNoResultFound.visibility =
                    if (filteredAllergens.isEmpty()) View.VISIBLE else View.GONE
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        ivCloseDialog.setOnClickListener {
            dialogBsdOutdoorAllergen!!.dismiss()
        }

        tvOutDoorPrevious.setOnClickListener {
            dialogBsdOutdoorAllergen!!.dismiss()
        }

        tvClearSelected.setOnClickListener {
            clearOutdoorAllergensSelected()
        }

        // true sends the new name to the outdoor list.
        llAddOutDoorAllergen.setOnClickListener {
            showAddAllergenDialog(true)
        }

        // Shortcut to the indoor step when no outdoor allergen is chosen; the indoor list is
        // refilled first, as on the Next path.
        rlIndoorAllergen.setOnClickListener {
            inDoorAllergiesList.clear()
            inDoorAllergiesList.addAll(inDoorAllergiesGeneral)
            showIndoorAllergenDialog()
        }

        // Must run last, because it sets the Next button's label and click action from the current
        // selection.
        checkIfAnyOneOutDoorSelected()
    }

    /**
     * Builds the last step of the full flow. Choosing indoor allergens is optional, so Next stays
     * enabled and sends the full log with symptoms plus selected outdoor and indoor allergens.
     */
    private fun showIndoorAllergenDialog() {
        var filteredAllergens: List<AllergensGeneralIndoor> = inDoorAllergiesList
        val bottomSheetView = layoutInflater.inflate(R.layout.bottom_sheet_indoor_allergen, null)
        bottomSheetViewIndoorAllergen = bottomSheetView
        dialogBsdIndoorAllergen = BottomSheetDialog(this, R.style.BottomSheetDialog)
        dialogBsdIndoorAllergen!!.setContentView(bottomSheetViewIndoorAllergen)

        val bottomSheet: View? =
            dialogBsdIndoorAllergen!!.findViewById(com.google.android.material.R.id.design_bottom_sheet)
        if (bottomSheet != null) {
            bottomSheet.background = ContextCompat.getDrawable(
                this@DashboardActivity, R.drawable.bottom_sheet_background
            )
        }
        val behavior = BottomSheetBehavior.from(bottomSheet!!)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.isFitToContents = false
        behavior.isDraggable = false
        behavior.isHideable = false
        bottomSheet.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT

        dialogBsdIndoorAllergen!!.setCancelable(false)
        dialogBsdIndoorAllergen!!.setCanceledOnTouchOutside(false)
        dialogBsdIndoorAllergen!!.show()

        val ivCloseDialog: ImageView = bottomSheetViewIndoorAllergen.findViewById(R.id.ivCloseDialog)
        val tvInDoorPrevious: TextView =
            bottomSheetViewIndoorAllergen.findViewById(R.id.tvInDoorPrevious)
        val tvClearSelected: TextView = bottomSheetViewIndoorAllergen.findViewById(R.id.tvClearSelected)
        val llDescView: LinearLayout = bottomSheetViewIndoorAllergen.findViewById(R.id.llDescView)
        val tvInDoorNext: TextView = bottomSheetViewIndoorAllergen.findViewById(R.id.tvInDoorNext)
        val lpiIndoorProgress: LinearProgressIndicator =
            bottomSheetViewIndoorAllergen.findViewById(R.id.lpiIndoorProgress)
        val llAddInDoorAllergen: LinearLayout =
            bottomSheetViewIndoorAllergen.findViewById(R.id.llAddInDoorAllergen)
        val etSearchAllergen: EditText = bottomSheetViewIndoorAllergen.findViewById(R.id.etSearchAllergen)
        val rvIndoorAllergenList: RecyclerView =
            bottomSheetViewIndoorAllergen.findViewById(R.id.rvIndoorAllergenList)
        val tvNoResultFound: TextView =
            bottomSheetViewIndoorAllergen.findViewById(R.id.tvNoResultFound)

        // Set to 50 here; checkIfAnyOneInDoorSelected at the end of this method raises it to 100.
        lpiIndoorProgress.setProgress(50, true)

        inDoorAllergenListAdapter = AllergenIndoorListAdapter(inDoorAllergiesList, this)
        rvIndoorAllergenList.adapter = inDoorAllergenListAdapter
        inDoorAllergenListAdapter.updateCustomIcon(customIconColors!!)
        // Next is styled and enabled without regard to selection, because an empty indoor array is
        // a valid save.
        tvInDoorNext.setBackgroundResource(R.drawable.bg_common_button_green)
        tvInDoorNext.setTextColor(
            ContextCompat.getColor(
                this@DashboardActivity, R.color.white
            )
        )
        tvInDoorNext.isEnabled = true

        ivCloseDialog.setOnClickListener {
            dialogBsdIndoorAllergen!!.dismiss()
        }

        tvInDoorPrevious.setOnClickListener {
            dialogBsdIndoorAllergen!!.dismiss()
        }

        tvClearSelected.setOnClickListener {
            clearIndoorAllergenSelected()
        }

        llAddInDoorAllergen.setOnClickListener {
            showAddAllergenDialog(false)
        }

        // Builds the full payload. Dates, profile id, time, location and severity follow the same
        // rules as the other save paths.
        tvInDoorNext.setOnClickListener {
            val tvLogDate: TextView? =
                dialogBsdAddSymptoms!!.findViewById(R.id.tvLogDate)
            val etNotes: EditText? =
                dialogBsdAddSymptoms!!.findViewById(R.id.etNotes)

            // The two format names are swapped compared with the other save paths, but the
            // conversion runs the same way: the shown "MMM dd, yyyy" text is parsed and written as
            // yyyy-MM-dd. A parse failure leaves the date empty.
            val oldDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            val newDateFormat = SimpleDateFormat("MMM dd, yyyy", Locale.getDefault())

            var newDate = ""

            try {
                val dateString = tvLogDate!!.text.toString()
                val oldDate = newDateFormat.parse(dateString)
                newDate = oldDateFormat.format(oldDate!!)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            val params = JSONObject()

            val symptomsJsonArray = symptomsList
                .filter { it.isSelected }
                .mapNotNull { symptom ->
                    when {
                        symptom.id != null -> symptom.id
                        symptom.symptomName != null -> symptom.symptomName
                        else -> null
                    }
                }

            // isSelected is nullable here, so == true leaves out both false and null entries. Each
            // allergen is sent by id, or by name when the id is null.
            val outdoorAllergensJsonArray = outDoorAllergiesList
                .filter { it.isSelected == true }
                .mapNotNull { allergen ->
                    when {
                        allergen.id != null -> allergen.id
                        allergen.allergenName != null -> allergen.allergenName
                        else -> null
                    }
                }

            val indoorAllergensJsonArray = inDoorAllergiesList
                .filter { it.isSelected == true }
                .mapNotNull { allergen ->
                    when {
                        allergen.id != null -> allergen.id
                        allergen.allergenName != null -> allergen.allergenName
                        else -> null
                    }
                }

            params.put(
                "profile_id",
                PellaVelPreferenceManager.getString(
                    "com_pellavel_alleraiduser_id", ""
                )!!.toInt()
            )
            params.put("date", newDate)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                params.put("time", getCurrentTime())
            }

            params.put("location_id", locationId)
            params.put("severity_id", severityCounter)
            params.put("notes", etNotes!!.text.toString())

            params.put("symptoms", JSONArray(symptomsJsonArray))
            // Outdoor selections come from the working list, which still holds what was chosen on
            // the outdoor sheet beneath.
            params.put("allergens_general", JSONArray(outdoorAllergensJsonArray))
            params.put("allergens_indoor", JSONArray(indoorAllergensJsonArray))

            dashboardViewModel.addDiaryLog(params)
        }

        etSearchAllergen.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val query = s?.toString().orEmpty().trim()
                filteredAllergens = inDoorAllergiesList.filter {
                    it.allergenName.toString().contains(query, ignoreCase = true)
                }
                inDoorAllergenListAdapter.updateList(ArrayList(filteredAllergens))
                tvNoResultFound.visibility =
                    if (filteredAllergens.isEmpty()) View.VISIBLE else View.GONE
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        // Sets the clear button's state and the full progress bar for the first display.
        checkIfAnyOneInDoorSelected()
    }

    /*FUNCTION TO SHOW ADD ALLERGEN DIALOG*/
    private fun showAddAllergenDialog(isForOutDoorAllergen: Boolean) {
        val bottomSheetView = layoutInflater.inflate(R.layout.bottom_sheet_add_allergen, null)
        bottomSheetViewAddOutdoorAllergen = bottomSheetView
        dialogBsdAddOutdoorAllergen = BottomSheetDialog(this, R.style.BottomSheetDialog)
        dialogBsdAddOutdoorAllergen!!.setContentView(bottomSheetViewAddOutdoorAllergen)

        val bottomSheet: View? =
            dialogBsdAddOutdoorAllergen!!.findViewById(com.google.android.material.R.id.design_bottom_sheet)
        if (bottomSheet != null) {
            bottomSheet.background = ContextCompat.getDrawable(
                this@DashboardActivity, R.drawable.bottom_sheet_background
            )
        }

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

        ivCloseDialog.setOnClickListener {
            dialogBsdAddOutdoorAllergen!!.dismiss()
        }

        tvSaveAllergen.setOnClickListener {
            val name: String = teAllergenName.text.toString()
            // Only an exactly empty field is rejected; a name made only of spaces is passed on as
            // typed.
            if (name == "") {
                tilAllergenName.error =
                    getString(R.string.allergen_fragment_missing_name)
            } else {
                tilAllergenName.error = null
                addAllergenName(name, isForOutDoorAllergen)
            }
        }
    }

    /**
     * Adds a user-typed allergen at the top of the chosen working list, already selected, then
     * refreshes the adapter and the step state. Example: with "Grass" already listed, typing
     * "grass" shows a toast and leaves the add sheet open, because the comparison ignores case.
     */
    private fun addAllergenName(allergenName: String, isForOutDoorAllergen: Boolean) {
        if (isForOutDoorAllergen) {
            if (outDoorAllergiesList.any {
                    it.allergenName.toString().equals(allergenName, ignoreCase = true)
                }) {
                Toast.makeText(this, "Allergen already exists", Toast.LENGTH_SHORT).show()
                return
            }
            // The add sheet closes only after the duplicate check passes.
            dialogBsdAddOutdoorAllergen!!.dismiss()
            outDoorAllergiesList.add(
                0,
                AllergensGeneralOutdoor(
                    allergenName = allergenName, isSelected = true
                )
            )
            // The working list itself is handed back, so the adapter and the activity keep sharing
            // one list.
            outDoorAllergenListAdapter.updateList(outDoorAllergiesList)
            // Re-running the check switches the outdoor Next button to its move-on action, because
            // the new entry is selected.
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
                AllergensGeneralIndoor(
                    allergenName = allergenName, isSelected = true
                )
            )
            inDoorAllergenListAdapter.updateList(inDoorAllergiesList)
            checkIfAnyOneInDoorSelected()
        }
    }

    /*FUNCTION TO UPDATE THE NEXT/SAVE BUTTON, CLEAR OPTION AND PROGRESS OF THE OUTDOOR ALLERGEN DIALOG DEPENDING ON WHETHER ANY ALLERGEN IS SELECTED*/
    private fun checkIfAnyOneOutDoorSelected() {
        val tvInDoorNext: TextView = bottomSheetViewOutdoorAllergen.findViewById(R.id.tvOutDoorNext)
        val tvClearSelected: TextView =
            bottomSheetViewOutdoorAllergen.findViewById(R.id.tvClearSelected)
        val rlIndoorAllergen: RelativeLayout =
            bottomSheetViewOutdoorAllergen.findViewById(R.id.rlIndoorAllergen)
        val lpiOutdoorProgress: LinearProgressIndicator =
            bottomSheetViewOutdoorAllergen.findViewById(R.id.lpiOutdoorProgress)
        var isAnyOneSelected = false

        // Stops at the first selected entry; a null isSelected counts as not selected.
        for (i in outDoorAllergiesList.indices) {
            if (outDoorAllergiesList[i].isSelected == true) {
                isAnyOneSelected = true
                isAnyAllergenIsAdded = true
                break
            }
        }

        if (isAnyOneSelected) {
            tvInDoorNext.setBackgroundResource(R.drawable.bg_common_button_green)
            tvInDoorNext.setTextColor(
                ContextCompat.getColor(
                    this@DashboardActivity, R.color.white
                )
            )
            tvClearSelected.setTextColor(
                ContextCompat.getColor(
                    this@DashboardActivity, R.color.c292F30
                )
            )
            tvInDoorNext.text = getString(R.string.allergen_fragment_season_next)
            tvClearSelected.isEnabled = true
            tvInDoorNext.isEnabled = true
            lpiOutdoorProgress.setProgress(100, true)
            // With a selection, Next itself leads to the indoor step, so the shortcut row is
            // hidden.
            rlIndoorAllergen.visibility = View.GONE
        } else {
            tvInDoorNext.setBackgroundResource(R.drawable.bg_common_button_green)
            tvInDoorNext.setTextColor(
                ContextCompat.getColor(
                    this@DashboardActivity, R.color.white
                )
            )
            // Half-transparent text marks the clear option as disabled when nothing is selected.
            tvClearSelected.setTextColor(Color.parseColor("#4D292F30"))
            tvClearSelected.isEnabled = false

            // With nothing selected, Next turns into a save button and the indoor shortcut
            // appears.
            tvInDoorNext.text = getString(R.string.allergen_indoor_save)
            tvInDoorNext.isEnabled = true
            lpiOutdoorProgress.setProgress(50, true)
            rlIndoorAllergen.visibility = View.VISIBLE
        }

        tvInDoorNext.setOnClickListener {
            if (isAnyOneSelected) {
                isSaveButtonClickedInOutdoor = false
                // The indoor list is refilled from the general list each time, as on the shortcut
                // path.
                inDoorAllergiesList.clear()
                inDoorAllergiesList.addAll(inDoorAllergiesGeneral)
                // Re-running the check re-registers this handler from the same selection before
                // the indoor sheet opens on top.
                checkIfAnyOneOutDoorSelected()
                showIndoorAllergenDialog()
            } else {
                // Saving from here sends the symptoms with empty allergen arrays, like the short
                // flow.
                isSaveButtonClickedInOutdoor = true
                val tvLogDate: TextView? =
                    dialogBsdAddSymptoms!!.findViewById(R.id.tvLogDate)
                val etNotes: EditText? =
                    dialogBsdAddSymptoms!!.findViewById(R.id.etNotes)
                // Turns the shown "MMM dd, yyyy" label into yyyy-MM-dd. The shown form uses the
                // default locale, and a parse failure leaves the date empty.
                val newDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                val oldDateFormat = SimpleDateFormat("MMM dd, yyyy", Locale.getDefault())
                var newDate = ""

                try {
                    val oldDate = oldDateFormat.parse(tvLogDate!!.text.toString())
                    newDate = newDateFormat.format(oldDate!!)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                val params = JSONObject()

                // Selected symptoms are sent by id, or by name when there is no id.
                val symptomsJsonArray =
                    symptomsList.filter { it.isSelected }.mapNotNull { symptom -> symptom.id ?: symptom.symptomName }

                // The stored user id must parse as an Int, as on the other save paths.
                params.put(
                    "profile_id",
                    PellaVelPreferenceManager.getString(
                        "com_pellavel_alleraiduser_id", ""
                    )!!.toInt()
                )
                params.put("date", newDate)

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    params.put("time", getCurrentTime())
                }

                params.put("location_id", locationId)
                params.put("severity_id", severityCounter)
                params.put("notes", etNotes!!.text.toString())

                params.put("symptoms", JSONArray(symptomsJsonArray))
                params.put("allergens_general", JSONArray())
                params.put("allergens_indoor", JSONArray())

                dashboardViewModel.addDiaryLog(params)

            }
        }
    }

    /**
     * Restyles the indoor sheet. The clear option follows whether any indoor allergen is selected,
     * while Next stays enabled and the bar stays full in every case.
     */
    private fun checkIfAnyOneInDoorSelected() {
        val tvInDoorNext: TextView = bottomSheetViewIndoorAllergen.findViewById(R.id.tvInDoorNext)
        val tvClearSelected: TextView =
            bottomSheetViewIndoorAllergen.findViewById(R.id.tvClearSelected)
        val lpiOutdoorProgress: LinearProgressIndicator =
            bottomSheetViewIndoorAllergen.findViewById(R.id.lpiIndoorProgress)
        var isAnyOneSelected = false

        for (i in inDoorAllergiesList.indices) {
            if (inDoorAllergiesList[i].isSelected == true) {
                isAnyOneSelected = true
                break
            }
        }

        // Also marks isAnyAllergenIsAdded when any outdoor allergen is selected, as the outdoor
        // check does.
        for (i in outDoorAllergiesList.indices) {
            if (outDoorAllergiesList[i].isSelected == true) {
                isAnyAllergenIsAdded = true
                break
            }
        }

        if (isAnyOneSelected) {
            tvClearSelected.setTextColor(
                ContextCompat.getColor(
                    this@DashboardActivity, R.color.c292F30
                )
            )
            tvClearSelected.isEnabled = true
        } else {
            tvClearSelected.setTextColor(Color.parseColor("#4D292F30"))
            tvClearSelected.isEnabled = false
        }

        tvInDoorNext.setBackgroundResource(R.drawable.bg_common_button_green)
        tvInDoorNext.setTextColor(
            ContextCompat.getColor(
                this@DashboardActivity, R.color.white
            )
        )
        tvInDoorNext.isEnabled = true

        lpiOutdoorProgress.setProgress(100, true)
    }

    /*FUNCTION TO SHOW THE CURRENT DATE IN THE LOG DATE FIELD*/
    private fun setCurrentDate(tvLogDate: TextView) {
        val calendar = Calendar.getInstance(Locale.getDefault())
        val simpleDateFormat = SimpleDateFormat("MMM dd, yyyy", Locale.getDefault())
        tvLogDate.text = simpleDateFormat.format(calendar.time)
    }

    /*FUNCTION TO SHOW DATE DIALOG*/
    private fun showDatePickerDialog(onDateSelectedListener: OnDateSelectedListener) {
        val alertDialogBuilder: AlertDialog.Builder = AlertDialog.Builder(this)
        val inflater: LayoutInflater = layoutInflater
        val dialogView: View = inflater.inflate(R.layout.dialog_date_picker, null)
        alertDialogBuilder.setView(dialogView)
        alertDialogBuilder.setCancelable(false)

        val calendarView: CalendarView = dialogView.findViewById(R.id.calendarView)
        val tvCancel: TextView = dialogView.findViewById(R.id.tvCancel)
        val tvOk: TextView = dialogView.findViewById(R.id.tvOk)
        val calendar: Calendar = Calendar.getInstance(Locale.getDefault())
        // Days after today cannot be chosen in the custom calendar.
        calendarView.setMaximumDate(calendar)

        val alertDialog: AlertDialog = alertDialogBuilder.create()

        val window: Window? = alertDialog.window
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent)
        }

        alertDialog.show()
        // The info button is hidden after show, once the dialog's views are attached.
        calendarView.ivInfoButton.visibility = View.GONE

        tvCancel.setOnClickListener {
            alertDialog.dismiss()
        }

        tvOk.setOnClickListener {
            alertDialog.dismiss()
            val simpleDateFormat = SimpleDateFormat("MMM dd, yyyy", Locale.getDefault())
            // Only the first selected day is used; the result is formatted the same way as the
            // label written by setCurrentDate.
            val selectedDate: String = simpleDateFormat.format(calendarView.firstSelectedDate.time)
            onDateSelectedListener.onDateSelected(selectedDate)
        }

        calendarView.setOnInfoClickListener(object : OnInfoClickListener {
            override fun onDateClick() {
                val today = Calendar.getInstance(Locale.getDefault())
                val end = today.timeInMillis
                // The Material picker's range runs from two years ago to now.
                // DateValidatorPointBackward.now() also disables every day after today.
                today.add(Calendar.YEAR, -2)
                val start = today.timeInMillis

                val constraintsBuilderRange =
                    CalendarConstraints.Builder().setStart(start).setEnd(end)
                        .setValidator(DateValidatorPointBackward.now())

                val datePicker =
                    MaterialDatePicker.Builder.datePicker().setTitleText(getString(R.string.select_date))
                        .setSelection(MaterialDatePicker.todayInUtcMilliseconds())
                        .setCalendarConstraints(constraintsBuilderRange.build()).build()

                datePicker.addOnPositiveButtonClickListener {
                    val date = it
                    val simpleFormat = SimpleDateFormat("MMM dd, yyyy", Locale.getDefault())
                    // The picker returns UTC midnight of the chosen day. Formatting in UTC gives
                    // that calendar day, and parsing it again in the device zone gives local
                    // midnight of the same day. Example: west of UTC, formatting in the local zone
                    // would land on the evening before and show the previous day.
                    simpleFormat.timeZone = TimeZone.getTimeZone("UTC")
                    val dateSelected: String =
                        date.let { simpleFormat.format(it) }
                    simpleFormat.timeZone = TimeZone.getDefault()
                    val parsedDate: Date? = simpleFormat.parse(dateSelected)
                    calendarView.setCurrentDate(parsedDate)
                }

                // Looks up the fragment manager that hosts the calendar view, so the picker can be
                // shown from inside this dialog.
                datePicker.show(FragmentManager.findFragmentManager(calendarView), "tag")
            }

            override fun onInfoDateClick() {}
        })
    }

    /*SHOW SEVERITY INFO BOTTOMSHEET DIALOG*/
    private fun showSeverityInfoDialog() {
        val bottomSheetDialog = BottomSheetDialog(this, R.style.BottomSheetDialog)
        val customView: View =
            layoutInflater.inflate(R.layout.bottom_sheet_severity_info, null)
        bottomSheetDialog.setContentView(customView)
        val bottomSheet: View? =
            bottomSheetDialog.findViewById(com.google.android.material.R.id.design_bottom_sheet)
        if (bottomSheet != null) {
            bottomSheet.background = ContextCompat.getDrawable(
                this@DashboardActivity, R.drawable.bottom_sheet_background
            )
        }
        bottomSheetDialog.setCancelable(true)
        bottomSheetDialog.setCanceledOnTouchOutside(true)
        bottomSheetDialog.show()
        val btOkay: Button = customView.findViewById(R.id.btOkay)
        val ivCloseDialog: ImageView = customView.findViewById(R.id.ivCloseDialog)
        btOkay.setOnClickListener {
            bottomSheetDialog.dismiss()
        }
        ivCloseDialog.setOnClickListener {
            bottomSheetDialog.dismiss()
        }
    }

    /*FUNCTION TO SHOW ADD SYMPTOMS BOTTOM SHEET DIALOG*/
    private fun showAddSymptomsDialog() {
        val bottomSheetView = layoutInflater.inflate(R.layout.bottom_sheet_add_symptoms, null)
        bottomSheetViewAddNewSymptoms = bottomSheetView
        dialogBsdAddNewSymptoms = BottomSheetDialog(this, R.style.BottomSheetDialog)
        dialogBsdAddNewSymptoms!!.setContentView(bottomSheetViewAddNewSymptoms)

        val bottomSheet: View? =
            dialogBsdAddNewSymptoms!!.findViewById(com.google.android.material.R.id.design_bottom_sheet)
        if (bottomSheet != null) {
            bottomSheet.background = ContextCompat.getDrawable(
                this@DashboardActivity, R.drawable.bottom_sheet_background
            )
        }

        dialogBsdAddNewSymptoms!!.setCancelable(false)
        dialogBsdAddNewSymptoms!!.setCanceledOnTouchOutside(false)
        dialogBsdAddNewSymptoms!!.show()

        val ivCloseDialog: ImageView = bottomSheetViewAddNewSymptoms.findViewById(R.id.ivCloseDialog)
        val tvSaveSymptom: TextView = bottomSheetViewAddNewSymptoms.findViewById(R.id.tvSaveSymptom)
        val tilAllergenName: TextInputLayout =
            bottomSheetViewAddNewSymptoms.findViewById(R.id.tilAllergenName)
        val teAllergenName: TextInputEditText =
            bottomSheetViewAddNewSymptoms.findViewById(R.id.teAllergenName)

        ivCloseDialog.setOnClickListener {
            dialogBsdAddNewSymptoms!!.dismiss()
        }

        tvSaveSymptom.setOnClickListener {
            val name: String = teAllergenName.text.toString()
            if (name == "") {
                tilAllergenName.error = getString(R.string.diary_fragment_add_symptoms_missing_name)
            } else {
                tilAllergenName.error = null
                // The duplicate check ignores case, so a differently capitalised name counts as
                // the same symptom.
                if (symptomsList.any {
                        it.symptomName.toString().equals(name, ignoreCase = true)
                    }) {
                    Toast.makeText(this, "Symptom already exists", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                dialogBsdAddNewSymptoms!!.dismiss()
                // The new symptom has only a name, so it is sent by name when the log is saved.
                symptomsList.add(
                    0,
                    Symptoms(
                        symptomName = name, isSelected = true
                    )
                )
                // The same list object is passed back, keeping the adapter and the activity on one
                // shared list.
                symptomsListAdapter.updateList(symptomsList)
                checkIfAnyOneSymptomsSelected()
            }
        }
    }

    /*FUNCTION TO LOAD THE SYMPTOMS LIST FOR THE DIARY LOG BOTTOM SHEET DIALOG*/
    private fun showAddDiaryLogDialog() {
        dashboardViewModel.getSymptomsList()
    }

    /**
     * The adapter passes a name here: the first symptom whose name equals it has its selection
     * flipped, and the sheet is restyled. A name with no match changes nothing.
     */
    override fun onSymptomsClicked(symptomsId: String) {
        val index = symptomsList.indexOfFirst { it.symptomName == symptomsId }
        if (index != -1) {
            symptomsList[index].isSelected = !symptomsList[index].isSelected
            symptomsListAdapter.notifyDataSetChanged()
            checkIfAnyOneSymptomsSelected()
        }
    }

    /*FUNCTION TO CHECK IF ANY ONE SYMPTOM IS SELECTED*/
    private fun checkIfAnyOneSymptomsSelected() {
        val tvSymptomsNext: TextView = bottomSheetViewAddSymptoms.findViewById(R.id.tvSymptomsNext)
        val tvClearSelected: TextView = bottomSheetViewAddSymptoms.findViewById(R.id.tvClearSelected)
        val lpiSymptomsProgress: LinearProgressIndicator = bottomSheetViewAddSymptoms.findViewById(R.id.lpiSymptomsProgress)
        var isAnyIsSelected = false

        for (i in symptomsList.indices) {
            if (symptomsList[i].isSelected) {
                isAnyIsSelected = true
                break
            }
        }

        if (isAnyIsSelected) {
            tvSymptomsNext.setBackgroundResource(R.drawable.bg_common_button_green)
            tvSymptomsNext.setTextColor(
                ContextCompat.getColor(
                    this@DashboardActivity, R.color.white
                )
            )
            tvClearSelected.setTextColor(
                ContextCompat.getColor(
                    this@DashboardActivity, R.color.c292F30
                )
            )
            tvClearSelected.isEnabled = true
            tvSymptomsNext.isEnabled = true
            // Same flow test as on the severity step, so the bar matches the number of steps that
            // follow.
            if (logCount == 0 || isAddButtonClicked) {
                lpiSymptomsProgress.setProgress(33, true)
            } else {
                lpiSymptomsProgress.setProgress(50, true)
            }
        } else {
            // Without a selection, Next is greyed and disabled, so the location check and the
            // severity step cannot be reached.
            tvSymptomsNext.setBackgroundResource(R.drawable.bg_common_profile_gray)
            tvSymptomsNext.setTextColor(Color.parseColor("#661D1B20"))
            tvClearSelected.setTextColor(Color.parseColor("#4D292F30"))
            tvClearSelected.isEnabled = false
            tvSymptomsNext.isEnabled = false
            lpiSymptomsProgress.setProgress(0, true)
        }
    }

    /*FUNCTION TO CLEAR THE SELECTED SYMPTOMS*/
    private fun clearSymptomsSelected() {
        for (i in symptomsList.indices) {
            symptomsList[i].isSelected = false
        }
        if (::symptomsListAdapter.isInitialized) {
            symptomsListAdapter.notifyItemRangeChanged(0, symptomsList.size)
            checkIfAnyOneSymptomsSelected()
        }
    }

    /*FUNCTION TO CLEAR THE SELECTED ALLERGENS AS PER ITS TYPE*/
    private fun clearOutdoorAllergensSelected() {
        for (i in outDoorAllergiesList.indices) {
            outDoorAllergiesList[i].isSelected = false
        }
        if (::outDoorAllergenListAdapter.isInitialized) {
            outDoorAllergenListAdapter.notifyItemRangeChanged(0, outDoorAllergiesList.size)
            checkIfAnyOneOutDoorSelected()
        }
    }

    /**
     * Clears every indoor selection. Next stays enabled afterward, because indoor allergens are
     * optional.
     */
    private fun clearIndoorAllergenSelected() {
        for (i in inDoorAllergiesList.indices) {
            inDoorAllergiesList[i].isSelected = false
        }
        if (::inDoorAllergenListAdapter.isInitialized) {
            inDoorAllergenListAdapter.notifyItemRangeChanged(0, inDoorAllergiesList.size)
            checkIfAnyOneInDoorSelected()
        }
    }

    /**
     * The diary fragment's entry point: it marks the flow as started from the add button, which
     * picks the diary log title and the full step chain.
     */
    override fun onFragmentInteraction() {
        isAddButtonClicked = true
        showAddDiaryLogDialog()
    }

    /**
     * Flips the first outdoor allergen whose name matches. The !! requires a non-null isSelected
     * on that entry, and the outdoor check re-binds Next to match the new selection.
     */
    override fun onOutdoorAllergen(allergenId: String) {
        val index = outDoorAllergiesList.indexOfFirst { it.allergenName == allergenId }
        if (index != -1) {
            outDoorAllergiesList[index].isSelected = !outDoorAllergiesList[index].isSelected!!
            outDoorAllergenListAdapter.notifyDataSetChanged()
            checkIfAnyOneOutDoorSelected()
        }
    }

    /**
     * Flips the first indoor allergen whose name matches, then restyles both sheets, since the
     * outdoor sheet is still open beneath the indoor one.
     */
    override fun onIndoorAllergen(allergenId: String) {
        val index = inDoorAllergiesList.indexOfFirst { it.allergenName == allergenId }
        if (index != -1) {
            inDoorAllergiesList[index].isSelected = !inDoorAllergiesList[index].isSelected!!
            inDoorAllergenListAdapter.notifyDataSetChanged()
            checkIfAnyOneOutDoorSelected()
            checkIfAnyOneInDoorSelected()
        }
    }

    /**
     * Returns the local time as 24-hour hours and minutes, for example 21:05, and is sent as the
     * time field of each log.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun getCurrentTime(): String {
        val pattern = "HH:mm"
        // HH gives 00 to 23; a 12-hour pattern would make morning and evening times look the same.
        val formatter = DateTimeFormatter.ofPattern(pattern)
        val currentTime = LocalTime.now().format(formatter)
        return currentTime
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the receiver added in onCreate, so the LocalBroadcastManager singleton no longer
        // references this activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(markAsDoneReceiver)
    }
}
