/*
 * Loads the stored user profile and talks to three allergy endpoints for the dashboard's allergen
 * screen, publishing each outcome through its own StateFlow. The profile comes from preferences
 * alone, and the other three results come from callPostApi flows collected in viewModelScope. Each
 * network result is emitted, given one yield, then replaced by null, so collectors should ignore
 * null. When checkInternet is false, a call sends nothing and leaves its flow untouched.
 */
package com.pellavel.pellavel.ui.dashboard.ui.allergen

import androidx.lifecycle.viewModelScope

import com.pellavel.pellavel.base.PellaVelBaseViewModel
import com.pellavel.pellavel.base.repository.BaseRepositoryInterface
import com.pellavel.pellavel.model.AllergiesAddListResponse
import com.pellavel.pellavel.model.AllergiesListResponse
import com.pellavel.pellavel.model.ImageUploadResponse
import com.pellavel.pellavel.model.Profile
import com.pellavel.pellavel.utils.PellaVelPreferenceManager
import com.pellavel.pellavel.utils.NativeUtils
import com.renronor.PellaVel.utils.AppUtils
import com.google.gson.Gson
import com.lanvitia.wmsscanner.utils.NetworkConnectivity

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.yield

import org.json.JSONObject

@HiltViewModel
class DashboardAllergenViewModel @Inject constructor(private val baseRepositoryInterface: BaseRepositoryInterface) :
    PellaVelBaseViewModel() {

    /**
     * Stays null until a stored profile containing "profile_name" is found.
     */
    private val _userDetailsResult: MutableStateFlow<Profile?> = MutableStateFlow(null)
    val userDetailsResult: StateFlow<Profile?> = _userDetailsResult

    private val _allergenListResult: MutableStateFlow<AllergiesListResponse?> =
        MutableStateFlow(null)
    val allergenListResult: StateFlow<AllergiesListResponse?> = _allergenListResult

    private val _allergenAddListResult: MutableStateFlow<AllergiesAddListResponse?> =
        MutableStateFlow(null)
    val allergenAddListResult: StateFlow<AllergiesAddListResponse?> = _allergenAddListResult

    private val _addAllergiesResult: MutableStateFlow<ImageUploadResponse?> =
        MutableStateFlow(null)
    val addAllergiesResult: StateFlow<ImageUploadResponse?> = _addAllergiesResult

    fun getProfileDetails() {
        // A non-empty stored value that is not a JSON object makes the JSONObject constructor
        // below throw, so the Gson parse is reached only for an object holding "profile_name".
        val profileDetails = PellaVelPreferenceManager.getString("com_pellavel_alleraiduser_profile_details", "")!!
        if (profileDetails.isNotEmpty() && JSONObject(profileDetails).has(
                "profile_name"
            )
        ) {
            // The preference is read a second time here instead of reusing profileDetails, and
            // AppUtils.getJsonReader supplies Gson's input.
            _userDetailsResult.value = Gson().fromJson(
                AppUtils.getJsonReader(
                    PellaVelPreferenceManager.getString(
                        "com_pellavel_alleraiduser_profile_details", ""
                    )
                ), Profile::class.java
            )
        }
    }

    fun getAllergiesList() {
        if (NetworkConnectivity.checkInternet()) {
            // The stored user id is sent as a JSON number: "42" gives {"profile_id":42}. An id
            // not stored yet leaves it out, and the server answers for the default profile.
            val jsonRequest = JSONObject().apply {
                put(
                    "profile_id", PellaVelPreferenceManager.getString(
                        "com_pellavel_alleraiduser_id", ""
                    )!!.toIntOrNull()
                )
            }
            // Every call starts a new collection, so repeated calls can run side by side, and
            // viewModelScope cancels them when the ViewModel is cleared.
            callPostApi<AllergiesListResponse>(
                baseRepositoryInterface,
                NativeUtils.getAppDomainURL("allergies/list"),
                jsonRequest
            ).onEach {
                _allergenListResult.emit(it)
                // Reset so the next identical result is delivered again
                // Let a collector whose resumption is queued take the result before the reset
                yield()
                _allergenListResult.emit(null)
            }.launchIn(viewModelScope)

        }
    }

    fun getAddAllergiesList() {
        if (NetworkConnectivity.checkInternet()) {
            val jsonRequest = JSONObject().apply {
                // Unlike the list request, the id is parsed strictly: "42" sends 42, but an empty
                // or non-numeric stored id throws NumberFormatException instead of leaving the key
                // out.
                put(
                    "profile_id", Integer.parseInt(
                        PellaVelPreferenceManager.getString(
                            "com_pellavel_alleraiduser_id", ""
                        )!!
                    )
                )
            }
            callPostApi<AllergiesAddListResponse>(
                baseRepositoryInterface,
                NativeUtils.getAppDomainURL("allergies/add-lists"),
                jsonRequest
            ).onEach {
                _allergenAddListResult.emit(it)
                // Same emit, yield and reset-to-null order as the list result.
                yield()
                _allergenAddListResult.emit(null)
            }.launchIn(viewModelScope)
        }
    }

    fun saveAllergiesList(addAllergenJson: JSONObject) {
        if (NetworkConnectivity.checkInternet()) {
            // The caller's JSONObject is posted unchanged as the body, so this method neither adds
            // profile_id nor checks fields.
            callPostApi<ImageUploadResponse>(
                baseRepositoryInterface,
                NativeUtils.getAppDomainURL("allergies/create"),
                addAllergenJson
            ).onEach {
                // The create response is parsed as ImageUploadResponse and published with the same
                // emit, yield and null reset.
                _addAllergiesResult.emit(it)
                yield()
                _addAllergiesResult.emit(null)
            }.launchIn(viewModelScope)
        }
    }

}
