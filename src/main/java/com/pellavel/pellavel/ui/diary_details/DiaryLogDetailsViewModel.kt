/*
 * Sends POST requests for diary logs, their symptom masters and saved locations, and hands each
 * reply to the screen as a one-shot value in its own StateFlow. Every public method runs only
 * while NetworkConnectivity reports internet; offline, it does nothing and its flow stays null.
 * Each method collects the Flow from callPostApi in viewModelScope, so requests stop when the
 * ViewModel is cleared. On each reply the matching flow gets the reply, yields, then goes back to
 * null, so null always means no new reply to handle.
 */
package com.pellavel.pellavel.ui.diary_details

import androidx.lifecycle.viewModelScope

import com.pellavel.pellavel.base.PellaVelBaseViewModel
import com.pellavel.pellavel.base.repository.BaseRepositoryInterface
import com.pellavel.pellavel.model.DiaryLogDetailsResponse
import com.pellavel.pellavel.model.ImageUploadResponse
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

@HiltViewModel
class DiaryLogDetailsViewModel @Inject constructor(
    private val baseRepositoryInterface: BaseRepositoryInterface
) : PellaVelBaseViewModel() {

    /**
     * Starts at null. StateFlow drops a value equal to the current one, so the reset to null after
     * each reply lets an equal later reply reach collectors again.
     */
    private val _diaryDetailsResult = MutableStateFlow<DiaryLogDetailsResponse?>(null)
    var diaryDetailsResult: StateFlow<DiaryLogDetailsResponse?> = _diaryDetailsResult

    private val _dairyLogDeleteResult = MutableStateFlow<ImageUploadResponse?>(null)
    var dairyLogDeleteResult: StateFlow<ImageUploadResponse?> = _dairyLogDeleteResult

    private val _symptomsListResult = MutableStateFlow<SymptomsListResponse?>(null)
    val symptomsListResult: StateFlow<SymptomsListResponse?> = _symptomsListResult

    private val _saveLocationResult = MutableStateFlow<SaveLocationResponse?>(null)
    val saveLocationResult: StateFlow<SaveLocationResponse?> = _saveLocationResult

    private val _locationListsResult = MutableStateFlow<LocationListResponse?>(null)
    val locationListsResult: StateFlow<LocationListResponse?> = _locationListsResult

    private val _saveLogResult = MutableStateFlow<SaveLocationResponse?>(null)
    val saveLogResult: StateFlow<SaveLocationResponse?> = _saveLogResult

    /**
     * The profile id is read from preferences and parsed with toInt, which throws on a value that
     * is not a number, such as the empty default, so a numeric user id must already be stored.
     */
    fun getSymptomsList(diaryLogId: Int) {
        if (NetworkConnectivity.checkInternet()) {
            val requestJson = JSONObject()
            val userId: String = PellaVelPreferenceManager.getString("com_pellavel_alleraiduser_id", "")!!
            requestJson.put("profile_id", userId.toInt())
            // A diaryLogId of 0 leaves the id key out of the request; any other value is sent as
            // id, e.g. 12 gives a body with profile_id and id 12.
            if(diaryLogId!=0){
                requestJson.put("id", diaryLogId)
            }
            // Each reply the returned Flow emits passes through onEach, and launchIn starts the
            // collection without blocking the caller.
            callPostApi<SymptomsListResponse>(baseRepositoryInterface,
                NativeUtils.getAppDomainURL("diary/masters-list"), requestJson)
                .onEach {
                    _symptomsListResult.emit(it)
                    yield()
                    _symptomsListResult.emit(null)
                }.launchIn(viewModelScope)
        }
    }

    /**
     * The caller builds the whole request body; it is posted unchanged.
     */
    fun getDiaryLogDetails(medicationDetailsJson: JSONObject) {
        if (NetworkConnectivity.checkInternet()) {
            callPostApi<DiaryLogDetailsResponse>(baseRepositoryInterface,
                NativeUtils.getAppDomainURL("diary/view"), medicationDetailsJson)
                .onEach {
                    _diaryDetailsResult.emit(it)
                    // Lets a collector whose resumption is queued on this thread take the result
                    // before it is cleared; without it the screen could see only the null.
                    yield()
                    _diaryDetailsResult.emit(null)
                }.launchIn(viewModelScope)
        }
    }

    /**
     * Posts the caller's body to the delete endpoint and reads the reply as an
     * ImageUploadResponse, published once through dairyLogDeleteResult.
     */
    fun deleteLogDetails(deleteMedicationJson: JSONObject) {
        if (NetworkConnectivity.checkInternet()) {
            callPostApi<ImageUploadResponse>(baseRepositoryInterface,
                NativeUtils.getAppDomainURL("diary/delete"), deleteMedicationJson)
                .onEach {
                    _dairyLogDeleteResult.emit(it)
                    yield()
                    _dairyLogDeleteResult.emit(null)
                }.launchIn(viewModelScope)
        }
    }

    /**
     * Replies land in saveLocationResult, separate from saveLogResult even though both use
     * SaveLocationResponse, so the screen can tell a saved location from a saved log.
     */
    fun saveLocation(saveJsonObject: JSONObject){
        if (NetworkConnectivity.checkInternet()) {
            callPostApi<SaveLocationResponse>(baseRepositoryInterface,
                NativeUtils.getAppDomainURL("locations/create"), saveJsonObject)
                .onEach {
                    _saveLocationResult.emit(it)
                    yield() // lets a queued collector take the result before the reset
                    _saveLocationResult.emit(null)
                }.launchIn(viewModelScope)
        }
    }

    /**
     * Sends only profile_id, so the list always covers the stored user; it needs the same numeric
     * id as getSymptomsList.
     */
    fun getLocationList(){
        if (NetworkConnectivity.checkInternet()) {
            val requestJson = JSONObject()
            val userId: String = PellaVelPreferenceManager.getString("com_pellavel_alleraiduser_id", "")!!
            requestJson.put("profile_id", userId.toInt())
            callPostApi<LocationListResponse>(baseRepositoryInterface,
                NativeUtils.getAppDomainURL("locations/list"), requestJson)
                .onEach {
                    _locationListsResult.emit(it)
                    yield() // lets a queued collector take the result before the reset
                    _locationListsResult.emit(null)
                }.launchIn(viewModelScope)
        }
    }

    /**
     * Posts the caller's new-log body and publishes the reply once through saveLogResult, which is
     * reset to null right after.
     */
    fun addDiaryLog(addLogJson: JSONObject) {
        if (NetworkConnectivity.checkInternet()) {
            callPostApi<SaveLocationResponse>(baseRepositoryInterface,
                NativeUtils.getAppDomainURL("diary/create"), addLogJson)
                .onEach {
                    _saveLogResult.emit(it)
                    yield()
                    _saveLogResult.emit(null)
                }.launchIn(viewModelScope)
        }
    }
}
