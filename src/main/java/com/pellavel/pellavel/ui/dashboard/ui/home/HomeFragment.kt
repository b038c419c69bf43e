/*
 * Drives the dashboard home screen: it wires taps on the layout's cards and icons to detail
 * activities, bottom sheets and navigation destinations, and collects three result flows from
 * DashboardHomeViewModel for the life of the view. On resume, a one-shot preference flag starts a
 * permission check that leads to getLocation. getLocation asks the fused location client for a
 * current fix, retries once on a null fix, and passes the first fix to getLocationAddress. That
 * method turns the address JSON returned for the coordinates into a short place label plus full
 * address, and sends them with the stored profile id to saveLocation. A banner pager, built once
 * by setUpSlidingBanner, advances itself every seven seconds on a main-thread Handler until
 * onDestroyView removes its callbacks.
 */
package com.pellavel.pellavel.ui.dashboard.ui.home

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.pellavel.pellavel.R
import com.pellavel.pellavel.base.BaseFragment
import com.pellavel.pellavel.base.BaseState
import com.pellavel.pellavel.databinding.FragmentHomeBinding
import com.pellavel.pellavel.model.Aqi
import com.pellavel.pellavel.model.AqiInformation
import com.pellavel.pellavel.model.Banner
import com.pellavel.pellavel.ui.aqidetails.AQIDetailsActivity
import com.pellavel.pellavel.ui.dashboard.GetLocationAddressTask
import com.pellavel.pellavel.ui.location.LocationActivity
import com.pellavel.pellavel.ui.notifications.NotificationsActivity
import com.pellavel.pellavel.ui.pollen_details.PollenDetailsActivity
import com.pellavel.pellavel.ui.profile_details.ProfileDetailsActivity
import com.pellavel.pellavel.ui.weather_details.WeatherDetailsActivity
import com.pellavel.pellavel.utils.PellaVelPreferenceManager
import com.pellavel.pellavel.utils.NativeUtils
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.OnTokenCanceledListener
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

@AndroidEntryPoint(BaseFragment::class)
class HomeFragment : Hilt_HomeFragment() {

    /**
     * Set in onCreateView and read by every later callback, so nothing may touch it before the
     * view exists; it still holds the last binding after onDestroyView.
     */
    lateinit var homeBinding: FragmentHomeBinding

    /**
     * Scoped to this fragment by the viewModels delegate, so it survives configuration changes and
     * is shared by the layout binding, the flow collectors and the location code.
     */
    val dashboardHomeViewModel by viewModels<DashboardHomeViewModel>()

    var mBanner: Banner? = null
    /**
     * Passed unchanged as the aqi_data extra when the AQI card is tapped, so the details screen
     * gets null until something assigns it.
     */
    var aqiData: Aqi? = null
    /**
     * Set to true when the edit-location screen is opened; nothing in this class sets it back.
     */
    var isNeedToUpdatePellaVelScore = false
    /**
     * Lets only the first non-null fix after each reset reach getLocationAddress; onResume clears
     * it together with isLocationRetried.
     */
    var isLocationReceived = false

    /**
     * Records which branch of the permission callback ran; the already-granted path in
     * checkLocationPermission leaves it unchanged.
     */
    private var usePreciseLocation = false

    /**
     * Allows exactly one repeat request after a null fix until onResume resets it.
     */
    private var isLocationRetried = false

    private lateinit var fusedLocationClient: FusedLocationProviderClient

