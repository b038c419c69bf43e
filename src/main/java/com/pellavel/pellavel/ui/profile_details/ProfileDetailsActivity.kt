/*
 * Shows the signed-in account's profile settings screen and lets the user edit the account, manage
 * extra profiles, and change language, notification, temperature-unit and feedback settings.
 * onCreate binds the layout to ProfileDetailsViewModel, asks it for profile details, and starts
 * one collector per result flow. Click listeners open bottom sheets, and each sheet turns its
 * input into a JSONObject request that it hands to a view-model method. The results come back
 * through those collectors. The dialog fields, the inflated sheet views and profileUrl are shared
 * between the sheets, the image picker result and the collectors. A sheet's view must be inflated
 * before any code reads it, and the non-null dialog fields tell which sheet is open.
 */
package com.pellavel.pellavel.ui.profile_details

import com.pellavel.pellavel.base.BaseActivity
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.core.os.LocaleListCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.pellavel.pellavel.R
import com.pellavel.pellavel.base.BaseState
import com.pellavel.pellavel.databinding.ActivityProfileDetailsBinding
import com.pellavel.pellavel.databinding.BottomSheetLanguageSelectionBinding
import com.pellavel.pellavel.extension.isValidEmail
import com.pellavel.pellavel.ui.getstarted.GetStartedActivity
import com.pellavel.pellavel.utils.PellaVelPreferenceManager
import com.pellavel.pellavel.utils.NativeUtils
import com.renronor.PellaVel.profileDetail.DeleteAccount
import com.renronor.PellaVel.profileDetail.Links
import com.renronor.PellaVel.profileDetail.Notifications
import com.renronor.PellaVel.profileDetail.Profiles
import com.renronor.PellaVel.utils.CountryCode
import com.renronor.PellaVel.utils.getFlagMasterResID
import com.renronor.PellaVel.utils.getLibCountries
import com.bumptech.glide.Glide
import com.github.dhaval2404.imagepicker.ImagePicker
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

/**
 * The annotation makes BaseActivity the base of the Hilt-injected superclass. The activity is
 * itself the listener for profile rows, link rows and country picks, so the adapters call back
 * into onProfileClick, onProfileEditClick, onLinkClick and onCountryClick.
 */
