/*
 * Holds Compose-observable state for a dashboard request and fills it from the repository.
 * fetchDashboardInfo encrypts the device information string, clears earlier results, and launches
 * a viewModelScope coroutine that sends it with a bearer token to the dashboard URL. Every
 * ApiResult outcome sets state to 1 and isLoading to false. The factory builds the model on the
 * UserRepository object.
 */
package com.renronor.PellaVel.home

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

class HomeModal(val userRepository: UserRepository) : ViewModel() {

    var state by mutableStateOf(0)
    var isLoading by mutableStateOf(false)
    var errorMessage by mutableStateOf("")
    var loginResponse by mutableStateOf(LoginResponse(""))

    fun fetchDashboardInfo(context: Context, token: String) {
        var formData = AppUtils.getDeviceInformation(context);
        var encryptedString= PellaVelCrypto.encrypt(formData.toString());
        // Both are cleared before launching, so an earlier call's response or message does not
        // remain next to the new result.
        loginResponse = LoginResponse("")
        errorMessage = ""

        viewModelScope.launch {
            when (val result = userRepository.fetchInformation("Bearer $token",com.pellavel.pellavel.utils.NativeUtils.getAppDomainURL("dashboard"),User(encryptedString))) {
                is ApiResult.Success<*> -> {
                    // Success is matched with a star type, so the payload is cast to LoginResponse
                    // here.
                    loginResponse = result.data as LoginResponse
                    state = 1
                    isLoading = false
                }

                is ApiResult.Error -> {
                    // Falls back to an empty string when the error body carries no data.
                    errorMessage = result.errorResponse.data ?: ""
                    state = 1
                    isLoading = false
                }

                is ApiResult.Exception -> {
                    errorMessage = result.exception.message ?: "An unknown error occurred"
                    state = 1
                    isLoading = false
                }
            }
        }
    }
}

/**
 * Builds HomeModal on the shared UserRepository, for viewModel(factory = ...).
 */
class HomeModalFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = HomeModal(UserRepository) as T
}
