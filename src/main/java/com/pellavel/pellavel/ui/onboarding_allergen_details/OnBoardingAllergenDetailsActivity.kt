/*
 * Runs the onboarding allergen step. It loads profiles through the view model into a list. Tapping
 * a row's info action opens three full-height bottom sheets in a row: seasons, then general
 * (outdoor) allergens, then indoor allergens. All three share selectedProfileDetails: each sheet's
 * adapter gets that profile's lists, and clicks flip isSelected between 0 and 1 in place before
 * the check methods restyle buttons and progress bars. Sheets stack rather than replace each
 * other, so later close and submit buttons dismiss earlier dialogs. Submitting the indoor sheet
 * sends the selected ids as JSON to the view model and enables Proceed, which like Skip opens the
 * dashboard as a new task.
 */
package com.pellavel.pellavel.ui.onboarding_allergen_details

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.pellavel.pellavel.R
import com.pellavel.pellavel.base.BaseActivity
import com.pellavel.pellavel.base.BaseState
import com.pellavel.pellavel.databinding.ActivityOnBoardingAllergenDetailsBinding
import com.pellavel.pellavel.model.AllergensGeneralProfile
import com.pellavel.pellavel.model.AllergensIndoorProfile
import com.pellavel.pellavel.model.Profiles
import com.pellavel.pellavel.model.SeasonsProfile
import com.pellavel.pellavel.ui.dashboard.DashboardActivity
import com.pellavel.pellavel.ui.dashboard.ui.allergen.OnSeasonClickListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.progressindicator.LinearProgressIndicator
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

/**
 * The Hilt_ superclass, linked to BaseActivity through the annotation argument, performs field
 * injection before onCreate, so BaseActivity stays in the inheritance chain.
 */
@AndroidEntryPoint(BaseActivity::class)
class OnBoardingAllergenDetailsActivity : Hilt_OnBoardingAllergenDetailsActivity() {
    private val onBoardingAllergenDetailsViewModel: OnBoardingAllergenDetailsViewModel by viewModels()
    /**
     * Supplies the base class's hook with this screen's view model error flow of BaseState values.
     */
    override fun setErrorListLiveData(): SharedFlow<BaseState> {
        return onBoardingAllergenDetailsViewModel.errorListLiveData
    }

    /**
     * Built only when the indoor sheet opens, so clearIndoorAllergenSelected checks isInitialized
     * before notifying it.
     */
    private lateinit var inDoorAllergenListAdapter: InDoorAllergenListProfileAdapter
    /**
     * Set true whenever a general (outdoor) allergen is seen selected. clearIndoorAllergenSelected
     * resets it, and showOutdoorAllergenDialog recomputes it for selectedProfileDetails.
     */
    private var isAnyAllergenIsAdded: Boolean = false
    /**
     * Built only when the outdoor sheet opens; clearOutdoorAllergenSelected guards it with
     * isInitialized for the same reason.
     */
    private lateinit var outDoorAllergenListAdapter: OutDoorAllergenListProfileAdapter
    /**
     * Stays open underneath while the later sheets show, which is why the outdoor and indoor close
     * buttons and updateSelectedAllergen dismiss it with a non-null assertion.
     */
    private var dialogBsdAddAllergySeason: BottomSheetDialog? = null
    /**
     * Assigned when the outdoor sheet opens; the indoor sheet can only be reached from that sheet,
     * so later dismissals assume it is set.
     */
    private var dialogBsdOutdoorAllergen: BottomSheetDialog? = null
    private var dialogBsdIndoorAllergen: BottomSheetDialog? = null
    lateinit var binding: ActivityOnBoardingAllergenDetailsBinding
    lateinit var profileListAdapter: ProfileListAdapter
    var profileListItems: List<com.pellavel.pellavel.model.Profiles> = ArrayList()
    /**
     * Replaced by a fresh inflation every time the season sheet opens; checkIfAnyOneSeasonSelected
     * and checkYearRoundSelected look up their views from it, so they need it inflated first.
     */
    private lateinit var bottomSheetViewAddAllergySeason: View
    /**
     * checkIfAnyOneOutDoorSelected reads its views from here, so that check is valid only after
     * the outdoor sheet has been inflated at least once.
     */
    private lateinit var bottomSheetViewOutdoorAllergen: View
    /**
     * checkIfAnyOneInDoorSelected reads from here and is reached only after
     * showIndoorAllergenDialog has assigned it.
     */
    private lateinit var bottomSheetViewIndoorAllergen: View
    /**
     * The profile being edited, set by the info click before any sheet opens. Every sheet method
     * dereferences it with !!. Season and allergen flags are written straight into this object's
     * lists rather than into copies.
     */
    private var selectedProfileDetails: com.pellavel.pellavel.model.Profiles? = null
    /**
     * Rebuilt with each season sheet. clearAllergenSelected uses it without an initialization
     * check, so that method is only reached from sheets opened after the season sheet.
     */
    private lateinit var seasonsListAdapter: SeasonsListProfileAdapter

