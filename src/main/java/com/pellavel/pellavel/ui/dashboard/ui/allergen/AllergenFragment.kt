/*
 * Shows the user's saved allergies with a live search box, and runs a three-step bottom-sheet
 * wizard (seasons, outdoor allergens, indoor allergens) that posts the chosen ids to the view
 * model. Four view-model flows are collected while the fragment is started, and each hands its
 * values to a collector object built over this fragment. The wizard keeps its state in shared
 * mutable lists: seasonsList, and working copies of the outdoor and indoor lists that are refilled
 * from their master lists each time a step is entered. Each step's sheet view must be inflated
 * before its check method runs, because those methods look up buttons inside the stored sheet
 * views.
 */
package com.pellavel.pellavel.ui.dashboard.ui.allergen

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView

import com.pellavel.pellavel.R
import com.pellavel.pellavel.base.BaseFragment
import com.pellavel.pellavel.base.BaseState
import com.pellavel.pellavel.databinding.FragmentAllergenBinding
import com.pellavel.pellavel.model.AllergensGeneral
import com.pellavel.pellavel.model.AllergensIndoor
import com.pellavel.pellavel.model.Allergies
import com.pellavel.pellavel.model.CustomIconColors
import com.pellavel.pellavel.model.Seasons
import com.pellavel.pellavel.ui.profile_details.ProfileDetailsActivity
import com.pellavel.pellavel.utils.PellaVelPreferenceManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.flow.SharedFlow

import org.json.JSONArray
import org.json.JSONObject

/**
 * Acts as the listener for the season, outdoor and indoor list adapters, so every row tap comes
 * back into onSeasonClick, onOutdoorAllergen or onIndoorAllergen. Those callbacks change the
 * shared lists in place and then recompute the enabled state and progress of the open sheet.
 */
@AndroidEntryPoint(BaseFragment::class)
class AllergenFragment : Hilt_AllergenFragment(), OnSeasonClickListener, OnOutdoorAllergenClickListener, IndoorAllergenClickListener {
    private val dashboardAllergenViewModel: DashboardAllergenViewModel by viewModels()
    internal lateinit var allergenBinding: FragmentAllergenBinding
    /**
     * Read from the "ifFromDashboard" argument. When it is true, the wizard's list is requested as
     * soon as the view exists, and closing any wizard sheet also pops the navigation back stack.
     */
    private var isFromDashboard: Boolean = false
    /**
     * Set true when a selection check finds a selected outdoor allergen, and reset to false when
     * the indoor selections are cleared.
     */
    private var isAnyAllergenIsAdded: Boolean = false
    private lateinit var bottomSheetViewAddAllergySeason: View
    /**
     * Nullable so showAllergenAddedDialog can dismiss only the wizard sheets that were actually
     * created. Each show method replaces the stored dialog with a new instance.
     */
    private var dialogBsdAddAllergySeason: BottomSheetDialog? = null
    private lateinit var bottomSheetViewOutdoorAllergen: View
    private var dialogBsdOutdoorAllergen: BottomSheetDialog? = null
    private lateinit var bottomSheetViewIndoorAllergen: View
    private var dialogBsdIndoorAllergen: BottomSheetDialog? = null
    private lateinit var bottomSheetViewAddOutdoorAllergen: View
    private var dialogBsdAddOutdoorAllergen: BottomSheetDialog? = null
    /**
     * Null until assigned elsewhere. Its internal visibility lets other code in this module set
     * it, and the "add allergen" rows dereference it with !!, so it must hold a value before
     * either row is tapped.
     */
    internal var customIconColors: CustomIconColors? = null

    lateinit var allergenListAdapter: AllergiesListAdapter
    /**
     * Backing list for the main screen. The search filter reads from it, and when the query is
     * empty filteredAllergenList points at this same instance rather than a copy.
     */
    internal var allergenList: MutableList<Allergies> = mutableListOf()

    lateinit var seasonsListAdapter: SeasonsListAdapter
    internal var seasonsList: MutableList<Seasons> = mutableListOf()

    lateinit var outDoorAllergenListAdapter: OutDoorAllergenListAdapter
    /**
     * Working copy for the outdoor step. It is cleared and refilled from outDoorAllergiesGeneral
     * when the step is entered, so names added during one pass are lost on the next pass. The
     * refill copies references, so toggling isSelected here also changes the objects held by the
     * master list.
     */
    internal val outDoorAllergiesList: MutableList<AllergensGeneral> = mutableListOf()
    internal var outDoorAllergiesGeneral: MutableList<AllergensGeneral> = mutableListOf()
    private var filteredAllergenList: MutableList<Allergies> = mutableListOf()

    lateinit var inDoorAllergenListAdapter: InDoorAllergenListAdapter
    /**
     * Working copy for the indoor step, refilled from inDoorAllergiesGeneral before each indoor
     * sheet is shown, the same way as the outdoor lists.
     */
    internal val inDoorAllergiesList: MutableList<AllergensIndoor> = mutableListOf()
    internal var inDoorAllergiesGeneral: MutableList<AllergensIndoor> = mutableListOf()


