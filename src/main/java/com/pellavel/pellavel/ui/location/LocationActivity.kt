/*
 * Lets the user choose, add, edit, delete or set as default a saved location, all through
 * full-screen bottom sheets over this activity. onCreate asks the view model for the saved list,
 * and flow collectors then drive the screens: a list result opens the list sheet and requests
 * nickname suggestions, a nickname result opens the add sheet when nothing is saved, and save or
 * delete results reload the list, which reopens the list sheet. The add sheet gets its address
 * either from a Places autocomplete search or from the device's current fix, which is
 * reverse-geocoded into an address and a short nickname. The selection fields (name, full address,
 * latitude, longitude and, for edits, the id) are written by the edit, autocomplete and geocoding
 * paths and read by the save button, so whichever path ran last decides what is saved. Both result
 * launchers are registered as property initializers, and fusedLocationClient is assigned at the
 * end of onCreate for getLocation to use.
 */
package com.pellavel.pellavel.ui.location

import com.pellavel.pellavel.base.BaseActivity
import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.annotation.RequiresPermission
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.RecyclerView
import com.pellavel.pellavel.R
import com.pellavel.pellavel.base.BaseState
import com.pellavel.pellavel.databinding.ActivityLocationBinding
import com.pellavel.pellavel.model.Locations
import com.pellavel.pellavel.ui.dashboard.GetLocationAddressTask
import com.pellavel.pellavel.utils.PellaVelPreferenceManager
import com.pellavel.pellavel.utils.NativeUtils
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.OnTokenCanceledListener
import com.google.android.gms.tasks.Task
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip
import java.util.Locale
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import com.google.android.gms.location.FusedLocationProviderClient

/**
 * Given BaseActivity in the annotation, Hilt generates Hilt_LocationActivity as a subclass of it,
 * so this class extends the generated type to get both BaseActivity's behavior and Hilt's
 * injection.
 */
@AndroidEntryPoint(BaseActivity::class)
class LocationActivity : Hilt_LocationActivity() {
    private lateinit var binding: ActivityLocationBinding
    /**
     * Each show call builds a new dialog and overwrites this field, so it refers only to the most
     * recent list sheet; the delete and update collectors dismiss it with !!, which assumes a list
     * sheet has already been shown.
     */
    internal var dialogBsdLocationList: BottomSheetDialog? = null
    /**
     * Same rule for the add sheet: the save collector dismisses it with !!, so a save result
     * assumes an add sheet was built first.
     */
    internal var dialogBsdLocationAdd: BottomSheetDialog? = null
    private lateinit var bottomSheetViewLocationList: View
    /**
     * The nickname chip listener looks up the text field through this field at click time, so it
     * reads whichever add sheet was inflated last.
     */
    private lateinit var bottomSheetViewLocationAdd: View
    /**
     * Nickname suggestions from nickNameListsResult; each new add sheet copies this list into its
     * chip adapter, and chip clicks index into it by position.
     */
    internal var nickNameList: List<String> = arrayListOf()
    /**
     * Last saved list from locationListsResult, emptied when the server returns only a placeholder
     * with id 0. Its emptiness decides whether the nickname result opens the add sheet and whether
     * closing the add sheet finishes the activity, and containsAddress searches its names.
     */
    internal var locationList: List<Locations> = arrayListOf()
    /**
     * Set once a fix has been sent for geocoding, so later fixes are ignored. With
     * isLocationRetried it is reset only by the list sheet's add button, so an add sheet opened
     * another way after one fix was handled does not geocode again.
     */
    private var isLocationReceived = false
    /**
     * Allows exactly one re-request of a fix when the fused provider returns null.
     */
    private var isLocationRetried = false
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    private var usePreciseLocation: Boolean = false
    /**
     * Views of the most recent add sheet, reassigned every time it is built; the autocomplete and
     * geocoding callbacks write into these rather than into views captured when the request
     * started.
     */
    private var etNickName: EditText? = null
    private var tvAddressName: TextView? = null
    private var tvSaveLocation: TextView? = null
    private val locationViewModel: LocationViewModel by viewModels()
    /**
     * Hands the view model's error flow to the base activity.
     */
    override fun setErrorListLiveData(): SharedFlow<BaseState> {
        return locationViewModel.errorListLiveData
    }

