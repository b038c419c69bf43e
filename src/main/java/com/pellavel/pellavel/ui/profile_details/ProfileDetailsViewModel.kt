/*
 * Holds the profile screen's server calls and exposes each outcome as a flow that the UI collects.
 * Each public method first returns silently, emitting nothing, when NetworkConnectivity reports no
 * internet. Otherwise it posts to an endpoint built by NativeUtils.getAppDomainURL, through the
 * base class's callPostApi or callFileUpload, and collects the returned flow in viewModelScope, so
 * the work is cancelled with the view model. The list load, profile creation and image upload keep
 * their latest outcome in StateFlows, while the other calls emit each result into a SharedFlow
 * followed by a null. The selected profile id stored in PellaVelPreferenceManager is shared state:
 * loading the list may fill it, and deleting the selected profile resets it to 0.
 */
package com.pellavel.pellavel.ui.profile_details

import androidx.lifecycle.viewModelScope
import com.pellavel.pellavel.base.PellaVelBaseViewModel
import com.pellavel.pellavel.base.repository.BaseRepositoryInterface
import com.pellavel.pellavel.model.AddProfileResponse
import com.pellavel.pellavel.model.ImageUploadResponse
import com.pellavel.pellavel.model.ProfileSwitchResponse
import com.pellavel.pellavel.utils.PellaVelPreferenceManager
import com.pellavel.pellavel.utils.NativeUtils
import com.renronor.PellaVel.profileDetail.ProfileDetailsResponse
import com.renronor.PellaVel.profileDetail.Profiles
import com.lanvitia.wmsscanner.utils.NetworkConnectivity
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import org.json.JSONObject
import javax.inject.Inject