    /**
     * Gives the base fragment the view model's error flow, so error states come from the same view
     * model that runs the calls here.
     */
    override fun setErrorListLiveData(): SharedFlow<BaseState> {
        return dashboardAllergenViewModel.errorListLiveData
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?

    ): View {
        // Sets the layout's allergenViewModels variable so the layout's binding expressions read
        // from this fragment's view model.
        allergenBinding = FragmentAllergenBinding.inflate(inflater, container, false).apply {
            allergenViewModels = dashboardAllergenViewModel
        }
        return allergenBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getBoolean returns false when the key is absent, so a fragment without that argument
        // neither preloads the wizard list nor pops the back stack on close.
        arguments?.let {
            isFromDashboard = it.getBoolean("ifFromDashboard")
            if (isFromDashboard)  dashboardAllergenViewModel.getAddAllergiesList()
        }
    }

    companion object {
        fun newInstance() = AllergenFragment()
    }

    /**
     * Sets the lifecycle owner before initView so the data binding observes with the view's
     * lifecycle. By this point onCreateView has assigned allergenBinding, which initView needs.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        allergenBinding.lifecycleOwner = viewLifecycleOwner
        initView()
    }

    private fun initView() {
        dashboardAllergenViewModel.getProfileDetails()
        // The adapter is built over allergenList itself, so code that mutates that list and
        // notifies the adapter changes what the main screen shows.
        allergenListAdapter = AllergiesListAdapter(allergenList)

        // Each collector runs while the fragment is started and hands the flow's values to its
        // handler; only the list flow drives the empty state.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            dashboardAllergenViewModel.userDetailsResult.collect(ProfileImageCollector(this@AllergenFragment))
        }

        allergenBinding.apply {
            rvAllergenList.adapter = allergenListAdapter
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            dashboardAllergenViewModel.allergenListResult.collect(AllergenListCollector(this@AllergenFragment))
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            dashboardAllergenViewModel.allergenAddListResult.collect(SeasonTreatmentCollector(this@AllergenFragment))
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            dashboardAllergenViewModel.addAllergiesResult.collect(AllergenAddedCollector(this@AllergenFragment))
        }

        allergenBinding.apply {
            // Asks the view model for the wizard's list data. The sheets are not opened here,
            // which leaves opening the season sheet to whatever handles that result.
            btnAdd.setOnClickListener {
                dashboardAllergenViewModel.getAddAllergiesList()
            }

            llProfileDetails.setOnClickListener {
                startActivity(Intent(context, ProfileDetailsActivity::class.java))
            }

            etSearchAllergen.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                // Matching is a case-insensitive substring test, and entries with a null name
                // never match. For example, "POL" becomes "pol" and keeps "Tree Pollen" but drops
                // "Dust". The three visibility branches separate "no match for a typed query" from
                // "nothing saved at all" from "has rows".
                override fun afterTextChanged(s: Editable?) {
                    val query = s.toString().lowercase()
                    filteredAllergenList = if (query.isEmpty()) {
                        // If the search query is empty, restore the original list
                        allergenList
                    } else {
                        // Filter the list based on the search query
                        allergenList.filter { it.allergenName?.lowercase()?.contains(query) ?: false  }.toMutableList()
                    }
                    allergenListAdapter.updateList(filteredAllergenList)
                    if (filteredAllergenList.isEmpty() && query.isNotEmpty()) {
                        tvNoResultFound.visibility = View.VISIBLE
                        llEmptyAllergen.visibility = View.GONE
                    } else if (filteredAllergenList.isEmpty() && query.isEmpty()) {
                        tvNoResultFound.visibility = View.GONE
                        llEmptyAllergen.visibility = View.VISIBLE
                    } else {
                        tvNoResultFound.visibility = View.GONE
                        llEmptyAllergen.visibility = View.GONE
                    }
                }
            })
        }
    }


    /**
     * Confirmation sheet for a completed save. Either button dismisses all three wizard sheets
     * that exist, then reloads the saved list so the main screen shows the new entries.
     * setCancelable(false) means only these two buttons close it.
     */
    internal fun showAllergenAddedDialog() {
        val bottomSheetView = layoutInflater.inflate(R.layout.bottom_sheet_allergens_added, null)
        val dialog = BottomSheetDialog(requireActivity(), R.style.BottomSheetDialog)
        dialog.setContentView(bottomSheetView)
        val parentLayout = dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        parentLayout?.background =
            ContextCompat.getDrawable(requireActivity(), R.drawable.bottom_sheet_background)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()

        val ivCloseDialog = bottomSheetView.findViewById<ImageView>(R.id.ivCloseDialog)
        val tvOkay = bottomSheetView.findViewById<TextView>(R.id.tvOkay)

        ivCloseDialog.setOnClickListener {
            if (dialogBsdAddAllergySeason != null) dialogBsdAddAllergySeason!!.dismiss()
            if (dialogBsdOutdoorAllergen != null) dialogBsdOutdoorAllergen!!.dismiss()
            if (dialogBsdIndoorAllergen != null) dialogBsdIndoorAllergen!!.dismiss()
            dialog.dismiss()
            dashboardAllergenViewModel.getAllergiesList()
        }

        tvOkay.setOnClickListener {
            if (dialogBsdAddAllergySeason != null) dialogBsdAddAllergySeason!!.dismiss()
            if (dialogBsdOutdoorAllergen != null) dialogBsdOutdoorAllergen!!.dismiss()
            if (dialogBsdIndoorAllergen != null) dialogBsdIndoorAllergen!!.dismiss()
            dialog.dismiss()
            dashboardAllergenViewModel.getAllergiesList()
        }
    }


