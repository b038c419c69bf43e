/*
 * Exposes the sign-up screen's two requests, sending an OTP and registering a user, each as a
 * one-shot result in a StateFlow. Each call builds a cold flow around SendOtpFlow or
 * CreateUserFlow, launches it in viewModelScope, publishes each response and then resets the flow
 * to null. Loading and error reporting travel through the base model's state, not through these
 * flows.
 */
package com.pellavel.pellavel.ui.signup

import androidx.lifecycle.viewModelScope
import com.pellavel.pellavel.base.PellaVelBaseViewModel
import com.pellavel.pellavel.base.repository.BaseRepositoryInterface
import com.pellavel.pellavel.model.ImageUploadResponse
import com.pellavel.pellavel.model.RegisterResponse
import com.pellavel.pellavel.utils.NativeUtils.getAppDomainURL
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
class SignUpViewModel @Inject constructor(
    private val baseRepositoryInterface: BaseRepositoryInterface
) : PellaVelBaseViewModel() {

    private var _sendOtpResult = MutableStateFlow<ImageUploadResponse?>(null)
    var sendOtpResult: StateFlow<ImageUploadResponse?> = _sendOtpResult

    fun sendOtp(createUserJson: JSONObject) {
        // Without connectivity nothing is launched here, and neither result flow changes.
        if (NetworkConnectivity.checkInternet()) {
            flow {
                SendOtpFlow(this@SignUpViewModel, baseRepositoryInterface, getAppDomainURL("send-otp"), createUserJson).emitTo(this)
            }.onEach {
                _sendOtpResult.emit(it)
                yield() // lets a queued collector take the result before the reset
                // Resetting to null also lets an identical later response be delivered, since a
                // StateFlow skips a value equal to its current one.
                _sendOtpResult.emit(null)
            }.launchIn(viewModelScope)
        }
    }
    private var _createUserResult = MutableStateFlow<RegisterResponse?>(null)
    var createUserResult: StateFlow<RegisterResponse?> = _createUserResult

    fun createUser(createUserJson: JSONObject) {
        if (NetworkConnectivity.checkInternet()) {
            flow {
                CreateUserFlow(this@SignUpViewModel, baseRepositoryInterface, getAppDomainURL("register"), createUserJson).emitTo(this)
            }.onEach {
                _createUserResult.emit(it)
                yield() // lets a queued collector take the result before the reset
                _createUserResult.emit(null)
            }.launchIn(viewModelScope)
        }
    }
}