    /**
     * Activity result launchers must be registered before the activity reaches STARTED, which is
     * why this is a property initializer rather than a call made on click.
     */
    private val locationPermissionRequest = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        when {
            // Coarse is checked first, so when both permissions are granted usePreciseLocation
            // ends up false. getLocation itself proceeds when either fine or coarse is
            // granted.
            permissions.getOrDefault(
                Manifest.permission.ACCESS_COARSE_LOCATION, false
            ) -> {
                usePreciseLocation = false
                getLocation()
            }

            permissions.getOrDefault(
                Manifest.permission.ACCESS_FINE_LOCATION, false
            ) -> {
                usePreciseLocation = true
                getLocation()
            }

            else -> {
                // No location access granted.
                showLocationRecommended()
            }
        }
    }

    /**
     * Set only by the edit path and sent as the id in edit requests; new-location requests do not
     * include it.
     */
    private var locationId: Int? = null
    /**
     * Name the save button falls back to when the text field is empty; written by chip clicks,
     * edits, list selection in dashboard mode, autocomplete and geocoding.
     */
    private var locationName = ""
    private var locationFullAddress = ""
    /**
     * Coordinates sent with every save; they keep their previous values until an edit,
     * autocomplete result or geocoded fix replaces them.
     */
    private var addressLatitude: Double = 0.0
    private var addressLongitude: Double = 0.0
    /**
     * Chooses what tapping a saved location does: false returns it to the caller as a result, true
     * makes it the default through the view model.
     */
    private var isFromDashboard: Boolean = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLocationBinding.inflate(layoutInflater)
        binding.lifecycleOwner = this
        binding.viewModel = locationViewModel
        if (intent != null) {
            val origin = intent.getStringExtra("from_activity")
            // Only the exact extra value "dashboard" turns on dashboard mode; a missing extra
            // gives null and leaves it false.
            isFromDashboard = origin == "dashboard"
        }
        setContentView(binding.root)
        // These collectors use lifecycleScope.launch and stay active for the activity's whole
        // life, unlike the launchWhenStarted ones below, which suspend while the activity is
        // stopped.
        lifecycleScope.launch {
            locationViewModel.locationListsResult.collect {
                if (it != null) {
                    if (it.locations.isNotEmpty()) {
                        locationList = it.locations
                        // A single entry with id 0 is treated as no saved locations: a list [{id:
                        // 0}] becomes empty, the list sheet opens empty, and the nickname result
                        // that follows opens the add sheet.
                        if (locationList.size == 1 && locationList.get(0).id == 0) {
                            locationList = arrayListOf()
                            showLocationListBottomSheet(locationList)
                        } else {
                            showLocationListBottomSheet(locationList)
                        }
                        // Nicknames are requested after every list result, so the nickname
                        // collector runs after this branch and can test locationList for
                        // emptiness.
                        locationViewModel.getNickNameList()
                    } else {
                        locationViewModel.getNickNameList()
                    }
                }
            }
        }

        lifecycleScope.launch {
            locationViewModel.nickNameListsResult.collect {
                if (it != null) {
                    nickNameList = it
                    // With no saved locations the user goes straight to adding one; new mode
                    // starts the permission check and current-location lookup.
                    if (locationList.isEmpty()) {
                        showAddLocationBottomSheet(false)
                    }
                }
            }
        }

        lifecycleScope.launch {
            locationViewModel.saveLocationResult.collect {
                if (it != null) {
                    // Closes both sheets and reloads; the reload's list result opens a fresh list
                    // sheet. New and edited locations both arrive here, since both go through
                    // saveLocation.
                    dialogBsdLocationAdd!!.dismiss()
                    dialogBsdLocationList?.dismiss()
                    locationViewModel.getLocationList()
                }
            }
        }

        lifecycleScope.launchWhenStarted {
            locationViewModel.locationDeleteResult.collect {
                if (it != null) {
                    // The reload after a delete rebuilds the list sheet from the new server list.
                    dialogBsdLocationList!!.dismiss()
                    locationViewModel.getLocationList()
                }
            }
        }

        lifecycleScope.launchWhenStarted {
            locationViewModel.locationUpdatedResult.collect {
                if (it != null) {
                    // An updated result closes the list sheet and ends the activity without
                    // calling setResult.
                    dialogBsdLocationList!!.dismiss()
                    finish()
                }
            }
        }

        locationViewModel.getLocationList()
        // getLocation reads this lateinit, so it must be assigned before any add sheet requests a
        // fix.
        fusedLocationClient =
            LocationServices.getFusedLocationProviderClient(this)
    }

    /**
     * Builds a new list sheet on every call, replacing dialogBsdLocationList. The sheet fills the
     * screen and cannot be dragged, hidden or cancelled by back press or outside touch, so it
     * closes only through its own controls or the result collectors. Adapter callbacks index into
     * the locations argument, not into locationList.
     */
    @SuppressLint("MissingInflatedId", "SetTextI18n")
    internal fun showLocationListBottomSheet(locations: List<Locations>) {
        bottomSheetViewLocationList =
            this.layoutInflater.inflate(R.layout.bottom_sheet_location_list, null)
        dialogBsdLocationList = BottomSheetDialog(this, R.style.BottomSheetDialog)
        dialogBsdLocationList!!.setContentView(bottomSheetViewLocationList)
        val bottomSheet =
            dialogBsdLocationList!!.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        bottomSheet?.background = ContextCompat.getDrawable(
            this, R.drawable.bottom_sheet_background
        )
        // design_bottom_sheet is the container in which Material's BottomSheetDialog wraps the
        // content, and it carries the behavior that from() returns.
        val behavior = BottomSheetBehavior.from(bottomSheet!!)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // With fit-to-contents off and the height set to MATCH_PARENT below, the expanded sheet
        // takes the full screen height rather than its content's height.
        behavior.isFitToContents = false
        behavior.isDraggable = false
        behavior.isHideable = false
        val layoutParams = bottomSheet.layoutParams
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
        dialogBsdLocationList!!.setCancelable(false)
        dialogBsdLocationList!!.setCanceledOnTouchOutside(false)
        dialogBsdLocationList!!.show()
        val rvLocationList: RecyclerView =
            bottomSheetViewLocationList.findViewById(R.id.rvLocationList)
        val ivCloseDialog: ImageView = bottomSheetViewLocationList.findViewById(R.id.ivCloseDialog)
        val tvAddLocation: LinearLayout =
            bottomSheetViewLocationList.findViewById(R.id.tvAddLocation)
        rvLocationList.adapter = LocationListAdapter(
            this, locations, object : OnLocationListClickListener {
                @SuppressLint("SetTextI18n")
                override fun onLocationClicked(position: Int) {
                    // Outside dashboard mode the chosen id and name go back to the caller with
                    // RESULT_OK and the activity ends; in dashboard mode the name and address are
                    // kept and the view model is asked to set the default, after which
                    // locationUpdatedResult closes the screen.
                    if (!isFromDashboard) {
                        dialogBsdLocationList!!.dismiss()
                        val resultIntent = Intent()
                        resultIntent.putExtra("LocationId", locations[position].id)
                        resultIntent.putExtra("LocationName", locations[position].name)
                        setResult(Activity.RESULT_OK, resultIntent)
                        finish()
                    } else {
                        locationName = locations[position].name!!
                        locationFullAddress = locations[position].address!!
                        locationViewModel.setDefaultLocation(locations[position].id)
                    }
                }

                override fun onDeleteClicked(position: Int) {
                    // Asks for confirmation in a reused delete-dialog layout whose title and text
                    // are replaced with location strings; only Yes sends the request.
                    val builder: AlertDialog.Builder =
                        AlertDialog.Builder(
                            this@LocationActivity
                        )
                    val dialogView: View =
                        layoutInflater.inflate(R.layout.dialog_delete_medication, null)
                    builder.setView(dialogView)
                    builder.setCancelable(false)
                    val tvTitle: TextView = dialogView.findViewById(R.id.tvTitle)
                    val tvDesc: TextView = dialogView.findViewById(R.id.tvDesc)
                    val tvNo: TextView = dialogView.findViewById(R.id.tvNo)
                    val tvYes: TextView = dialogView.findViewById(R.id.tvYes)
                    tvTitle.text = getString(R.string.delete_location_data)
                    tvDesc.text = getString(R.string.are_you_sure_you_want_to_delete_this_location)
                    val dialog: AlertDialog = builder.create()
                    dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
                    dialog.show()
                    tvNo.setOnClickListener {
                        dialog.dismiss()
                    }
                    tvYes.setOnClickListener {
                        dialog.dismiss()
                        // The request carries the profile id, read from preferences as a string
                        // and converted to Int, plus the location's id; the result arrives through
                        // locationDeleteResult.
                        val request = JSONObject()
                        request.put(
                            "profile_id", PellaVelPreferenceManager.getString(
                                "com_pellavel_alleraiduser_id", ""
                            )!!.toInt()
                        )
                        request.put("id", locations[position].id)
                        locationViewModel.deleteLocation(request)
                    }
                }

                override fun onEditClicked(position: Int) {
                    // Copies the tapped entry into the selection fields so the edit-mode sheet
                    // shows it and the save button sends it, including the id that marks an edit.
                    locationId = locations[position].id
                    addressLatitude = locations[position].latitude!!.toDouble()
                    addressLongitude = locations[position].longitude!!.toDouble()
                    locationName = locations[position].name.toString()
                    locationFullAddress = locations[position].address.toString()
                    showAddLocationBottomSheet(true)
                }
            }
        )
        ivCloseDialog.setOnClickListener {
            dialogBsdLocationList!!.dismiss()
            finish()
        }
        tvAddLocation.setOnClickListener {
            // Resetting both flags lets the new add sheet geocode one fix and retry once after a
            // null fix.
            isLocationReceived = false
            isLocationRetried = false
            showAddLocationBottomSheet(false)
        }
    }

    /**
     * Builds a fresh add sheet on each call with the same full-screen, non-cancelable setup as the
     * list sheet. Edit mode prefills from the selection fields and enables saving at once; new
     * mode starts the permission check, and the autocomplete or geocoding callback enables saving
     * when it fills the address.
     */
    @SuppressLint("RtlHardcoded", "SetTextI18n")
    internal fun showAddLocationBottomSheet(isEdit: Boolean) {
        bottomSheetViewLocationAdd = this.layoutInflater.inflate(R.layout.bottom_sheet_add_location, null)
        dialogBsdLocationAdd = BottomSheetDialog(this, R.style.BottomSheetDialog)
        dialogBsdLocationAdd!!.setContentView(bottomSheetViewLocationAdd)

        val bottomSheet = dialogBsdLocationAdd!!.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        bottomSheet?.background = ContextCompat.getDrawable(this, R.drawable.bottom_sheet_background)

        val behavior = BottomSheetBehavior.from(bottomSheet!!)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.isFitToContents = false
        behavior.isDraggable = false
        behavior.isHideable = false

        val layoutParams = bottomSheet.layoutParams
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT

        dialogBsdLocationAdd!!.setCancelable(false)
        dialogBsdLocationAdd!!.setCanceledOnTouchOutside(false)
        dialogBsdLocationAdd!!.show()

        // Views
        val ivCloseDialog: ImageView = bottomSheetViewLocationAdd.findViewById(R.id.ivCloseDialog)
        val llViewMore: LinearLayout = bottomSheetViewLocationAdd.findViewById(R.id.llViewMore)
        val tvViewMore: TextView = bottomSheetViewLocationAdd.findViewById(R.id.tvViewMore)
        // Kept in fields rather than locals so the autocomplete and geocoding callbacks can update
        // this sheet later.
        tvSaveLocation = bottomSheetViewLocationAdd.findViewById(R.id.tvSaveLocation)
        val ivViewMore: ImageView = bottomSheetViewLocationAdd.findViewById(R.id.ivViewMore)
        val ivInfoCustomName: ImageView = bottomSheetViewLocationAdd.findViewById(R.id.ivInfoCustomName)
        val ivInfoLocation: ImageView = bottomSheetViewLocationAdd.findViewById(R.id.ivInfoLocation)
        tvAddressName = bottomSheetViewLocationAdd.findViewById(R.id.tvAddressName)
        etNickName = bottomSheetViewLocationAdd.findViewById(R.id.etNickName)
        val rvNickNameList: RecyclerView = bottomSheetViewLocationAdd.findViewById(R.id.rvNickNameList)

        // Functional Setup
        ivCloseDialog.setOnClickListener {
            // With no saved locations there is nothing to go back to, so closing ends the
            // activity; otherwise only the add sheet closes and the list sheet beneath it stays.
            if (locationList.isEmpty()) {
                dialogBsdLocationAdd!!.dismiss()
                dialogBsdLocationList?.dismiss()
                finish()
            } else dialogBsdLocationAdd!!.dismiss()
        }

        tvAddressName!!.setOnClickListener {
            // With fine permission the address search opens; without it both permissions are
            // requested, and the grant callback fetches the current location instead of opening
            // the search.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
                openGooglePlaceSearch()
            else
                locationPermissionRequest.launch(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION))
        }

        // Flexbox lays the nickname chips out left to right, wrapping onto new rows.
        val layoutManager = FlexboxLayoutManager(this).apply {
            flexDirection = FlexDirection.ROW
            justifyContent = JustifyContent.FLEX_START
        }
        rvNickNameList.layoutManager = layoutManager

        // Local to this sheet and captured by the toggle listener, so every new add sheet starts
        // collapsed.
        var isViewExpanded = false

        llViewMore.setOnClickListener {
            isViewExpanded = !isViewExpanded
            if (isViewExpanded) {
                tvViewMore.setText(R.string.location_access_view_less)
                ivViewMore.setImageDrawable(getDrawable(R.drawable.ic_dropdown_green_up))
                // Expanded shows all chip rows; collapsed limits the list to the height of one
                // measured chip.
                expandRecyclerView(rvNickNameList)
            } else {
                tvViewMore.setText(R.string.location_access_view_more)
                ivViewMore.setImageDrawable(getDrawable(R.drawable.ic_dropdown_green_down))
                setInitialHeight(rvNickNameList)
            }
        }

        // Declared before assignment because the click listener passed to the constructor refers
        // back to the adapter.
        var nickNameListAdapter: NickNameListAdapter? = null

        nickNameListAdapter = NickNameListAdapter(this, nickNameList, object : OnNickNameClickListener {
            override fun onNickNameClicked(position: Int) {
                // Clearing the field fires the text watcher, which clears the chip selection, so
                // the chip must be selected after this line; swapping the two would leave nothing
                // selected.
                bottomSheetViewLocationAdd.findViewById<EditText>(R.id.etNickName).setText("")
                nickNameListAdapter!!.updateSelectedName(nickNameList[position])
                // With the field now empty, the save button falls back to this name.
                locationName = nickNameList[position]

            }
        })

        // Typing any text drops the chip selection, so a typed name replaces a chosen chip.
        etNickName?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                nickNameListAdapter?.updateSelectedName("")

            }
            override fun afterTextChanged(s: Editable?) {
                nickNameListAdapter?.updateSelectedName("")
            }
        })

        rvNickNameList.adapter = nickNameListAdapter
        nickNameListAdapter.updateList(nickNameList)
        // The list starts at one chip's height until View more is tapped.
        setInitialHeight(rvNickNameList)

        tvSaveLocation!!.setOnClickListener {

            // Despite its name this holds the candidate name itself: typed text when present,
            // otherwise locationName.
            val nickNameLength = if (etNickName!!.text.length > 0) {
                etNickName!!.text.toString()
            } else {
                locationName
            }

            // The 5-character minimum is applied only to typed text. For example, typing "Gym"
            // shows the tooltip and stops, while an empty field with the chip "Gym" selected goes
            // on to be saved under that name.
            if (nickNameLength.length <5 ) {
                if (etNickName!!.text.toString().length>0) {
                    val tooltip = SimpleTooltip.Builder(this)
                        .anchorView(ivInfoCustomName)
                        .text(getString(R.string.minimum_5_characters))
                        .arrowColor(getColor(R.color.c3A4546))
                        .textColor(getColor(R.color.white))
                        .backgroundColor(getColor(R.color.c3A4546))
                        .gravity(Gravity.START)
                        .animated(false)
                        .transparentOverlay(true)
                        .build()
                    tooltip.show()
                    return@setOnClickListener
                }
            }

            // New names are checked with a case-insensitive exact match, so "home" counts as
            // taken if "Home" exists. Edits skip this check.
            if (!isEdit && !containsAddress(nickNameLength)) {
                // New locations are sent without an id.
                val request = JSONObject()
                request.put("profile_id", PellaVelPreferenceManager.getString("com_pellavel_alleraiduser_id", "")!!.toInt())
                request.put("latitude", addressLatitude)
                request.put("longitude", addressLongitude)
                request.put("address", locationFullAddress)
                // Same typed-or-fallback rule as the length check above.
                if (etNickName!!.text.length > 0) {
                    request.put("name", etNickName!!.text)
                } else {
                    request.put("name", locationName)
                }
                locationViewModel.saveLocation(request)
            } else if (isEdit) {
                val request = JSONObject()
                request.put("profile_id", PellaVelPreferenceManager.getString("com_pellavel_alleraiduser_id", "")!!.toInt())
                request.put("id", locationId)
                request.put("latitude", addressLatitude)
                request.put("longitude", addressLongitude)
                request.put("address", locationFullAddress)
                if (etNickName!!.text.length > 0) {
                    request.put("name", etNickName!!.text)
                } else {
                    request.put("name", locationName)
                }
                locationViewModel.saveLocation(request)
            } else {
                // Reached only for a new location whose name matches a saved one; nothing is sent.
                Toast.makeText(this, getString(R.string.location_name_already_exists), Toast.LENGTH_SHORT).show()
            }
        }

        // Shows the minimum-length hint on demand, styled like the validation tooltip.
        ivInfoCustomName.setOnClickListener {
            val tooltip = SimpleTooltip.Builder(this)
                .anchorView(ivInfoCustomName)
                .text(getString(R.string.minimum_5_characters))
                .arrowColor(getColor(R.color.c3A4546))
                .textColor(getColor(R.color.white))
                .backgroundColor(getColor(R.color.c3A4546))
                .gravity(Gravity.START)
                .animated(false)
                .transparentOverlay(true)
                .build()
            tooltip.show()
        }

        ivInfoLocation.setOnClickListener {
            // Shows the full address as a tooltip once one has been filled in.
            if (tvAddressName!!.text != "") {
                val tooltip = SimpleTooltip.Builder(this)
                    .anchorView(ivInfoLocation)
                    .text(tvAddressName!!.text)
                    .arrowColor(getColor(R.color.c3A4546))
                    .textColor(getColor(R.color.white))
                    .backgroundColor(getColor(R.color.c3A4546))
                    .gravity(Gravity.BOTTOM)
                    .animated(false)
                    .transparentOverlay(true)
                    .build()

                tooltip.show()
            }
        }

        // Edit mode or new location
        if (isEdit) {
            // Edit mode: a saved name that is one of the suggestions selects its chip, so "Home"
            // in the list selects that chip and leaves the field empty; any other name goes into
            // the text field. Saving is enabled at once because the address is already known.
            tvAddressName!!.text = locationFullAddress
            if (nickNameList.contains(locationName)) {
                nickNameListAdapter.updateSelectedName(locationName)
            } else {
                etNickName!!.setText(locationName)
            }
            tvSaveLocation!!.background = getDrawable(R.drawable.bg_common_button_green)
            tvSaveLocation!!.isEnabled = true
        } else {
            // New mode looks up the current location, which fills the address and a suggested
            // nickname once geocoded.
            checkLocationPermission()
        }
    }

    /**
     * Compares the given string with each saved location's name, ignoring case, and returns on the
     * first match; a null name never matches, and addresses are not looked at.
     */
    private fun containsAddress(searchString: String): Boolean {
        for (location in locationList) {
            // An empty search string matches only a location whose name is empty.
            if (location.name?.equals(searchString, ignoreCase = true) == true) {
                return true // Return true if a match is found
            }
        }
        return false // Return false if no match is found
    }

    private fun setInitialHeight(rvNickNameList: RecyclerView) {
        // Posted so it runs after the RecyclerView has been laid out with its adapter, then pins
        // the height to one chip; assigning layoutParams back triggers a new layout.
        rvNickNameList.post {
            val initialHeight = measureItemHeight()
            val layoutParams: ViewGroup.LayoutParams = rvNickNameList.layoutParams
            layoutParams.height = initialHeight
            rvNickNameList.layoutParams = layoutParams
        }
    }

    private fun measureItemHeight(): Int {
        // Inflated without a parent and measured with no constraints, so the result is the chip's
        // natural height; margins declared on the layout root are not counted.
        val view = LayoutInflater.from(this).inflate(R.layout.list_item_nick_name_list, null)
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        return view.measuredHeight
    }

    private fun expandRecyclerView(rvNickNameList: RecyclerView) {
        // The existing params are changed in place, so requestLayout is needed for the new height
        // to apply.
        rvNickNameList.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        rvNickNameList.requestLayout()
    }

    // Register the launcher and result handler
    private val startAutocomplete =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // On success the place's name, address and coordinates replace the selection
                // fields and fill this sheet's views, then saving is enabled; a cancelled search
                // leaves everything as it was.
                result.data?.let {
                    val place = Autocomplete.getPlaceFromIntent(it)
                    locationName = place.name!!
                    locationFullAddress = place.address!!
                    addressLatitude = place.latLng!!.latitude
                    addressLongitude = place.latLng!!.longitude
                    tvAddressName!!.text = locationFullAddress
                    // Setting the text fires the nickname watcher, which clears any chip
                    // selection, so the place name is what gets saved.
                    etNickName!!.setText(locationName)
                    tvSaveLocation!!.background = getDrawable(R.drawable.bg_common_button_green)
                    tvSaveLocation!!.isEnabled = true
                }
            } else if (result.resultCode == Activity.RESULT_CANCELED) {
                // The user canceled the operation.
            }
        }

    /**
     * Places is initialized on each call with the key from string resources and the device locale;
     * the overlay search returns through startAutocomplete.
     */
    private fun openGooglePlaceSearch() {
        // The result handler reads the name, address and coordinates, so all three must stay in
        // this list.
        val fields = listOf(Place.Field.ADDRESS, Place.Field.NAME, Place.Field.LAT_LNG);

        // Start the autocomplete intent.
        Places.initialize(this, getString(R.string.api_key), Locale.getDefault());
        val intent = Autocomplete.IntentBuilder(
            AutocompleteActivityMode.OVERLAY, fields
        ).build(this)
        startAutocomplete.launch(intent)
    }

    @RequiresPermission(
        anyOf = [Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION]
    )
    /**
     * Requests one current fix at high accuracy when either location permission is held and does
     * nothing otherwise; the token passed in never reports cancellation, so this code never
     * cancels the request. A non-null fix is geocoded once, guarded by isLocationReceived; a null
     * fix triggers one more request through the recursive call, and a second null ends the
     * attempt.
     */
    private fun getLocation() {
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(
                this, Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            val currentLocationTask: Task<Location> = fusedLocationClient.getCurrentLocation(
                Priority.PRIORITY_HIGH_ACCURACY,
                object : CancellationToken() {
                    override fun onCanceledRequested(p0: OnTokenCanceledListener) =
                        CancellationTokenSource().token

                    override fun isCancellationRequested() = false
                },
            )
            currentLocationTask.addOnSuccessListener { location: Location? ->
                if (location != null) {
                    val lat = location.latitude
                    val long = location.longitude
                    if (!isLocationReceived) {
                        isLocationReceived = true
                        getLocationAddress(lat, long)
                    }
                } else if (!isLocationRetried) {
                    // A null fix, as with location turned off, requests a new one once.
                    isLocationRetried = true
                    getLocation()
                }
            }
        }
    }

    /**
     * Sends the coordinates to GetLocationAddressTask and parses its reply as JSON with a results
     * array whose entries carry formatted_address and address_components with types and long_name.
     * The full address always comes from the first result; the nickname comes from the first
     * result, in order, with a non-empty neighborhood or, failing that, a non-empty
     * sublocality_level_1. Only a non-empty results array changes state; parse errors are logged
     * and the sheet is left as it was.
     */
    private fun getLocationAddress(lat: Double, long: Double) {
        val addressTask =
            GetLocationAddressTask { response ->
                try {
                    val apiResponse = JSONObject(response)
                    NativeUtils.ErrorLog("LocationResponse", apiResponse.toString())
                    val results = apiResponse.optJSONArray("results")
                    if (results != null && results.length() > 0) {
                        val formattedAddress = results.getJSONObject(0).optString("formatted_address", "")
                        var nickName = ""
                        var isNeighborhoodFound = false
                        // If result 0 has only a sublocality_level_1 "Midtown" and result 1 has a
                        // neighborhood "Old Quarter", the nickname is "Midtown", because each
                        // result is searched fully before the next.
                        for (i in 0 until results.length()) {
                            val addressComponents = results.getJSONObject(i).optJSONArray("address_components")
                            if (addressComponents != null) {
                                for (j in 0 until addressComponents.length()) {
                                    val addressComponent = addressComponents.getJSONObject(j)
                                    val types = addressComponent.optJSONArray("types")
                                    val longName = addressComponent.optString("long_name", "")
                                    if (types != null && jsonArrayToList(types).contains("neighborhood")) {
                                        nickName = longName
                                        if (nickName.isNotEmpty()) {
                                            isNeighborhoodFound = true
                                            break // Break out of the inner loop once the neighborhood is found
                                        }
                                    }
                                }
                                // The sublocality search runs only when this result had no
                                // non-empty neighborhood.
                                if (!isNeighborhoodFound) {
                                // Check for sublocality_level_1 within the same address_components
                                for (j in 0 until addressComponents.length()) {
                                    val addressComponent = addressComponents.getJSONObject(j)
                                    val types = addressComponent.optJSONArray("types")
                                    val longName = addressComponent.optString("long_name", "")
                                    if (types != null && jsonArrayToList(types).contains("sublocality_level_1")) {
                                        nickName = longName
                                        if (nickName.isNotEmpty()) {
                                            break // Break out of the inner loop once sublocality_level_1 is found
                                        }
                                    }
                                }
                                }
                            }
                            // Stops at the first result that produced a name; an empty long_name
                            // leaves nickName empty, so later results are still searched.
                            if (isNeighborhoodFound || (nickName.isNotEmpty())) {
                                break
                            }
                        }
                        if (nickName.isEmpty()) {
                            // Fallback nickname: the first 30 characters of the formatted address,
                            // or all of it when shorter.
                            nickName = formattedAddress.take(30)
                        }
                        // Geocoded values overwrite the selection fields, and setting the nickname
                        // text fires the watcher, which clears any chip selection.
                        locationName = nickName
                        locationFullAddress = formattedAddress
                        tvAddressName!!.text = locationFullAddress
                        etNickName!!.setText(locationName)
                        addressLatitude = lat
                        addressLongitude = long
                        tvSaveLocation!!.background = getDrawable(R.drawable.bg_common_button_green)
                        tvSaveLocation!!.isEnabled = true
                    }
                } catch (e: Exception) {
                    NativeUtils.ErrorLog("LocationResponseError", e.toString())
                }
            }
        addressTask.execute(lat, long)
    }

    // Helper function to convert JSONArray to List<String>
    private fun jsonArrayToList(jsonArray: JSONArray): List<String> {
        // getString turns each element into a string so the types can be tested with contains; a
        // new list is built for every component tested.
        val list = mutableListOf<String>()
        for (i in 0 until jsonArray.length()) {
            list.add(jsonArray.getString(i))
        }
        return list
    }

    /**
     * Shown when the permission request ends with neither location permission. The sheet is half
     * expanded, wraps its content and ignores back press and outside touch; the close icon only
     * dismisses it, while Okay opens this app's page in system settings, found by its package URI,
     * where location access can be granted.
     */
    private fun showLocationRecommended() {
        val bottomSheetView =
            this.layoutInflater.inflate(R.layout.bottom_sheet_location_access_recommended, null)

        val dialog = BottomSheetDialog(this)
        dialog.setContentView(bottomSheetView)

        val bottomSheet =
            dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        bottomSheet?.background =
            ContextCompat.getDrawable(this, R.drawable.bottom_sheet_background)
        val behavior = BottomSheetBehavior.from(bottomSheet!!)
        behavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
        behavior.isFitToContents = false
        behavior.isDraggable = false
        behavior.isHideable = false

        val layoutParams = bottomSheet.layoutParams
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()

        val ivCloseDialog = bottomSheetView.findViewById<ImageView>(R.id.ivCloseDialog)
        val tvOkay = bottomSheetView.findViewById<TextView>(R.id.tvOkay)
        ivCloseDialog.setOnClickListener {
            dialog.dismiss()
        }
        tvOkay.setOnClickListener {
            dialog.dismiss()
            val intent = Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            val uri = Uri.fromParts("package", packageName, null)
            intent.data = uri
            startActivity(intent)
        }
    }

    private fun checkLocationPermission() {
        // Only the fine permission is checked here. getLocation checks for either before
        // requesting a fix.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            getLocation()
        } else {
            // The system's answer goes to locationPermissionRequest, which fetches a fix or shows
            // the settings prompt.
            locationPermissionRequest.launch(
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
            )
        }

    }
}
