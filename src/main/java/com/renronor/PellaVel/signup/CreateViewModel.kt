/*
 * Builds sign-up requests from device information plus the user's contact details, encrypts them
 * and posts them through UserRepository.doLogin, exposing the outcome as Compose state that a
 * screen observes. Two independent flows share the class: doLogin targets the "send-otp" URL key
 * and writes loginResponse, isLoading, state and errorMessage, while externalRegister targets
 * "register" and writes only the external-prefixed fields. Each call raises its loading flag
 * before launching a viewModelScope coroutine, which switches on the ApiResult variant and sets
 * the matching state field to 1 on every branch.
 */
package com.renronor.PellaVel.signup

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

class CreateViewModel(val userRepository: UserRepository) : ViewModel() {
    var loginResponse by mutableStateOf(LoginResponse(""))
    var isLoading by mutableStateOf(false)
    /**
     * Starts at 0 and becomes 1 once any result arrives; nothing here sets it back to 0, so after
     * the first response it stays 1 through later calls.
     */
    var state by mutableStateOf(0)

    var externalState by mutableStateOf(0)
    var externalLoginResponse by mutableStateOf(LoginResponse(""))
    var externalIsLoading by mutableStateOf(false)

    var errorMessage by mutableStateOf("")


    fun doLogin(context: Context, name: String, mobilenumber: String, isEmail:Boolean, email: String, countryCode: String, type: String) {

        var deviceInformation = AppUtils.getDeviceInformation(context);

        // Exactly one identifier set goes into the payload: the email alone, or mobile number
        // together with country code.
        if (isEmail){
            deviceInformation.put("email", email);
        }else{
            deviceInformation.put("mobile_number", mobilenumber);
            deviceInformation.put("country_code", countryCode);
        }

        deviceInformation.put("type", type);

        // The whole JSON text is encrypted before the coroutine starts and travels as the single
        // value wrapped in User.
        val encryptedString = PellaVelCrypto.encrypt(deviceInformation.toString())

        isLoading = true
        // Cleared before the request so a screen does not show the previous call's response while
        // this one is loading.
        loginResponse = LoginResponse("")
        errorMessage = ""
        println("encryptedStringencryptedStringencryptedStringencryptedString -- $encryptedString")
        viewModelScope.launch {
            val url = com.pellavel.pellavel.utils.NativeUtils.getAppDomainURL("send-otp")
            when (val result = userRepository.doLogin(url, User(encryptedString))) {

                is ApiResult.Success -> {
                    loginResponse = result.data
                    state = 1
                    isLoading = false
                }

                is ApiResult.Error -> {
                    // On a server error loginResponse stays the empty value set above; only
                    // errorMessage carries the server's text.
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

    fun externalRegister(context: Context, email: String, name: String) {
        val deviceInformation = AppUtils.getDeviceInformation(context)

        deviceInformation.put("email", email)
        deviceInformation.put("type", "external")
        deviceInformation.put("name", name)

        val encryptedString = PellaVelCrypto.encrypt(deviceInformation.toString())

        externalIsLoading = true
        externalLoginResponse = LoginResponse("")

        viewModelScope.launch {
            val url = com.pellavel.pellavel.utils.NativeUtils.getAppDomainURL("register")
            when (val result = userRepository.doLogin(url, User(encryptedString))) {

                is ApiResult.Success -> {
                    externalLoginResponse = result.data
                    externalState = 1
                    // The error flag is written onto the object the repository returned, after it
                    // has been stored.
                    externalLoginResponse.error = false
                    externalIsLoading = false
                }

                is ApiResult.Error -> {
                    externalState = 1
                    // Here the empty LoginResponse created before launch is changed in place
                    // instead of being replaced, so error and data come only from this branch.
                    externalLoginResponse.error = true
                    externalLoginResponse.data = result.errorResponse.data
                    externalIsLoading = false
                }

                is ApiResult.Exception -> {
                    externalState = 1
                    externalLoginResponse.error = true
                    // Data stays empty on an exception; only the error flag marks the failure.
                    externalIsLoading = false
                }
            }
        }
    }
}

/**
 * Builds CreateViewModel on the shared UserRepository, for viewModel(factory = ...).
 */
class CreateViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = CreateViewModel(UserRepository) as T
}
