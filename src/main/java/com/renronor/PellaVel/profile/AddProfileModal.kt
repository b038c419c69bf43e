/*
 * Builds a request body from the device information plus a "profiles" array and encrypts the whole
 * JSON string. It posts that to create-profile through the repository with a bearer token.
 * Outcomes are written to Compose state properties that a screen can observe. Every branch clears
 * isLoading and sets state to 1.
 */
package com.renronor.PellaVel.profile

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.renronor.PellaVel.network.LoginResponse
import com.renronor.PellaVel.signin.ApiResult
import com.renronor.PellaVel.signin.User
import com.renronor.PellaVel.signin.UserRepository
import com.renronor.PellaVel.utils.AppUtils
import com.renronor.PellaVel.utils.PellaVelCrypto
import kotlinx.coroutines.launch
import org.json.JSONArray

/**
 * Saves one profile of the profile sheet, new or edited, through create-profile; the answer lists
 * the saved profile. state becomes 1 once the request finishes, whatever the outcome.
 */
class AddProfileModal(val userRepository: UserRepository) : ViewModel() {
    var loginResponse by mutableStateOf(LoginResponse(""))
    var isLoading by mutableStateOf(false)
    var errorMessage by mutableStateOf("")
    var state by mutableStateOf(0)

    fun fetchAddProfile(context: Context, token: String, jsonArray: JSONArray) {
        val requestBody = AppUtils.getDeviceInformation(context)
        requestBody.put("profiles", jsonArray)
        val params = PellaVelCrypto.encrypt(requestBody.toString())

        // The previous results are cleared before the request starts. state is not reset to 0
        // here, so after the first call it stays 1.
        isLoading = true
        loginResponse = LoginResponse("")
        errorMessage = ""
        viewModelScope.launch {
            when (val result = userRepository.fetchInformation("Bearer $token", com.pellavel.pellavel.utils.NativeUtils.getAppDomainURL("create-profile"), User(params))) {
                is ApiResult.Success -> {
                    loginResponse = result.data
                    state = 1
                    isLoading = false
                }
                is ApiResult.Error -> {
                    errorMessage = result.errorResponse.data
                    // The encrypted error data goes both into errorMessage and into loginResponse
                    // with error true. A status code of 400 is stored as "400".
                    loginResponse = LoginResponse(result.errorResponse.data, true, result.errorResponse.statusCode.toString())
                    state = 1
                    isLoading = false
                }
                is ApiResult.Exception -> {
                    errorMessage = result.exception.message ?: "An unknown error occurred"
                    // An exception leaves data empty and statusCode null, with only the error flag
                    // set.
                    loginResponse = LoginResponse("", true)
                    state = 1
                    isLoading = false
                }
            }
        }
    }
}

/**
 * Builds an AddProfileModal with the UserRepository object for any requested class. The unchecked
 * cast makes that the caller's responsibility.
 */
class AddProfileModalFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = AddProfileModal(UserRepository) as T
}
