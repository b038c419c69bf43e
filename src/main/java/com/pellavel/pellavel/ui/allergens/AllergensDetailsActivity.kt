/*
 * Shows one allergen, identified by intent extras, and lets the user delete it or, for outdoor
 * allergens, edit its seasons in a full-height bottom sheet. onResume asks the view model for
 * details, and the details flow fills the name and type labels, the selected-season list and the
 * banners. The edit icon requests the full season list; its result marks the seasons already
 * chosen and opens the sheet, whose Save sends an update that in turn triggers a fresh details
 * fetch. Confirming delete calls the view model, and its result closes the screen. The sheet
 * helpers read views from bottomSheetViewAddAllergySeason, so they work only after
 * showSeasonTreatmentDialog has inflated it.
 */
package com.pellavel.pellavel.ui.allergens

import com.pellavel.pellavel.base.BaseActivity
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.pellavel.pellavel.R
import com.pellavel.pellavel.base.BaseState
import com.pellavel.pellavel.databinding.ActivityAllergensDetailsBinding
import com.pellavel.pellavel.model.Banners
import com.pellavel.pellavel.model.Seasons
import com.pellavel.pellavel.ui.dashboard.ui.allergen.OnSeasonClickListener
import com.pellavel.pellavel.ui.dashboard.ui.allergen.SeasonsListAdapter
import com.pellavel.pellavel.ui.diary_details.DiaryLogDetailsActivity
import com.pellavel.pellavel.utils.PellaVelPreferenceManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.progressindicator.LinearProgressIndicator
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.collectLatest
import org.json.JSONArray
import org.json.JSONObject

