/*
 * Applies a loaded profile-details result to the activity's screen and stored preferences. The
 * profile list is split around the id saved as the selected user. The selected profile is stored
 * as the current user, and the rest feed a new profile adapter. Links, temperature unit,
 * delete-account data and notifications are each applied on their own when present, so a partial
 * result updates only those parts.
 */
package com.pellavel.pellavel.ui.profile_details

import com.pellavel.pellavel.R
import com.pellavel.pellavel.utils.PellaVelPreferenceManager
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector

class ProfileDetailsCollector(private val activity: ProfileDetailsActivity) : FlowCollector<ProfileDetailsResult> {
    override suspend fun emit(result: ProfileDetailsResult) {
        result.success?.let {
            it.profiles?.let {
                // A missing stored selection gives 0, so nothing is saved unless some profile has
                // id 0. That profile would then also drop out of the adapter list.
                val selectedId = PellaVelPreferenceManager.getInteger("com_pellavel_alleraidselected_user_id", 0)

                val otherProfiles = it.filter { data ->
                    (data.id != selectedId)
                }
                val selectedProfiles = it.filter { data ->
                    (data.id == selectedId)
                }
                // The id is saved as a string, and the whole profile as Gson JSON, under separate
                // preference keys.
                selectedProfiles.firstOrNull()?.let { selected ->
                    PellaVelPreferenceManager.setString("com_pellavel_alleraiduser_id", selected.id.toString())
                    PellaVelPreferenceManager.setString("com_pellavel_alleraiduser_profile_details", Gson().toJson(selected).toString())
                }
                activity.profileAdapter = ProfileAdapter(otherProfiles, false, activity)
                activity.binding.rvProfileList.adapter = activity.profileAdapter
                // The list icon is enabled and darkened only when profiles besides the selected
                // one exist. Otherwise it is disabled and greyed.
                if (otherProfiles.isNotEmpty()) {
                    activity.binding.ivProfileList.isEnabled = true
                    activity.binding.ivProfileList.setColorFilter(activity.resources.getColor(R.color.c1D1B20))
                } else {
                    activity.binding.ivProfileList.isEnabled = false
                    activity.binding.ivProfileList.setColorFilter(activity.resources.getColor(R.color.cCECECE))
                }
                // This is a one-shot flag, set by ProfileUpdateCollector after a profile-list
                // update. It reopens the list sheet once the reloaded data has been bound.
                if (activity.needToShowProfileDetailsList) {
                    activity.needToShowProfileDetailsList = false
                    activity.showProfileListBottomSheet()
                }
            }
        }
        result.success?.let {
            it.links?.let {
                activity.linksAdapter.updateLinks(it)
            }
        }
        result.success?.let {
            it.temperatureUnit?.let {
                // The unit is prefixed with a degree sign. For example, "C" shows as "°C".
                activity.binding.tvTemperature.text = "°$it"
            }
        }
        result.success?.let {
            it.deleteAccount?.let {
                activity.deleteAccountData = it
            }
        }
        result.success?.let {
            it.notifications?.let {
                activity.notificationList = it.toMutableList()
            }
        }
    }


}