    /**
     * First wizard step. Each call inflates a new sheet view and stores it in
     * bottomSheetViewAddAllergySeason, which checkYearRoundSelected, checkIfAnyOneSeasonSelected
     * and onSeasonClick read later, so those must not run before this method has run once.
     */
    internal fun showSeasonTreatmentDialog() {
        val inflater = layoutInflater
        bottomSheetViewAddAllergySeason =
            inflater.inflate(R.layout.bottom_sheet_allergen_season, null)

        dialogBsdAddAllergySeason = BottomSheetDialog(requireActivity(), R.style.BottomSheetDialog)
        dialogBsdAddAllergySeason!!.setContentView(bottomSheetViewAddAllergySeason)

        val parentLayout = dialogBsdAddAllergySeason!!.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)

        // The sheet is forced to full height, opened expanded, and made neither draggable nor
        // hideable. Together with the non-cancelable settings below, the buttons inside it are the
        // only way to close it.
        parentLayout!!.background =
            ContextCompat.getDrawable(requireActivity(), R.drawable.bottom_sheet_background)
        val bottomSheetBehavior = BottomSheetBehavior.from(parentLayout)
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        bottomSheetBehavior.isFitToContents = false
        bottomSheetBehavior.isDraggable = false
        bottomSheetBehavior.isHideable = false
        val layoutParams = parentLayout.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        dialogBsdAddAllergySeason!!.setCancelable(false)
        dialogBsdAddAllergySeason!!.setCanceledOnTouchOutside(false)
        dialogBsdAddAllergySeason!!.show()

        // A new adapter is built on each show, but it shares seasonsList, so selections made in an
        // earlier pass are still present unless they are cleared.
        seasonsListAdapter = SeasonsListAdapter(requireContext(), seasonsList, this)

        val ivCloseDialog = bottomSheetViewAddAllergySeason.findViewById<ImageView>(R.id.ivCloseDialog)
        val tvClearSelected = bottomSheetViewAddAllergySeason.findViewById<TextView>(R.id.tvClearSelected)
        val rvSeasonList = bottomSheetViewAddAllergySeason.findViewById<RecyclerView>(R.id.rvSeasonList)
        val tvSeasonNext = bottomSheetViewAddAllergySeason.findViewById<TextView>(R.id.tvSeasonNext)

        rvSeasonList.adapter = seasonsListAdapter

        ivCloseDialog.setOnClickListener {
            dialogBsdAddAllergySeason!!.dismiss()
            if (isFromDashboard) findNavController().popBackStack()
        }

        tvClearSelected.setOnClickListener {
            clearAllergenSelected()
        }