    /**
     * Order matters: the binding is inflated and set as content before the adapter is attached,
     * then the load is requested and the result flows are collected.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOnBoardingAllergenDetailsBinding.inflate(layoutInflater)
        // Lets the layout's data-binding expressions observe the view model bound on the next
        // line.
        binding.lifecycleOwner = this
        binding.viewModel = onBoardingAllergenDetailsViewModel
        setContentView(binding.root)
        // Starts with an empty list. Rows arrive later through the profilesListResult collector,
        // and an info tap stores the tapped profile and opens the season sheet.
        profileListAdapter =
            ProfileListAdapter(
                this,
                listOf(),
                object : OnInfoClickListener {
                    override fun onInfoClick(profilesDetails: com.pellavel.pellavel.model.Profiles) {
                        selectedProfileDetails = profilesDetails
                        showSeasonTreatmentDialog()
                    }
                }
            )
        binding.ivHome.setOnClickListener {
            onBackPressed()
        }
        binding.rvProfileAllergen.adapter = profileListAdapter
        // Asks for the profiles; the answer is delivered through profilesListResult collected
        // below, not returned here.
        onBoardingAllergenDetailsViewModel.getProfileListAllergen()
        lifecycleScope.launch {
                // A null list (the reset after each result) keeps the rows; any other list goes
                // to the adapter made above.
                onBoardingAllergenDetailsViewModel.profilesListResult.collect(ProfileListCollector(this@OnBoardingAllergenDetailsActivity))
        }
        lifecycleScope.launch {
                // Each non-null value sets the visibility, so a later emission overrides the
                // hiding done in updateSelectedAllergen.
                onBoardingAllergenDetailsViewModel.skipProceedButton.collect(SkipVisibilityCollector(this@OnBoardingAllergenDetailsActivity))
        }
        // Each save result is received and dropped; the screen's visible reaction to saving
        // happens in updateSelectedAllergen before the request is sent.
        lifecycleScope.launch{
                onBoardingAllergenDetailsViewModel.saveAllergenProfileResult.collect { }
            }

        // CLEAR_TASK together with NEW_TASK starts the dashboard as the root of a fresh task,
        // removing this screen and anything beneath it; finish() also ends this activity.
        binding.tvSkipAndProceed.setOnClickListener {
            val intent = Intent(this@OnBoardingAllergenDetailsActivity, DashboardActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
            finish()
        }
        // Same navigation as skip; updateSelectedAllergen is the only place in this class that
        // styles and enables this button.
        binding.tvProceed.setOnClickListener {
            val intent = Intent(this@OnBoardingAllergenDetailsActivity, DashboardActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
            finish()
        }

    }


    /**
     * Inflates a new season sheet on every call, shows it full height and non-cancelable, and
     * wires an adapter over the profile's seasons. It ends by syncing the buttons and the year
     * panel to flags already set, so reopening shows earlier picks.
     */
    private fun showSeasonTreatmentDialog() {
        bottomSheetViewAddAllergySeason =
            layoutInflater.inflate(R.layout.bottom_sheet_allergen_season_profile, null)
        dialogBsdAddAllergySeason = BottomSheetDialog(this, R.style.BottomSheetDialog)
        dialogBsdAddAllergySeason!!.setContentView(bottomSheetViewAddAllergySeason)

        // design_bottom_sheet is the Material container inside BottomSheetDialog; the !! below
        // assumes setContentView has already created it.
        val mContainerDrawer =
            dialogBsdAddAllergySeason!!.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        mContainerDrawer?.setBackground(
            ContextCompat.getDrawable(this, R.drawable.bottom_sheet_background)
        )
        val behavior = BottomSheetBehavior.from(mContainerDrawer!!)
        // Expanded, not fit to contents, not draggable or hideable, plus MATCH_PARENT height: the
        // sheet fills the screen and cannot be swiped away, so only its buttons close it.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.isFitToContents = false
        behavior.isDraggable = false
        behavior.isHideable = false
        mContainerDrawer.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        // Together with the next line this blocks back-press and outside-tap dismissal, keeping
        // the clear-on-close logic in the close button the only exit.
        dialogBsdAddAllergySeason!!.setCancelable(false)
        dialogBsdAddAllergySeason!!.setCanceledOnTouchOutside(false)
        dialogBsdAddAllergySeason!!.show()
        seasonsListAdapter =
            SeasonsListProfileAdapter(
                this,
                selectedProfileDetails!!.seasons,
                object : OnSeasonClickListener {
                    // Three cases keyed on the season with id 3. Example: id 1 selected, id 3 not.
                    // Tapping id 3 clears id 1, selects id 3 and shows the year panel. Tapping id
                    // 1 then changes nothing, because id 3 is selected. Tapping id 3 again
                    // deselects it and hides the panel.
                    override fun onSeasonClick(selectedPos: Int) {
                       val selectedLayoutYear = bottomSheetViewAddAllergySeason.findViewById<LinearLayout>(R.id.llYearSelected)

                        if ((selectedProfileDetails!!.seasons[selectedPos].id == 3) && (selectedProfileDetails!!.seasons[selectedPos].isSelected==1))
                        {
                            selectedProfileDetails!!.seasons[selectedPos].isSelected = 0
                            // Every row may have changed in the other branch, so the whole range
                            // is refreshed here too.
                            seasonsListAdapter.notifyItemRangeChanged(
                                0,
                                selectedProfileDetails!!.seasons.size
                            )
                            selectedLayoutYear.visibility=View.GONE
                            checkIfAnyOneSeasonSelected()
                        }
                        else if ((selectedProfileDetails!!.seasons[selectedPos].id == 3))
                        {
                            // Selecting "year round" deselects every other season
                            (0 until selectedProfileDetails!!.seasons.size).forEach {
                                if(selectedProfileDetails!!.seasons[it].id != 3)
                                {
                                    selectedProfileDetails!!.seasons[it].isSelected=0
                                }
                                else
                                {
                                    selectedProfileDetails!!.seasons[it].isSelected=1
                                }
                            }
                            seasonsListAdapter.notifyItemRangeChanged(
                                0,
                                selectedProfileDetails!!.seasons.size
                            )
                            selectedLayoutYear.visibility=View.VISIBLE
                            checkIfAnyOneSeasonSelected()
                        }
                        else if((selectedProfileDetails!!.seasons[selectedPos].id != 3) || (selectedProfileDetails!!.seasons[selectedPos].id != 3))
                        {
                            // Other seasons can only be toggled while "year round" is not selected
                            for (intValue in 0 until selectedProfileDetails!!.seasons.size) {
                                // The tapped flag flips once for each id-3 season that is
                                // unselected, so with exactly one such entry a tap toggles once;
                                // while it is selected the tap leaves everything as it was.
                                if (selectedProfileDetails!!.seasons[intValue].id == 3 && selectedProfileDetails!!.seasons[intValue].isSelected==0) {
                                    if (selectedProfileDetails!!.seasons[selectedPos].isSelected != 1) {
                                        selectedProfileDetails!!.seasons[selectedPos].isSelected = 1
                                    } else {
                                        selectedProfileDetails!!.seasons[selectedPos].isSelected = 0
                                    }
                                    // Only the tapped row changed, so only its position is
                                    // refreshed.
                                    seasonsListAdapter.notifyItemChanged(selectedPos)
                                }
                            }
                            // Re-evaluates the Next and Clear buttons and the progress bar after
                            // any of the three cases.
                            checkIfAnyOneSeasonSelected()
                        }
                    }
                }
            )

        val ivCloseDialog =
            bottomSheetViewAddAllergySeason.findViewById<ImageView>(R.id.ivCloseDialog)
        val tvClearSelected =
            bottomSheetViewAddAllergySeason.findViewById<TextView>(R.id.tvClearSelected)
        val rvSeasonList = bottomSheetViewAddAllergySeason.findViewById<RecyclerView>(R.id.rvSeasonList)
        val tvSeasonNext=bottomSheetViewAddAllergySeason.findViewById<TextView>(R.id.tvSeasonNext)
        rvSeasonList.adapter = seasonsListAdapter
        // Closing discards the season picks before dismissing; only season flags are reset here,
        // allergen flags are left untouched.
        ivCloseDialog.setOnClickListener {
            clearAllergenSelected()
            dialogBsdAddAllergySeason!!.dismiss()
        }
        // Resets season flags but keeps the sheet open.
        tvClearSelected.setOnClickListener {
            clearAllergenSelected()
        }

        // The outdoor sheet opens on top while this dialog stays shown beneath it, so Previous
        // there returns here with picks intact.
        tvSeasonNext.setOnClickListener {
            showOutdoorAllergenDialog()
        }
        // Runs after the adapter and views exist, so a profile reopened with saved picks starts
        // with Next enabled and the year panel visible.
        checkIfAnyOneSeasonSelected()
        checkYearRoundSelected()
    }