@AndroidEntryPoint(BaseActivity::class)
class AllergensDetailsActivity : Hilt_AllergensDetailsActivity(),
    OnSeasonClickListener, AllergenBannerClickListener {

    /**
     * Hands the base activity the view model's error flow; what is done with those states is
     * decided there.
     */
    override fun setErrorListLiveData(): SharedFlow<BaseState?> {
        return allergenDetailsViewModel.errorListLiveData
    }


    /**
     * Created lazily on first access and scoped to this activity through the viewModels delegate.
     */
    val allergenDetailsViewModel: AllergensDetailsViewModel by viewModels()
    private lateinit var seasonsListAdapter: SeasonsListAdapter
    lateinit var allergiesSeasonListAdapter: AllergiesSeasonListAdapter
    lateinit var bannersAdapter: AllergenBannersAdapter
    lateinit var binding: ActivityAllergensDetailsBinding
    private var dialogBsdAddAllergySeason: BottomSheetDialog? = null
    /**
     * lateinit: onSeasonClick, checkIfAnyOneSeasonSelected and checkYearRoundSelected all read it,
     * so calling them before the sheet is first shown throws UninitializedPropertyAccessException.
     */
    private lateinit var bottomSheetViewAddAllergySeason: View
    /**
     * Stays 0 when the extra is missing; that same 0 is then sent to every view model call.
     */
    var allergenId: Int = 0
    /**
     * Rebuilt from each details response and used to pre-mark seasons when the edit sheet opens.
     */
    var seasonsSelectedList: MutableList<Seasons> = mutableListOf()
    /**
     * Backs the sheet's adapter; clicks flip isSelected on these same objects, and Save reads them
     * back.
     */
    var seasonsList: MutableList<Seasons> = mutableListOf()
    var bannerList: MutableList<Banners> = mutableListOf()
    /**
     * Filled from extras with toString, so a missing extra becomes the text "null" rather than an
     * empty string.
     */
    var allergenType: String = ""
    var allergenName: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAllergensDetailsBinding.inflate(layoutInflater)
        binding.lifecycleOwner = this
        binding.viewModel = allergenDetailsViewModel
        setContentView(binding.root)

        if (intent != null) {
            // Only a non-zero id replaces the default, which yields the same value as reading the
            // extra directly.
            if (intent.getIntExtra("allergen_id", 0) != 0)
                allergenId = intent.getIntExtra("allergen_id", 0)
            allergenName = intent.getStringExtra("allergen_name").toString()
            allergenType = intent.getStringExtra("allergen_type").toString()
        }
        allergiesSeasonListAdapter = AllergiesSeasonListAdapter(this, seasonsSelectedList)
        bannersAdapter = AllergenBannersAdapter(this, bannerList, this)
        binding.rvSeasonList.adapter = allergiesSeasonListAdapter
        binding.rvBannerList.adapter = bannersAdapter

        // launchWhenStarted pauses collection while the activity is below STARTED; collectLatest
        // drops an unfinished block when a newer value arrives.
        lifecycleScope.launchWhenStarted {
            allergenDetailsViewModel.allergiesDetailsResult.collectLatest { response ->
                response.apply {
                    if (this != null) {
                        binding.tvAllergenName.text = allergenName
                        binding.tvAllergenType.text = allergenType
                        seasonsSelectedList = seasons.filter { it.isSelected == true }.toMutableList()

                        // allergen must be non-null here or !! throws; any type other than
                        // "Outdoor" disables and greys the edit icon and hides the season section.
                        if (allergen!!.type!="Outdoor"){
                            binding.ivEditAllergen.setEnabled(false)
                            binding.ivEditAllergen.setColorFilter(resources.getColor(R.color.cCECECE))
                            binding.llSeasonParent.visibility = View.GONE
                        }else{
                            binding.llSeasonParent.visibility = View.VISIBLE
                            binding.ivEditAllergen.setEnabled(true)
                            binding.ivEditAllergen.setColorFilter(null)
                        }


                        // Replaces the list reference with the response's list, which the adapter
                        // then receives.
                        bannerList = banners
                        allergiesSeasonListAdapter.updateSeasonList(seasonsSelectedList)
                        bannersAdapter.updateBannerList(bannerList)
                    }
                }
            }
        }

        // Any non-null delete result closes the screen.
        lifecycleScope.launchWhenStarted {
            allergenDetailsViewModel.deleteAllergiesResult.collectLatest { response ->
                response.apply {
                    if (this != null) {
                        finish()
                    }
                }
            }
        }

        // The dialog is not cancelable, so only tvNo or tvYes can dismiss it.
        binding.ivDeleteAllergen.setOnClickListener {
            val builder = AlertDialog.Builder(this)
            val inflater: LayoutInflater = layoutInflater
            val dialogLayout: View = inflater.inflate(R.layout.dialog_delete_allergen, null)
            builder.setView(dialogLayout)
            builder.setCancelable(false)

            val tvNo = dialogLayout.findViewById<TextView>(R.id.tvNo)
            val tvYes = dialogLayout.findViewById<TextView>(R.id.tvYes)

            val dialog = builder.create()
            // A transparent window lets the inflated layout's own background shape show.
            dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
            dialog.show()

            tvNo.setOnClickListener {
                dialog.dismiss()
            }

            tvYes.setOnClickListener {
                dialog.dismiss()
                allergenDetailsViewModel.deleteAllergies(allergenId)

            }

        }

        // Uses collect rather than collectLatest, so each emission runs to the end and opens its
        // own sheet.
        lifecycleScope.launchWhenStarted {
            allergenDetailsViewModel.allergenAddListResult.collect { response ->
                response.apply {
                    if (this != null) {
                        // An empty season list in the response keeps the previous seasonsList.
                        if (seasons.isNotEmpty()) {
                            seasonsList = seasons
                        }

                        // Marks a season selected exactly when its id is among the selected ones,
                        // e.g. ids 1, 2, 3 with only 2 selected leave only 2 flagged.
                        for (seasons in seasonsList) {
                            val isExists: Boolean =
                                seasonsSelectedList.any { it.id == seasons.id }
                            seasons.isSelected = isExists
                        }
                        showSeasonTreatmentDialog()
                    }
                }
            }
        }

        // After a successful update the details are fetched again so the screen shows the saved
        // seasons.
        lifecycleScope.launchWhenStarted {
            allergenDetailsViewModel.updateAllergiesResult.collect { response ->
                response.apply {
                    if (this != null) {
                        allergenDetailsViewModel.getAllergiesDetails(allergenId)
                    }
                }
            }
        }

        binding.ivEditAllergen.setOnClickListener {
            // The sheet opens only when this request's result arrives in the allergenAddListResult
            // collector.
            allergenDetailsViewModel.getAddAllergiesList(allergenId)
        }
        binding.ivHome.setOnClickListener {
            onBackPressed()
        }
    }

    /**
     * Each call inflates a new view and a new dialog and overwrites the previous references.
     */
    @SuppressLint("InflateParams")
    fun showSeasonTreatmentDialog() {
        val inflater: LayoutInflater = layoutInflater
        bottomSheetViewAddAllergySeason =
            inflater.inflate(R.layout.bottom_sheet_allergen_season, null)

        dialogBsdAddAllergySeason =
            BottomSheetDialog(this@AllergensDetailsActivity, R.style.BottomSheetDialog)
        dialogBsdAddAllergySeason!!.setContentView(bottomSheetViewAddAllergySeason)
        val designBottomSheet =
            dialogBsdAddAllergySeason!!.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        designBottomSheet!!.background = ContextCompat.getDrawable(
            this,
            R.drawable.bottom_sheet_background
        )
        val bottomSheetBehavior: BottomSheetBehavior<View> =
            BottomSheetBehavior.from(designBottomSheet)
        // Expanded, not fit to contents, not draggable and not hideable, and with MATCH_PARENT
        // height below, the sheet fills the screen and stays put.
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        bottomSheetBehavior.isFitToContents = false
        bottomSheetBehavior.isDraggable = false
        bottomSheetBehavior.isHideable = false

        designBottomSheet.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT

        // With cancel disabled, only the close icon or Save dismisses the sheet.
        dialogBsdAddAllergySeason!!.setCancelable(false)
        dialogBsdAddAllergySeason!!.setCanceledOnTouchOutside(false)
        dialogBsdAddAllergySeason!!.show()
        // Shares the seasonsList objects, so taps change the same data Save reads.
        seasonsListAdapter = SeasonsListAdapter(this, seasonsList, this)
        val ivCloseDialog: ImageView =
            bottomSheetViewAddAllergySeason.findViewById(R.id.ivCloseDialog)
        val tvClearSelected: TextView =
            bottomSheetViewAddAllergySeason.findViewById(R.id.tvClearSelected)
        val rvAllergenList: RecyclerView =
            bottomSheetViewAddAllergySeason.findViewById(R.id.rvSeasonList)
        val tvSeasonNext: TextView = bottomSheetViewAddAllergySeason.findViewById(R.id.tvSeasonNext)
        val tvSelectOne: TextView = bottomSheetViewAddAllergySeason.findViewById(R.id.tvSelectOne)

        tvSelectOne.visibility = View.GONE

        rvAllergenList.adapter = seasonsListAdapter

        ivCloseDialog.setOnClickListener {
            dialogBsdAddAllergySeason!!.dismiss()
        }

        tvClearSelected.setOnClickListener {
            clearAllergenSelected()
        }

        tvSeasonNext.setOnClickListener {
            dialogBsdAddAllergySeason!!.dismiss()

            val jsonObject = JSONObject()

            // Ids of flagged seasons, with null ids dropped.
            val selectedListIds = seasonsList.filter { it.isSelected == true }.mapNotNull { it.id }

            // The profile id is stored as a string; it must parse as an Int, otherwise toInt
            // throws.
            jsonObject.put(
                "profile_id",
                PellaVelPreferenceManager.getString(
                    "com_pellavel_alleraiduser_id",
                    ""
                )!!.toInt()
            )
            jsonObject.put("allergen_id", allergenId)
            jsonObject.put("seasons", JSONArray(selectedListIds))

            // Sends a body shaped like {"profile_id": 12, "allergen_id": 5, "seasons": [1, 2]}.
            allergenDetailsViewModel.updateAllergiesSeason(jsonObject)
        }

        // Sets the Save and Clear state and the year-round notice for the pre-marked selection.
        checkIfAnyOneSeasonSelected()
        checkYearRoundSelected()
    }

    /**
     * Treats the season with id 3 as year-round; the notice shows once a selected id 3 is found,
     * and every earlier non-matching entry hides it. An empty list leaves visibility as inflated.
     */
    private fun checkYearRoundSelected() {
        val llYearSelected =
            bottomSheetViewAddAllergySeason.findViewById<LinearLayout>(R.id.llYearSelected)

        for (seasons in seasonsList) {
            if (seasons.id == 3 && seasons.isSelected == true) {
                llYearSelected.visibility = View.VISIBLE
                break
            } else {
                llYearSelected.visibility = View.GONE
            }
        }
    }


    /**
     * Three cases: tapping a selected id 3 only deselects it; tapping an unselected id 3 selects
     * it and clears all others; tapping another season toggles it only when the list holds an
     * unselected id 3. So with 3 selected, tapping season 1 changes nothing, and with no id 3
     * present other taps do nothing.
     */
    override fun onSeasonClick(selectedPos: Int) {
        val llYearSelected =
            bottomSheetViewAddAllergySeason.findViewById<LinearLayout>(R.id.llYearSelected)

        if (seasonsList[selectedPos].id == 3 && seasonsList[selectedPos].isSelected == true) {
            seasonsList[selectedPos].isSelected = false
            seasonsListAdapter.notifyItemRangeChanged(0, seasonsList.size)
            llYearSelected.visibility = View.GONE
        } else {
            if (seasonsList[selectedPos].id == 3) {
                for (i in seasonsList.indices) {
                    seasonsList[i].isSelected = seasonsList[i].id == 3
                }
                seasonsListAdapter.notifyItemRangeChanged(0, seasonsList.size)
                llYearSelected.visibility = View.VISIBLE
            } else {
                for (i in seasonsList.indices) {
                    if (seasonsList[i].id == 3 && seasonsList[i].isSelected == false) {
                        seasonsList[selectedPos].isSelected =
                            seasonsList[selectedPos].isSelected != true
                        seasonsListAdapter.notifyItemChanged(selectedPos)
                    }
                }
            }
        }

        // Refreshes the Save and Clear state after every tap.
        checkIfAnyOneSeasonSelected()
    }

    /**
     * Deselects every season, then refreshes the buttons and hides the year-round notice.
     */
    private fun clearAllergenSelected() {
        for (i in seasonsList.indices) {
            seasonsList[i].isSelected = false
        }
        seasonsListAdapter.notifyItemRangeChanged(0, seasonsList.size)
        checkIfAnyOneSeasonSelected()
        checkYearRoundSelected()
    }

    /**
     * Runs on first start and on every return, e.g. from the diary screen, so the details are
     * always reloaded.
     */
    override fun onResume() {
        super.onResume()
        allergenDetailsViewModel.getAllergiesDetails(allergenId)
    }

    /**
     * The progress bar stays hidden and the step label invisible in both branches; only the button
     * and clear-text state depend on whether any season is selected.
     */
    private fun checkIfAnyOneSeasonSelected() {
        val tvSeasonNext: TextView = bottomSheetViewAddAllergySeason.findViewById(R.id.tvSeasonNext)
        val tvStep: TextView = bottomSheetViewAddAllergySeason.findViewById(R.id.tvStep)
        val tvClearSelected: TextView =
            bottomSheetViewAddAllergySeason.findViewById(R.id.tvClearSelected)
        val lpiSeasonProgress: LinearProgressIndicator =
            bottomSheetViewAddAllergySeason.findViewById(R.id.lpiSeasonProgress)

        val isExists: Boolean = seasonsList.any { it.isSelected == true }

        // The progress set below does not show while the indicator is GONE.
        lpiSeasonProgress.visibility = View.GONE
        tvStep.visibility   = View.INVISIBLE
        tvSeasonNext.text   = "Save"
        if (isExists) {
            tvSeasonNext.setBackgroundResource(R.drawable.bg_common_button_green)
            tvSeasonNext.setTextColor(getColor(R.color.white))
            tvClearSelected.setTextColor(getColor(R.color.c292F30))
            tvClearSelected.isEnabled = true
            tvSeasonNext.isEnabled = true
            lpiSeasonProgress.setProgress(33, true)
        } else {
            tvSeasonNext.setBackgroundResource(R.drawable.bg_common_profile_gray)
            tvSeasonNext.setTextColor(Color.parseColor("#661D1B20"))
            tvClearSelected.setTextColor(Color.parseColor("#4D292F30"))
            tvClearSelected.isEnabled = false
            tvSeasonNext.isEnabled = false
            lpiSeasonProgress.setProgress(0, true)
        }
    }

    /**
     * Opens the diary log details with log_id 0 and passes the type from the label text as a
     * CharSequence extra.
     */
    override fun allergenBannerClick() {
        val intent = Intent(this@AllergensDetailsActivity, DiaryLogDetailsActivity::class.java)
        intent.putExtra("log_id", 0)
        intent.putExtra("allergen_id", allergenId)
        intent.putExtra("allergen_type", binding.tvAllergenType.text)

        startActivity(intent)
    }
}
