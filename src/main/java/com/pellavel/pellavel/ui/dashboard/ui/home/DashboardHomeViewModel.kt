/*
 * A Hilt view model that posts dashboard requests only while the device is online and publishes
 * each response through a read-only StateFlow. getProfileDetails sends the stored profile id and
 * writes the returned id back to the same preference key. getPellaVelScore reads that key, so it
 * uses the server's id only after a profile load has finished. Location and score results are
 * one-shot, reset to null after emitting, while the profile result stays until it is replaced.
 */
package com.pellavel.pellavel.ui.dashboard.ui.home

import androidx.lifecycle.viewModelScope
import com.pellavel.pellavel.base.PellaVelBaseViewModel
import com.pellavel.pellavel.base.repository.BaseRepositoryInterface
import com.pellavel.pellavel.model.PellaVelScoreResponse
import com.pellavel.pellavel.model.DashboardResponse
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

@HiltViewModel
class DashboardHomeViewModel @Inject constructor(private val baseRepositoryInterface: BaseRepositoryInterface) :
    PellaVelBaseViewModel() {

    /**
     * Starts as null, so observers see null until the first profile response arrives, and nothing
     * here ever clears it.
     */
    private var _userDetailsResult: MutableStateFlow<DashboardResponse?> =
        MutableStateFlow(null)
    val userDetailsResult: StateFlow<DashboardResponse?> = _userDetailsResult

    private var _saveLocationResult: MutableStateFlow<SaveLocationResponse?> =
        MutableStateFlow(null)
    val saveLocationResult: StateFlow<SaveLocationResponse?> = _saveLocationResult

    private var _pellaVelScoreResult: MutableStateFlow<PellaVelScoreResponse?> =
        MutableStateFlow(null)
    val pellaVelScoreResult: StateFlow<PellaVelScoreResponse?> = _pellaVelScoreResult

    /**
     * Starts true, and only setFirstTime changes it; this class never reads it.
     */
    private val _isFirstTime = MutableStateFlow(true)
    val isFirstTime: StateFlow<Boolean> = _isFirstTime

    fun setFirstTime(value: Boolean) {
        _isFirstTime.value = value
    }


    /**
     * When checkInternet is false, nothing is sent and the previous response stays published; if
     * no id is stored yet, the preference default is sent as profile_id.
     */
    fun getProfileDetails() {
        if (NetworkConnectivity.checkInternet()) {
            val jsonObject = JSONObject()
            jsonObject.put(
                "profile_id",
                PellaVelPreferenceManager.getString("com_pellavel_alleraiduser_id", "")
            )

            // Each call launches a new flow in viewModelScope, so repeated calls run concurrently
            // and are cancelled when the view model is cleared.
            flow<DashboardResponse> { profileDetailsCallPost(
                this@DashboardHomeViewModel,
                baseRepositoryInterface,
                NativeUtils.getAppDomainURL("dashboard"),
                jsonObject
            ) }.onEach {
                // The server's profile id replaces the stored one before the result is published,
                // so observers and later getPellaVelScore calls use it.
                PellaVelPreferenceManager.setString(
                    "com_pellavel_alleraiduser_id",
                    it!!.userDetails!!.profile!!.id.toString()
                )
                _userDetailsResult.value = it
            }.launchIn(viewModelScope)
        }
    }

    // Posts the location and publishes the response, then clears it again
    fun saveLocation(saveJsonObject: JSONObject) {
        if (NetworkConnectivity.checkInternet()) {
            // A collector that subscribes after the reset sees null rather than the earlier
            // response.
            flow<SaveLocationResponse> { saveLocationCallPost(
                this@DashboardHomeViewModel,
                baseRepositoryInterface,
                NativeUtils.getAppDomainURL("locations/create"),
                saveJsonObject
            ) }.onEach {
                // Resetting to null also lets an identical later response be seen again, since a
                // StateFlow drops a value equal to its current one.
                _saveLocationResult.emit(it)
                yield() // lets a queued collector take the result before the reset
                _saveLocationResult.emit(null)
            }.launchIn(viewModelScope)
        }
    }

    fun getPellaVelScore(type: String) {
        if (NetworkConnectivity.checkInternet()) {
            val jsonObject = JSONObject()
            jsonObject.put(
                "profile_id",
                PellaVelPreferenceManager.getString("com_pellavel_alleraiduser_id", "")
            )
            // The type string is sent unchanged, with no check.
            jsonObject.put(
                "type",
                type
            )

            flow<PellaVelScoreResponse> { pellaVelScoreCallPostApi(
                this@DashboardHomeViewModel,
                baseRepositoryInterface,
                NativeUtils.getAppDomainURL("dashboard/pellavel-score"),
                jsonObject
            ) }.onEach {
                // A response equal to the previous one still reaches observers, because the value
                // is null in between.
                _pellaVelScoreResult.emit(it)
                yield() // lets the screen's queued collector take the result before the reset
                _pellaVelScoreResult.emit(null)
            }.launchIn(viewModelScope)
        }
    }

}
