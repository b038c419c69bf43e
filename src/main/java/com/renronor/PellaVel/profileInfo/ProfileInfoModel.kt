/*
 * Fetches the profile allergen list from the server and exposes the outcome as Compose state.
 * fetchProfileAllergensList encrypts the device information, resets the result fields, then calls
 * UserRepository inside viewModelScope. Every ApiResult branch stores its payload or message, sets
 * state to 1 and clears isLoading, so a screen can watch state to learn the call has finished. The
 * factory builds the model on the UserRepository object.
 */
package com.renronor.PellaVel.profileInfo

import android.content.Context

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.renronor.PellaVel.network.LoginResponse
import com.renronor.PellaVel.signin.ApiResult
import com.renronor.PellaVel.signin.User
import com.renronor.PellaVel.signin.UserRepository
import com.renronor.PellaVel.utils.PellaVelCrypto
import com.renronor.PellaVel.utils.AppUtils

import kotlinx.coroutines.launch
import androidx.lifecycle.ViewModelProvider

class ProfileInfoModel(val userRepository: UserRepository) : ViewModel() {
    var isLoading by mutableStateOf(false)
    /**
     * 0 before a result arrives, 1 once a response, error or exception has been stored.
     */
    var state by mutableStateOf(0)
    var loginResponse by mutableStateOf(LoginResponse(data = ""))
    var errorMessage by mutableStateOf("")

    fun fetchProfileAllergensList(context :Context, token :String) {
        val data = AppUtils.getDeviceInformation(context)
        val sessionData = PellaVelCrypto.encrypt(data.toString())
        // Clearing the outputs before launching keeps an earlier response or error from showing
        // while the new request runs.
        loginResponse  = LoginResponse(data = "")
        errorMessage = ""
        state = 0
        viewModelScope.launch {
            // Passes the token with a Bearer prefix and the encrypted device data wrapped in User.
            val result = userRepository.fetchInformation("Bearer $token",com.pellavel.pellavel.utils.NativeUtils.getAppDomainURL("profile-list-allergens"),User(sessionData))
            when (result) {
                is ApiResult.Success -> {
                    loginResponse  = result.data
                    state = 1
                    isLoading = false
                }
                is ApiResult.Error -> {
                    errorMessage = result.errorResponse.data
                    state = 1
                    isLoading = false
                }
                is ApiResult.Exception -> {
                    // Uses a fixed text when the exception carries no message, so errorMessage
                    // always gets a string.
                    errorMessage = result.exception.message ?: "An unknown error occurred"
                    state = 1
                    isLoading = false
                }
            }
        }
    }
}

/**
 * Builds ProfileInfoModel on the shared UserRepository, for viewModel(factory = ...).
 */
class ProfileInfoModelFactory : ViewModelProvider.Factory {
    /**
     * The cast is unchecked: create returns a ProfileInfoModel whatever modelClass asks for.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = ProfileInfoModel(UserRepository) as T
}
