/*
 * Exposes the results of location server calls to the UI as five StateFlows, each starting at
 * null. Each public method checks connectivity, builds a JSON body and an endpoint URL, and starts
 * a request flow in viewModelScope, so the flow is cancelled when the ViewModel is cleared. Each
 * result is pushed into its StateFlow and then reset to null, so observers see a one-shot value.
 * Nothing orders or cancels overlapping calls, so repeated calls each launch their own request.
 */
package com.pellavel.pellavel.ui.location

import androidx.lifecycle.viewModelScope
import com.pellavel.pellavel.base.PellaVelBaseViewModel
import com.pellavel.pellavel.base.repository.BaseRepositoryInterface
import com.pellavel.pellavel.model.ImageUploadResponse
import com.pellavel.pellavel.model.LocationListResponse
import com.pellavel.pellavel.model.SaveLocationResponse
import com.pellavel.pellavel.utils.PellaVelPreferenceManager
import com.pellavel.pellavel.utils.NativeUtils
import com.lanvitia.wmsscanner.utils.NetworkConnectivity
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.yield
import org.json.JSONObject

/**
 * Hilt injects the repository, and each request helper receives it together with this ViewModel.
 */
@HiltViewModel
class LocationViewModel @Inject constructor(
    private val baseRepositoryInterface: BaseRepositoryInterface,
) : PellaVelBaseViewModel() {
    /**
     * Null means there is no unhandled result, so observers should skip null values.
     */
    private val _locationListsResult: MutableStateFlow<LocationListResponse?> =
        MutableStateFlow(null)
    val locationListsResult: StateFlow<LocationListResponse?> = _locationListsResult

    private val _nickNameListsResult: MutableStateFlow<ArrayList<String>?> =
        MutableStateFlow(null)
    val nickNameListsResult: StateFlow<ArrayList<String>?> = _nickNameListsResult

    private val _saveLocationResult: MutableStateFlow<SaveLocationResponse?> =
        MutableStateFlow(null)
    val saveLocationResult: StateFlow<SaveLocationResponse?> = _saveLocationResult

    private val _locationDeleteResult: MutableStateFlow<ImageUploadResponse?> =
        MutableStateFlow(null)
    var locationDeleteResult: StateFlow<ImageUploadResponse?> = _locationDeleteResult

    private val _locationUpdatedResult: MutableStateFlow<ImageUploadResponse?> =
        MutableStateFlow(null)
    var locationUpdatedResult: StateFlow<ImageUploadResponse?> = _locationUpdatedResult

    /**
     * When offline this does nothing and emits nothing, so callers get no error signal. Here
     * profile_id is sent as the stored string, while the other requests send it as an integer.
     */
    fun getLocationList() {
        if (NetworkConnectivity.checkInternet()) {
            val jsonObject = JSONObject()
            jsonObject.put(
                "profile_id",
                PellaVelPreferenceManager.getString("com_pellavel_alleraiduser_id", ""),
            )
            val url = NativeUtils.getAppDomainURL("locations/list")
            callPostApiFlow(
                this@LocationViewModel,
                baseRepositoryInterface,
                url,
                jsonObject,
            ).onEach {
                // Emit the result, then clear it so it is handled only once
                _locationListsResult.emit(it)
                // Let the collector take the result before the reset below replaces it
                yield()
                _locationListsResult.emit(null)
            }.launchIn(viewModelScope)
        }
    }

    fun getNickNameList() {
        if (NetworkConnectivity.checkInternet()) {
            val jsonObject = JSONObject()
            // toInt throws NumberFormatException before any request starts if the stored id is
            // empty or not numeric, for example the "" default when no id is saved.
            jsonObject.put(
                "profile_id",
                PellaVelPreferenceManager.getString("com_pellavel_alleraiduser_id", "")!!.toInt(),
            )
            val url = NativeUtils.getAppDomainURL("locations/preset-list")
            flow<ArrayList<String>> { fetchNickNameList(
                this@LocationViewModel,
                baseRepositoryInterface,
                url,
                jsonObject,
            ) }.onEach {
                // The reset to null matters because StateFlow drops a value equal to its current
                // one. Without it, a second identical list arriving right after the first would
                // never reach observers.
                _nickNameListsResult.emit(it)
                yield()
                _nickNameListsResult.emit(null)
            }.launchIn(viewModelScope)
        }
    }

    fun setDefaultLocation(locationId: Int?) {
        if (NetworkConnectivity.checkInternet()) {
            val jsonObject = JSONObject()
            jsonObject.put(
                "profile_id", PellaVelPreferenceManager.getString(
                    "com_pellavel_alleraiduser_id", ""
                )!!.toInt()
            )
            // With org.json, putting a null locationId removes the key, so the request is sent
            // without location_id.
            jsonObject.put("location_id", locationId)
            val url = NativeUtils.getAppDomainURL("profiles/update-location")
            SetDefaultLocationCallPostApi(
                this@LocationViewModel,
                baseRepositoryInterface,
                url,
                jsonObject
            ).callPostApi().onEach {
                // This result goes to locationUpdatedResult, which has the same response type as
                // the delete result. Observers can tell the two apart only by which flow they
                // collect.
                _locationUpdatedResult.emit(it)
                yield()
                _locationUpdatedResult.emit(null)
            }.launchIn(viewModelScope)
        }
    }

    /**
     * saveJsonObject is sent as given, and this method adds no profile_id, unlike the list and
     * default-location requests.
     */
    fun saveLocation(saveJsonObject: JSONObject) {
        if (NetworkConnectivity.checkInternet()) {
            val url = NativeUtils.getAppDomainURL("locations/create")
            // Whatever collectResponse emits into this flow's collector is what reaches onEach
            // below.
            flow<SaveLocationResponse> { SaveLocationCallBlock(
                this@LocationViewModel, baseRepositoryInterface, url, saveJsonObject
            ).collectResponse(this) }.onEach {
                _saveLocationResult.emit(it)
                yield()
                _saveLocationResult.emit(null)
            }.launchIn(viewModelScope)
        }
    }

    /**
     * The caller's JSON is forwarded unchanged, and no profile_id is added here.
     */
    fun deleteLocation(deleteMedicationJson: JSONObject) {
        if (NetworkConnectivity.checkInternet()) {
            val url = NativeUtils.getAppDomainURL("locations/delete")
            deleteLocationPost(
                this@LocationViewModel, baseRepositoryInterface, url, deleteMedicationJson
            ).onEach {
                // Same emit, yield and reset sequence as the other results, so each delete
                // response is delivered once and then cleared.
                _locationDeleteResult.emit(it)
                yield()
                _locationDeleteResult.emit(null)
            }.launchIn(viewModelScope)
        }
    }

}
