/*
 * Loads profile details from the server and exposes the outcome as observable state.
 * fetchProfileList puts the profile id into the device information, encrypts that payload and
 * posts it with a bearer token through UserRepository. On success it decrypts the returned data
 * and parses it with Gson into a ProfileDetailsResponse. Compose reads isLoading, state,
 * loginResponse and errorMessage, while the parsed result is published through LiveData.
 */
package com.renronor.PellaVel.profileDetail

import android.content.Context

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.renronor.PellaVel.network.LoginResponse
import com.renronor.PellaVel.signin.ApiResult
import com.renronor.PellaVel.signin.User
import com.renronor.PellaVel.signin.UserRepository
import com.renronor.PellaVel.utils.PellaVelCrypto
import com.renronor.PellaVel.utils.AppUtils
import com.google.gson.Gson

import kotlinx.coroutines.launch

class ProfileDetailsModel(val userRepository: UserRepository) :
    ViewModel() {
    var isLoading by mutableStateOf(false)
    /**
     * Set to 1 whenever a request result arrives, whether it succeeded or failed.
     */
    var state by mutableStateOf(0)
    var loginResponse by mutableStateOf(LoginResponse(""))
    val profileDetailsResponse = MutableLiveData<ProfileDetailsResponse>()
    var errorMessage by mutableStateOf("")

    fun fetchProfileList(
        context: Context,
        token: String,
        userId: Int?
    ) {
        val pellaVel = AppUtils.getDeviceInformation(context)
        // The profile id goes into the same device-information object, so it is encrypted along
        // with it.
        pellaVel.put("profile_id", userId)
        val encryptedId = PellaVelCrypto.encrypt(pellaVel.toString())
        // Clearing the old response and error before launching keeps stale values from showing
        // while the new request runs.
        loginResponse = LoginResponse("")
        errorMessage = ""
        viewModelScope.launch {
            when (val result: ApiResult<Any> =
                userRepository.fetchInformation(
                    "Bearer $token",
                    com.pellavel.pellavel.utils.NativeUtils.getAppDomainURL("profiles/list"),
                    User(encryptedId)
                )) {
                is ApiResult.Success -> {
                    // The cast assumes a Success carries a LoginResponse, whose data field is
                    // still encrypted.
                    loginResponse = result.data as LoginResponse
                    val decryptedData = PellaVelCrypto.decrypt(loginResponse.data)
                    val reader = AppUtils.getJsonReader(decryptedData)
                    val jsonObject = Gson().fromJson<ProfileDetailsResponse>(reader, ProfileDetailsResponse::class.java)
                    // Setting value needs the main thread, and viewModelScope runs on Main.
                    profileDetailsResponse.value = jsonObject
                    state = 1
                    isLoading = false
                }
                is ApiResult.Error -> {
                    errorMessage = result.errorResponse.data
                    state = 1
                    isLoading = false
                }
                is ApiResult.Exception -> {
                    // An exception with no message falls back to fixed text, so errorMessage is
                    // never blank here.
                    errorMessage = result.exception.message ?: "An unknown error occurred"
                    state = 1
                    isLoading = false
                }
            }
        }
    }
}
