/*
 * Sends a set of profile allergens to the server and exposes the reply as Compose state.
 * fetchSaveProfileAllergens adds the given JSONArray under "profiles" to the device information,
 * encrypts the combined object and calls UserRepository inside viewModelScope. Each ApiResult
 * branch sets state to 1 and isLoading to false. No field is reset before the launch, so state and
 * the earlier response keep their old values until the call returns.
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

import org.json.JSONArray
import androidx.lifecycle.ViewModelProvider

class SaveAllergensModel(val userRepository: UserRepository) : ViewModel() {
    var isLoading by mutableStateOf(false)
    var state by mutableStateOf(0)
    var loginResponse by mutableStateOf(LoginResponse(data = ""))
    var errorMessage by mutableStateOf("")

    fun fetchSaveProfileAllergens(context :Context, token :String ,arraylist :JSONArray) {
        val data = AppUtils.getDeviceInformation(context)
        // The array has to be added before encryption, because only the encrypted string of the
        // combined object goes into User.
        data.put("profiles",arraylist)
        val sessionData = PellaVelCrypto.encrypt(data.toString())
        viewModelScope.launch {
            val result = userRepository.fetchInformation("Bearer $token",com.pellavel.pellavel.utils.NativeUtils.getAppDomainURL("save-profile-allergens"),User(sessionData))
            when (result) {
                is ApiResult.Success -> {
                    loginResponse  = result.data
                    // Clears an earlier error on success, while the Error and Exception branches
                    // leave loginResponse unchanged.
                    errorMessage = ""
                    state = 1
                    isLoading = false
                }
                is ApiResult.Error -> {
                    errorMessage = result.errorResponse.data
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
 * Builds SaveAllergensModel on the shared UserRepository, for viewModel(factory = ...).
 */
class SaveAllergensModelFactory : ViewModelProvider.Factory {
    /**
     * The cast is unchecked: create returns a SaveAllergensModel for any modelClass.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = SaveAllergensModel(UserRepository) as T
}