        // Resets the outdoor working list to the master list before opening the outdoor step.
        // Without this, names added and entries left over from an earlier pass would carry into
        // the new sheet.
        tvSeasonNext.setOnClickListener {
            outDoorAllergiesList.clear()
            outDoorAllergiesList.addAll(outDoorAllergiesGeneral)
            showOutdoorAllergenDialog()
        }
        // These run after the view is stored, so the Next and Clear buttons and the year panel
        // start out matching any selections already in seasonsList.
        checkIfAnyOneSeasonSelected()
        checkYearRoundSelected()
    }

    /**
     * Second wizard step. Selections are cleared first, on the freshly refilled working list. On
     * the very first call the adapter is not yet initialized, so the clear skips both the notify
     * and the check, which would otherwise read a sheet view that does not exist yet.
     */
    private fun showOutdoorAllergenDialog() {
        clearOutdoorAllergenSelected()
        var filteredAllergenList = mutableListOf<AllergensGeneral>()
        val inflater = layoutInflater
        bottomSheetViewOutdoorAllergen =
            inflater.inflate(R.layout.bottom_sheet_outdoor_allergen, null)

        dialogBsdOutdoorAllergen =
            BottomSheetDialog(requireActivity(), R.style.BottomSheetDialog)
        dialogBsdOutdoorAllergen!!.setContentView(bottomSheetViewOutdoorAllergen)

        val parentLayout = dialogBsdOutdoorAllergen!!.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)

        parentLayout!!.background = ContextCompat.getDrawable(requireActivity(), R.drawable.bottom_sheet_background)


        val bottomSheetBehavior = BottomSheetBehavior.from(parentLayout)
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        bottomSheetBehavior.isFitToContents = false
        bottomSheetBehavior.isDraggable = false
        bottomSheetBehavior.isHideable = false

        val layoutParams = parentLayout.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        dialogBsdOutdoorAllergen!!.setCancelable(false)
        dialogBsdOutdoorAllergen!!.setCanceledOnTouchOutside(false)
        dialogBsdOutdoorAllergen!!.show()

        val ivCloseDialog = bottomSheetViewOutdoorAllergen.findViewById<ImageView>(R.id.ivCloseDialog)
        val tvOutDoorPrevious = bottomSheetViewOutdoorAllergen.findViewById<TextView>(R.id.tvOutDoorPrevious)
        val tvClearSelected = bottomSheetViewOutdoorAllergen.findViewById<TextView>(R.id.tvClearSelected)
        val tvAllergenDescText = bottomSheetViewOutdoorAllergen.findViewById<TextView>(R.id.tvAllergenDescText)
        val lpiOutdoorProgress = bottomSheetViewOutdoorAllergen.findViewById<LinearProgressIndicator>(R.id.lpiOutdoorProgress)
        val llAddOutDoorAllergen = bottomSheetViewOutdoorAllergen.findViewById<LinearLayout>(R.id.llAddOutDoorAllergen)
        val rlIndoorAllergen = bottomSheetViewOutdoorAllergen.findViewById<RelativeLayout>(R.id.rlIndoorAllergen)
        val tvNoResultFound = bottomSheetViewOutdoorAllergen.findViewById<TextView>(R.id.tvNoResultFound)
        val rvOutdoorAllergenList = bottomSheetViewOutdoorAllergen.findViewById<RecyclerView>(R.id.rvOutdoorAllergenList)
        val etSearchAllergen = bottomSheetViewOutdoorAllergen.findViewById<EditText>(R.id.etSearchAllergen)

        tvAllergenDescText.text = getString(R.string.allergen_history_add_message)
        // Outdoor progress starts at 33 and moves to 50 in checkIfAnyOneOutDoorSelected once any
        // outdoor entry is selected.
        lpiOutdoorProgress.setProgress(33, true)
        outDoorAllergenListAdapter = OutDoorAllergenListAdapter(outDoorAllergiesList, this)
        rvOutdoorAllergenList.adapter = outDoorAllergenListAdapter

        etSearchAllergen.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // The filtered list only changes what the adapter shows. Taps are resolved by name
            // against the full outDoorAllergiesList in onOutdoorAllergen, so selections still land
            // on the right entry while a filter is active.
            override fun afterTextChanged(s: Editable?) {
                val query = s.toString().lowercase()
                filteredAllergenList = if (query.isEmpty()) {
                    // If the search query is empty, restore the original list
                    outDoorAllergiesList
                } else {
                    // Filter the list based on the search query
                    outDoorAllergiesList.filter { it.allergenName?.lowercase()?.contains(query) ?: false  }.toMutableList()
                }
                outDoorAllergenListAdapter.updateList(filteredAllergenList)
                if (filteredAllergenList.isEmpty() && query.isNotEmpty()) {
                    tvNoResultFound.visibility = View.VISIBLE
                } else if (filteredAllergenList.isEmpty() && query.isEmpty()) {
                    tvNoResultFound.visibility = View.GONE
                } else {
                    tvNoResultFound.visibility = View.GONE
                }
            }
        })

        // The season dialog is dereferenced with !! here. It is always set by this point, because
        // this sheet opens only from the season sheet's Next button.
        ivCloseDialog.setOnClickListener {
            dialogBsdAddAllergySeason!!.dismiss()
            dialogBsdOutdoorAllergen!!.dismiss()
            if (isFromDashboard) findNavController().popBackStack()
        }

        // Dismisses only this sheet, so the season sheet underneath becomes visible again with its
        // selections kept.
        tvOutDoorPrevious.setOnClickListener {
            dialogBsdOutdoorAllergen!!.dismiss()
        }

        tvClearSelected.setOnClickListener {
            clearOutdoorAllergenSelected()
        }

        llAddOutDoorAllergen.setOnClickListener {
            // Pushes the icon colours into the adapter before the add sheet opens. This throws if
            // customIconColors was never set.
            outDoorAllergenListAdapter.updateCustomIcon(customIconColors!!)
            showAddAllergenDialog(true)
        }

        // checkIfAnyOneOutDoorSelected shows this row only while no outdoor entry is selected, so
        // it moves to the indoor step with an empty outdoor choice. It refills the indoor working
        // list the same way the Next button does.
        rlIndoorAllergen.setOnClickListener {
            inDoorAllergiesList.clear()
            inDoorAllergiesList.addAll(inDoorAllergiesGeneral)
            showIndoorAllergenDialog()
        }
    }

    /**
     * Final wizard step. It is reached from the outdoor sheet, so the season and outdoor dialogs
     * and the outdoor sheet view already exist when its close button and onIndoorAllergen use
     * them.
     */
    private fun showIndoorAllergenDialog() {
        clearIndoorAllergenSelected()
        var filteredAllergenList = mutableListOf<AllergensIndoor>()
        val inflater = layoutInflater
        bottomSheetViewIndoorAllergen =
            inflater.inflate(R.layout.bottom_sheet_indoor_allergen, null)

        dialogBsdIndoorAllergen =
            BottomSheetDialog(requireActivity(), R.style.BottomSheetDialog)
        dialogBsdIndoorAllergen!!.setContentView(bottomSheetViewIndoorAllergen)

        val parentLayout = dialogBsdIndoorAllergen!!.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)

        parentLayout!!.background = ContextCompat.getDrawable(requireActivity(), R.drawable.bottom_sheet_background)


        val bottomSheetBehavior = BottomSheetBehavior.from(parentLayout)
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        bottomSheetBehavior.isFitToContents = false
        bottomSheetBehavior.isDraggable = false
        bottomSheetBehavior.isHideable = false

        val layoutParams = parentLayout.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        dialogBsdIndoorAllergen!!.setCancelable(false)
        dialogBsdIndoorAllergen!!.setCanceledOnTouchOutside(false)
        dialogBsdIndoorAllergen!!.show()

        val ivCloseDialog = bottomSheetViewIndoorAllergen.findViewById<ImageView>(R.id.ivCloseDialog)
        val tvInDoorPrevious = bottomSheetViewIndoorAllergen.findViewById<TextView>(R.id.tvInDoorPrevious)
        val tvAllergenDescText = bottomSheetViewIndoorAllergen.findViewById<TextView>(R.id.tvAllergenDescText)
        val tvClearSelected = bottomSheetViewIndoorAllergen.findViewById<TextView>(R.id.tvClearSelected)
        val tvInDoorNext = bottomSheetViewIndoorAllergen.findViewById<TextView>(R.id.tvInDoorNext)
        val lpiIndoorProgress = bottomSheetViewIndoorAllergen.findViewById<LinearProgressIndicator>(R.id.lpiIndoorProgress)
        val llAddInDoorAllergen = bottomSheetViewIndoorAllergen.findViewById<LinearLayout>(R.id.llAddInDoorAllergen)
        val etSearchAllergen = bottomSheetViewIndoorAllergen.findViewById<EditText>(R.id.etSearchAllergen)
        val tvNoResultFound = bottomSheetViewIndoorAllergen.findViewById<TextView>(R.id.tvNoResultFound)
        val rvIndoorAllergenList = bottomSheetViewIndoorAllergen.findViewById<RecyclerView>(R.id.rvIndoorAllergenList)

        tvAllergenDescText.text = getString(R.string.allergen_history_add_message)
        // Indoor progress sits at 50 and moves to 100 when any indoor or outdoor selection exists,
        // as checkIfAnyOneInDoorSelected decides.
        lpiIndoorProgress.setProgress(50, true)
        inDoorAllergenListAdapter = InDoorAllergenListAdapter(inDoorAllergiesList, this)
        rvIndoorAllergenList.adapter = inDoorAllergenListAdapter

        ivCloseDialog.setOnClickListener {
            dialogBsdAddAllergySeason!!.dismiss()
            dialogBsdOutdoorAllergen!!.dismiss()
            dialogBsdIndoorAllergen!!.dismiss()
            if (isFromDashboard) findNavController().popBackStack()
        }

        tvInDoorPrevious.setOnClickListener {
            dialogBsdIndoorAllergen!!.dismiss()
        }

        tvClearSelected.setOnClickListener {
            clearIndoorAllergenSelected()
        }

        llAddInDoorAllergen.setOnClickListener {
            inDoorAllergenListAdapter.updateCustomIcon(customIconColors!!)
            showAddAllergenDialog(false)
        }

        tvInDoorNext.setOnClickListener {
            // Call add api
            val jsonObject = JSONObject()
            val selectedIds = seasonsList.filter { it.isSelected == true }.mapNotNull { it.id }
            val seasonsIds = JSONArray(selectedIds)

            val selectedOutDoor = outDoorAllergiesList.filter { it.isSelected }
            // Entries added through the add sheet have a null id, so their name is sent instead.
            // Seasons with a null id are dropped from the seasons array entirely.
            val selectedOutIds = selectedOutDoor.mapNotNull { it.id ?: it.allergenName }
            val outDoorIds = JSONArray(selectedOutIds)

            val selectedInDoor = inDoorAllergiesList.filter { it.isSelected }
            val selectedInIds = selectedInDoor.mapNotNull { it.id ?: it.allergenName }
            val inDoorIds = JSONArray(selectedInIds)

            val userId = PellaVelPreferenceManager.getString("com_pellavel_alleraiduser_id", "")

            // The stored id must be a decimal integer string, otherwise toInt throws
            // NumberFormatException inside the click handler.
            jsonObject.put("profile_id", userId!!.toInt())
            jsonObject.put("seasons", seasonsIds)
            jsonObject.put("allergens_general", outDoorIds)
            jsonObject.put("allergens_indoor", inDoorIds)
            dashboardAllergenViewModel.saveAllergiesList(jsonObject)
        }

        etSearchAllergen.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val query = s.toString().lowercase()
                filteredAllergenList = if (query.isEmpty()) {
                    inDoorAllergiesList
                } else {
                    inDoorAllergiesList.filter { it.allergenName?.lowercase()?.contains(query) ?: false  }.toMutableList()
                }
                inDoorAllergenListAdapter.updateList(filteredAllergenList)
                if (filteredAllergenList.isEmpty() && query.isNotEmpty()) {
                    tvNoResultFound.visibility = View.VISIBLE
                } else if (filteredAllergenList.isEmpty() && query.isEmpty()) {
                    tvNoResultFound.visibility = View.GONE
                } else {
                    tvNoResultFound.visibility = View.GONE
                }
            }
        })
        checkIfAnyOneInDoorSelected()
    }

    /**
     * Checks every entry, so the panel ends up visible only if some entry with id 3 is selected.
     * An empty seasonsList runs no passes and leaves the panel's visibility as it was.
     */
    private fun checkYearRoundSelected() {
        val llYearSelected =
            bottomSheetViewAddAllergySeason.findViewById<LinearLayout>(R.id.llYearSelected)
        // Each pass overwrites the visibility until a selected year-round entry is found, which
        // sets llYearSelected visible and ends the loop.
        for (i in 0 until seasonsList.size) {
            if (seasonsList[i].id == 3 && seasonsList[i].isSelected == true) {
                llYearSelected.visibility = View.VISIBLE
                break
            } else {
                llYearSelected.visibility = View.GONE
            }
        }
    }

    /**
     * Shared by both steps: the flag decides whether a saved name goes to the outdoor or the
     * indoor working list. The sheet is stored in dialogBsdAddOutdoorAllergen in both cases, so
     * addAllergenName dismisses it the same way either way.
     */
    private fun showAddAllergenDialog(isForOutDoorAllergen: Boolean) {
        val inflater = layoutInflater
        bottomSheetViewAddOutdoorAllergen = inflater.inflate(R.layout.bottom_sheet_add_allergen, null)

        dialogBsdAddOutdoorAllergen = BottomSheetDialog(requireActivity(), R.style.BottomSheetDialog)
        dialogBsdAddOutdoorAllergen!!.setContentView(bottomSheetViewAddOutdoorAllergen)

        val parentLayout =
            dialogBsdAddOutdoorAllergen!!.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)

        parentLayout?.background =
            ContextCompat.getDrawable(requireActivity(), R.drawable.bottom_sheet_background)
        dialogBsdAddOutdoorAllergen!!.setCancelable(false)
        dialogBsdAddOutdoorAllergen!!.setCanceledOnTouchOutside(false)
        dialogBsdAddOutdoorAllergen!!.show()

        val ivCloseDialog = bottomSheetViewAddOutdoorAllergen.findViewById<ImageView>(R.id.ivCloseDialog)
        val tvSaveAllergen = bottomSheetViewAddOutdoorAllergen.findViewById<TextView>(R.id.tvSaveAllergen)
        val tilAllergenName = bottomSheetViewAddOutdoorAllergen.findViewById<TextInputLayout>(R.id.tilAllergenName)
        val teAllergenName = bottomSheetViewAddOutdoorAllergen.findViewById<TextInputEditText>(R.id.teAllergenName)

        ivCloseDialog.setOnClickListener {
            dialogBsdAddOutdoorAllergen!!.dismiss()
        }

        tvSaveAllergen.setOnClickListener {
            val allergenName = teAllergenName.text.toString()
            // Only an exactly empty string is rejected; the text is not trimmed, so a name of
            // spaces passes to addAllergenName.
            if (allergenName == "") {
                tilAllergenName.error = getString(R.string.allergen_fragment_missing_name)
            } else {
                tilAllergenName.error = null
                addAllergenName(allergenName, isForOutDoorAllergen)
            }
        }
    }

    /**
     * Duplicates are checked case-insensitively against the whole working list, so "pollen" is
     * refused when "Pollen" exists, and the add sheet stays open after the toast. A new name is
     * inserted at index 0 so it shows first. Only the working list gets it, not the master list.
     */
    private fun addAllergenName(allergenName: String, isForOutDoorAllergen: Boolean) {
        if (isForOutDoorAllergen) {
            if (outDoorAllergiesList.any { it.allergenName.toString().equals(allergenName, ignoreCase = true) }) {
                Toast.makeText(requireActivity(), "Allergen already exists", Toast.LENGTH_SHORT).show()
                return
            }
            dialogBsdAddOutdoorAllergen!!.dismiss()
            outDoorAllergiesList.add(0, AllergensGeneral(null, allergenName, null, null, null, false, null, true))
            // Hands the adapter the full working list, so after an add the sheet lists every entry
            // even if a search query is still typed.
            outDoorAllergenListAdapter.updateList(outDoorAllergiesList)
            checkIfAnyOneOutDoorSelected()
        } else {
            if (inDoorAllergiesList.any { it.allergenName.toString().equals(allergenName, ignoreCase = true) }) {
                Toast.makeText(requireActivity(), "Allergen already exists", Toast.LENGTH_SHORT).show()
                return
            }
            dialogBsdAddOutdoorAllergen!!.dismiss()
            inDoorAllergiesList.add(0, AllergensIndoor(null, allergenName, null, null, null, false, null, true))
            inDoorAllergenListAdapter.updateList(inDoorAllergiesList)
            checkIfAnyOneInDoorSelected()
        }
    }

    /**
     * Resets every season, redraws all rows, then recomputes the buttons, progress and year panel,
     * which end up in their "nothing selected" state.
     */
    private fun clearAllergenSelected() {
        for (i in 0 until seasonsList.size) {
            seasonsList[i].isSelected = false
        }
        seasonsListAdapter.notifyItemRangeChanged(0, seasonsList.size)
        checkIfAnyOneSeasonSelected()
        checkYearRoundSelected()
    }

    private fun clearOutdoorAllergenSelected() {
        for (i in 0 until outDoorAllergiesList.size) {
            outDoorAllergiesList[i].isSelected = false
        }
        // The adapter and the sheet view read by the check exist only after the outdoor step has
        // been shown once. This guard keeps the first call from touching either.
        if (::outDoorAllergenListAdapter.isInitialized) {
            outDoorAllergenListAdapter.notifyItemRangeChanged(0, outDoorAllergiesList.size)
            checkIfAnyOneOutDoorSelected()
        }
    }

    private fun clearIndoorAllergenSelected() {
        for (i in 0 until inDoorAllergiesList.size) {
            inDoorAllergiesList[i].isSelected = false
        }
        // Resets the flag here, while the selection checks are what set it back to true.
        isAnyAllergenIsAdded = false
        if (::inDoorAllergenListAdapter.isInitialized) {
            inDoorAllergenListAdapter.notifyItemRangeChanged(0, inDoorAllergiesList.size)
            checkIfAnyOneInDoorSelected()
        }
    }

    /**
     * Three cases follow. Tapping the selected id-3 entry deselects it. Tapping an unselected id-3
     * entry makes it the only selection. Tapping any other entry toggles it only while an id-3
     * entry exists and is unselected. For example, with ids [1,2,3] and 3 selected, tapping 1
     * changes nothing.
     */
    override fun onSeasonClick(selectedPos: Int) {
        val llYearSelected =
            bottomSheetViewAddAllergySeason.findViewById<LinearLayout>(R.id.llYearSelected)
        if (seasonsList[selectedPos].id == 3 && seasonsList[selectedPos].isSelected == true) {
            seasonsList[selectedPos].isSelected = false
            seasonsListAdapter.notifyItemRangeChanged(0, seasonsList.size)
            llYearSelected.visibility = View.GONE
        } else if (seasonsList[selectedPos].id == 3) {
            for (i in 0 until seasonsList.size) {
                seasonsList[i].isSelected = seasonsList[i].id == 3
            }
            seasonsListAdapter.notifyItemRangeChanged(0, seasonsList.size)
            llYearSelected.visibility = View.VISIBLE
        } else {
            for (i in 0 until seasonsList.size) {
                if (seasonsList[i].id == 3 && seasonsList[i].isSelected == false) {
                    // Runs once for each unselected id-3 entry found. With a single such entry
                    // this is one toggle, and if no entry has id 3 the tap does nothing.
                    seasonsList[selectedPos].isSelected = (seasonsList[selectedPos].isSelected != true)
                    seasonsListAdapter.notifyItemChanged(selectedPos)
                }
            }
        }
        checkIfAnyOneSeasonSelected()
    }

    /**
     * Stops at the first selected season. The Next and Clear buttons are styled and enabled only
     * when at least one season is selected, and the progress bar moves between 0 and 33 to match.
     */
    private fun checkIfAnyOneSeasonSelected() {
        val tvSeasonNext = bottomSheetViewAddAllergySeason.findViewById<TextView>(R.id.tvSeasonNext)
        val tvClearSelected = bottomSheetViewAddAllergySeason.findViewById<TextView>(R.id.tvClearSelected)
        val lpiSeasonProgress = bottomSheetViewAddAllergySeason.findViewById<LinearProgressIndicator>(R.id.lpiSeasonProgress)
        var isSeasonSelected = false
        for (i in 0 until seasonsList.size) {
            if (seasonsList[i].isSelected == true) {
                isSeasonSelected = true
                break
            }
        }
        if (isSeasonSelected) {
            tvSeasonNext.setBackgroundResource(R.drawable.bg_common_button_green)
            tvSeasonNext.setTextColor(requireActivity().getColor(R.color.white))
            tvClearSelected.setTextColor(requireActivity().getColor(R.color.c292F30))
            tvClearSelected.isEnabled = true
            tvSeasonNext.isEnabled = true
            lpiSeasonProgress.setProgress(33, true)
        } else {
            tvSeasonNext.setBackgroundResource(R .drawable.bg_common_profile_gray)
            tvSeasonNext.setTextColor(Color.parseColor("#661D1B20"))
            tvClearSelected.setTextColor(Color.parseColor("#4D292F30"))
            tvClearSelected.isEnabled = false
            tvSeasonNext.isEnabled = false
            lpiSeasonProgress.setProgress(0, true)
        }
    }

    /**
     * The argument is compared with allergenName, not an id, and only the first equal name is
     * toggled. A name not found (-1) is ignored. All rows are redrawn because the adapter may be
     * showing a filtered list whose positions differ from the working list.
     */
    override fun onOutdoorAllergen(allergenId: String) {
        val selectedPos =
            outDoorAllergiesList.indexOfFirst { allergen -> allergen.allergenName == allergenId }
        if (selectedPos != -1) {
            val newSelectedState = !outDoorAllergiesList[selectedPos].isSelected
            outDoorAllergiesList[selectedPos].isSelected = newSelectedState
            outDoorAllergenListAdapter.notifyDataSetChanged()
            checkIfAnyOneOutDoorSelected()
        }
    }

    /**
     * Besides restyling, this sets the Next button's click handler. So the outdoor Next action is
     * attached only after this method has run for the current sheet view, which happens when an
     * entry is toggled or a name is added.
     */
    private fun checkIfAnyOneOutDoorSelected() {
        val tvOutDoorNext = bottomSheetViewOutdoorAllergen.findViewById<TextView>(R.id.tvOutDoorNext)
        val tvClearSelected = bottomSheetViewOutdoorAllergen.findViewById<TextView>(R.id.tvClearSelected)
        val rlIndoorAllergen = bottomSheetViewOutdoorAllergen.findViewById<RelativeLayout>(R.id.rlIndoorAllergen)
        val lpiOutdoorProgress = bottomSheetViewOutdoorAllergen.findViewById<LinearProgressIndicator>(R.id.lpiOutdoorProgress)

        var isOutDoorAllergenSelected = false
        for (i in 0 until outDoorAllergiesList.size) {
            if (outDoorAllergiesList[i].isSelected) {
                isOutDoorAllergenSelected = true
                break
            }
        }
        if (isOutDoorAllergenSelected) {
            isAnyAllergenIsAdded = true
            tvOutDoorNext.setBackgroundResource(R.drawable.bg_common_button_green)
            tvOutDoorNext.setTextColor(requireActivity().getColor(R.color.white))
            tvClearSelected.setTextColor(requireActivity().getColor(R.color.c292F30))
            tvClearSelected.isEnabled = true
            tvOutDoorNext.isEnabled = true
            lpiOutdoorProgress.setProgress(50, true)
            rlIndoorAllergen.visibility = View.GONE
        } else {
            tvOutDoorNext.setBackgroundResource(R.drawable.bg_common_profile_gray)
            tvOutDoorNext.setTextColor(Color.parseColor("#661D1B20"))
            tvClearSelected.setTextColor(Color.parseColor("#4D292F30"))
            tvClearSelected.isEnabled = false
            tvOutDoorNext.isEnabled = false
            lpiOutdoorProgress.setProgress(33, true)
            rlIndoorAllergen.visibility = View.VISIBLE
        }
        // Refills the indoor working list from its master, recomputes this sheet's state, then
        // opens the indoor step on top of this sheet.
        tvOutDoorNext.setOnClickListener {
            inDoorAllergiesList.clear()
            inDoorAllergiesList.addAll(inDoorAllergiesGeneral)
            checkIfAnyOneOutDoorSelected()
            showIndoorAllergenDialog()
        }
    }

    /**
     * Clear follows indoor selections only, while Next follows either list. For example, one
     * outdoor entry selected and no indoor entry gives Next enabled with progress 100, but Clear
     * disabled, since there is nothing indoor to clear.
     */
    private fun checkIfAnyOneInDoorSelected() {
        val tvInDoorNext = bottomSheetViewIndoorAllergen.findViewById<TextView>(R.id.tvInDoorNext)
        val tvClearSelected = bottomSheetViewIndoorAllergen.findViewById<TextView>(R.id.tvClearSelected)
        val lpiIndoorProgress = bottomSheetViewIndoorAllergen.findViewById<LinearProgressIndicator>(R.id.lpiIndoorProgress)

        var isIndoorAllergenSelected = false
        for (i in 0 until inDoorAllergiesList.size) {
            if (inDoorAllergiesList[i].isSelected) {
                isIndoorAllergenSelected = true
                break
            }
        }

        // The next step is enabled once any indoor or outdoor allergen is selected
        var isAnyAllergenSelected = isIndoorAllergenSelected
        for (i in outDoorAllergiesList.indices) {
            if (outDoorAllergiesList[i].isSelected) {
                isAnyAllergenIsAdded = true
                isAnyAllergenSelected = true
                break
            }
        }

        if (isIndoorAllergenSelected) {
            tvClearSelected.setTextColor(requireActivity().getColor(R.color.c292F30))
            tvClearSelected.isEnabled = true
        } else {
            tvClearSelected.setTextColor(Color.parseColor("#4D292F30"))
            tvClearSelected.isEnabled = false
        }

        if (isAnyAllergenSelected) {
            tvInDoorNext.setBackgroundResource(R.drawable.bg_common_button_green)
            tvInDoorNext.setTextColor(requireActivity().getColor(R.color.white))
            tvInDoorNext.isEnabled = true
            lpiIndoorProgress.setProgress(100, true)
        } else {
            tvInDoorNext.setBackgroundResource(R.drawable.bg_common_profile_gray)
            tvInDoorNext.setTextColor(Color.parseColor("#661D1B20"))
            tvInDoorNext.isEnabled = false
            lpiIndoorProgress.setProgress(50, true)
        }
    }

    /**
     * Matching by name works the same way as onOutdoorAllergen. Both sheets' controls are then
     * recomputed, the outdoor one first; it reads the outdoor sheet view, which always exists
     * while the indoor sheet is open.
     */
    override fun onIndoorAllergen(allergenId: String) {
        val selectedPos = inDoorAllergiesList.indexOfFirst { allergen -> allergen.allergenName == allergenId }
        if (selectedPos != -1) {
            val newSelectedState = !inDoorAllergiesList[selectedPos].isSelected
            inDoorAllergiesList[selectedPos].isSelected = newSelectedState
            inDoorAllergenListAdapter.notifyDataSetChanged()
            checkIfAnyOneOutDoorSelected()
            checkIfAnyOneInDoorSelected()
        }
    }

    /**
     * Runs on every return to the fragment, including after ProfileDetailsActivity closes.
     * Clearing the search text fires afterTextChanged with an empty query, which restores the full
     * list before the fresh list request is made.
     */
    override fun onResume() {
        super.onResume()
        dashboardAllergenViewModel.getProfileDetails()
        allergenBinding.etSearchAllergen.text.clear()
        dashboardAllergenViewModel.getAllergiesList()
    }
}