    /**
     * Hands the base class the view model's errorListLiveData flow.
     */
    override fun setErrorListLiveData(): SharedFlow<BaseState> = dashboardHomeViewModel.errorListLiveData

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding's homeViewModels variable is set before the root is returned so layout
        // expressions can read the view model; its lifecycleOwner is set later in
        // onActivityCreated.
        val view = FragmentHomeBinding.inflate(inflater, container, false)
        view.homeViewModels = dashboardHomeViewModel
        homeBinding = view
        return view.root
    }

    /**
     * Registered as a property initializer so it exists before the fragment is started, which
     * registerForActivityResult requires. The coarse entry is tested first, so a grant of both
     * permissions takes the coarse branch; denial of both opens the settings bottom sheet.
     */
    private val locationPermissionRequest = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
        when {
            permissions.getOrDefault(Manifest.permission.ACCESS_COARSE_LOCATION, false) -> {
                // Approximate (coarse) location access has been granted
                usePreciseLocation = false
                getLocation()
            }
            permissions.getOrDefault(Manifest.permission.ACCESS_FINE_LOCATION, false) -> {
                // Precise (fine) location access has been granted
                usePreciseLocation = true
                getLocation()
            }
            else -> {
                // No location access granted. Show a message or handle as needed.
                showLocationRecommended()
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Lets LiveData used in layout expressions follow the view's lifecycle rather than the
        // fragment's.
        homeBinding.lifecycleOwner = viewLifecycleOwner
        // Runs once per created view, so listeners and collectors are attached afresh after each
        // view recreation.
        initView()
    }

    override fun onResume() {
        super.onResume()
        // Profile details are requested on every resume, including returns from the detail
        // activities started from this screen.
        dashboardHomeViewModel.getProfileDetails()
        // The preference acts as a one-shot trigger: both location flags are reset so a new fix
        // can be geocoded, and the flag is cleared before the check so later resumes skip it until
        // it is set again.
        if (PellaVelPreferenceManager.getBoolean("com_pellavel_alleraidapplication_getting_opening", false)) {
            isLocationReceived = false
            isLocationRetried = false
            NativeUtils.ErrorLog("LocationPermissionIsCalling", "---------------->")
            PellaVelPreferenceManager.setBoolean("com_pellavel_alleraidapplication_getting_opening", false)
            checkLocationPermission()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the pending auto-scroll runnable so it cannot touch the destroyed view, and
        // clears the guard so startAutoScroll can run again when the pager is rebuilt for a new
        // view.
        handler?.removeCallbacksAndMessages(null)
        isAutoScrollOn = false
    }

    private fun initView() {
        homeBinding.llProfileDetails.setOnClickListener {
            startActivity(Intent(context, ProfileDetailsActivity::class.java))
        }

        homeBinding.llWeatherParent.setOnClickListener {
            startActivity(Intent(context, WeatherDetailsActivity::class.java))
        }

        homeBinding.tvEditLocation.setOnClickListener {
            // Uses request code 1, which onActivityResult matches to copy the LocationName extra
            // into the location text.
            isNeedToUpdatePellaVelScore = true
            val intent = Intent(requireActivity(), LocationActivity::class.java)
            intent.putExtra("from_activity", "dashboard")
            startActivityForResult(intent, 1)
        }

        homeBinding.ivNotifications.setOnClickListener {
            startActivity(Intent(context, NotificationsActivity::class.java))
        }

        // All three collectors run in the view lifecycle scope, so they are cancelled with the
        // view and restarted by the next initView; the score flow uses collectLatest, so a newer
        // value cancels handling of a previous one still in progress.
        viewLifecycleOwner.lifecycleScope.launch {
            dashboardHomeViewModel.userDetailsResult.collect(DashboardResponseCollector(this@HomeFragment))
        }

        viewLifecycleOwner.lifecycleScope.launch {
            dashboardHomeViewModel.pellaVelScoreResult.collectLatest(pellaVelScoreUpdater(this@HomeFragment))
        }

        viewLifecycleOwner.lifecycleScope.launch {
            dashboardHomeViewModel.saveLocationResult.collect(SaveLocationCollector(this@HomeFragment))
        }

        homeBinding.tvCloseFireAlert.setOnClickListener {
            homeBinding.llForestFireAlert.visibility = View.GONE
        }

        homeBinding.ivAQILevel.setOnClickListener {
            showAQILevelsBottomSheet()
        }

        homeBinding.llAqiHomeParent.setOnClickListener {
            val intent = Intent(requireActivity(), AQIDetailsActivity::class.java)
            intent.putExtra("aqi_data", aqiData)
            requireActivity().startActivity(intent)
        }

        homeBinding.llPollenParent.setOnClickListener{

            val intent = Intent(requireActivity(), PollenDetailsActivity::class.java)
            requireActivity().startActivity(intent)
        }

        homeBinding.ivCloseScoreSuggestion.setOnClickListener {
            homeBinding.llGetScoreMessage.visibility = View.GONE
        }

        // Needs the hosting activity, so it is created here; getLocation reads it, and
        // onActivityCreated runs before onResume can trigger the location check.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity())

        // The colors array is initialised during construction, before this runs, even though it is
        // declared further down the class.
        homeBinding.arcProgressbar.setLinearGradientProgress(true, colors)

        homeBinding.tvGetScore.setOnClickListener {
            // Both the get-score and refresh taps send the same "calculate" request; the result
            // arrives through pellaVelScoreResult.
            dashboardHomeViewModel.getPellaVelScore("calculate")
        }

        homeBinding.tvRefresh.setOnClickListener {
            dashboardHomeViewModel.getPellaVelScore("calculate")
        }

        homeBinding.ivGetPersonalizedInfo.setOnClickListener {
            showPellaVelScoreBottomSheet()
        }

        homeBinding.ivCloseAllergenHistory.setOnClickListener {
            homeBinding.rlAllergenHistory.visibility = View.GONE
        }

        homeBinding.tvAddAllergen.setOnClickListener {
            val bundle = Bundle().apply {
                putBoolean("ifFromDashboard", true)
            }
            // Popping back to navigation_home before navigating drops any destinations stacked
            // above home, so repeated taps do not pile up allergen screens.
            findNavController().navigate(
                R.id.navigation_allergen,
                bundle,
                NavOptions.Builder()
                    .setPopUpTo(
                        R.id.navigation_home,
                        inclusive = false
                    ) // false = keep HomeFragment in back stack
                    .build()
            )
        }
    }

    /**
     * The okay button dismisses the sheet and navigates to navigation_treatment with
     * ifFromDashboard set; the close icon only dismisses. The background drawable is applied only
     * if the design_bottom_sheet view is found.
     */
    fun showAddMedicationDialog() {
        val dialogView =
            layoutInflater.inflate(R.layout.bottom_sheet_add_medication, null)
        val dialog = BottomSheetDialog(requireActivity(), R.style.BottomSheetDialog)
        dialog.setContentView(dialogView)
        val bottomSheet: View? =
            dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet)
        bottomSheet?.setBackground(
            ContextCompat.getDrawable(
                requireActivity(),
                R.drawable.bottom_sheet_background
            )
        )
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()

        val btnOkay = dialogView.findViewById<Button>(R.id.btOkay)
        val btnCancel = dialogView.findViewById<ImageView>(R.id.ivCloseDialog)

        btnOkay.setOnClickListener {
            dialog.dismiss()
            val bundle = Bundle()
            bundle.putBoolean("ifFromDashboard", true)
            findNavController().navigate(R.id.navigation_treatment, bundle)
        }

        btnCancel.setOnClickListener {
            dialog.dismiss()
        }
    }

    /**
     * Only the fine permission counts as already granted here; with coarse alone, both are
     * requested again and the launcher's coarse branch then calls getLocation.
     */
    fun checkLocationPermission() {
        if (ContextCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            getLocation()
        } else {
            locationPermissionRequest.launch(arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                val locationId = data?.getIntExtra("LocationId", -1)
                val locationName = data?.getStringExtra("LocationName")
                // With RESULT_OK but no data or no LocationName extra, locationName is null and
                // the text is cleared.
                homeBinding.tvLocationName.text = locationName
            }
        }
    }

    /**
     * Calls getLocation whatever the grant results, relying on its own check to return early when
     * neither location permission is held.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        getLocation()
    }

    @SuppressLint("MissingPermission")
    private fun getLocation() {

        // Fine or coarse must be granted. Otherwise this returns without asking again,
        // because asking is left to checkLocationPermission.
        if (ActivityCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED &&
            ActivityCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }

        // High accuracy is asked for whether fine or coarse was granted. The token reports no
        // cancellation and gives listeners a fresh token source's token, so nothing in this
        // fragment cancels the request.
        val locationResult: Task<Location?> = fusedLocationClient.getCurrentLocation(
            Priority.PRIORITY_HIGH_ACCURACY,
            object : CancellationToken() {
                override fun onCanceledRequested(listener: OnTokenCanceledListener): CancellationToken =
                    CancellationTokenSource().token

                override fun isCancellationRequested(): Boolean = false
            }
        )
        // A null fix calls getLocation again once while the fragment is added; onResume allows
        // another retry when it clears the one-shot preference.
        locationResult.addOnSuccessListener { location ->
            if (location != null) {
                val latitude = location.latitude
                val longitude = location.longitude
                if (!isLocationReceived) {
                    isLocationReceived = true
                    getLocationAddress(latitude, longitude)
                }
            } else if (!isLocationRetried && isAdded) {
                // No fix yet, request the current location again
                isLocationRetried = true
                getLocation()
            }
        }
    }

    /**
     * Scans results in order and stops at the first one that yields a non-empty neighborhood or
     * sublocality_level_1 name, preferring neighborhood within a result; the first result's
     * formatted_address is the address sent whichever result supplied the label.
     */
    private fun getLocationAddress(latitude: Double, longitude: Double) {
        GetLocationAddressTask { response ->
            try {
                // A reply that is not valid JSON throws into the catch below, which only logs, so
                // nothing is saved.
                val obj = JSONObject(response)
                NativeUtils.ErrorLog("LocationResponse", obj.toString())

                val results = obj.optJSONArray("results")
                // A missing or empty results array ends the callback with nothing saved and
                // nothing logged beyond the raw response.
                if (results != null && results.length() > 0) {
                    // ----- Formatted address -----
                    val firstResult = results.getJSONObject(0)
                    val formattedAddress = firstResult.optString("formatted_address", "")

                    // ----- Scan the results & their components for a useful locality -----
                    var locationLabel = ""
                    var isNeighborhoodFound = false

                    for (i in 0 until results.length()) {
                        val comps = results.getJSONObject(i).optJSONArray("address_components")
                        if (comps != null) {
                            // 1) Prefer "neighborhood" within this result
                            for (j in 0 until comps.length()) {
                                val comp = comps.getJSONObject(j)
                                val types = comp.optJSONArray("types")
                                val longName = comp.optString("long_name", "")
                                // A component typed neighborhood with an empty long_name is
                                // skipped and the scan continues. Example: components
                                // [neighborhood "", sublocality_level_1 "A"] yield no
                                // neighborhood, so the second loop picks "A".
                                if (types != null && types.jsonArrayToList().contains("neighborhood")) {
                                    if (longName.isNotEmpty()) {
                                        locationLabel = longName
                                        isNeighborhoodFound = true
                                        break
                                    }
                                }
                            }

                            // 2) If not found, try "sublocality_level_1" within this result
                            if (!isNeighborhoodFound) {
                                for (j in 0 until comps.length()) {
                                    val comp = comps.getJSONObject(j)
                                    val types = comp.optJSONArray("types")
                                    val longName = comp.optString("long_name", "")
                                    if (types != null && types.jsonArrayToList().contains("sublocality_level_1")) {
                                        if (longName.isNotEmpty()) {
                                            locationLabel = longName
                                            break
                                        }
                                    }
                                }
                            }
                        }
                        // After the sublocality loop breaks, locationLabel is non-empty, so this check
                        // covers both ways a name can be found.
                        if (isNeighborhoodFound || locationLabel.isNotEmpty()) {
                            break
                        }
                    }

                    // 3) Fallback to the first 30 chars of the formatted address
                    if (locationLabel.isEmpty()) {
                        // Example: a 45-character formatted address is cut to its first 30
                        // characters; a shorter one is kept whole, and a missing one leaves the
                        // label empty.
                        locationLabel = formattedAddress.take(30)
                    }

                    // ----- JSON body -----
                    val jsonObject = JSONObject().apply {
                        // The stored id string is parsed to an integer; a missing id or one that
                        // is not numeric throws, and the catch then logs instead of saving.
                        put(
                            "profile_id",
                            PellaVelPreferenceManager.getString("com_pellavel_alleraiduser_id", "")!!
                                .toInt()
                        )
                        put("latitude", latitude)
                        put("longitude", longitude)
                        put("address", formattedAddress)
                        put("name", locationLabel)
                        put("auto_detection", 1)
                    }

                    // The outcome comes back through saveLocationResult, collected in initView.
                    dashboardHomeViewModel.saveLocation(jsonObject)
                }
            } catch (e: Exception) {
                NativeUtils.ErrorLog("LocationResponseError", e.toString())
            }
        }.execute(latitude, longitude)
    }

    /**
     * Converts each entry with getString so membership can be tested with contains; a
     * JSONException propagates to the caller's catch.
     */
    private fun JSONArray.jsonArrayToList(): List<String> {
        val list = mutableListOf<String>()
        for (i in 0 until this.length()) {
            list.add(this.getString(i))
        }
        return list
    }

    /**
     * Shown when the permission request grants neither location permission. The sheet cannot be
     * dragged, hidden, or cancelled by back press or outside touch, so only the close icon or the
     * allow button dismisses it.
     */
    private fun showLocationRecommended() {

        val dialogView =
            layoutInflater.inflate(R.layout.bottom_sheet_location_access_recommended, null)
        val dialog = BottomSheetDialog(requireActivity())
        dialog.setContentView(dialogView)

        val bottomSheet = dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        bottomSheet?.setBackground(
            ContextCompat.getDrawable(requireActivity(), R.drawable.bottom_sheet_background)
        )

        // Throws if the dialog has no design_bottom_sheet view, whereas the other sheets in this
        // class only skip the background in that case.
        val behavior = BottomSheetBehavior.from(bottomSheet!!)

        behavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
        // The half-expanded state only applies when the sheet does not fit its contents, so this
        // must be false for the state set above to take effect.
        behavior.isFitToContents = false
        behavior.setDraggable(false)
        behavior.isHideable = false
        bottomSheet.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT

        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()

        val btnClose = dialogView.findViewById<ImageView>(R.id.ivCloseDialog)
        val btnAllow = dialogView.findViewById<TextView>(R.id.tvOkay)

        btnClose.setOnClickListener {
            dialog.dismiss()
        }

        btnAllow.setOnClickListener {
            dialog.dismiss()
            // Opens this app's details page in system settings, where location can be granted; the
            // package URI selects the app.
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                data = Uri.fromParts("package", requireActivity().packageName, null)
            }
            startActivity(intent)
        }
    }

    /**
     * Read only when setUpSlidingBanner first creates the pager adapter; assigning a new list
     * later does not reach an existing adapter.
     */
    var tipsList: List<String> = mutableListOf()

    private fun showPellaVelScoreBottomSheet() {

        val dialogView =
            layoutInflater.inflate(R.layout.bottom_sheet_aller_aid_score_info, null)
        val dialog = BottomSheetDialog(requireActivity(), R.style.BottomSheetDialog)
        dialog.setContentView(dialogView)
        val bottomSheet: View? = dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet)
        bottomSheet?.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.bottom_sheet_background))
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()

        val btnOkay = dialogView.findViewById<Button>(R.id.btOkay)
        val btnCancel = dialogView.findViewById<ImageView>(R.id.ivCloseDialog)

        btnOkay.setOnClickListener {
            dialog.dismiss()
        }

        btnCancel.setOnClickListener {
            dialog.dismiss()
        }
    }

    /**
     * Gradient stops for the arc progress bar, applied in initView.
     */
    private val colors = intArrayOf(
        Color.parseColor("#8AD320"),
        Color.parseColor("#FFA200"),
        Color.parseColor("#E90005")
    )

    /**
     * Handed to a new AqiComponentsListAdapter each time the AQI levels sheet opens, so the sheet
     * shows whatever list is assigned at that moment.
     */
    var aqiComponent: List<AqiInformation> = mutableListOf()

    private fun showAQILevelsBottomSheet() {

        val dialogView =
            layoutInflater.inflate(R.layout.bottom_sheet_aqi_levels, null)
        val dialog = BottomSheetDialog(requireActivity(), R.style.BottomSheetDialog)
        dialog.setContentView(dialogView)
        val bottomSheet: View? = dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet)
        bottomSheet?.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.bottom_sheet_background))
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()

        val btnOkay = dialogView.findViewById<Button>(R.id.btOkay)
        val btnCancel = dialogView.findViewById<ImageView>(R.id.ivCloseDialog)
        val rvComponentList = dialogView.findViewById<RecyclerView>(R.id.rvAqiComponent)

        rvComponentList.adapter = AqiComponentsListAdapter(aqiComponent)

        btnOkay.setOnClickListener {
            dialog.dismiss()
        }

        btnCancel.setOnClickListener {
            dialog.dismiss()
        }
    }

    @Suppress("DEPENDENCY_CANNOT_BE_INLINED")
    fun setUpSlidingBanner() {
        // The null-adapter check makes repeat calls do nothing once the pager is set up, so
        // mBanner and tipsList are captured from the first call only; a recreated view starts with
        // no adapter and is set up again.
        if (homeBinding.viewPager.adapter == null) {
            val homeViewPagerAdapter = HomeViewPagerAdapter(mBanner, tipsList)
            homeBinding.viewPager.adapter = homeViewPagerAdapter
            val unselectedColor = ContextCompat.getColor(requireContext(), R.color.cC1AFFF)
            val selectedColor = ContextCompat.getColor(requireContext(), R.color.colorPrimary)

            homeBinding.viewPagerIndicator.apply {
                setSliderWidth(28f, 28f)
                setSliderHeight(28f)
                setSliderColor(unselectedColor, selectedColor)
                setSlideMode(3)
                setIndicatorStyle(0)
                setupWithViewPager(homeBinding.viewPager)
            }
            startAutoScroll()
        }
    }

    private var isAutoScrollOn = false
    /**
     * Both values are milliseconds: the first page change comes 7000 ms after setup, then one
     * every 7000 ms.
     */
    private val AUTO_SCROLL_DELAY = 7000L // 7 seconds
    private val AUTO_SCROLL_INTERVAL = 7000L

    private var autoScrollRunnable: Runnable? = null
    /**
     * Main-looper handler created by startAutoScroll; kept after onDestroyView so that method can
     * remove its callbacks.
     */
    private var handler: Handler? = null

    private fun startAutoScroll() {
        // The guard stops a second runnable chain from starting while one is scheduled;
        // onDestroyView resets it.
        if (isAutoScrollOn) return
        isAutoScrollOn = true

        handler = Handler(Looper.getMainLooper())
        autoScrollRunnable = object : Runnable {
            override fun run() {
                // Each run re-posts itself, so one chain keeps going until its callbacks are
                // removed. With no adapter it waits another interval without moving; otherwise it
                // advances with wrap-around, e.g. with 4 pages, page 3 goes to (3 + 1) % 4 = 0,
                // and 0 pages leaves the pager unchanged.
                val currentItem = homeBinding.viewPager.currentItem
                if (homeBinding.viewPager.adapter == null) {
                    handler!!.postDelayed(this, AUTO_SCROLL_INTERVAL)
                    return
                }
                val itemCount = homeBinding.viewPager.adapter?.count ?: 0
                if (itemCount > 0) {
                    val nextItem = (currentItem + 1) % itemCount
                    homeBinding.viewPager.setCurrentItem(nextItem, true)
                }
                handler!!.postDelayed(this, AUTO_SCROLL_INTERVAL)
            }
        }

        // start after delay
        handler!!.postDelayed(autoScrollRunnable!!, AUTO_SCROLL_DELAY)
    }

    companion object {
        /**
         * Builds the fragment without an arguments bundle.
         */
        fun newInstance(): HomeFragment {
            return HomeFragment()
        }
    }
}
