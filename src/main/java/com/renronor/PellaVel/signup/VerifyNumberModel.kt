/*
 * Drives the verification step: sentOtp requests a code through the "send-otp" URL key, and
 * doLogin submits the entered code to "register" or "login" depending on userInfo.type. Both add
 * email, or mobile number with country code, to the device information, encrypt its JSON text with
 * PellaVelCrypto and send it through UserRepository.doLogin inside viewModelScope. loginResponse,
 * errorMessage and isLoading are shared by both methods, but only doLogin sets state to 1, so a
 * screen can tell a finished verification from a resent code.
 */
package com.renronor.PellaVel.signup

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renronor.PellaVel.modal.UserInfo
import com.renronor.PellaVel.network.LoginResponse
import com.renronor.PellaVel.signin.ApiResult
import com.renronor.PellaVel.signin.User
import com.renronor.PellaVel.signin.UserRepository
import com.renronor.PellaVel.utils.PellaVelCrypto
import com.renronor.PellaVel.utils.AppUtils
import kotlinx.coroutines.launch
import androidx.lifecycle.ViewModelProvider

class VerifyNumberModel(val userRepository: UserRepository) : ViewModel() {
    var loginResponse by mutableStateOf(LoginResponse(""))
    var isLoading by mutableStateOf(false)
    var state by mutableStateOf(0)
    var errorMessage by mutableStateOf("")


    /**
     * The otp entered by the user is sent together with the same identifiers used when the code
     * was requested.
     */
    fun doLogin(context: Context, userInfo: UserInfo, otp: String) {

        var deviceInformation = AppUtils.getDeviceInformation(context)

        if (userInfo.isEmail){
            deviceInformation.put("email", userInfo.email)
        }else{
            deviceInformation.put("mobile_number", userInfo.mobile_number)
            deviceInformation.put("country_code", userInfo.country_code)
        }

        // For example, type "register" adds the name and uses the "register" key below; any other
        // value, such as "login", sends no name and uses "login".
        if(userInfo.type == "register"){
            deviceInformation.put("name", userInfo.name)
        }
        // The payload type is always "internal" here; userInfo.type only selects the endpoint and
        // whether a name is added.
        deviceInformation.put("type", "internal")
        deviceInformation.put("otp", otp)

        val encryptedString = PellaVelCrypto.encrypt(deviceInformation.toString())

        // loginResponse is not cleared first, so the previous response stays visible until a
        // Success replaces it.
        isLoading = true

        val fetchUrl =
            if (userInfo.type == "register") com.pellavel.pellavel.utils.NativeUtils.getAppDomainURL("register") else com.pellavel.pellavel.utils.NativeUtils.getAppDomainURL("login")

        viewModelScope.launch {
            when (val result = userRepository.doLogin(fetchUrl, User(encryptedString))) {

                is ApiResult.Success -> {
                    loginResponse = result.data
                    // Clearing the error on success keeps an earlier failure message from showing
                    // beside the new response.
                    errorMessage = ""
                    state = 1
                    isLoading = false
                }

                is ApiResult.Error -> {
                    // A server error leaves loginResponse unchanged and reports only through
                    // errorMessage.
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


    /**
     * Unlike doLogin, userInfo.type is passed through unchanged as the payload type, and no name
     * or otp is added.
     */
    fun sentOtp(context: Context, userInfo: UserInfo) {

        var deviceInformation = AppUtils.getDeviceInformation(context)

        if (userInfo.isEmail){
            deviceInformation.put("email", userInfo.email)
        }else{
            deviceInformation.put("mobile_number", userInfo.mobile_number)
            deviceInformation.put("country_code", userInfo.country_code)
        }

        deviceInformation.put("type", userInfo.type)
        println(deviceInformation.toString())
        val encryptedString = PellaVelCrypto.encrypt(deviceInformation.toString())

        isLoading = true

        viewModelScope.launch {
            val url = com.pellavel.pellavel.utils.NativeUtils.getAppDomainURL("send-otp")
            when (val result = userRepository.doLogin(url, User(encryptedString))) {

                is ApiResult.Success -> {
                    println("Success")
                    println(result.data)
                    loginResponse = result.data
                    errorMessage = ""
                    // state is left as it was, so observers of state are not triggered by a resent
                    // code.
                    isLoading = false

                }

                is ApiResult.Error -> {
                    println(result.errorResponse.data);

                    errorMessage = result.errorResponse.data
                    isLoading = false
                }

                is ApiResult.Exception -> {
                    println("Exception");
                    println(result.exception);
                    errorMessage = result.exception.message ?: "An unknown error occurred"
                    isLoading = false
                }
            }
        }
    }

}

/**
 * Builds VerifyNumberModel on the shared UserRepository, for viewModel(factory = ...).
 */
class VerifyNumberModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = VerifyNumberModel(UserRepository) as T
}