@HiltViewModel
class ProfileDetailsViewModel @Inject constructor(
    private val baseRepositoryInterface: BaseRepositoryInterface
) : PellaVelBaseViewModel() {

    /**
     * Internal rather than private, so other code in the module can also emit into it. It holds an
     * empty ProfileDetailsResult until the first load answers.
     */
    internal val _profileDetailsResult = MutableStateFlow<ProfileDetailsResult>(ProfileDetailsResult())
    val profileDetailsResult : StateFlow<ProfileDetailsResult> = _profileDetailsResult

    /**
     * Keeps only the latest upload outcome. A StateFlow does not re-deliver a value equal to its
     * current one, so two equal results in a row reach collectors once.
     */
    private val _imageUploadResult = MutableStateFlow<ProfileUploadResult>(ProfileUploadResult())
    val imageUploadResult : StateFlow<ProfileUploadResult> = _imageUploadResult

    private val _profileCreateResult = MutableStateFlow<ProfileCreateResult>(ProfileCreateResult())
    val profileCreateResult : StateFlow<ProfileCreateResult> = _profileCreateResult

    /**
     * Null means nothing pending. Update, profile delete and account delete all emit here, so a
     * collector cannot tell which call produced a result. These results are SharedFlows: a
     * StateFlow conflated a result with the null sent after it, so a collector could miss it.
     */
    internal val _profileUpdateResult = MutableSharedFlow<ProfileUpdatedResult?>()
    val profileUpdateResult : SharedFlow<ProfileUpdatedResult?> = _profileUpdateResult

    /**
     * With no replay, a value emitted while nothing collects is dropped, and emit suspends until
     * every active collector has taken it. The same holds for the other SharedFlows below.
     */
    private val _feedBackResult = MutableSharedFlow<FeedBackUpdatedResult?>()
    val feedBackResult : SharedFlow<FeedBackUpdatedResult?> = _feedBackResult

    private val _notificationStatusResult = MutableSharedFlow<FeedBackUpdatedResult?>()
    val notificationStatusResult : SharedFlow<FeedBackUpdatedResult?> = _notificationStatusResult

    private val _temperatureStatusResult = MutableSharedFlow<FeedBackUpdatedResult?>()
    val temperatureStatusResult : SharedFlow<FeedBackUpdatedResult?> = _temperatureStatusResult

    private val _logoutResult = MutableSharedFlow<FeedBackUpdatedResult?>()
    val logoutResult : SharedFlow<FeedBackUpdatedResult?> = _logoutResult

    // Profile flagged as default in the latest loaded profile list
    val defaultProfile : StateFlow<Profiles?> = _profileDetailsResult
        .mapLatest { it.success?.profiles?.firstOrNull { profile -> profile.isDefault == 1 } }
        .stateIn(
            viewModelScope,
            SharingStarted.Lazily,
            null
        )

    /**
     * Sends the stored user id string as profile_id. When nothing is stored, the empty default is
     * sent.
     */
    fun getProfileDetails(){
        if(!NetworkConnectivity.checkInternet()) return
        var jsonParam = JSONObject()
        jsonParam.put("profile_id", PellaVelPreferenceManager.getString("com_pellavel_alleraiduser_id",""))
        callPostApi<ProfileDetailsResponse>(baseRepositoryInterface, NativeUtils.getAppDomainURL(
            "profiles/list"), jsonParam)
            .onEach {
                // A null response is emitted as a result built from null and -1, which replaces
                // the previously loaded list.
                if(it!=null) {
                    val profiles = it.profiles
                    // Store the default profile as selected when no selection exists yet
                    profiles.map { i ->
                        if(PellaVelPreferenceManager.getInteger("com_pellavel_alleraidselected_user_id", 0)==0 && i.isDefault==1){
                            // The write happens only while the stored selection is 0, so after the
                            // first write the check fails and the first default in list order
                            // wins. Example: with no selection and profiles id 3 (isDefault 0)
                            // then id 5 (isDefault 1), 5 is stored.
                            PellaVelPreferenceManager.setInteger(
                                "com_pellavel_alleraidselected_user_id", i.id
                            )
                        }
                    }
                    // defaultProfile maps this value to the first profile with isDefault == 1.
                    // That flow starts only with its first collector and reads null until then.
                    _profileDetailsResult.emit(ProfileDetailsResult(it.copy(profiles = profiles)))
                }else _profileDetailsResult.emit(ProfileDetailsResult(
                    null, -1
                ))

            }
            .launchIn(viewModelScope)
    }

    /**
     * Each call starts a separate collection, so rapid switches can answer out of order. The
     * timezone field is always the fixed value shown, whatever the device's zone.
     */
    fun switchProfile(profileId: Int){
        if(!NetworkConnectivity.checkInternet()) return
        var jsonParam = JSONObject()
        jsonParam.put("profile_id", profileId)
        jsonParam.put(
            "timezone",
            "Asia/Kolkata"
        )
        callPostApi<ProfileSwitchResponse>(baseRepositoryInterface, NativeUtils.getAppDomainURL(
            "profiles/switch-profile"), jsonParam)
            .onEach {
                // The switch answers with the whole profile list, which becomes the new profile
                // details result.
                switchProfileResult(profileId, it)
            }
            .launchIn(viewModelScope)
    }

    /**
     * Every reply, null included, is emitted, and the stored selection is left untouched.
     */
    fun addProfileDetails(profileJson: JSONObject){
        if(!NetworkConnectivity.checkInternet()) return
        callPostApi<AddProfileResponse>(baseRepositoryInterface, NativeUtils.getAppDomainURL(
            "create-profile"), profileJson)
            .onEach {
                _profileCreateResult.emit(ProfileCreateResult(it))
            }
            .launchIn(viewModelScope)
    }

    fun updateProfileDetails(profileJson: JSONObject){
        if(!NetworkConnectivity.checkInternet()) return
        callPostApi<ProfileSwitchResponse>(baseRepositoryInterface, NativeUtils.getAppDomainURL(
            "profiles/add-update"), profileJson)
            .onEach {
                // Both emits run in order inside one collection, so a collector receives the
                // result before the null that follows it.
                _profileUpdateResult.emit(ProfileUpdatedResult(it))
                _profileUpdateResult.emit(null)

            }
            .launchIn(viewModelScope)
    }

    /**
     * Feedback, notification and temperature updates share the FeedBackUpdatedResult wrapper but
     * emit into separate flows, so collectors can tell them apart.
     */
    fun updateFeedback(profileJson: JSONObject){
        if(!NetworkConnectivity.checkInternet()) return
        callPostApi<ImageUploadResponse>(baseRepositoryInterface, NativeUtils.getAppDomainURL(
            "profiles/update-feedback"), profileJson)
            .onEach {
                _feedBackResult.emit(FeedBackUpdatedResult(it))
                _feedBackResult.emit(null)
            }
            .launchIn(viewModelScope)
    }

    fun updateNotificationStatus(updateNotificationStatus: JSONObject){
        if(!NetworkConnectivity.checkInternet()) return
        callPostApi<ImageUploadResponse>(baseRepositoryInterface, NativeUtils.getAppDomainURL(
            "profiles/update-notification"), updateNotificationStatus)
            .onEach {
                _notificationStatusResult.emit(FeedBackUpdatedResult(it))
                _notificationStatusResult.emit(null)
            }
            .launchIn(viewModelScope)
    }

    fun updateTemperature(updateTemperature: JSONObject){
        if(!NetworkConnectivity.checkInternet()) return
        callPostApi<ImageUploadResponse>(baseRepositoryInterface, NativeUtils.getAppDomainURL(
            "profiles/update-temperature"), updateTemperature)
            .onEach {
                _temperatureStatusResult.emit(FeedBackUpdatedResult(it))
                _temperatureStatusResult.emit(null)
            }
            .launchIn(viewModelScope)
    }

    /**
     * Posts an empty JSON body. The reply is read as an ImageUploadResponse, like the other status
     * calls.
     */
    fun logout(){
        if(!NetworkConnectivity.checkInternet()) return
        callPostApi<ImageUploadResponse>(baseRepositoryInterface, NativeUtils.getAppDomainURL(
            "logout"), JSONObject())
            .onEach {
                _logoutResult.emit(FeedBackUpdatedResult(it))
                _logoutResult.emit(null)
            }
            .launchIn(viewModelScope)
    }

    fun deleteProfileDetails(profileJson: JSONObject){
        if(!NetworkConnectivity.checkInternet()) return
        callPostApi<ProfileSwitchResponse>(baseRepositoryInterface, NativeUtils.getAppDomainURL(
            "profile/delete"), profileJson)
            .onEach {
                // Clear the stored selection when the selected profile was deleted
                if(it!=null && profileJson.optInt("id") == PellaVelPreferenceManager.getInteger("com_pellavel_alleraidselected_user_id", 0)){
                    // optInt returns 0 when "id" is missing, and this line is reached only when
                    // that value equals the stored selection. Example: deleting id 7 while 7 is
                    // selected stores 0, and the next getProfileDetails stores the default profile
                    // again.
                    PellaVelPreferenceManager.setInteger("com_pellavel_alleraidselected_user_id", 0)
                }
                // The result is emitted whether or not the reply was null; only the selection
                // reset above depends on a non-null reply.
                _profileUpdateResult.emit(ProfileUpdatedResult(it))
                _profileUpdateResult.emit(null)
            }
            .launchIn(viewModelScope)
    }

    /**
     * Unlike profile deletion, this leaves the stored selection untouched. Its result shares the
     * update flow, with a null sent right after it.
     */
    fun deleteUserAccount(profileJson: JSONObject){
        if(!NetworkConnectivity.checkInternet()) return
        callPostApi<ProfileSwitchResponse>(baseRepositoryInterface, NativeUtils.getAppDomainURL(
            "user/delete"), profileJson)
            .onEach {
                _profileUpdateResult.emit(ProfileUpdatedResult(it))
                _profileUpdateResult.emit(null)
            }
            .launchIn(viewModelScope)
    }


    /**
     * filePath is passed unchanged to callFileUpload. Overlapping uploads collect independently,
     * so whichever finishes last sets the StateFlow.
     */
    fun uploadProfileImage(filePath: String){
        if(!NetworkConnectivity.checkInternet()) return
        callFileUpload<ImageUploadResponse>(baseRepositoryInterface, NativeUtils.getAppDomainURL(
            "upload-image"), filePath)
            .onEach {
                _imageUploadResult.emit(ProfileUploadResult(it))
            }
            .launchIn(viewModelScope)
    }
}