@AndroidEntryPoint(BaseActivity::class)
class ProfileDetailsActivity : Hilt_ProfileDetailsActivity(), OnProfileClickListener,
    OnLinksClickListener, OnCountryClickListener {

    /**
     * Non-null while the add/edit-profile sheet is current. setUpImageUploaded and the
     * profile-create collector test it to decide whether that sheet should react.
     */
    var dialogBsdAddProfile: BottomSheetDialog? = null
    /**
     * Non-null while the account edit sheet is open. It is cleared on cancel and on the close
     * icon. setUpImageUploaded and onCountryClick write into the edit sheet only while it is set.
     */
    var dialogBsdEditUserProfile: BottomSheetDialog? = null
    private var dialogBsdLanguage: BottomSheetDialog? = null
    /**
     * Inflated anew by showAddProfileBottomSheet each time. It must be set before
     * setupBottomSheetContent or setUpImageUploaded read views from it.
     */
    private lateinit var bottomSheetViewAddProfile: View
    /**
     * The account profile that the edit sheet reads. showEditUserDetails opens nothing while this
     * is null.
     */
    var profileDetails: Profiles? = null
    /**
     * Read with a non-null assertion by showDeleteAccountDialog, so it has to be filled before the
     * delete-account row is tapped.
     */
    var deleteAccountData: DeleteAccount? = null
    val profileDetailsViewModel: ProfileDetailsViewModel by viewModels()
    private lateinit var bottomSheetViewEditUserProfile: View
    var dialogBsdDeleteAccount: BottomSheetDialog? = null
    private var ivProfileImage: ImageView? = null
    /**
     * Image URL carried between the add/edit sheets, the upload result and the save requests. Each
     * sheet seeds it from the profile it shows. A new profile starts from "", and the image shown
     * after an upload is loaded from this field.
     */
    var profileUrl: String? = null
    var profileAdapter: ProfileAdapter? = null
    var dialogBsdProfileDelete: BottomSheetDialog? = null
    var dialogBsdProfileList: BottomSheetDialog? = null
    lateinit var binding: ActivityProfileDetailsBinding
    lateinit var linksAdapter: LinksAdapter
    private lateinit var bottomSheetViewLanguage: BottomSheetLanguageSelectionBinding
    var dialogBsdNotification: BottomSheetDialog? = null
    /**
     * Backing list for NotificationAdapter. The switch handlers and the save code mutate each
     * item's isSelected flag (1 selected, 0 not) in place and read it back from here.
     */
    var notificationList: MutableList<Notifications> = mutableListOf()
    private lateinit var bottomSheetViewNotification: View
    private lateinit var bottomSheetViewProfileList: View
    private lateinit var bottomSheetViewDeleteAccount: View
    var needToShowProfileDetailsList = false

    /**
     * Hands the base activity the view model's error flow through the contract it overrides.
     */
    override fun setErrorListLiveData(): SharedFlow<BaseState> =
        profileDetailsViewModel.errorListLiveData

    /**
     * Sets up the binding, requests the data, starts all result collectors and wires every row's
     * click listener. Nothing else runs here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Setting lifecycleOwner lets the layout's data-binding expressions observe the view model
        // for as long as the activity lives.
        binding = ActivityProfileDetailsBinding.inflate(layoutInflater).apply {
            lifecycleOwner = this@ProfileDetailsActivity
            viewModel = profileDetailsViewModel
        }

        setContentView(binding.root)

        // The links list starts empty. The adapter is attached here so the RecyclerView has one
        // before any data arrives.
        linksAdapter = LinksAdapter(emptyList(), this)
        binding.rvLinksList.adapter = linksAdapter

        profileDetailsViewModel.getProfileDetails()

        // Clearing profileUrl before opening the sheet in add mode keeps an image left over from
        // an earlier sheet out of the new profile, because add mode does not reset it.
        binding.llAddProfile.setOnClickListener {
            profileUrl = ""
            showAddProfileBottomSheet(null)
        }

        // launchWhenStarted suspends the collector while the activity is stopped and resumes it on
        // start. A successful create closes the add sheet and nulls its field, so
        // setUpImageUploaded stops targeting it, and then the list is fetched again.
        lifecycleScope.launchWhenStarted {
            profileDetailsViewModel.profileCreateResult.collect {
                if (it.success != null) {
                    dialogBsdAddProfile?.dismiss()
                    dialogBsdAddProfile = null
                    profileDetailsViewModel.getProfileDetails()
                }
            }
        }

        lifecycleScope.launchWhenStarted {
            // The sheets still open tell which call the update came from: add, edit, profile
            // delete or account delete.
            profileDetailsViewModel.profileUpdateResult.collect(ProfileUpdateCollector(this@ProfileDetailsActivity))
        }

        lifecycleScope.launchWhenStarted {
            profileDetailsViewModel.feedBackResult.collect(FeedBackThanksCollector(this@ProfileDetailsActivity))
        }

        lifecycleScope.launchWhenStarted {
            profileDetailsViewModel.notificationStatusResult.collect(FeedBackNotificationCollector(this@ProfileDetailsActivity))
        }

        lifecycleScope.launchWhenStarted {
            profileDetailsViewModel.temperatureStatusResult.collect(FeedBackTemperatureCollector(this@ProfileDetailsActivity))
        }

        lifecycleScope.launchWhenStarted {
            profileDetailsViewModel.logoutResult.collect(FeedBackOpenMainCollector(this@ProfileDetailsActivity))
        }

        lifecycleScope.launchWhenStarted {
            profileDetailsViewModel.profileDetailsResult.collect(ProfileDetailsCollector(this@ProfileDetailsActivity))
        }

        // Unlike the collectors above, these two use plain launch, so they keep collecting while
        // another activity, such as the image picker, covers this one, rather than pausing until
        // onStart.
        lifecycleScope.launch {
            profileDetailsViewModel.defaultProfile.collect(ProfileImageCollector(this@ProfileDetailsActivity))
        }

        lifecycleScope.launch {
            profileDetailsViewModel.imageUploadResult.collect(ProfileUploadCollector(this@ProfileDetailsActivity))
        }

        binding.ivProfileList.setOnClickListener {
            showProfileListBottomSheet()
        }

        binding.ivUpdateUser.setOnClickListener {
            showEditUserDetails()
        }

        binding.llDeleteAccount.setOnClickListener {
            showDeleteAccountDialog()
        }

        binding.llLanguageSelection.setOnClickListener {
            showLanguageBottomDialog()
        }

        binding.llNotificationParent.setOnClickListener {
            showNotificationBottomDialog()
        }

        binding.llTemperatureParent.setOnClickListener {
            showTemperatureBottomDialog()
        }

        binding.llFeedBack.setOnClickListener {
            showFeedBackBottomDialog()
        }

        binding.ivHome.setOnClickListener {
            onBackPressed()
        }

        // The logout confirmation cannot be dismissed by back or an outside tap, so the user must
        // answer No or Yes. Only Yes asks the view model to log out.
        binding.llLogout.setOnClickListener {
            var alertDialog = AlertDialog.Builder(this)

            // Get the layout inflater
            val inflater = this.layoutInflater

            // Inflate and set the layout for the dialog
            // Pass null as the parent view because its going in the dialog layout
            val dialogView = inflater.inflate(R.layout.dialog_profile_logout, null)
            alertDialog.setView(dialogView)
            alertDialog.setCancelable(false)

            var tvNo =
                dialogView.findViewById<TextView>(R.id.tvNo)
            var tvYes = dialogView.findViewById<TextView>(R.id.tvYes)

            var dialog = alertDialog.create()
            // Set the dialog's background to be transparent
            dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
            dialog.show()

            tvNo.setOnClickListener {
                dialog.dismiss()
            }

            tvYes.setOnClickListener {
                dialog.dismiss()
                profileDetailsViewModel.logout()
            }

        }
    }

    /**
     * Builds a fresh, unstored thank-you sheet on each call. It is not called from within this
     * class, and either the OK button or the close icon dismisses it.
     */
    fun showThanksFeedBackResponse() {
        val bottomSheetViewFeedBackThanks =
            layoutInflater.inflate(R.layout.bottom_sheet_thanks_feedback, null)
        val dialogFeedBackThanks =
            BottomSheetDialog(this, R.style.BottomSheetDialog)
        dialogFeedBackThanks.setContentView(bottomSheetViewFeedBackThanks)

        val bottomSheet =
            dialogFeedBackThanks.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        bottomSheet?.background =
            ContextCompat.getDrawable(this, R.drawable.bottom_sheet_background)

        dialogFeedBackThanks.setCancelable(true)
        dialogFeedBackThanks.setCanceledOnTouchOutside(true)
        dialogFeedBackThanks.show()

        val btOkay =
            bottomSheetViewFeedBackThanks.findViewById<Button>(R.id.btOkay)
        val ivCloseDialog =
            bottomSheetViewFeedBackThanks.findViewById<ImageView>(R.id.ivCloseDialog)

        btOkay.setOnClickListener {
            dialogFeedBackThanks.dismiss()
        }
        ivCloseDialog.setOnClickListener {
            dialogFeedBackThanks.dismiss()
        }
    }

    /**
     * Each call inflates a new binding and dialog, so the radio state always starts from the
     * stored preference rather than from a previous sheet.
     */
    private fun showLanguageBottomDialog() {
        bottomSheetViewLanguage = BottomSheetLanguageSelectionBinding.inflate(layoutInflater)
        dialogBsdLanguage = BottomSheetDialog(this, R.style.BottomSheetDialog)
        dialogBsdLanguage?.setContentView(bottomSheetViewLanguage.root)

        val bottomSheet =
            (dialogBsdLanguage as BottomSheetDialog).findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        bottomSheet?.background =
            ContextCompat.getDrawable(this, R.drawable.bottom_sheet_background)

        // Set the bottom sheet state to expanded
        val behavior = BottomSheetBehavior.from(bottomSheet!!)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED

        (dialogBsdLanguage as BottomSheetDialog).setCancelable(true)
        (dialogBsdLanguage as BottomSheetDialog).setCanceledOnTouchOutside(true)
        (dialogBsdLanguage as BottomSheetDialog).show()

        // Pre-select the currently stored language
        val currentLanguage = PellaVelPreferenceManager.getString("app_language", "")

        // The pre-selection runs before the change listener is attached, so ticking the stored
        // language here writes nothing back. An empty or unlisted stored code leaves every button
        // unchecked.
        when (currentLanguage) {
            "en" -> bottomSheetViewLanguage.rbEng.isChecked = true
            "ar" -> bottomSheetViewLanguage.rbArabic.isChecked = true
            "fr" -> bottomSheetViewLanguage.rbFrench.isChecked = true
            "es" -> bottomSheetViewLanguage.rbSpanish.isChecked = true
            "ja" -> bottomSheetViewLanguage.rbJapanese.isChecked =
                true

            "ko" -> bottomSheetViewLanguage.rbKorean.isChecked = true
            "de" -> bottomSheetViewLanguage.rbGerman.isChecked = true
            "it" -> bottomSheetViewLanguage.rbItalian.isChecked = true
            "pt" -> bottomSheetViewLanguage.rbPortuguese.isChecked =
                true
        }

        // Checking a button writes its language code to preferences at once. Save only applies
        // whatever code is stored, so a choice made and then closed without Save stays stored but
        // is not applied.
        bottomSheetViewLanguage.rbGroup.setOnCheckedChangeListener { _, id ->
            when (id) {
                bottomSheetViewLanguage.rbEng.id -> {
                    PellaVelPreferenceManager.setString(
                        "app_language", "en"
                    )
                }

                bottomSheetViewLanguage.rbArabic.id -> {
                    PellaVelPreferenceManager.setString(
                        "app_language", "ar"
                    )
                }

                bottomSheetViewLanguage.rbFrench.id -> {
                    PellaVelPreferenceManager.setString(
                        "app_language", "fr"
                    )
                }

                bottomSheetViewLanguage.rbGerman.id -> {
                    PellaVelPreferenceManager.setString(
                        "app_language", "de"
                    )
                }

                bottomSheetViewLanguage.rbItalian.id -> {
                    PellaVelPreferenceManager.setString(
                        "app_language", "it"
                    )
                }

                bottomSheetViewLanguage.rbJapanese.id -> {
                    PellaVelPreferenceManager.setString(
                        "app_language", "ja"
                    )
                }

                bottomSheetViewLanguage.rbKorean.id -> {
                    PellaVelPreferenceManager.setString(
                        "app_language", "ko"
                    )
                }

                bottomSheetViewLanguage.rbPortuguese.id -> {
                    PellaVelPreferenceManager.setString(
                        "app_language", "pt"
                    )
                }

                bottomSheetViewLanguage.rbSpanish.id -> {
                    PellaVelPreferenceManager.setString(
                        "app_language", "es"
                    )
                }
            }
        }

        bottomSheetViewLanguage.btSave.setOnClickListener {
            val checkedId = bottomSheetViewLanguage.rbGroup.checkedRadioButtonId
            // checkedRadioButtonId is -1 when no button in the group is checked. In that case the
            // Snackbar asks for a choice and the sheet stays open.
            if (checkedId == -1) {
                Snackbar.make(
                    bottomSheetViewLanguage.root,
                    "Please select any language to continue..",
                    Snackbar.LENGTH_SHORT
                )
                    .show()
            } else {
                // Turns the stored tag (for example "fr") into a locale list and applies it
                // app-wide through AppCompat, which recreates running activities in the new
                // language.
                AppCompatDelegate.setApplicationLocales(
                    LocaleListCompat.forLanguageTags(
                        PellaVelPreferenceManager.getString(
                            "app_language", ""
                        )
                    )
                )
                dialogBsdLanguage?.dismiss()
            }
        }

        bottomSheetViewLanguage.ivCloseDialog.setOnClickListener {
            dialogBsdLanguage?.dismiss()
        }
    }

    /**
     * A new sheet and adapter are built on each open over the shared notificationList, so the rows
     * show whatever flags the list holds at that moment.
     */
    private fun showNotificationBottomDialog() {
        bottomSheetViewNotification =
            layoutInflater.inflate(R.layout.bottom_sheet_notification, null)
        dialogBsdNotification = BottomSheetDialog(this, R.style.BottomSheetDialog)
        dialogBsdNotification?.setContentView(bottomSheetViewNotification)

        val bottomSheet =
            (dialogBsdNotification as BottomSheetDialog).findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        bottomSheet?.background =
            ContextCompat.getDrawable(this, R.drawable.bottom_sheet_background)

        val behavior = BottomSheetBehavior.from(bottomSheet!!)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED

        (dialogBsdNotification as BottomSheetDialog).setCancelable(true)
        (dialogBsdNotification as BottomSheetDialog).setCanceledOnTouchOutside(true)
        (dialogBsdNotification as BottomSheetDialog).show()

        val rvNotificationList =
            bottomSheetViewNotification.findViewById<RecyclerView>(R.id.rvNotificationList)
        val ivCloseDialog =
            bottomSheetViewNotification.findViewById<ImageView>(R.id.ivCloseDialog)
        val btSave = bottomSheetViewNotification.findViewById<Button>(R.id.btSave)
        val scAllAlertsStatus =
            bottomSheetViewNotification.findViewById<SwitchCompat>(R.id.scAllAlertsStatus)

        // The adapter is declared first and assigned after so that its own callback can refer to
        // it. The callback resyncs the "All Alerts" switch whenever a row's selection changes.
        var notificationAdapter: NotificationAdapter? = null
        notificationAdapter =
            NotificationAdapter(notificationList) {
                // Callback function to handle "All Alerts" switch state update
                updateAllAlertsStatus(scAllAlertsStatus, notificationAdapter!!)
            }
        rvNotificationList.adapter = notificationAdapter

        // Initial check for the "All Alerts" switch status
        updateAllAlertsStatus(scAllAlertsStatus, notificationAdapter)

        // Add a listener to the "All Alerts" switch
        scAllAlertsStatus.setOnCheckedChangeListener { _, isChecked ->
            handleAllAlertsSwitchChange(isChecked, notificationAdapter!!)
        }

        // Set click listeners for the dialog buttons
        ivCloseDialog.setOnClickListener {
            (dialogBsdNotification as BottomSheetDialog).dismiss()
        }

        // With every row selected the request goes out at once. Otherwise a non-cancelable dialog
        // asks for confirmation, and only Yes sends the partial selection.
        btSave.setOnClickListener {
            val allSelected = notificationList.all { it.isSelected == 1 }

            if (allSelected) {
                updateNotificationStatus()
            } else {

                val alertDialog = AlertDialog.Builder(this)

                // Get the layout inflater
                val inflater = this.layoutInflater

                // Inflate and set the layout for the dialog
                // Pass null as the parent view because its going in the dialog layout
                val dialogView = inflater.inflate(R.layout.dialog_profile_notification, null)
                alertDialog.setView(dialogView)
                alertDialog.setCancelable(false)

                var tvNo =
                    dialogView.findViewById<TextView>(R.id.tvNo)
                var tvYes = dialogView.findViewById<TextView>(R.id.tvYes)

                var dialog = alertDialog.create()
                // Set the dialog's background to be transparent
                dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
                dialog.show()

                tvNo.setOnClickListener {
                    dialog.dismiss()
                }

                tvYes.setOnClickListener {
                    updateNotificationStatus()
                    dialog.dismiss()
                }
            }
        }
    }

    /**
     * Builds the body from the rows currently flagged 1. For example, with ids 3 and 5 selected it
     * sends {"profile_id": <stored id as Int>, "notifications": [3,5]}, and with none selected an
     * empty array.
     */
    private fun updateNotificationStatus() {
        val selectedNotificationIds = notificationList.filter { it.isSelected == 1 }.map { it.id }

        val json = JSONObject()
        json.put(
            "profile_id",
            PellaVelPreferenceManager.getString(
                "com_pellavel_alleraiduser_id",
                ""
            )?.toInt()
        )
        json.put("notifications", JSONArray(selectedNotificationIds))
        profileDetailsViewModel.updateNotificationStatus(json)
    }

    /**
     * Turning the master switch on marks every row 1, and turning it off marks every row 0. The
     * whole list is then redrawn because every row may have changed.
     */
    private fun handleAllAlertsSwitchChange(
        isChecked: Boolean, adapter: NotificationAdapter
    ) {
        notificationList.forEach {
            it.isSelected = if (isChecked) 1 else 0
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * The listener is detached while isChecked is set from code, because otherwise the change
     * would fire handleAllAlertsSwitchChange and overwrite every row. For example, with 2 of 3
     * rows selected the switch goes off without clearing those two.
     */
    private fun updateAllAlertsStatus(
        scAllAlertsStatus: SwitchCompat, notificationAdapter: NotificationAdapter
    ) {
        // Remove listener
        scAllAlertsStatus.setOnCheckedChangeListener(null)
        // Set switch state
        scAllAlertsStatus.isChecked = notificationList.all { it.isSelected == 1 }
        // Attach listener again
        scAllAlertsStatus.setOnCheckedChangeListener { _, isChecked ->
            handleAllAlertsSwitchChange(isChecked, notificationAdapter)
        }
    }

    /**
     * Display label ("°F" or "°C") for the unit picked at the last OK. The request itself carries
     * only the letter.
     */
    var updatedTemperature: String = ""
    /**
     * Opens a unit picker seeded from the label currently shown on the screen and sends the chosen
     * unit to the view model when OK is pressed.
     */
    private fun showTemperatureBottomDialog() {
        val bottomSheetViewTemperature =
            layoutInflater.inflate(R.layout.bottom_sheet_temperature, null)
        val dialogTemperature =
            BottomSheetDialog(this, R.style.BottomSheetDialog)
        dialogTemperature.setContentView(bottomSheetViewTemperature)

        val bottomSheet =
            dialogTemperature.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        bottomSheet?.background =
            ContextCompat.getDrawable(this, R.drawable.bottom_sheet_background)

        dialogTemperature.setCancelable(true)
        dialogTemperature.setCanceledOnTouchOutside(true)
        dialogTemperature.show()

        val ivCloseDialog =
            bottomSheetViewTemperature.findViewById<ImageView>(R.id.ivCloseDialog)
        val btOkay = bottomSheetViewTemperature.findViewById<Button>(R.id.btOkay)
        val rbFahrenheit = bottomSheetViewTemperature.findViewById<RadioButton>(R.id.rbFahrenheit)
        val rbCelsius = bottomSheetViewTemperature.findViewById<RadioButton>(R.id.rbCelsius)

        // The current unit is inferred from the shown text. Any text containing "F" selects
        // Fahrenheit, and anything else, including empty text, falls back to Celsius.
        if (binding.tvTemperature.text.contains("F")) {
            rbFahrenheit.isChecked = true
            rbCelsius.isChecked = false
        } else {
            rbCelsius.isChecked = true
            rbFahrenheit.isChecked = false
        }

        ivCloseDialog.setOnClickListener {
            dialogTemperature.dismiss()
        }

        // The sheet closes before the request is built. The body is {"profile_id": <stored id as
        // Int>, "temperature": "F" or "C"}.
        btOkay.setOnClickListener {
            dialogTemperature.dismiss()
            val json = JSONObject()
            json.put(
                "profile_id",
                PellaVelPreferenceManager.getString(
                    "com_pellavel_alleraiduser_id",
                    ""
                )?.toInt()
            )
            if (rbFahrenheit.isChecked) {
                updatedTemperature = "°F"
                json.put("temperature", "F")
            } else {
                updatedTemperature = "°C"
                json.put("temperature", "C")
            }
            profileDetailsViewModel.updateTemperature(json)
        }
    }

    /**
     * Collects a star rating and a text, enabling Submit only when both are present, and sends
     * them as one feedback request.
     */
    private fun showFeedBackBottomDialog() {
        val bottomSheetViewFeedBack = layoutInflater.inflate(R.layout.bottom_sheet_feedback, null)
        val dialogFeedBack = BottomSheetDialog(this, R.style.BottomSheetDialog)
        dialogFeedBack.setContentView(bottomSheetViewFeedBack)

        val bottomSheet =
            dialogFeedBack.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        bottomSheet?.background =
            ContextCompat.getDrawable(this, R.drawable.bottom_sheet_background)

        dialogFeedBack.setCancelable(true)
        dialogFeedBack.setCanceledOnTouchOutside(true)
        dialogFeedBack.show()

        val ivCloseDialog = bottomSheetViewFeedBack.findViewById<ImageView>(R.id.ivCloseDialog)
        val btSubmit = bottomSheetViewFeedBack.findViewById<TextView>(R.id.btSubmit)
        val rbFeedback = bottomSheetViewFeedBack.findViewById<RatingBar>(R.id.rbFeedback)
        val etFeedBack = bottomSheetViewFeedBack.findViewById<EditText>(R.id.etFeedBack)

        // Both this listener and the text watcher apply the same rule, so the button stays correct
        // whichever input changes last. For example, rating 3 with empty text keeps it grey and
        // disabled.
        rbFeedback.onRatingBarChangeListener =
            RatingBar.OnRatingBarChangeListener { _, rating, _ ->
                if (rating > 0 && etFeedBack.text.toString().isNotEmpty()) {
                    btSubmit.isEnabled = true
                    btSubmit.setTextColor(getColor(R.color.white))
                    btSubmit.background = getDrawable(R.drawable.bg_common_button_green)
                } else {
                    btSubmit.isEnabled = false
                    btSubmit.setTextColor(getColor(R.color.c1D1B20))
                    btSubmit.background = getDrawable(R.drawable.bg_common_profile_gray)
                }
            }

        ivCloseDialog.setOnClickListener {
            dialogFeedBack.dismiss()
        }

        // Submit is only enabled once both a rating and a text are present
        etFeedBack.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (rbFeedback.rating > 0 && !s.isNullOrEmpty()) {
                    btSubmit.isEnabled = true
                    btSubmit.setTextColor(getColor(R.color.white))
                    btSubmit.background = getDrawable(R.drawable.bg_common_button_green)
                } else {
                    btSubmit.isEnabled = false
                    btSubmit.setTextColor(getColor(R.color.c1D1B20))
                    btSubmit.background = getDrawable(R.drawable.bg_common_profile_gray)
                }
            }
        })

        // Unlike the other requests, this body sends profile_id as the stored string, not as an
        // Int. The rating is truncated, so 3.5 stars is sent as 3. The sheet closes right after
        // sending.
        btSubmit.setOnClickListener {
            val json = JSONObject()
            json.put(
                "profile_id",
                PellaVelPreferenceManager.getString("com_pellavel_alleraiduser_id", "")
            )
            json.put("feedback", etFeedBack.text ?: "")
            json.put("rating", rbFeedback.rating.toInt())
            profileDetailsViewModel.updateFeedback(json)
            dialogFeedBack.dismiss()
        }
    }

    /**
     * The language is read before the preferences are cleared and written back afterwards, so
     * logging out keeps the chosen app language. CLEAR_TASK with NEW_TASK removes this screen and
     * everything under it, so Back cannot return here.
     */
    fun openMainActivity() {
        val defaultLanguage = PellaVelPreferenceManager.getString(
            "app_language", ""
        )
        PellaVelPreferenceManager.clearShdPref()
        PellaVelPreferenceManager.setString("app_language", defaultLanguage)
        val intent = Intent(this, GetStartedActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        finish()
    }

    /**
     * Shows the delete-account reasons and sends the chosen one. selectedString is a local that
     * the adapter callback and the confirm button share for this one sheet.
     */
    private fun showDeleteAccountDialog() {
        var selectedString = ""
        bottomSheetViewDeleteAccount =
            layoutInflater.inflate(R.layout.bottom_sheet_delete_account, null)
        dialogBsdDeleteAccount = BottomSheetDialog(this, R.style.BottomSheetDialog)
        dialogBsdDeleteAccount?.setContentView(bottomSheetViewDeleteAccount)

        val bottomSheet =
            (dialogBsdDeleteAccount as BottomSheetDialog).findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        bottomSheet?.background =
            ContextCompat.getDrawable(this, R.drawable.bottom_sheet_background)

        (dialogBsdDeleteAccount as BottomSheetDialog).setCancelable(true)
        (dialogBsdDeleteAccount as BottomSheetDialog).setCanceledOnTouchOutside(true)
        (dialogBsdDeleteAccount as BottomSheetDialog).show()

        val ivCloseDialog =
            bottomSheetViewDeleteAccount.findViewById<ImageView>(R.id.ivCloseDialog)
        val tvMessage =
            bottomSheetViewDeleteAccount.findViewById<TextView>(R.id.tvMessage)
        val btConfirmDelete =
            bottomSheetViewDeleteAccount.findViewById<TextView>(R.id.btConfirmDelete)
        val rvDeleteReason = bottomSheetViewDeleteAccount.findViewById<RecyclerView>(R.id.rvDeleteReason)

        // The description is rendered as HTML, so its markup shows as styled text rather than raw
        // tags.
        tvMessage.text = Html.fromHtml(deleteAccountData!!.description)

        ivCloseDialog.setOnClickListener {
            (dialogBsdDeleteAccount as BottomSheetDialog).dismiss()
        }
        // lateinit on the local lets the anonymous listener call back into the adapter it is
        // passed to. A tap records the type and tells the adapter which reason is now selected.
        lateinit var deleteAccountCheckBoxAdapter: DeleteAccountCheckBoxAdapter
        deleteAccountCheckBoxAdapter = DeleteAccountCheckBoxAdapter(
            deleteAccountData!!.types, selectedString,
            object : OnDeleteAccountClickListener {
                override fun onCheckBoxClick(type: String) {
                    selectedString = type
                    deleteAccountCheckBoxAdapter.updateLinks(type)
                }
            }
        )
        rvDeleteReason.adapter = deleteAccountCheckBoxAdapter
        btConfirmDelete.setOnClickListener {
            // With no reason chosen, a toast explains instead of sending. Otherwise the body is
            // {"reason": <selected type>}.
            if (selectedString == "") {
                Toast.makeText(
                    this,
                    getString(R.string.profile_details_delete_account_message1),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                val json = JSONObject()
                json.put("reason", selectedString)
                profileDetailsViewModel.deleteUserAccount(json)
            }
        }
    }

    /**
     * Shows the uploaded image from profileUrl in whichever profile sheet is open, and when both
     * fields are set the edit sheet wins. The two layouts declare llImageUpload as different view
     * types (RelativeLayout vs LinearLayout), so each branch looks it up with its own type, and a
     * mismatched type would throw ClassCastException.
     */
    fun setUpImageUploaded() {
        if (dialogBsdEditUserProfile != null) {
            val ivProfileImage = bottomSheetViewEditUserProfile.findViewById<ImageView>(
                R.id.ivProfileImage
            )
            val llImageUpload =
                bottomSheetViewEditUserProfile.findViewById<RelativeLayout>(R.id.llImageUpload)
            llImageUpload.isVisible = false
            ivProfileImage.isVisible = true
            Glide.with((ivProfileImage).context).load(profileUrl).into(ivProfileImage)
        }else if (dialogBsdAddProfile != null) {
            val ivProfileImage = bottomSheetViewAddProfile.findViewById<ImageView>(
                R.id.ivProfileImage
            )
            val llImageUpload =
                bottomSheetViewAddProfile.findViewById<LinearLayout>(R.id.llImageUpload)
            llImageUpload.isVisible = false
            ivProfileImage.isVisible = true
            Glide.with(ivProfileImage.context).load(profileUrl).into(ivProfileImage)
        }
    }

    /**
     * Builds the account edit sheet from profileDetails: image or initials, name, email, phone,
     * country code and flag. It validates on Save and sends an update request.
     */
    private fun showEditUserDetails() {
        if (profileDetails != null) {
            bottomSheetViewEditUserProfile =
                layoutInflater.inflate(R.layout.bottom_sheet_edit_user_profile, null)
            dialogBsdEditUserProfile = BottomSheetDialog(this, R.style.BottomSheetDialog)
            dialogBsdEditUserProfile?.setContentView(bottomSheetViewEditUserProfile)

            val bottomSheet =
                dialogBsdEditUserProfile?.findViewById<View?>(com.google.android.material.R.id.design_bottom_sheet)
            bottomSheet?.background =
                ContextCompat.getDrawable(this, R.drawable.bottom_sheet_background)

            dialogBsdEditUserProfile?.setCancelable(true)
            dialogBsdEditUserProfile?.setCanceledOnTouchOutside(true)
            // A back press or an outside tap cancels the sheet. Nulling the field here stops
            // setUpImageUploaded and onCountryClick from writing into a closed sheet.
            dialogBsdEditUserProfile?.setOnCancelListener {
                dialogBsdEditUserProfile = null
            }
            dialogBsdEditUserProfile?.show()

            val ivCloseDialog =
                bottomSheetViewEditUserProfile.findViewById<ImageView>(R.id.ivCloseDialog)
            val ivCountryFlag =
                bottomSheetViewEditUserProfile.findViewById<ImageView>(R.id.ivCountryFlag)
            val llImageUpload =
                bottomSheetViewEditUserProfile.findViewById<RelativeLayout>(R.id.llImageUpload)
            val llProfileImageParentLayout =
                bottomSheetViewEditUserProfile.findViewById<RelativeLayout>(R.id.rlProfileDetails)
            val ivProfileImage =
                bottomSheetViewEditUserProfile.findViewById<ImageView>(R.id.ivProfileImage)
            val tvShortName = bottomSheetViewEditUserProfile.findViewById<TextView>(R.id.tvProfileName)
            val teProfileName =
                bottomSheetViewEditUserProfile.findViewById<TextInputEditText>(R.id.teProfileName)
            val teProfileEmail =
                bottomSheetViewEditUserProfile.findViewById<TextInputEditText>(R.id.teProfileEmail)
            val etMobileNumber =
                bottomSheetViewEditUserProfile.findViewById<EditText>(R.id.etMobileNumber)
            val tvCountryCode =
                bottomSheetViewEditUserProfile.findViewById<TextView>(R.id.tvCountryCode)
            val btSave = bottomSheetViewEditUserProfile.findViewById<Button>(R.id.btSave)
            val tilProfileName =
                bottomSheetViewEditUserProfile.findViewById<TextInputLayout>(R.id.tilProfileName)
            val tilProfileEmail =
                bottomSheetViewEditUserProfile.findViewById<TextInputLayout>(R.id.tilProfileEmail)
            val llDefaultProfile =
                bottomSheetViewEditUserProfile.findViewById<LinearLayout>(R.id.llDefaultProfile)
            val llCountryCodeSelection =
                bottomSheetViewEditUserProfile.findViewById<LinearLayout>(R.id.llCountryCodeSelection)

            this.ivProfileImage = ivProfileImage

            profileDetails?.let { data ->
                if (data.isDefault == 1) {
                    llDefaultProfile.isVisible = true
                } else {
                    llDefaultProfile.isVisible = false
                }

                // The sheet starts from this profile's own image, so an image left from an earlier
                // sheet is not saved with it.
                profileUrl = data.profileImage
                // With no image URL, the placeholder shows the short name on a circle tinted with
                // the profile's colors instead.
                if (data.profileImage != "") {
                    llImageUpload.isVisible = false
                    ivProfileImage.isVisible = true
                    Glide.with(ivProfileImage.context).load(profileUrl).into(ivProfileImage)
                } else {
                    llImageUpload.isVisible = true
                    ivProfileImage.isVisible = false
                    tvShortName.text = data.shortName
                    try {
                        // parseColor throws IllegalArgumentException for an unparseable string
                        // such as "". The catch then leaves the layout's default circle and text
                        // color. mutate() gives this view its own copy of the drawable, so tinting
                        // it does not recolor other users of that resource.
                        val colorCode = Color.parseColor(data.colorCode)
                        (llProfileImageParentLayout.context.getDrawable(R.drawable.bg_circle_profile_view)?.mutate() as GradientDrawable).apply {
                            setColor(colorCode)
                            llProfileImageParentLayout.background = this
                        }
                        tvShortName.setTextColor(
                            Color.parseColor(
                                data.fontCode
                            )
                        )
                    } catch (e: IllegalArgumentException) {
                        e.printStackTrace()
                    }
                }
                // The field the account signs in with is greyed and locked. A mobile-login account
                // can edit only its email, and any other account can edit only its phone and
                // country code.
                if (data.loginMode == "mobile") {
                    etMobileNumber.setTextColor(
                        ContextCompat.getColor(
                            this, R.color.c79747E
                        )
                    )
                    tvCountryCode.setTextColor(
                        ContextCompat.getColor(
                            this, R.color.c79747E
                        )
                    )
                    etMobileNumber.isEnabled = false
                    llCountryCodeSelection.isEnabled = false
                    teProfileEmail.isEnabled = true
                } else {
                    teProfileEmail.setTextColor(
                        ContextCompat.getColor(
                            this, R.color.c79747E
                        )
                    )
                    etMobileNumber.isEnabled = true
                    llCountryCodeSelection.isEnabled = true
                    teProfileEmail.isEnabled = false
                }
                teProfileName.setText(data.profileName)
                teProfileEmail.setText(data.email)
                etMobileNumber.setText(data.mobileNumber)

                // An empty code shows "+1" so the field is never blank. That shown value is what
                // Save later sends as country_code.
                if (data.countryCode == "") {
                    tvCountryCode.text = "+1"
                } else {
                    tvCountryCode.text = data.countryCode
                }
                // Several countries can share a phone code, so the flag is chosen from all
                // matches. With one match index 0 is used, and with more the second match is used.
                // For example, three countries with "+1" give the second one's flag.
                if (data.countryCode != null && data.countryCode != "") {
                    val countries = getLibCountries()
                    val filterCountries =
                        countries.filter { it.countryPhone == data.countryCode!! }
                    ivCountryFlag.setImageResource(
                        getFlagMasterResID(
                            filterCountries[if (filterCountries.size <= 1) 0 else 1].countryCode
                        )
                    )
                }
                llImageUpload.setOnClickListener {
                    showUploadImage()
                }
                ivProfileImage.setOnClickListener {
                    showUploadImage()
                }
            }
            // Checks run in order and stop at the first failure. The name is always required. A
            // default non-mobile profile must have an email. A default mobile profile may leave
            // the email empty, but a typed email must be valid, and it must have a mobile number.
            // Non-default profiles skip the email and phone checks.
            btSave.setOnClickListener {
                if (teProfileName.text.toString().isEmpty()) {
                    tilProfileName.error = getString(R.string.profile_details_missing_name)
                    return@setOnClickListener
                } else {
                    tilProfileName.error = null
                    if (profileDetails!!.isDefault == 1) {
                        if (profileDetails!!.loginMode != "mobile") {
                            if (teProfileEmail.text.toString().isEmpty()) {
                                tilProfileEmail.error = "Please enter EMail ID"
                                return@setOnClickListener
                            }
                        }
                    }
                    if (profileDetails!!.isDefault == 1) {
                        if (profileDetails!!.loginMode == "mobile") {
                            if (teProfileEmail.text.toString().isNotEmpty()) {
                                if (!teProfileEmail.text.toString().isValidEmail()) {
                                    tilProfileEmail.error = "Please enter valid EMail ID"
                                    return@setOnClickListener
                                }
                            }
                        }
                    }
                    tilProfileEmail.error = null
                    if (profileDetails!!.isDefault == 1) {
                        if (profileDetails!!.loginMode == "mobile") {
                            if (etMobileNumber.text.toString().isEmpty()) {
                                Toast.makeText(this, "Please enter Mobile Number", Toast.LENGTH_SHORT).show()
                                return@setOnClickListener
                            }
                        }
                    }
                    if (profileDetails != null) {
                        // The body sends every edited field, including profileUrl (or "" when
                        // null) and the country code text currently shown.
                        val json = JSONObject()
                        json.put("profile_name", teProfileName.text.toString())
                        json.put("profile_image", profileUrl ?: "")
                        json.put("profile_id", profileDetails!!.id)
                        json.put("email", teProfileEmail.text.toString())
                        json.put("mobile_number", etMobileNumber.text.toString())
                        json.put("country_code", tvCountryCode.text)
                        profileDetailsViewModel.updateProfileDetails(json)
                    }
                }
            }

            ivCloseDialog.setOnClickListener {
                dialogBsdEditUserProfile?.dismiss()
                dialogBsdEditUserProfile = null
            }

            llCountryCodeSelection.setOnClickListener {
                showCountryListDialog(this)
            }
        }
    }

    /**
     * Full-height country picker. It cannot be dragged, hidden, canceled by back or closed by an
     * outside tap, so only the close icon or a pick dismisses it.
     */
    private fun showCountryListDialog(callback: OnCountryClickListener) {
        val bottomSheetViewCountryList =
            layoutInflater.inflate(R.layout.bottom_sheet_country_ist, null)
        val dialogCountryList = BottomSheetDialog(this, R.style.BottomSheetDialog)
        dialogCountryList.setContentView(bottomSheetViewCountryList)

        val bottomSheet =
            dialogCountryList.findViewById<View?>(com.google.android.material.R.id.design_bottom_sheet)
        bottomSheet?.background =
            ContextCompat.getDrawable(this, R.drawable.bottom_sheet_background)

        // isFitToContents false with a MATCH_PARENT height lets the sheet fill the screen even
        // when the filtered list is short.
        val behavior = BottomSheetBehavior.from(bottomSheet!!)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.isFitToContents = false
        behavior.isDraggable = false
        behavior.isHideable = false
        val layoutParams = bottomSheet.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        dialogCountryList.setCancelable(false)
        dialogCountryList.setCanceledOnTouchOutside(false)

        dialogCountryList.show()

        val ivCloseDialog = bottomSheetViewCountryList.findViewById<ImageView>(R.id.ivCloseDialog)
        val rvCountryList = bottomSheetViewCountryList.findViewById<RecyclerView>(R.id.rvCountryList)
        val etSearchCountry =
            bottomSheetViewCountryList.findViewById<EditText>(R.id.etSearchCountry)

        // un processed collection
        val countries = getLibCountries()

        // A tap first dismisses the picker and then forwards the country to the caller's listener.
        val adapter = CountryListAdapter(
            countries, object : OnCountryClickListener {
                override fun onCountryClick(countryCode: CountryCode) {
                    dialogCountryList.dismiss()
                    callback.onCountryClick(countryCode)
                }
            }
        )

        rvCountryList.adapter = adapter
        // Filters the full country list by the typed text
        etSearchCountry.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Each keystroke filters the full list again, not the previous result, so deleting
            // characters widens the matches. Matching is case-insensitive on a name substring. For
            // example, "ind" keeps India and Indonesia, and an empty query matches every name.
            override fun afterTextChanged(s: Editable?) {
                val query = s?.toString().orEmpty()
                adapter.updateList(countries.filter {
                    it.countryName.orEmpty().contains(query, ignoreCase = true)
                })
            }
        })

        ivCloseDialog.setOnClickListener {
            dialogCountryList.dismiss()
        }
    }

    /**
     * A null profile opens the sheet in add mode, and a profile opens it in edit mode. The content
     * is filled in before show, so the user never sees the empty layout.
     */
    private fun showAddProfileBottomSheet(profile: Profiles?) {
        bottomSheetViewAddProfile =
            layoutInflater.inflate(R.layout.bottom_sheet_add_profile, null)
        dialogBsdAddProfile = BottomSheetDialog(this, R.style.BottomSheetDialog)
        dialogBsdAddProfile?.setContentView(bottomSheetViewAddProfile)

        val bottomSheet =
            dialogBsdAddProfile?.findViewById<View?>(com.google.android.material.R.id.design_bottom_sheet)
        bottomSheet?.background =
            ContextCompat.getDrawable(this, R.drawable.bottom_sheet_background)

        setupBottomSheetContent(profile)

        dialogBsdAddProfile?.setCancelable(true)
        dialogBsdAddProfile?.setCanceledOnTouchOutside(true)
        dialogBsdAddProfile?.show()
    }

    /**
     * Lists the other profiles from the latest profile-details value. It reads the current value
     * rather than collecting, so profiles fetched while the sheet is open do not appear until it
     * is reopened.
     */
    fun showProfileListBottomSheet() {
        bottomSheetViewProfileList =
            layoutInflater.inflate(R.layout.bottom_sheet_profile_list, null)
        dialogBsdProfileList = BottomSheetDialog(this, R.style.BottomSheetDialog)
        dialogBsdProfileList?.setContentView(bottomSheetViewProfileList)

        val bottomSheet =
            dialogBsdProfileList?.findViewById<View?>(com.google.android.material.R.id.design_bottom_sheet)
        bottomSheet?.background =
            ContextCompat.getDrawable(this, R.drawable.bottom_sheet_background)

        val ivCloseDialog =
            bottomSheetViewProfileList.findViewById<ImageView>(R.id.ivCloseDialog)
        val rvProfileList = bottomSheetViewProfileList.findViewById<RecyclerView>(R.id.rvProfileList)

        // Without a successful result the list is empty. The default profile is filtered out
        // because the default profile is edited through the account sheet.
        val mainProfileList =
            profileDetailsViewModel.profileDetailsResult.value.success?.profiles ?: emptyList()

        val filterList = mainProfileList.filter { it.isDefault == 0 }
        rvProfileList.adapter = ProfileAdapter(filterList, true, this)

        ivCloseDialog.setOnClickListener {
            dialogBsdProfileList?.dismiss()
        }

        dialogBsdProfileList?.setCancelable(true)
        dialogBsdProfileList?.setCanceledOnTouchOutside(true)
        dialogBsdProfileList?.show()
    }

    /**
     * Fills the add/edit sheet. In edit mode it loads the profile's name and image and offers
     * delete unless the profile is the default. Add mode keeps profileUrl as the caller left it.
     */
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
        profile?.let { data ->
            teProfileName.setText(data.profileName)
            profileUrl = data.profileImage

            // An empty URL keeps the upload placeholder. In that case the image view keeps its
            // layout visibility, because only the placeholder is set here.
            if (profileUrl != "") {
                llImageUpload.isVisible = false
                ivProfileImage.isVisible = true
                Glide.with(ivProfileImage.context).load(profileUrl).into(ivProfileImage)
            } else {
                llImageUpload.isVisible = true
            }

            tvAddEditProfile.text = getString(R.string.profile_details_edit_profiles)
            btSave.text = getString(R.string.profile_details_update)
            if (data.isDefault == 1) {
                tvDeleteProfile.isVisible = false
            } else {
                tvDeleteProfile.isVisible = true
            }
        } ?: run {
            llImageUpload.isVisible = true
            ivProfileImage.isVisible = false
            tvDeleteProfile.isVisible = false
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

        // Add mode wraps one profile in an array: {"profiles":[{"profile_name":...,
        // "profile_image":...}]}. Edit mode sends a flat object with profile_id added. Both send
        // "" for the image when profileUrl is null.
        btSave.setOnClickListener {
            if (teProfileName.text.toString().isEmpty()) {
                tilProfileName.error = getString(R.string.profile_details_missing_name)
            } else {
                tilProfileName.error = null
                if (profile == null) {
                    val json = JSONObject()
                    json.put("profile_name", teProfileName.text.toString())
                    json.put("profile_image", profileUrl ?: "")
                    val jsonArray = JSONArray()
                    jsonArray.put(json)
                    val jsonObject = JSONObject()
                    jsonObject.put("profiles", jsonArray)
                    profileDetailsViewModel.addProfileDetails(jsonObject)
                } else {
                    val json = JSONObject()
                    json.put("profile_name", teProfileName.text.toString())
                    json.put("profile_image", profileUrl ?: "")
                    json.put("profile_id", profile.id)
                    profileDetailsViewModel.updateProfileDetails(json)
                }
            }
        }

        // Nulling the field after a close-icon dismiss stops setUpImageUploaded from loading
        // images into this closed sheet.
        ivCloseDialog.setOnClickListener {
            dialogBsdAddProfile?.dismiss()
            dialogBsdAddProfile = null
        }
    }

    /**
     * Lets the user pick the image source. Both options crop, cap the file near 1024 KB and the
     * resolution at 1080x1920 through ImagePicker. The picked file comes back through
     * onActivityResult.
     */
    private fun showUploadImage() {
        val bottomSheetViewImage =
            layoutInflater.inflate(R.layout.bottom_sheet_image_selector, null)
        val dialogImage = BottomSheetDialog(this, R.style.BottomSheetDialog)
        dialogImage.setContentView(bottomSheetViewImage)

        val bottomSheet =
            dialogImage.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        bottomSheet?.background =
            ContextCompat.getDrawable(this, R.drawable.bottom_sheet_background)

        dialogImage.setCancelable(true)
        dialogImage.setCanceledOnTouchOutside(true)

        dialogImage.show()

        val btCancel = bottomSheetViewImage.findViewById<TextView>(R.id.btCancel)
        val btTakePhoto = bottomSheetViewImage.findViewById<TextView>(R.id.btTakePhoto)
        val btChooseFromGallery =
            bottomSheetViewImage.findViewById<TextView>(R.id.btChooseFromGallery)

        btCancel.setOnClickListener {
            dialogImage.dismiss()
        }

        btTakePhoto.setOnClickListener {
            dialogImage.dismiss()
            ImagePicker.with(this).cameraOnly().crop()
                .compress(1024)
                .maxResultSize(1080, 1920)
                .start()
        }

        btChooseFromGallery.setOnClickListener {
            dialogImage.dismiss()
            ImagePicker.with(this)
                .galleryOnly()
                .crop()
                .compress(1024)
                .maxResultSize(
                    1080, 1920
                )
                .start()
        }
    }

    /**
     * Confirmation sheet for deleting a non-default profile. With a null profile the Delete button
     * sends nothing.
     */
    private fun showDeleteDialog(profile: Profiles?) {
        val bottomSheetViewDeleteProfile =
            layoutInflater.inflate(R.layout.bottom_sheet_delete_profile, null)
        dialogBsdProfileDelete = BottomSheetDialog(this, R.style.BottomSheetDialog)
        dialogBsdProfileDelete?.setContentView(bottomSheetViewDeleteProfile)

        val bottomSheet =
            dialogBsdProfileDelete?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        bottomSheet?.background =
            ContextCompat.getDrawable(this, R.drawable.bottom_sheet_background)

        dialogBsdProfileDelete?.setCancelable(true)
        dialogBsdProfileDelete?.setCanceledOnTouchOutside(true)
        dialogBsdProfileDelete?.show()

        val ivCloseDialog =
            bottomSheetViewDeleteProfile.findViewById<ImageView>(R.id.ivCloseDialog)
        val btDelete = bottomSheetViewDeleteProfile.findViewById<TextView>(R.id.btDelete)

        ivCloseDialog.setOnClickListener {
            dialogBsdProfileDelete?.dismiss()
        }

        // The body is {"id": <profile id>}. The sheet stays open after sending.
        btDelete.setOnClickListener {
            profile?.let {
                val json = JSONObject()
                json.put("id", profile.id)
                profileDetailsViewModel.deleteProfileDetails(json)
            }
        }
    }

    /**
     * The switch is on resultCode only, so any result delivered here is treated as an ImagePicker
     * result. OK passes the returned file path on for upload, RESULT_ERROR shows the picker's
     * message, and any other code, including cancel, shows "Task Cancelled".
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            Activity.RESULT_OK -> {
                val path = data?.data
                profileDetailsViewModel.uploadProfileImage(path!!.path!!)
            }

            ImagePicker.RESULT_ERROR -> {
                Toast.makeText(
                    this, ImagePicker.getError(data), Toast.LENGTH_SHORT
                ).show()
            }

            else -> {
                Toast.makeText(this, "Task Cancelled", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onProfileClick(profile: Profiles) {
        // The switch's answer becomes the new profile details, which the screen shows again with
        // this profile selected.
        profileDetailsViewModel.switchProfile(profile.id)
    }

    /**
     * Reuses the add sheet in edit mode for the tapped profile.
     */
    override fun onProfileEditClick(profile: Profiles) {
        showAddProfileBottomSheet(profile = profile)
    }

    /**
     * Opens the link's URL with ACTION_VIEW, so the system picks an app such as a browser to
     * handle it.
     */
    override fun onLinkClick(links: Links) {
        val webpage: Uri = Uri.parse(links.url)
        val intent = Intent(Intent.ACTION_VIEW, webpage)
        startActivity(intent)
    }

    /**
     * Receives the country picked in showCountryListDialog. It updates only the edit sheet's flag
     * and phone code, and the code shown there is what the edit sheet's Save then sends.
     */
    override fun onCountryClick(countryCode: CountryCode) {
        NativeUtils.ErrorLog("CountryCode", countryCode.countryName)
        if (dialogBsdEditUserProfile != null) {
            bottomSheetViewEditUserProfile.findViewById<ImageView>(R.id.ivCountryFlag).setImageResource(
                getFlagMasterResID(countryCode.countryCode)
            )
            bottomSheetViewEditUserProfile.findViewById<TextView>(R.id.tvCountryCode).text =
                countryCode.countryPhone
        }
    }
}