    /**
     * Sets up the outdoor sheet the same way as the season sheet, sets its starting state from the
     * profile's general allergens, and wires the list and buttons to move on to the indoor sheet
     * or back.
     */
    private fun showOutdoorAllergenDialog() {
        bottomSheetViewOutdoorAllergen =
            layoutInflater.inflate(R.layout.bottom_sheet_outdoor_allergen_profile, null)
        dialogBsdOutdoorAllergen = BottomSheetDialog(this, R.style.BottomSheetDialog)
        dialogBsdOutdoorAllergen!!.setContentView(bottomSheetViewOutdoorAllergen)

        val mContainerDrawer =
            dialogBsdOutdoorAllergen!!.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        mContainerDrawer?.setBackground(
            ContextCompat.getDrawable(this, R.drawable.bottom_sheet_background)
        )
        val behavior = BottomSheetBehavior.from(mContainerDrawer!!)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.isFitToContents = false
        behavior.isDraggable = false
        behavior.isHideable = false
        mContainerDrawer.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        dialogBsdOutdoorAllergen!!.setCancelable(false)
        dialogBsdOutdoorAllergen!!.setCanceledOnTouchOutside(false)
        dialogBsdOutdoorAllergen!!.show()

        val ivCloseDialog =
            bottomSheetViewOutdoorAllergen.findViewById<ImageView>(R.id.ivCloseDialog)

        val tvOutDoorPrevious =
            bottomSheetViewOutdoorAllergen.findViewById<TextView>(R.id.tvOutDoorPrevious)

        val tvClearSelected =
            bottomSheetViewOutdoorAllergen.findViewById<TextView>(R.id.tvClearSelected)
        val lpiOutdoorProgress =
            bottomSheetViewOutdoorAllergen.findViewById<LinearProgressIndicator>(R.id.lpiOutdoorProgress)
        val rlIndoorAllergen =
            bottomSheetViewOutdoorAllergen.findViewById<RelativeLayout>(R.id.rlIndoorAllergen)

        val rvOutDoorAllergenList =
            bottomSheetViewOutdoorAllergen.findViewById<RecyclerView>(R.id.rvOutdoorAllergenList)
        val tvOutDoorNext =
            bottomSheetViewOutdoorAllergen.findViewById<TextView>(R.id.tvOutDoorNext)

        // 33 is the no-selection value; it is raised to 50 below when any general allergen is
        // already selected.
        lpiOutdoorProgress.setProgress(33, true)

        isAnyAllergenIsAdded = false
        (0 until selectedProfileDetails!!.allergensGeneral.size).forEach {
            // return@forEach ends only this iteration, not the loop, so the flag still ends true
            // if any general allergen is selected. It is set back to false first, so only this
            // profile's selections count.
            if (selectedProfileDetails!!.allergensGeneral[it].isSelected == 1) {
                isAnyAllergenIsAdded = true
                return@forEach
            }
        }


        // There is no else branch: with nothing selected the views keep the state of the freshly
        // inflated layout.
        if (isAnyAllergenIsAdded ) {
            rlIndoorAllergen.visibility = View.GONE
            tvOutDoorNext.isEnabled = true
            tvOutDoorNext.setBackgroundResource(R.drawable.bg_common_button_green)
            tvOutDoorNext.setTextColor(getColor(R.color.white))
            lpiOutdoorProgress.setProgress(50, true)
        }

        outDoorAllergenListAdapter =
            OutDoorAllergenListProfileAdapter(
                this,
                selectedProfileDetails!!.allergensGeneral,
                object : OnOutdoorAllergenProfileClickListener {
                    // selectedPos is matched against allergen ids, not list positions. Example:
                    // ids [5, 9] and a callback of 9 flip index 1. A null or unknown value gives
                    // -1 and the tap is ignored.
                    override fun onOutdoorAllergen(selectedPos: Int?) {
                        val index: Int =
                            selectedProfileDetails!!.allergensGeneral.indexOfFirst { it.id == selectedPos }
                        if (index != -1) {
                            if (selectedProfileDetails!!.allergensGeneral[index].isSelected != 1) {
                                selectedProfileDetails!!.allergensGeneral[index].isSelected = 1
                            } else {
                                selectedProfileDetails!!.allergensGeneral[index].isSelected = 0
                            }
                            // The whole list is redrawn after one flag flips, then the buttons,
                            // progress and indoor shortcut are restyled.
                            outDoorAllergenListAdapter.notifyDataSetChanged()
                            checkIfAnyOneOutDoorSelected()
                        }
                    }
                }
            )
        rvOutDoorAllergenList.adapter = outDoorAllergenListAdapter
        // Resets general and season picks but not indoor ones, then dismisses both open sheets.
        ivCloseDialog.setOnClickListener {
            clearOutdoorAllergenSelected()
            clearAllergenSelected()
            dialogBsdAddAllergySeason!!.dismiss()
            dialogBsdOutdoorAllergen!!.dismiss()
        }

        // Dismisses only this sheet, revealing the season sheet; outdoor picks stay on the
        // profile.
        tvOutDoorPrevious.setOnClickListener {
            dialogBsdOutdoorAllergen!!.dismiss()
        }
        tvClearSelected.setOnClickListener {
            clearOutdoorAllergenSelected()
        }

        // The shortcut row is shown only while no general allergen is selected, letting the user
        // go to the indoor step without picking one.
        rlIndoorAllergen.setOnClickListener {
            showIndoorAllergenDialog()
        }
        // This listener is replaced whenever checkIfAnyOneOutDoorSelected runs, by one that
        // re-checks before opening the indoor sheet.
        tvOutDoorNext.setOnClickListener {
            showIndoorAllergenDialog()
        }

    }

