/*
 * Holds the login screen's Compose-observable state and sends two kinds of sign-in request through
 * the repository. Each request method takes the device information JSON, adds the user's
 * identifier and a type, encrypts the whole JSON string and sets its loading flag before launching
 * a coroutine in viewModelScope. The coroutine posts the encrypted payload to a URL from
 * NativeUtils, maps the ApiResult into the matching response or error message, then sets its state
 * to 1 and clears loading. The two flows keep separate fields, so the OTP request and the external
 * login are observed independently.
 */
package com.renronor.PellaVel.signin

import android.content.Context

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.renronor.PellaVel.network.LoginResponse
import com.renronor.PellaVel.utils.PellaVelCrypto
import com.renronor.PellaVel.utils.AppUtils

import kotlinx.coroutines.launch

import org.json.JSONObject
import androidx.lifecycle.ViewModelProvider

/**
 * Every field is backed by mutableStateOf and exposed through by-delegation, so Compose readers
 * recompose whenever a coroutine writes one of them.
 */
class LoginModel(val userRepository: UserRepository) : ViewModel() {
    private val loginResponseState = mutableStateOf(LoginResponse(""))
    private val isLoadingState = mutableStateOf(false)
    /**
     * Starts at 0 and becomes 1 when a doLogin request finishes with any of the three outcomes;
     * nothing in this class sets it back to 0, so observers see completion as the change from 0 to
     * 1.
     */
    private val stateState = mutableStateOf(0)
    /**
     * The same 0-then-1 completion flag, written only by externalLogin.
     */
    private val externalStateState = mutableStateOf(0)

    private val externalLoginResponseState = mutableStateOf(LoginResponse(""))
    private val externalIsLoadingState = mutableStateOf(false)
    private val errorMessageState = mutableStateOf("")
    private val externalErrorMessageState = mutableStateOf("")

    var loginResponse by loginResponseState
    var isLoading by isLoadingState
    var state by stateState

    var externalState by externalStateState
    var externalLoginResponse by externalLoginResponseState
    var externalIsLoading by externalIsLoadingState
    var errorMessage by errorMessageState
    var externalErrorMessage by externalErrorMessageState

    /**
     * With isEmail true only email is added; otherwise mobile_number and country_code are added
     * and email is ignored, e.g. isEmail=false, mobilenumber "5551234", countryCode "+1" adds
     * those two keys plus type to the device JSON.
     */
    fun doLogin(context: Context, name: String, mobilenumber: String, isEmail: Boolean, email: String, countryCode: String, type: String) {
        val jsonObject: JSONObject = AppUtils.getDeviceInformation(context)
        if (isEmail) {
            jsonObject.put("email", email)
        } else {
            jsonObject.put("mobile_number", mobilenumber)
            jsonObject.put("country_code", countryCode)
        }
        jsonObject.put("type", type)

        // Encryption runs on the caller's thread before the coroutine starts, and the repository
        // receives only the encrypted string wrapped in User.
        val encryptedJson = PellaVelCrypto.encrypt(jsonObject.toString())

        // Update state to indicate progress
        isLoading = true
        // Clearing the previous response and error first keeps data from an earlier request from
        // showing once this one finishes.
        loginResponse = LoginResponse("")
        errorMessage = ""

        // viewModelScope cancels this work when the model is cleared, in which case none of the
        // result fields below are written.
        viewModelScope.launch {
            // Only the path segment differs between the flows: send-otp here, login in
            // externalLogin.
            val url = com.pellavel.pellavel.utils.NativeUtils.getAppDomainURL("send-otp")
            val checkUserTask = userRepository.doLogin(url, User(encryptedJson))

            when (checkUserTask) {
                is ApiResult.Success -> {
                    val response = checkUserTask.data
                    // Handle successful login response
                    loginResponse = response
                    state = 1
                    isLoading = false
                }
                is ApiResult.Error -> {
                    // Handle API error
                    val errorResponse = checkUserTask.errorResponse
                    // The server's error text is used as-is, and loginResponse stays the empty
                    // LoginResponse set before launch.
                    errorMessage = errorResponse.data
                    state = 1
                    isLoading = false
                }
                is ApiResult.Exception -> {
                    // Handle exception raised during the request
                    val exception = checkUserTask.exception
                    // An exception without a message falls back to a fixed string, so errorMessage
                    // is not left empty on failure.
                    errorMessage = exception.message ?: "An unknown error occurred"
                    state = 1
                    isLoading = false
                }
            }
        }
    }

    /**
     * Same request shape as doLogin but always by email with type external, writing only the
     * external fields; externalErrorMessage is not cleared at the start, so it keeps earlier text
     * until a new failure replaces it.
     */
    fun externalLogin(context: Context, email: String) {
        val jsonObject: JSONObject = AppUtils.getDeviceInformation(context)
        jsonObject.put("email", email)
        jsonObject.put("type", "external")

        val encryptedJson = PellaVelCrypto.encrypt(jsonObject.toString())

        externalIsLoading = true
        externalLoginResponse = LoginResponse("")

        viewModelScope.launch {
            val url = com.pellavel.pellavel.utils.NativeUtils.getAppDomainURL("login")
            val checkUserTask = userRepository.doLogin(url, User(encryptedJson))

            when (checkUserTask) {
                is ApiResult.Success -> {
                    val response = checkUserTask.data
                    // Handle successful login response
                    externalLoginResponse = response
                    externalState = 1
                    externalIsLoading = false
                }
                is ApiResult.Error -> {
                    // Handle API error
                    val errorResponse = checkUserTask.errorResponse
                    externalErrorMessage = errorResponse.data
                    externalState = 1
                    externalIsLoading = false
                }
                is ApiResult.Exception -> {
                    // Handle exception raised during the request
                    val exception = checkUserTask.exception
                    externalErrorMessage = exception.message ?: "An unknown error occurred"
                    externalState = 1
                    externalIsLoading = false
                }
            }
        }
    }
}

/**
 * Builds LoginModel on the shared UserRepository, for viewModel(factory = ...).
 */
class LoginModelFactory : ViewModelProvider.Factory {
    /**
     * The cast is unchecked because LoginModel is returned whatever modelClass asks for.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = LoginModel(UserRepository) as T
}
