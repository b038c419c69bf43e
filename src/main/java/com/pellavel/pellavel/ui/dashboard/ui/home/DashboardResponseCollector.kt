/*
 * Applies each dashboard response to the home fragment's views, saved preferences and follow-up
 * actions; a null emission changes nothing. A non-null response is handled in a fixed order:
 * persist the profile as JSON, then resolve the location, set the status icons and panels, maybe
 * show the update dialog, fill the AQI, pollen and weather cards, request the score, and finally
 * maybe prompt for medication. The score request reads and clears the fragment's
 * isNeedToUpdatePellaVelScore flag. Every step reaches the fragment through requireContext or
 * requireActivity, so emissions must arrive while it is attached.
 */
package com.pellavel.pellavel.ui.dashboard.ui.home

import android.app.AlertDialog
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View

import com.pellavel.pellavel.R
import com.pellavel.pellavel.model.DashboardResponse
import com.pellavel.pellavel.utils.NativeUtils
import com.pellavel.pellavel.utils.capitalizeWords
import com.pellavel.pellavel.utils.nickname
import com.bumptech.glide.Glide
import com.google.gson.Gson

import kotlinx.coroutines.flow.FlowCollector

internal class DashboardResponseCollector(private val homeFragment: HomeFragment): FlowCollector<DashboardResponse?>{
    override suspend fun emit(value: DashboardResponse?) {
        // Nothing below runs for a null response, including the score request.
        value?.let {
            Gson().apply {
                com.pellavel.pellavel.utils.PellaVelPreferenceManager.setString(
                    "com_pellavel_alleraiduser_profile_details",
                    toJson(it.userDetails!!.profile)
                )
            }
            // The profile section is made visible only when an image value is present; otherwise
            // its visibility is left as it was.
            if (it.userDetails!!.profile!!.profileImage != "") {
                homeFragment.homeBinding.rlProfileDetails.visibility = View.VISIBLE
                Glide.with(homeFragment.homeBinding.ivProfileImage.context)
                    .load(it.userDetails!!.profile!!.profileImage)
                    .into(homeFragment.homeBinding.ivProfileImage)
            }

            // An explicit locationRequired from the server takes priority. A profileLocationId of
            // 0 means there is no stored location, so isLocationReceived is reset before
            // permission is checked. Only the final branch shows the location and saves its name
            // and id.
            if (value.userDetails?.locationRequired == true) {
                homeFragment.checkLocationPermission()
            } else if (value.userDetails!!.profileLocationId == 0) {
                homeFragment.isLocationReceived = false
                homeFragment.checkLocationPermission()
            } else {
                homeFragment.homeBinding.tvLocationName.text = nickname(homeFragment.requireContext(), value.userDetails!!.locationName!!)
                homeFragment.homeBinding.tvLocationFullAddress.text = value.userDetails!!.address
                com.pellavel.pellavel.utils.PellaVelPreferenceManager.setString(
                    "com_pellavel_alleraidlocation_name",
                    value.userDetails!!.locationName
                )
                com.pellavel.pellavel.utils.PellaVelPreferenceManager.setInteger(
                    "com_pellavel_alleraidlocation_id",
                    value.userDetails!!.profileLocationId!!
                )
            }

            // Only an explicit false shows the read icon; both null and true show the unread icon.
            if (value.unreadNotifications == false) {
                homeFragment.homeBinding.ivNotifications.setImageResource(R.drawable.ic_notification_read)
            } else {
                homeFragment.homeBinding.ivNotifications.setImageResource(R.drawable.ic_home_notification)
            }
            // A null flag counts as false here and in the allergen check, so the panel is hidden.
            if (value.fireAlert == true) {
                homeFragment.homeBinding.llForestFireAlert.visibility = View.VISIBLE
            } else {
                homeFragment.homeBinding.llForestFireAlert.visibility = View.GONE
            }
            if (value.allergenRequired == true) {
                homeFragment.homeBinding.rlAllergenHistory.visibility = View.VISIBLE
            } else {
                homeFragment.homeBinding.rlAllergenHistory.visibility = View.GONE
            }
            // A missing version defaults to 0.0, so no dialog is shown. For example, a reported
            // 2.7 shows the dialog, while 2.6 does not. Because the dialog is not cancelable, the
            // update button is its only way out.
            if ((value.androidVersion ?: 0.0) > 2.6) {
                AlertDialog.Builder(homeFragment.requireActivity()).apply {
                    setTitle(homeFragment.getString(R.string.update_available))
                    setMessage(homeFragment.getString(R.string.update_message1) + "\n" + homeFragment.getString(R.string.update_message2))
                    setCancelable(false)

                    setPositiveButton(
                        homeFragment.getString(R.string.update)
                    ) { _, _ ->
                        homeFragment.requireActivity().finish()
                        NativeUtils.launchMarket(homeFragment.requireActivity())
                    }
                }.create().show()
            }
            if (value.weatherDetails?.aqi != null) {
                homeFragment.aqiData = (value.weatherDetails?.aqi)
                homeFragment.homeBinding.tvAqi.text = value.weatherDetails!!.aqi!!.aqi.toString()
                homeFragment.homeBinding.tvAqiStatus.text =
                    value.weatherDetails!!.aqi!!.aqiStatus!!.capitalizeWords()
                homeFragment.homeBinding.tvAqiStatus.setTextColor(Color.parseColor(value.weatherDetails!!.aqi!!.textColor))
                (homeFragment.requireActivity().getDrawable(R.drawable.bg_home_aqi)?.mutate() as GradientDrawable).apply {
                    setColor(Color.parseColor(value.weatherDetails!!.aqi!!.backgroundColor)); homeFragment.homeBinding.tvAqiStatus.background =
                    this
                }
                val aqi = value.weatherDetails!!.aqi!!.aqi!!
                val totalAQI = 100
                // Maps an AQI on a 0 to 500 scale to 0 to 100 progress. For example, an AQI of 150
                // gives 150 / 500.0 * 100 = 30.0. The 500.0 literal keeps the division in floating
                // point.
                val seekBarProgress = ((aqi) / (500.0) * totalAQI)
                homeFragment.homeBinding.arcProgressbar.progress = seekBarProgress.toFloat()
                homeFragment.homeBinding.tvPm2.text = value.weatherDetails!!.aqi!!.pm25.toString()
                homeFragment.homeBinding.tvPm1.text = value.weatherDetails!!.aqi!!.pm10.toString()
                homeFragment.homeBinding.tvCo.text = value.weatherDetails!!.aqi!!.co.toString()
                homeFragment.homeBinding.tvSo2.text = value.weatherDetails!!.aqi!!.so2.toString()
                // aqiData and aqiComponent stay unchanged on the fragment when a response carries
                // no AQI block.
                homeFragment.aqiComponent = value.weatherDetails!!.aqi!!.aqiInformation
            }
            if (value.weatherDetails?.pollen != null) {
                homeFragment.homeBinding.tvPollenLevel.text = value.weatherDetails!!.pollen!!.pollenCount.toString()
                homeFragment.homeBinding.tvPollenStatus.text = value.weatherDetails!!.pollen!!.pollenStatus
            }
            if (value.weatherDetails?.weather != null) {
                homeFragment.homeBinding.tvWeather.text =
                    value.weatherDetails!!.weather!!.temperature.toString()
                homeFragment.homeBinding.tvWeatherUnit.text = value.weatherDetails!!.weather!!.unit
                homeFragment.homeBinding.tvWeatherStatus.text = value.weatherDetails!!.weather!!.weatherStatus
                Glide.with(homeFragment.homeBinding.ivWeatherLevel.context)
                    .load(value.weatherDetails!!.weather!!.weatherIcon)
                    .into(homeFragment.homeBinding.ivWeatherLevel)
            }
            // Assigned unconditionally, so a response without a banner clears the fragment's
            // previous banner.
            homeFragment.mBanner = value.banner
            // The flag is consumed here: one response that sees it set requests "calculate" and
            // clears it, and every later response requests "get".
            if (!homeFragment.isNeedToUpdatePellaVelScore) {
                homeFragment.dashboardHomeViewModel.getPellaVelScore("get")
            } else {
                homeFragment.isNeedToUpdatePellaVelScore = false
                homeFragment.dashboardHomeViewModel.getPellaVelScore("calculate")
            }
            // A null allergenRequired does not satisfy this check; only an explicit false allows
            // the medication prompt.
            if (value.medicationRequired == true && value.allergenRequired == false) {
                homeFragment.showAddMedicationDialog()
            }
        }
    }

}