    /**
     * Restyles only if the outdoor adapter exists; with no adapter yet, the flags are still reset
     * on the profile.
     */
    private fun clearOutdoorAllergenSelected() {
        (0 until selectedProfileDetails!!.allergensGeneral.size).forEach {
            selectedProfileDetails!!.allergensGeneral[it].isSelected = 0
        }
        if (this::outDoorAllergenListAdapter.isInitialized) {
            outDoorAllergenListAdapter.notifyItemRangeChanged(
                0,
                selectedProfileDetails!!.allergensGeneral.size
            )
            checkIfAnyOneOutDoorSelected()
        }

    }

    /**
     * The first selected season enables Next and Clear and sets progress to 33. If none is
     * selected, both are greyed out, disabled and progress drops to 0.
     */
    private fun checkIfAnyOneSeasonSelected() {
        val tvNext = bottomSheetViewAddAllergySeason.findViewById<TextView>(R.id.tvSeasonNext)
        val tvClearSelected =
            bottomSheetViewAddAllergySeason.findViewById<TextView>(R.id.tvClearSelected)
        val lpiProgress =
            bottomSheetViewAddAllergySeason.findViewById<LinearProgressIndicator>(R.id.lpiSeasonProgress)
        (0 until selectedProfileDetails!!.seasons.size).forEach {
            if (selectedProfileDetails!!.seasons[it].isSelected == 1) {
                tvNext.setBackgroundResource(R.drawable.bg_common_button_green)
                tvNext.setTextColor(getColor(R.color.white))
                tvClearSelected.setTextColor(getColor(R.color.c292F30))
                tvClearSelected.isEnabled = true
                tvNext.isEnabled = true
                lpiProgress.setProgress(33, true)
                // Leaves the whole method, so the grey styling below runs only when no season is
                // selected, including an empty list.
                return
            }
        }
        tvNext.setBackgroundResource(R.drawable.bg_common_profile_gray)
        tvNext.setTextColor(Color.parseColor("#661D1B20"))
        tvClearSelected.setTextColor(Color.parseColor("#4D292F30"))
        tvClearSelected.isEnabled = false
        tvNext.isEnabled = false
        lpiProgress.setProgress(0, true)
    }
    /**
     * Shows the year panel when a season with id 3 is selected. The break stops later entries from
     * hiding it again. With an empty season list the panel keeps its current visibility.
     */
    private fun checkYearRoundSelected() {
        val selectedLayout = bottomSheetViewAddAllergySeason.findViewById<LinearLayout>(R.id.llYearSelected)
        for (season in selectedProfileDetails!!.seasons) {
            if (season.id == 3 && season.isSelected==1)
            {
                selectedLayout.visibility=View.VISIBLE
                break
            } else {
                selectedLayout.visibility=View.GONE
            }
        }
    }
    /**
     * Resets only season flags, then re-syncs Next, Clear, progress and the year panel of the
     * current season sheet view.
     */
    private fun clearAllergenSelected() {
        (0 until selectedProfileDetails!!.seasons.size).forEach {
            selectedProfileDetails!!.seasons[it].isSelected = 0
        }
        seasonsListAdapter.notifyItemRangeChanged(0, selectedProfileDetails!!.seasons.size)
        checkIfAnyOneSeasonSelected()
        checkYearRoundSelected()
    }

