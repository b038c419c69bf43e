/*
 * Sends JSON POST requests for the dashboard: the symptom masters list, the location list,
 * location creation, diary log creation and marking a medication dosage as taken. Each request is
 * made only when NetworkConnectivity.checkInternet() is true; offline, nothing is sent and nothing
 * is emitted. Each request goes through the inherited callPostApi with a URL from
 * NativeUtils.getAppDomainURL. Each response is emitted into its own StateFlow and then reset to
 * null, so a non-null value marks a result that has just arrived.
 */
package com.pellavel.pellavel.ui.dashboard

import androidx.lifecycle.viewModelScope
import com.pellavel.pellavel.base.PellaVelBaseViewModel
import com.pellavel.pellavel.base.repository.BaseRepositoryInterface
import com.pellavel.pellavel.model.LocationListResponse
import com.pellavel.pellavel.model.SaveLocationResponse
import com.pellavel.pellavel.model.SymptomsListResponse
import com.pellavel.pellavel.utils.PellaVelPreferenceManager
import com.pellavel.pellavel.utils.NativeUtils
import com.lanvitia.wmsscanner.utils.NetworkConnectivity
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.yield
import org.json.JSONObject

/**
 * Each result keeps a private MutableStateFlow for writing and exposes a read-only StateFlow.
 * Every flow starts at null and goes back to null after each response.
 */
@HiltViewModel
class DashboardViewModel @Inject constructor(private val baseRepositoryInterface: BaseRepositoryInterface) : PellaVelBaseViewModel() {


    private val _symptomsListResult: MutableStateFlow<SymptomsListResponse?> =
        MutableStateFlow(null)
    val symptomsListResult: StateFlow<SymptomsListResponse?> = _symptomsListResult

    private val _saveLocationResult: MutableStateFlow<SaveLocationResponse?> =
        MutableStateFlow(null)
    val saveLocationResult: StateFlow<SaveLocationResponse?> = _saveLocationResult

    private val _locationListsResult: MutableStateFlow<LocationListResponse?> =
        MutableStateFlow(null)
    val locationListsResult: StateFlow<LocationListResponse?> = _locationListsResult

    /**
     * Diary log and dosage updates reuse SaveLocationResponse as their response type, so observers
     * read them the same way as a saved location.
     */
    private val _saveLogResult: MutableStateFlow<SaveLocationResponse?> =
        MutableStateFlow(null)
    val saveLogResult: StateFlow<SaveLocationResponse?> = _saveLogResult


    private val _updateDosageResponseResult: MutableStateFlow<SaveLocationResponse?> = MutableStateFlow(null)
    val updateDosageResponseResult: StateFlow<SaveLocationResponse?> = _updateDosageResponseResult

    /**
     * The stored user id must be a numeric string, because toInt throws on an empty or non-numeric
     * value before any request is made. The id is sent as a JSON number.
     */
    fun getSymptomsList() {
        if (NetworkConnectivity.checkInternet()) {
            val jsonObject = JSONObject()
            val profileId: String = PellaVelPreferenceManager.getString("com_pellavel_alleraiduser_id", "")!!
            jsonObject.put("profile_id", profileId.toInt())
            // Collection runs in viewModelScope, so the request and its emissions are cancelled
            // when the ViewModel is cleared.
            callPostApi<SymptomsListResponse>(baseRepositoryInterface, NativeUtils.getAppDomainURL("diary/masters-list"), jsonObject)
                .onEach {
                    _symptomsListResult.emit(it)
                    // Lets a collector whose resumption is queued on this thread take the result
                    // before it is cleared; without it the add sheet could see only the null.
                    yield()
                    // This reset means a collector that subscribes later sees null rather than a
                    // stale response, and a second identical response still counts as a change.
                    _symptomsListResult.emit(null)
                }.launchIn(viewModelScope)
        }
    }


    /**
     * Builds the same profile_id body as getSymptomsList and has the same numeric-id requirement.
     */
    fun getLocationList() {

        if (NetworkConnectivity.checkInternet()) {
            val jsonObject = JSONObject()
            val profileId: String = PellaVelPreferenceManager.getString("com_pellavel_alleraiduser_id", "")!!
            jsonObject.put("profile_id", profileId.toInt())
            callPostApi<LocationListResponse>(baseRepositoryInterface, NativeUtils.getAppDomainURL("locations/list"), jsonObject)
                .onEach {
                    _locationListsResult.emit(it)
                    yield() // lets a queued collector take the result before the reset
                    _locationListsResult.emit(null)
                }.launchIn(viewModelScope)

        }
    }

    /*
    * saveLocation function
    * This function is used to save the location
    * */
    fun saveLocation(saveJsonObject: JSONObject) {
        // The caller's JSONObject is sent exactly as built, with no profile id added.
        if (NetworkConnectivity.checkInternet()) {
            callPostApi<SaveLocationResponse>(baseRepositoryInterface, NativeUtils.getAppDomainURL("locations/create"), saveJsonObject)
                .onEach {
                    _saveLocationResult.emit(it)
                    yield() // lets a queued collector take the result before the reset
                    _saveLocationResult.emit(null)
                }.launchIn(viewModelScope)
        }
    }

    /*
    * addDiaryLog function
    * This function is used to add the diary log
    * */
    fun addDiaryLog(addLogJson: JSONObject) {
        if (NetworkConnectivity.checkInternet()) {
            // The caller builds the whole log body. Results go to saveLogResult, not
            // saveLocationResult.
            callPostApi<SaveLocationResponse>(baseRepositoryInterface, NativeUtils.getAppDomainURL("diary/create"), addLogJson)
                .onEach {
                    _saveLogResult.emit(it)
                    yield()
                    _saveLogResult.emit(null)
                }.launchIn(viewModelScope)
        }
    }

    /**
     * With org.json, putting a null value removes the key, so any null argument is left out of the
     * request body. is_taken is always true, so this call can only mark a dose as taken.
     */
    fun setDosageAsMarkDone(dosageId: String?, profileId: String?, date: String?, medicationId: String?) {
        if (NetworkConnectivity.checkInternet()) {
            val requestJson = JSONObject()
            requestJson.put("dosage_id", dosageId)
            requestJson.put("profile_id", profileId)
            requestJson.put("date", date)
            requestJson.put("medication_id", medicationId)
            // For example, setDosageAsMarkDone("7", "3", null, "12") sends dosage_id, profile_id,
            // medication_id and is_taken only.
            requestJson.put("is_taken", true)

            callPostApi<SaveLocationResponse>(baseRepositoryInterface, NativeUtils.getAppDomainURL("medication/update-dosage-intake"), requestJson)
                .onEach {
                    _updateDosageResponseResult.emit(it)
                    yield() // lets a queued collector take the result before the reset
                    _updateDosageResponseResult.emit(null)
                }.launchIn(viewModelScope)
        }
    }
}
