/*
 * A Hilt-injected view model that sends JSON bodies to the register, login and send-otp endpoints
 * through the base class's callPostApi and publishes each response through a StateFlow. Register
 * and login share one result flow, so an observer of createUserResult cannot tell which call
 * produced a value. A call is skipped with nothing emitted when
 * NetworkConnectivity.checkInternet() returns false. Collection runs in viewModelScope, so it
 * stops when the view model is cleared.
 */
package com.pellavel.pellavel.ui.verifyotp

import androidx.lifecycle.viewModelScope
import com.pellavel.pellavel.base.PellaVelBaseViewModel
import com.pellavel.pellavel.base.repository.BaseRepositoryInterface
import com.pellavel.pellavel.model.ImageUploadResponse
import com.pellavel.pellavel.model.RegisterResponse
import com.pellavel.pellavel.utils.NativeUtils
import com.lanvitia.wmsscanner.utils.NetworkConnectivity
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.json.JSONObject
import kotlinx.coroutines.yield

@HiltViewModel
class VerifyOTPViewModel @Inject constructor(private val baseRepositoryInterface: BaseRepositoryInterface):
    PellaVelBaseViewModel() {

    /**
     * Null means no pending result; the public StateFlow below exposes this value read-only.
     */
    private var _createUserResult = MutableStateFlow<RegisterResponse?>(null)
    var createUserResult: StateFlow<RegisterResponse?> = _createUserResult

    private var _sendOtpResult = MutableStateFlow<ImageUploadResponse?>(null)
    var sendOtpResult: StateFlow<ImageUploadResponse?> = _sendOtpResult

    // Each result is emitted and then reset to null so observers only react to it once.
    fun createUser(createUserJson: JSONObject){
        if (NetworkConnectivity.checkInternet()){
            callPostApi<RegisterResponse>(baseRepositoryInterface, NativeUtils.getAppDomainURL("register"), createUserJson)
                .onEach {
                    _createUserResult.emit(it)
                    yield() // lets a queued collector take the result before the reset
                    // StateFlow ignores a value equal to its current one, so this reset also lets
                    // an identical later response be emitted again.
                    _createUserResult.emit(null)
                }.launchIn(viewModelScope)
        }
    }

    /**
     * Writes to the same flow as createUser.
     */
    fun loginUser(createUserJson: JSONObject){
        if (NetworkConnectivity.checkInternet()){
            callPostApi<RegisterResponse>(baseRepositoryInterface, NativeUtils.getAppDomainURL("login"), createUserJson)
                .onEach {
                    _createUserResult.emit(it)
                    yield() // lets a queued collector take the result before the reset
                    _createUserResult.emit(null)
                }.launchIn(viewModelScope)
        }
    }

    /**
     * Uses its own result flow, so its responses never mix with register or login results.
     */
    fun sendOtp(createUserJson: JSONObject){
        if (NetworkConnectivity.checkInternet()){
            callPostApi<ImageUploadResponse>(baseRepositoryInterface, NativeUtils.getAppDomainURL("send-otp"), createUserJson)
                .onEach {
                    _sendOtpResult.emit(it)
                    yield() // lets a queued collector take the result before the reset
                    _sendOtpResult.emit(null)
                }.launchIn(viewModelScope)
        }
    }
}
