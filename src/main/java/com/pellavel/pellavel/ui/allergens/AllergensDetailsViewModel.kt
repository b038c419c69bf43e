/*
 * Sends allergen requests for the stored profile to the server and publishes each reply through a
 * StateFlow that the screen collects. Each public method checks connectivity, builds or accepts a
 * JSON body, and passes it to callPostApi from the base view model. It then collects the returned
 * flow in viewModelScope, so pending work is cancelled when the ViewModel is cleared. Every result
 * flow starts at null, receives the response, and is then reset to null, so collectors should act
 * only on non-null values. The calls need no particular order, and each call starts its own
 * collection, so repeated calls can deliver several replies.
 */
package com.pellavel.pellavel.ui.allergens

import androidx.lifecycle.viewModelScope
import com.pellavel.pellavel.base.PellaVelBaseViewModel
import com.pellavel.pellavel.base.repository.BaseRepositoryInterface
import com.pellavel.pellavel.model.AllergensDetailsResponse
import com.pellavel.pellavel.model.AllergiesAddListResponse
import com.pellavel.pellavel.model.ImageUploadResponse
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
class AllergensDetailsViewModel @Inject constructor(private val baseRepositoryInterface: BaseRepositoryInterface) :
    PellaVelBaseViewModel() {

    /**
     * Only getAllergiesDetails writes this flow; the UI collects the read-only view below.
     */
    private var _allergiesDetailsResult = MutableStateFlow<AllergensDetailsResponse?>(null)
    val allergiesDetailsResult: StateFlow<AllergensDetailsResponse?>
        get() = _allergiesDetailsResult

    /**
     * The delete and update replies share the ImageUploadResponse type but use separate flows, so
     * a collector of one never sees the other's reply.
     */
    private var _deleteAllergiesResult = MutableStateFlow<ImageUploadResponse?>(null)
    val deleteAllergiesResult: StateFlow<ImageUploadResponse?>
        get() = _deleteAllergiesResult

    private var _allergenAddListResult = MutableStateFlow<AllergiesAddListResponse?>(null)
    val allergenAddListResult: StateFlow<AllergiesAddListResponse?>
        get() = _allergenAddListResult

    private var _updateAllergiesResult = MutableStateFlow<ImageUploadResponse?>(null)
    val updateAllergiesResult: StateFlow<ImageUploadResponse?>
        get() = _updateAllergiesResult

    /**
     * When there is no connection, the method returns without emitting anything, so the flow keeps
     * its current value and the caller gets no signal.
     */
    fun getAllergiesDetails(allergenId: Int) {
        if (NetworkConnectivity.checkInternet()) {
            val json = JSONObject()
            // The profile id is stored as a string. If it is missing, parseInt receives the empty
            // default and throws NumberFormatException, so the id must be saved before any of
            // these calls.
            json.put(
                "profile_id", Integer.parseInt(
                    PellaVelPreferenceManager.getString(
                        "com_pellavel_alleraiduser_id",
                        ""
                    )!!
                )
            )
            json.put("allergen_id", allergenId)
            callPostApi<AllergensDetailsResponse>(
                baseRepositoryInterface,
                NativeUtils.getAppDomainURL("allergies/view"),
                json
            ).onEach {
                // The null right after the response lets a later response equal to this one be
                // emitted again, since StateFlow skips values equal to its current one. Collectors
                // must ignore null; yield lets a collector whose resumption is queued take the
                // response before the null replaces it, since StateFlow keeps just the latest value.
                _allergiesDetailsResult.emit(it)
                // Clear the result after delivering it
                yield()
                _allergiesDetailsResult.emit(null)
            }.launchIn(viewModelScope)
        }
    }

    /**
     * Builds the same profile_id and allergen_id body as getAllergiesDetails; only the endpoint
     * and the result flow differ.
     */
    fun deleteAllergies(allergenId: Int) {
        if (NetworkConnectivity.checkInternet()) {
            val json = JSONObject()
            json.put(
                "profile_id", Integer.parseInt(
                    PellaVelPreferenceManager.getString(
                        "com_pellavel_alleraiduser_id",
                        ""
                    )!!
                )
            )
            json.put("allergen_id", allergenId)
            callPostApi<ImageUploadResponse>(
                baseRepositoryInterface,
                NativeUtils.getAppDomainURL("allergies/delete"),
                json
            ).onEach {
                _deleteAllergiesResult.emit(it)
                // Clear the result after delivering it
                yield()
                _deleteAllergiesResult.emit(null)
            }.launchIn(viewModelScope)
        }
    }

    /**
     * Uses the same body shape again, this time to fetch the lists for the add step of the given
     * allergen.
     */
    fun getAddAllergiesList(allergenId: Int) {
        if (NetworkConnectivity.checkInternet()) {
            val json = JSONObject()
            json.put(
                "profile_id",
                Integer.parseInt(PellaVelPreferenceManager.getString("com_pellavel_alleraiduser_id", "")!!)
            )
            json.put("allergen_id", allergenId)
            callPostApi<AllergiesAddListResponse>(
                baseRepositoryInterface,
                NativeUtils.getAppDomainURL("allergies/add-lists"),
                json
            ).onEach {
                _allergenAddListResult.emit(it)
                // Clear the result after delivering it
                yield()
                _allergenAddListResult.emit(null)
            }.launchIn(viewModelScope)
        }
    }

    /**
     * Unlike the other methods, this one adds no profile_id and passes the caller's JSON through
     * unchanged, so the caller supplies every field the request carries.
     */
    fun updateAllergiesSeason(updateAllergenJson: JSONObject) {
        if (NetworkConnectivity.checkInternet()) {
            callPostApi<ImageUploadResponse>(
                baseRepositoryInterface,
                NativeUtils.getAppDomainURL("allergies/update"),
                updateAllergenJson
            ).onEach {
                // Follows the same emit, yield, null cycle as the other methods, so repeated
                // identical update replies still reach collectors.
                _updateAllergiesResult.emit(it)
                // Clear the result after delivering it
                yield()
                _updateAllergiesResult.emit(null)
            }.launchIn(viewModelScope)
        }
    }
}