    /**
     * Restyles the outdoor sheet: any selected general allergen enables Next and Clear, sets
     * progress 50 and hides the indoor shortcut; otherwise greys them, sets 33 and shows the
     * shortcut. It sets isAnyAllergenIsAdded to true but never back to false.
     */
    private fun checkIfAnyOneOutDoorSelected() {
        val tvNext = bottomSheetViewOutdoorAllergen.findViewById<TextView>(R.id.tvOutDoorNext)
        val tvClearSelected =
            bottomSheetViewOutdoorAllergen.findViewById<TextView>(R.id.tvClearSelected)
        val rlIndoorAllergen =
            bottomSheetViewOutdoorAllergen.findViewById<RelativeLayout>(R.id.rlIndoorAllergen)
        val lpiOutdoorProgress =
            bottomSheetViewOutdoorAllergen.findViewById<LinearProgressIndicator>(R.id.lpiOutdoorProgress)
        var isClicked = false
        (0 until selectedProfileDetails!!.allergensGeneral.size).forEach {
            if (selectedProfileDetails!!.allergensGeneral[it].isSelected == 1) {
                isClicked = true
                isAnyAllergenIsAdded = true
                tvNext.setBackgroundResource(R.drawable.bg_common_button_green)
                tvNext.setTextColor(getColor(R.color.white))
                tvClearSelected.setTextColor(getColor(R.color.c292F30))
                tvClearSelected.isEnabled = true
                tvNext.isEnabled = true
                lpiOutdoorProgress.setProgress(50, true)
                rlIndoorAllergen.visibility = View.GONE
                // Ends only this iteration, so each further selected allergen reapplies the same
                // styling; isClicked is what skips the grey branch.
                return@forEach
            }
        }
        if (!isClicked) {

            tvNext.setBackgroundResource(R.drawable.bg_common_profile_gray)
            tvNext.setTextColor(Color.parseColor("#661D1B20"))
            tvClearSelected.setTextColor(Color.parseColor("#4D292F30"))
            tvClearSelected.isEnabled = false
            tvNext.isEnabled = false
            lpiOutdoorProgress.setProgress(33, true)
            rlIndoorAllergen.visibility = View.VISIBLE
        }
        // Re-registered on every call, replacing the listener set in showOutdoorAllergenDialog
        // with the same destination.
        tvNext.setOnClickListener {
            checkIfAnyOneOutDoorSelected()
            showIndoorAllergenDialog()
        }
    }

