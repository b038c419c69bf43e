/*
 * Runs the onboarding screen where the user lists, adds, edits and deletes profiles before moving
 * on to allergen details. onCreate binds the layout and starts collectors on the view model's
 * profile, create, update and image upload flows, then requests the profile list. The add/edit
 * bottom sheet builds a JSON body and sends it to the view model, and a success result comes back
 * through those collectors, which dismiss sheets and fetch the list again. Image picks return
 * through onActivityResult, are uploaded, and the returned URL is shown in whichever profile sheet
 * is still referenced. The dialog fields and profileUrl are the state shared between these
 * callbacks.
 */
package com.pellavel.pellavel.ui.onboarding

import com.pellavel.pellavel.base.BaseActivity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.pellavel.pellavel.R
import com.pellavel.pellavel.base.BaseState
import com.pellavel.pellavel.databinding.ActivityOnBoardingBinding
import com.pellavel.pellavel.ui.onboarding_allergen_details.OnBoardingAllergenDetailsActivity
import com.pellavel.pellavel.ui.profile_details.OnProfileClickListener
import com.pellavel.pellavel.ui.profile_details.ProfileAdapter
import com.renronor.PellaVel.profileDetail.Profiles
import com.bumptech.glide.Glide
import com.github.dhaval2404.imagepicker.ImagePicker
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

/**
 * The annotation names BaseActivity as the real superclass, and the Hilt_ base class it pairs with
 * is what makes the viewModels() delegate able to get an injected view model.
 */
