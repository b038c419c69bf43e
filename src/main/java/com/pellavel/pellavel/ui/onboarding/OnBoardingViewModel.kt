/*
 * Backs the onboarding screens with profile requests for fetching details, creating, updating and
 * deleting a profile, and uploading a profile image. Each public method first checks connectivity
 * and does nothing when offline. Otherwise it builds a flow around a request helper, pointing it
 * at an endpoint from NativeUtils.getAppDomainURL, and launches the flow in viewModelScope, so the
 * work is cancelled when the ViewModel is cleared. Details and update results are emitted and then
 * reset to null, so they are delivered once, while create and upload results stay in their
 * StateFlows until replaced.
 */
package com.pellavel.pellavel.ui.onboarding

import androidx.lifecycle.viewModelScope
import com.pellavel.pellavel.base.PellaVelBaseViewModel
import com.pellavel.pellavel.base.repository.BaseRepositoryInterface
import com.pellavel.pellavel.model.AddProfileResponse
import com.pellavel.pellavel.model.ImageUploadResponse
import com.pellavel.pellavel.model.ProfileSwitchResponse
import com.pellavel.pellavel.ui.profile_details.ProfileCreateResult
import com.pellavel.pellavel.ui.profile_details.ProfileUpdatedResult
import com.pellavel.pellavel.ui.profile_details.ProfileUploadResult
import com.pellavel.pellavel.utils.NativeUtils
import com.renronor.PellaVel.profileDetail.ProfileDetailsResponse
import com.lanvitia.wmsscanner.utils.NetworkConnectivity
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.json.JSONObject
import kotlinx.coroutines.yield

@HiltViewModel
class OnBoardingViewModel @Inject constructor(
    private val baseRepositoryInterface: BaseRepositoryInterface
):PellaVelBaseViewModel(){

    /**
     * Null means no pending details; only getProfileDetails writes it, always setting a response
     * and then null.
     */
    private var _profileDetailsResult = MutableStateFlow<ProfileDetailsResponse?>(null)
    val profileDetailsResult: StateFlow<ProfileDetailsResponse?> = _profileDetailsResult

    /**
     * Starts as an empty ProfileCreateResult, and each create response replaces it, so a late
     * collector still sees the last result.
     */
    private val _profileCreateResult = MutableStateFlow(ProfileCreateResult())
    val profileCreateResult: StateFlow<ProfileCreateResult> = _profileCreateResult

    /**
     * Null between updates; updateProfileDetails sets a result and clears it right after.
     */
    val _profileUpdateResult = MutableStateFlow<ProfileUpdatedResult?>(null)
    val profileUpdateResult: StateFlow<ProfileUpdatedResult?> = _profileUpdateResult

    /**
     * Holds the last upload result, starting from an empty ProfileUploadResult.
     */
    private val _imageUploadResult = MutableStateFlow(ProfileUploadResult())
    val imageUploadResult: StateFlow<ProfileUploadResult> = _imageUploadResult
    /**
     * Sends an empty JSON body to the profile-list-allergens endpoint; each call starts an
     * independent collection.
     */
    fun getProfileDetails() {
        if (NetworkConnectivity.checkInternet()) {
            flow<ProfileDetailsResponse> { ProfileDetailsPostFlow(
                this@OnBoardingViewModel,
                baseRepositoryInterface,
                NativeUtils.getAppDomainURL("profile-list-allergens"),
                JSONObject()
            )(this) }
                .onEach {
                    // Emit the result, then reset so it is delivered only once
                    _profileDetailsResult.emit(it)
                    // StateFlow conflates: yield() lets a collector whose resumption is queued
                    // take the response before the reset to null.
                    yield()
                    _profileDetailsResult.emit(null)
                }.launchIn(viewModelScope)
        }
    }

    /**
     * Sends the caller's profile JSON to the create-profile endpoint.
     */
    fun addProfileDetails(profileJson: JSONObject) {
        if (NetworkConnectivity.checkInternet()) {
            flow<AddProfileResponse> { addProfileCall(
                this@OnBoardingViewModel,
                baseRepositoryInterface,
                NativeUtils.getAppDomainURL("create-profile"),
                profileJson
            ) }
                .onEach {
                    _profileCreateResult.emit(ProfileCreateResult(it))
                }.launchIn(viewModelScope)
        }
    }

    /**
     * Collectors should skip null, which marks the reset after each delivered result.
     */
    fun updateProfileDetails(profileJson: JSONObject) {
        if (NetworkConnectivity.checkInternet()) {
            flow<ProfileSwitchResponse> { ProfileDetailsFlow(
                this@OnBoardingViewModel,
                baseRepositoryInterface,
                NativeUtils.getAppDomainURL("profiles/add-update"),
                profileJson
            )(this) }
                .onEach {
                    // Emit the result, then reset so it is delivered only once
                    _profileUpdateResult.emit(ProfileUpdatedResult(it))
                    yield() // lets a queued collector take the result before the reset
                    _profileUpdateResult.emit(null)
                }.launchIn(viewModelScope)
        }
    }
    /**
     * onEach takes a lambda without a receiver, so the this passed to onDeleteProfileResponse is
     * this ViewModel.
     */
    fun deleteProfileDetails(profileJson: JSONObject) {
        if (NetworkConnectivity.checkInternet()) {
            requestDeleteProfile(
                baseRepositoryInterface,
                NativeUtils.getAppDomainURL("profile/delete"),
                profileJson
            )
                .onEach {
                    // The request JSON that was sent tells which profile went.
                    onDeleteProfileResponse(it, profileJson, this)
                }.launchIn(viewModelScope)
        }
    }
    /**
     * The inner call takes four arguments, so it resolves to a different uploadProfileImage, not
     * to this one-argument method.
     */
    fun uploadProfileImage(filePath: String) {
        if (NetworkConnectivity.checkInternet()) {
            flow<ImageUploadResponse> { uploadProfileImage(
                this@OnBoardingViewModel,
                filePath,
                baseRepositoryInterface,
                NativeUtils.getAppDomainURL("upload-image")
            ) }
                .onEach {
                    _imageUploadResult.emit(ProfileUploadResult(it))
                }.launchIn(viewModelScope)
        }
    }
}