    /**
     * Opens the indoor sheet on top of the other two and wires its list, close, previous, clear
     * and submit buttons. Its Next can be enabled by general allergens alone.
     */
    private fun showIndoorAllergenDialog() {
        // Refreshes the outdoor sheet underneath first; this relies on that sheet's view having
        // been inflated.
        checkIfAnyOneOutDoorSelected()
        bottomSheetViewIndoorAllergen =
            layoutInflater.inflate(R.layout.bottom_sheet_indoor_allergen_profile, null)
        dialogBsdIndoorAllergen = BottomSheetDialog(this, R.style.BottomSheetDialog)
        dialogBsdIndoorAllergen!!.setContentView(bottomSheetViewIndoorAllergen)

        val mContainerDrawer =
            dialogBsdIndoorAllergen!!.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        mContainerDrawer?.setBackground(
            ContextCompat.getDrawable(this, R.drawable.bottom_sheet_background)
        )
        val behavior = BottomSheetBehavior.from(mContainerDrawer!!)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.isFitToContents = false
        behavior.isDraggable = false
        behavior.isHideable = false
        mContainerDrawer.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        dialogBsdIndoorAllergen!!.setCancelable(false)
        dialogBsdIndoorAllergen!!.setCanceledOnTouchOutside(false)
        dialogBsdIndoorAllergen!!.show()

        val ivCloseDialog =
            bottomSheetViewIndoorAllergen.findViewById<ImageView>(R.id.ivCloseDialog)
        val tvInDoorPrevious =
            bottomSheetViewIndoorAllergen.findViewById<TextView>(R.id.tvInDoorPrevious)
        val tvClearSelected =
            bottomSheetViewIndoorAllergen.findViewById<TextView>(R.id.tvClearSelected)
        val tvInDoorNext = bottomSheetViewIndoorAllergen.findViewById<TextView>(R.id.tvInDoorNext)
        val lpiIndoorProgress =
            bottomSheetViewIndoorAllergen.findViewById<LinearProgressIndicator>(R.id.lpiIndoorProgress)

        val rvIndoorAllergenList =
            bottomSheetViewIndoorAllergen.findViewById<RecyclerView>(R.id.rvIndoorAllergenList)
        // 50 is the starting value; checkIfAnyOneInDoorSelected at the end raises it to 100 when
        // any allergen is selected.
        lpiIndoorProgress.setProgress(50, true)
        inDoorAllergenListAdapter =
            InDoorAllergenListProfileAdapter(
                this,
                selectedProfileDetails!!.allergensIndoor,
                object : IndoorAllergenProfileClickListener {
                    // Same id-based lookup as the outdoor list. After a toggle, both the outdoor
                    // sheet beneath and this sheet are restyled.
                    override fun onIndoorAllergen(selectedPos: Int?) {
                        val index: Int =
                            selectedProfileDetails!!.allergensIndoor.indexOfFirst { it.id == selectedPos }

                        if (index != -1) {
                            if (selectedProfileDetails!!.allergensIndoor[index].isSelected != 1) {
                                selectedProfileDetails!!.allergensIndoor[index].isSelected = 1
                            } else {

                                selectedProfileDetails!!.allergensIndoor[index].isSelected = 0
                            }
                            inDoorAllergenListAdapter.notifyDataSetChanged()
                            checkIfAnyOneOutDoorSelected()
                            checkIfAnyOneInDoorSelected()
                        }
                    }
                }
            )
        rvIndoorAllergenList.adapter = inDoorAllergenListAdapter
        // Full reset: all three flag lists are cleared and all three stacked dialogs are
        // dismissed.
        ivCloseDialog.setOnClickListener {
            clearIndoorAllergenSelected()
            clearOutdoorAllergenSelected()
            clearAllergenSelected()
            dialogBsdAddAllergySeason!!.dismiss()
            dialogBsdOutdoorAllergen!!.dismiss()
            dialogBsdIndoorAllergen!!.dismiss()
        }
        // Closes only this sheet, keeping indoor picks on the profile and returning to the outdoor
        // sheet.
        tvInDoorPrevious.setOnClickListener {
            dialogBsdIndoorAllergen!!.dismiss()
        }

        tvClearSelected.setOnClickListener {
            clearIndoorAllergenSelected()
        }

        tvInDoorNext.setOnClickListener {
            updateSelectedAllergen()
        }

        // Syncs the initial state, so earlier general or indoor picks already enable Next on first
        // display.
        checkIfAnyOneInDoorSelected()

    }

