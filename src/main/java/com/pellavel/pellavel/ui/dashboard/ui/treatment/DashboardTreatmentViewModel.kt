/*
 * Backs a treatment dashboard screen. Each network method sends one POST request through
 * callPostApi to a medication endpoint and publishes the reply in its own StateFlow, while
 * getProfileDetails reads a saved profile from preferences instead. Each network method first
 * checks connectivity and does nothing when offline, so its flow keeps its previous value. Replies
 * are collected in viewModelScope, so collection stops once the ViewModel is cleared. Most flows
 * go back to null right after each reply, which makes them one-shot events; the medication list
 * flow keeps its last reply instead.
 */
package com.pellavel.pellavel.ui.dashboard.ui.treatment

import androidx.lifecycle.viewModelScope
import com.pellavel.pellavel.base.PellaVelBaseViewModel
import com.pellavel.pellavel.base.repository.BaseRepositoryInterface
import com.pellavel.pellavel.model.ImageUploadResponse
import com.pellavel.pellavel.model.MedicationListResponse
import com.pellavel.pellavel.model.MonthlyDataViewResponse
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
class DashboardTreatmentViewModel @Inject constructor(
    private val baseRepositoryInterface: BaseRepositoryInterface
) : PellaVelBaseViewModel() {

    /**
     * Holds the profile read from preferences and stays null until getProfileDetails finds a
     * stored object with a "profile_name" key.
     */
    private var _userDetailsResult = MutableStateFlow<Profile?>(null)
    val userDetailsResult: StateFlow<Profile?> = _userDetailsResult

    fun getProfileDetails() {
        val profileJson = PellaVelPreferenceManager.getString("com_pellavel_alleraiduser_profile_details", "")
        // Nothing stored is skipped; anything else stored here must be a JSON object, or JSONObject
        // throws. Without "profile_name", the previous profile stays in the flow.
        if (profileJson!!.isNotEmpty() && JSONObject(profileJson).has("profile_name")) {
            // The stored string is read a second time and passed to AppUtils.getJsonReader, and
            // Gson then maps it onto Profile.
            _userDetailsResult.value = Gson().fromJson(
                AppUtils.getJsonReader(PellaVelPreferenceManager.getString("com_pellavel_alleraiduser_profile_details", "")),
                Profile::class.java
            )
        }
    }

    /**
     * Unlike the other result flows here, this one is never reset. A collector that starts later
     * still gets the last list, and a reply equal to the current one does not notify again.
     */
    private var _medicationResult = MutableStateFlow<MedicationListResponse?>(null)
    val medicationResult: StateFlow<MedicationListResponse?> = _medicationResult
    fun getMedicationList(selectedDate: String) {
        if (NetworkConnectivity.checkInternet()) {
            val apiParams = JSONObject().apply {
                // An id not stored yet leaves profile_id out, and the server answers for the
                // default profile.
                put("profile_id", PellaVelPreferenceManager.getString("com_pellavel_alleraiduser_id", "")!!.toIntOrNull())
                // An empty selectedDate sends no date key at all. Any other string goes out
                // unchanged, with no format check here.
                if (selectedDate != "") {
                    put("date", selectedDate)
                }
            }
            // Each call starts a new collection, so two quick calls run side by side and whichever
            // reply arrives last stays in the flow.
            callPostApi<MedicationListResponse>(
                baseRepositoryInterface,
                NativeUtils.getAppDomainURL("medication/list"),
                apiParams
            ).onEach {
                _medicationResult.emit(it)
            }.launchIn(viewModelScope)
        }
    }

    private var _dosageIntakeResult = MutableStateFlow<ImageUploadResponse?>(null)
    var dosageIntakeResult: StateFlow<ImageUploadResponse?> = _dosageIntakeResult
    /**
     * The caller builds the whole request body, and it is sent as given with nothing added here.
     */
    fun updateDosageIntake(dosageDetails: JSONObject) {
        if (NetworkConnectivity.checkInternet()) {
            callPostApi<ImageUploadResponse>(
                baseRepositoryInterface,
                NativeUtils.getAppDomainURL("medication/update-dosage-intake"),
                dosageDetails
            ).onEach {
                // Deliver the response, then clear it again
                _dosageIntakeResult.emit(it)
                // StateFlow drops a value equal to the current one, so resetting to null lets an
                // identical later response reach collectors again. It also means a collector that
                // starts later sees null instead of an old response. yield() first lets a collector
                // whose resumption was queued behind this coroutine read the response, which it
                // otherwise missed (as in the other result flows here).
                yield()
                _dosageIntakeResult.emit(null)
            }.launchIn(viewModelScope)
        }
    }

    /**
     * Carries the reply of createMedication, then goes back to null through the same emit, yield
     * and reset steps as the dosage flow.
     */
    private var _addAllergenResult = MutableStateFlow<ImageUploadResponse?>(null)
    var addAllergenResult: StateFlow<ImageUploadResponse?> = _addAllergenResult
    fun createMedication(medicationDetails: JSONObject) {
        if (NetworkConnectivity.checkInternet()) {

            callPostApi<ImageUploadResponse>(
                baseRepositoryInterface,
                NativeUtils.getAppDomainURL("medication/create"),
                medicationDetails
            ).onEach {
                _addAllergenResult.emit(it)
                yield()
                _addAllergenResult.emit(null)
            }.launchIn(viewModelScope)
        }
    }

    /**
     * Because this flow is reset to null after each reply, a collector must already be subscribed
     * when the reply arrives; one that starts later sees null and has to request the month again.
     */
    private var _monthlyDataResult = MutableStateFlow<MonthlyDataViewResponse?>(null)
    var monthlyDataResult: StateFlow<MonthlyDataViewResponse?> = _monthlyDataResult
    fun getMonthlyData(monthlyData: JSONObject) {
        if (NetworkConnectivity.checkInternet()) {
            callPostApi<MonthlyDataViewResponse>(
                baseRepositoryInterface,
                NativeUtils.getAppDomainURL("medication/get-calendar-data"),
                monthlyData
            ).onEach {
                _monthlyDataResult.emit(it)
                yield()
                _monthlyDataResult.emit(null)
            }.launchIn(viewModelScope)
        }
    }

    private var _updateNasalGuardResult = MutableStateFlow<ImageUploadResponse?>(null)
    var updateNasalGuardResult: StateFlow<ImageUploadResponse?> = _updateNasalGuardResult
    fun updateNasalGuard(nasalGuard: Boolean) {
        val paramJson = JSONObject()
        // The stored id must parse as an Int, because toInt() throws NumberFormatException when it
        // is missing or not numeric. The parameters are built before the connectivity check, so
        // this throws even when offline.
        paramJson.put("profile_id", PellaVelPreferenceManager.getString("com_pellavel_alleraiduser_id", "")!!.toInt())
        // "status" carries the Boolean as a JSON true or false.
        paramJson.put("status", nasalGuard)

        if (NetworkConnectivity.checkInternet()) {
            callPostApi<ImageUploadResponse>(
                baseRepositoryInterface,
                NativeUtils.getAppDomainURL("medication/update-using-nasalguard"),
                paramJson
            ).onEach {
                _updateNasalGuardResult.emit(it)
                yield() // lets a queued collector take the result before the reset
                _updateNasalGuardResult.emit(null)
            }.launchIn(viewModelScope)
        }
    }

    /**
     * Uses the same endpoint as updateNasalGuard, but the body comes from the caller and the reply
     * lands in this separate flow, so collectors of one method never see replies meant for the
     * other.
     */
    private var _updateNasalGuardResultWithData = MutableStateFlow<ImageUploadResponse?>(null)
    var updateNasalGuardResultWithData: StateFlow<ImageUploadResponse?> = _updateNasalGuardResultWithData
    fun updateNasalGuardWithData(nasalGuardJSONObject: JSONObject) {
        if (NetworkConnectivity.checkInternet()) {
            callPostApi<ImageUploadResponse>(
                baseRepositoryInterface,
                NativeUtils.getAppDomainURL("medication/update-using-nasalguard"),
                nasalGuardJSONObject
            ).onEach {
                _updateNasalGuardResultWithData.emit(it)
                yield()
                _updateNasalGuardResultWithData.emit(null)
            }.launchIn(viewModelScope)
        }
    }

}