@AndroidEntryPoint(BaseActivity::class)
class OnBoardingActivity : Hilt_OnBoardingActivity(),
    OnProfileClickListener {

    lateinit var binding: ActivityOnBoardingBinding
    val onBoardingViewModel: OnBoardingViewModel by viewModels()

    lateinit var profileAdapter: ProfileAdapter

    /**
     * Hands the view model's error flow to the base activity through this override, so error
     * display is handled there rather than in this screen.
     */
    override fun setErrorListLiveData(): SharedFlow<BaseState> = onBoardingViewModel.errorListLiveData

    /**
     * Starts empty and is replaced as a whole by each non-null profile details result, never
     * edited in place.
     */
    private var profilesList: List<Profiles> = mutableListOf()
    /**
     * A non-null dialog field is how setUpImageUploaded decides which sheet an uploaded image
     * belongs to, so closing paths set these back to null.
     */
    var dialogBsdAddProfile: BottomSheetDialog? = null
    var dialogBsdEditUserProfile: BottomSheetDialog? = null
    var dialogBsdProfileDelete: BottomSheetDialog? = null
    private lateinit var bottomSheetViewAddProfile: View
    private lateinit var bottomSheetViewEditUserProfile: View
    private var ivProfileImage: ImageView? = null
    /**
     * Holds the image URL for the sheet being edited: reset to "" for a new profile, taken from
     * the profile on edit, and replaced by an upload result; it is sent as profile_image, with
     * null sent as "".
     */
    private var profileUrl: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOnBoardingBinding.inflate(layoutInflater)
        binding.lifecycleOwner = this
        binding.viewModel = onBoardingViewModel
        setContentView(binding.root)

        // Each non-null result refreshes the adapter and caps the add row: with 3 profiles the add
        // row is hidden, with 2 or fewer it is shown again.
        lifecycleScope.launch {
            onBoardingViewModel.profileDetailsResult.collect { response ->
                response?.let {
                    profilesList = it.profiles
                    profileAdapter.updateList(profilesList)
                    if(profilesList.size > 2) binding.llAddProfile.visibility = View.GONE
                    else binding.llAddProfile.visibility = View.VISIBLE
                }
            }
        }
        binding.llAddProfile.setOnClickListener {
            // Clearing the URL first keeps an image from an earlier sheet from being saved with
            // the new profile.
            profileUrl = ""
            showAddProfileBottomSheet(null)
        }
        binding.btNext.setOnClickListener {
            val intent =
                Intent(this, OnBoardingAllergenDetailsActivity::class.java)
            startActivity(intent)
        }
        lifecycleScope.launch {
            onBoardingViewModel.profileCreateResult.collect { result ->
                if(result.success != null){
                    dialogBsdAddProfile?.dismiss()
                    onBoardingViewModel.getProfileDetails()
                }
            }
        }

        lifecycleScope.launch {
            onBoardingViewModel.profileUpdateResult.collect { result ->
                if(result?.success != null){
                    dialogBsdAddProfile?.let { dialogBsdAddProfile?.dismiss(); dialogBsdAddProfile = null }
                    dialogBsdProfileDelete?.let { dialogBsdProfileDelete?.dismiss(); dialogBsdProfileDelete = null }
                    dialogBsdEditUserProfile?.let { dialogBsdEditUserProfile?.dismiss(); dialogBsdEditUserProfile = null  }
                    onBoardingViewModel.getProfileDetails()

                }
            }
        }

        lifecycleScope.launch {
            onBoardingViewModel.imageUploadResult.collect{ result ->
                result.success?.let {
                    // The uploaded URL becomes the value the next save sends, before the preview
                    // is updated.
                    profileUrl = it.imageUrl
                    setUpImageUploaded()
                }
            }
        }
        // The adapter starts from the current, initially empty list and is refreshed later by the
        // profile details collector.
        profileAdapter = ProfileAdapter(profilesList,true,this)
        binding.rvProfileList.adapter = profileAdapter
        // Initial fetch; its result arrives through the collector above rather than as a return
        // value.
        onBoardingViewModel.getProfileDetails()
    }

    private fun setUpImageUploaded() {
        // The edit sheet is checked before the add sheet, so only one preview is updated per
        // upload; each sheet's upload container is looked up with its own view type.
        if(dialogBsdEditUserProfile != null){
            val ivProfileImage = bottomSheetViewEditUserProfile.findViewById<ImageView>(R.id.ivProfileImage)
            val llImageUpload = bottomSheetViewEditUserProfile.findViewById<RelativeLayout>(R.id.llImageUpload)
            llImageUpload.visibility = View.GONE
            ivProfileImage.visibility = View.VISIBLE
            Glide.with(ivProfileImage.context).load(profileUrl).into(ivProfileImage)
        }else if(dialogBsdAddProfile != null){
            val ivProfileImage = bottomSheetViewAddProfile.findViewById<ImageView>(R.id.ivProfileImage)
            val llImageUpload = bottomSheetViewAddProfile.findViewById<LinearLayout>(R.id.llImageUpload)
            llImageUpload.visibility = View.GONE
            ivProfileImage.visibility = View.VISIBLE
            Glide.with(ivProfileImage.context).load(profileUrl).into(ivProfileImage)
        }
    }

    /**
     * Tapping a profile row does nothing on this screen; only the edit action is handled.
     */
    override fun onProfileClick(profile: Profiles) {
    }

    /**
     * Editing reuses the add sheet, filled in from the given profile.
     */
    override fun onProfileEditClick(profile: Profiles) {
        showAddProfileBottomSheet(profile)
    }

    /**
     * Each call inflates a fresh view and a new dialog and stores both in the fields, so
     * setupBottomSheetContent must run after this assignment because it reads
     * bottomSheetViewAddProfile.
     */
    private fun showAddProfileBottomSheet(profile: Profiles?) {

        bottomSheetViewAddProfile = layoutInflater.inflate(R.layout.bottom_sheet_add_profile, null)
        dialogBsdAddProfile = BottomSheetDialog(this, R.style.BottomSheetDialog)
        dialogBsdAddProfile!!.setContentView(bottomSheetViewAddProfile)
        // Replaces the sheet container's background with the app drawable when that container view
        // is found.
        dialogBsdAddProfile!!.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            ?.background = ContextCompat.getDrawable(this, R.drawable.bottom_sheet_background)

        setupBottomSheetContent(profile)
        dialogBsdAddProfile!!.setCancelable(true)
        dialogBsdAddProfile!!.setCanceledOnTouchOutside(true)
        dialogBsdAddProfile!!.show()
    }

    private fun setupBottomSheetContent(profile: Profiles?) {

        val ivCloseDialog = bottomSheetViewAddProfile.findViewById<ImageView>(R.id.ivCloseDialog)
        val btSave = bottomSheetViewAddProfile.findViewById<Button>(R.id.btSave)
        val teProfileName =
            bottomSheetViewAddProfile.findViewById<TextInputEditText>(R.id.teProfileName)
        val tilProfileName =
            bottomSheetViewAddProfile.findViewById<TextInputLayout>(R.id.tilProfileName)
        val llImageUpload = bottomSheetViewAddProfile.findViewById<LinearLayout>(R.id.llImageUpload)
        val ivProfileImage =
            bottomSheetViewAddProfile.findViewById<ImageView>(R.id.ivProfileImage)
        val tvAddEditProfile =
            bottomSheetViewAddProfile.findViewById<TextView>(R.id.tvAddEditProfile)
        val tvDeleteProfile =
            bottomSheetViewAddProfile.findViewById<TextView>(R.id.tvDeleteProfile)
        this.ivProfileImage = ivProfileImage

        if (profile != null) {
            teProfileName.setText(profile.profileName)
            profileUrl = profile.profileImage
            // An empty URL means the profile has no image, so the upload placeholder is shown
            // instead of loading it.
            if( profileUrl != "") {
                llImageUpload.visibility = View.GONE
                ivProfileImage.visibility = View.VISIBLE
                Glide.with(ivProfileImage.context).load(profileUrl).into(ivProfileImage)
            }
            else {
                llImageUpload.visibility = View.VISIBLE
            }
            tvAddEditProfile.text = getString(R.string.profile_details_edit_profiles)
            btSave.text = getString(R.string.profile_details_update)
            // A profile with isDefault equal to 1 cannot be deleted from this sheet; any other
            // value shows the delete action.
            if (profile.isDefault == 1) {
                tvDeleteProfile.visibility = View.GONE
            } else {
                tvDeleteProfile.visibility = View.VISIBLE
            }
        } else {
            // Add mode: no preview, no delete action, and add-specific title and button text.
            llImageUpload.visibility = View.VISIBLE
            ivProfileImage.visibility = View.GONE
            tvDeleteProfile.visibility = View.GONE
            tvAddEditProfile.text = getString(R.string.profile_details_add_profile)
            btSave.text = getString(R.string.profile_details_save)
        }
        llImageUpload.setOnClickListener {
            showUploadImage()
        }
        ivProfileImage.setOnClickListener {
            showUploadImage()
        }
        tvDeleteProfile.setOnClickListener {
            showDeleteDialog(profile)
        }
        btSave.setOnClickListener {
            // Only empty text is rejected; a name of just spaces passes this check.
            if (teProfileName.text.toString().isEmpty()) {
                tilProfileName.error = getString(R.string.profile_details_missing_name)
            } else {
                tilProfileName.error = null
                if (profile == null) {
                    // Create body has the shape {"profiles":[{"profile_name":…,
                    // "profile_image":…}]}, a one-element array.
                    val profileObject = JSONObject().apply {
                        put("profile_name", teProfileName.text.toString())
                        put("profile_image", profileUrl?:"")
                    }

                    val profileJsonArray = JSONArray().apply {
                        put(profileObject)
                    }

                    val mainJsonObject = JSONObject().apply {
                        put("profiles", profileJsonArray)
                    }
                    onBoardingViewModel.addProfileDetails(mainJsonObject)
                } else {
                    // Update body is a flat object that adds profile_id, with no wrapping array.
                    val profileObject = JSONObject().apply {
                        put("profile_name", teProfileName.text.toString())
                        put("profile_image", profileUrl?:"")
                        put("profile_id", profile.id)
                    }
                    onBoardingViewModel.updateProfileDetails(profileObject)
                }
            }
        }
        // Nulling the reference after dismissing stops later upload results from writing into this
        // closed sheet.
        ivCloseDialog.setOnClickListener {
            dialogBsdAddProfile!!.dismiss()
            dialogBsdAddProfile = null
        }
    }

    /**
     * Shows a chooser sheet; either source button closes it and starts the image picker with
     * cropping, compression to about 1024 KB and a maximum result size of 1080 by 1920, with the
     * result delivered to onActivityResult.
     */
    private fun showUploadImage() {
        val view = layoutInflater.inflate(R.layout.bottom_sheet_image_selector, null)
        val dialog = BottomSheetDialog(this, R.style.BottomSheetDialog)
        dialog.setContentView(view)
        dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.background =
            ContextCompat.getDrawable(this, R.drawable.bottom_sheet_background)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()

        val btCancel = view.findViewById<TextView>(R.id.btCancel)
        val btTakePhoto = view.findViewById<TextView>(R.id.btTakePhoto)
        val btChooseFromGallery = view.findViewById<TextView>(R.id.btChooseFromGallery)

        btCancel.setOnClickListener {
            dialog.dismiss()
        }
        btTakePhoto.setOnClickListener {
            dialog.dismiss()
            ImagePicker.with(this)
                .cameraOnly()
                .crop()
                .compress(1024)
                .maxResultSize(1080, 1920)
                .start()
        }
        btChooseFromGallery.setOnClickListener {
            dialog.dismiss()
            ImagePicker.with(this)
                .galleryOnly()
                .crop()
                .compress(1024)
                .maxResultSize(1080, 1920)
                .start()
        }
    }

    /**
     * Shows a delete confirmation whose body is {"id": profile.id}; with a null profile the delete
     * button sends nothing.
     */
    private fun showDeleteDialog(profile: Profiles?) {
        val view = layoutInflater.inflate(R.layout.bottom_sheet_delete_profile, null)
        dialogBsdProfileDelete = BottomSheetDialog(this, R.style.BottomSheetDialog)
        dialogBsdProfileDelete!!.setContentView(view)
        dialogBsdProfileDelete!!.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.background =
            ContextCompat.getDrawable(this, R.drawable.bottom_sheet_background)
        dialogBsdProfileDelete!!.setCancelable(true)
        dialogBsdProfileDelete!!.setCanceledOnTouchOutside(true)
        dialogBsdProfileDelete!!.show()
        val ivCloseDialog = view.findViewById<ImageView>(R.id.ivCloseDialog)
        val btDelete = view.findViewById<TextView>(R.id.btDelete)

        ivCloseDialog.setOnClickListener {
            dialogBsdProfileDelete!!.dismiss()

        }
        btDelete.setOnClickListener {
            profile?.let { it1 ->
                val delete = JSONObject().apply {
                    put("id", it1.id)
                }
                // The sheets are closed by the update result collector in onCreate, not here.
                onBoardingViewModel.deleteProfileDetails(delete)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK is handled, so a cancelled pick leaves the sheet unchanged; the URI's
        // file path is uploaded and its URL comes back through imageUploadResult to
        // setUpImageUploaded.
        if(resultCode == RESULT_OK){
            val fileUri = data?.data
            onBoardingViewModel.uploadProfileImage(fileUri!!.path!!)
        }
    }
}