    /**
     * Finishes the flow: closes all three sheets, marks the profile as updated, enables Proceed
     * and hides Skip, then sends the selection. Example payload:
     * {"profiles":[{"profile_id":7,"seasons":[1,2],"allergens_general":[4],"allergens_indoor":[]}]}.
     */
    private fun updateSelectedAllergen() {
        dialogBsdAddAllergySeason!!.dismiss()
        dialogBsdOutdoorAllergen!!.dismiss()
        dialogBsdIndoorAllergen!!.dismiss()
        selectedProfileDetails!!.isUpdatedAllergen = true
        binding.tvProceed.setBackgroundResource(R.drawable.bg_common_button_green)
        binding.tvProceed.setTextColor(getColor(R.color.white))
        binding.tvProceed.isEnabled=true
        binding.tvSkipAndProceed.visibility=View.GONE
        val payload = JSONObject()
        val profileId = selectedProfileDetails!!.id
        // mapNotNull drops selected seasons whose id is null, so they are missing from the
        // payload.
        val seasonIds = selectedProfileDetails!!.seasons.filter { it.isSelected == 1 }.mapNotNull { it.id }
        // Uses allergenName when id is null, so one array can mix numbers and strings; entries
        // with neither are dropped.
        val generalIds = selectedProfileDetails!!.allergensGeneral
            .filter { it.isSelected == 1 }
            .mapNotNull { it.id ?: it.allergenName } // Default to allergenName if id is null

        val indoorIds = selectedProfileDetails!!.allergensIndoor
            .filter { it.isSelected == 1 }
            .mapNotNull { it.id ?: it.allergenName } // Default to allergenName if id is null

        // A single-entry profiles array: only the profile edited in the sheets is sent.
        val profilesArray = JSONArray()
        val profileJson = JSONObject()
        profileJson.put("profile_id", profileId)
        profileJson.put("seasons", JSONArray(seasonIds))
        profileJson.put("allergens_general", JSONArray(generalIds))
        profileJson.put("allergens_indoor", JSONArray(indoorIds))

        profilesArray.put(profileJson)
        payload.put("profiles", profilesArray)
        onBoardingAllergenDetailsViewModel.saveAllergenDetails(payload)
        // Redraws every row because the edited profile was changed in place rather than replaced
        // in the list.
        profileListAdapter.notifyDataSetChanged()
    }

    /**
     * Also resets isAnyAllergenIsAdded; checkIfAnyOneInDoorSelected then sets it true again if
     * general allergens are still selected.
     */
    private fun clearIndoorAllergenSelected() {
        (0 until selectedProfileDetails!!.allergensIndoor.size).forEach {
            selectedProfileDetails!!.allergensIndoor[it].isSelected = 0
        }
        isAnyAllergenIsAdded = false
        if (this::inDoorAllergenListAdapter.isInitialized) {
            inDoorAllergenListAdapter.notifyItemRangeChanged(
                0,
                selectedProfileDetails!!.allergensIndoor.size
            )
            checkIfAnyOneInDoorSelected()
        }

    }


    /**
     * Computes two answers. Indoor picks alone decide the Clear button. Indoor or general picks
     * decide Next and progress, 100 against 50. Example: no indoor pick and one general pick give
     * Clear disabled, Next enabled, progress 100.
     */
    private fun checkIfAnyOneInDoorSelected() {
        val tvNext = bottomSheetViewIndoorAllergen.findViewById<TextView>(R.id.tvInDoorNext)

        val tvClearSelected =
            bottomSheetViewIndoorAllergen.findViewById<TextView>(R.id.tvClearSelected)
        val lpiIndoorProgress =
            bottomSheetViewIndoorAllergen.findViewById<LinearProgressIndicator>(R.id.lpiIndoorProgress)
        var isClicked = false
        (0 until selectedProfileDetails!!.allergensIndoor.size).forEach {
            if (selectedProfileDetails!!.allergensIndoor[it].isSelected == 1) {
                isClicked = true
                if (isClicked) return@forEach
            }
        }
        // Clearing only concerns indoor allergens; moving on also accepts outdoor ones
        val isIndoorSelected = isClicked


        (0 until selectedProfileDetails!!.allergensGeneral.size).forEach {
            if (selectedProfileDetails!!.allergensGeneral[it].isSelected == 1) {
                isAnyAllergenIsAdded = true
                isClicked = true
            }
        }
        if (isIndoorSelected) {
            tvClearSelected.setTextColor(getColor(R.color.c292F30))
            tvClearSelected.isEnabled = true
        } else {
            tvClearSelected.setTextColor(Color.parseColor("#4D292F30"))
            tvClearSelected.isEnabled = false
        }
        if (isClicked) {

            tvNext.setBackgroundResource(R.drawable.bg_common_button_green)
            tvNext.setTextColor(getColor(R.color.white))
            tvNext.isEnabled = true
            lpiIndoorProgress.setProgress(100, true)
        } else {
            tvNext.setBackgroundResource(R.drawable.bg_common_profile_gray)
            tvNext.setTextColor(Color.parseColor("#661D1B20"))
            tvNext.isEnabled = false
            lpiIndoorProgress.setProgress(50, true)
        }

    }

}
