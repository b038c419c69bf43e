/*
 * Sends two sign-in requests through the injected repository, one for an OTP and one for login,
 * and turns each reply into either a parsed result on a StateFlow or an error report. Both public
 * methods take the same path: a network check, a loading flag set through the inherited
 * _errorListMutable, a POST whose payload is decrypted with PellaVelCrypto, and parsing with Gson.
 * Failed replies are split by the server's status code and passed to the inherited errorList
 * method, while transport errors become a message through showError. A parsed result is written to
 * its StateFlow and then reset to null, so each request delivers it to observers once.
 */
package com.pellavel.pellavel.ui.signin

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.pellavel.pellavel.MainApplication
import com.pellavel.pellavel.base.PellaVelBaseViewModel
import com.pellavel.pellavel.base.BaseState
import com.pellavel.pellavel.base.remote.model.ErrorResponse
import com.pellavel.pellavel.base.remote.model.LoginResponse
import com.pellavel.pellavel.base.repository.BaseRepositoryInterface
import com.pellavel.pellavel.base.repository.model.ResourceResult
import com.pellavel.pellavel.extension.showError
import com.pellavel.pellavel.model.ImageUploadResponse
import com.pellavel.pellavel.model.RegisterResponse
import com.pellavel.pellavel.utils.PellaVelCrypto
import com.pellavel.pellavel.utils.NativeUtils
import com.google.gson.Gson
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
import kotlinx.coroutines.CancellationException

/**
 * Hilt supplies the repository. Each public method starts its own coroutine in viewModelScope, so
 * a new call neither queues behind nor cancels an earlier one, and all of them stop when the view
 * model is cleared. Two overlapping calls to the same method write to the same StateFlow in the
 * order their replies finish.
 */
@HiltViewModel
class SignInViewModel @Inject constructor(private val baseRepositoryInterface: BaseRepositoryInterface) : PellaVelBaseViewModel() {

    /**
     * Holds an OTP reply only between the write in onEach and the reset that follows. It is null
     * at all other times: before any call, and after any failure, because failures never write
     * here.
     */
    private var _sendOtpResult = MutableStateFlow<ImageUploadResponse?>(null)
    /**
     * Observers read this view and should skip null, since every delivered value is followed at
     * once by null.
     */
    var sendOtpResult: StateFlow<ImageUploadResponse?> = _sendOtpResult

    /**
     * Plays the same role as _sendOtpResult for the login reply, typed as RegisterResponse.
     */
    private var _loginUserResult = MutableStateFlow<RegisterResponse?>(null)
    /**
     * Observers treat null here the same way as for sendOtpResult.
     */
    var loginUserResult: StateFlow<RegisterResponse?> = _loginUserResult

    /**
     * Posts createUserJson to the "send-otp" address and publishes the first parsed
     * ImageUploadResponse to sendOtpResult. If NetworkConnectivity.checkInternet returns false,
     * the call does nothing at all: no loading flag, no error message and no result.
     */
    fun sendOtp(createUserJson: JSONObject) {
        if (NetworkConnectivity.checkInternet()) {
            // This is a cold flow, so nothing runs until launchIn at the end collects it. The body
            // emits a value only for a successful reply that parses.
            flow<ImageUploadResponse> {
                try {
                    // The loading flag is raised before the request, so it shows even if callPost
                    // throws at once. Every path below lowers it again, either once per reply or
                    // in the catch.
                    _errorListMutable.emit(BaseState(true))
                    // Each value the repository flow yields is handled on its own by the inner
                    // flow below. If the repository yields several replies, each one is decrypted,
                    // parsed and forwarded in turn.
                    baseRepositoryInterface.callPost(
                        NativeUtils.getAppDomainURL("send-otp"),
                        createUserJson
                    ).collect { response ->
                        flow<ImageUploadResponse> {
                            // The flag is lowered for every kind of reply, including kinds that
                            // the empty else branch ignores.
                            _errorListMutable.emit(BaseState(false))
                            when (response) {
                                is ResourceResult.Success -> {
                                    // A null error counts as success, the same as false. Only an
                                    // explicit true goes to the status-code handling.
                                    if (response.data.error != true) {
                                        // If decryption or the Gson parse below throws, the
                                        // exception leaves both flows and ends in the outer catch.
                                        val json =
                                            PellaVelCrypto.aesDecrypt(response.data.result)
                                        // json value is json array or not
                                        if (NativeUtils.isJsonArray(json)) {
                                            // For an array, only the first element is used, so
                                            // "[{a},{b}]" yields a. An empty array emits nothing,
                                            // which leaves sendOtpResult null for this request
                                            // with no error shown.
                                            Gson().fromJson(
                                                json,
                                                Array<ImageUploadResponse>::class.java
                                            ).firstOrNull()?.let { emit(it) }
                                        } else {
                                            // A payload that is not an array is read as a single
                                            // object through NativeUtils.getJsonReader.
                                            emit(
                                                Gson().fromJson(
                                                    NativeUtils.getJsonReader(json),
                                                    ImageUploadResponse::class.java
                                                )
                                            )
                                        }
                                    } else {
                                        // This list collects messages for errorList. Every branch
                                        // except 422 adds exactly one message to it.
                                        val errorList = ArrayList<String>()
                                        // Status codes are compared as strings. A code that is not
                                        // listed, for example "409", falls to the else branch and
                                        // is handled the same way as 401, 404 and 500.
                                        when (response.data.statusCode) {
                                            "400" -> {
                                                // Each branch decrypts result again and parses it as
                                                // a LoginResponse. A null message then throws at its
                                                // `!!`.
                                                val decryptedError =
                                                    PellaVelCrypto.aesDecrypt(response.data.result)
                                                val errorBody: LoginResponse = Gson().fromJson(
                                                    NativeUtils.getJsonReader(decryptedError),
                                                    LoginResponse::class.java
                                                )
                                                // A 400 whose message is exactly "Unauthorized"
                                                // passes true; any other 400 is reported without it. A
                                                // null message throws here, and the catch below
                                                // reports it as "Issue in Response".
                                                if (errorBody.message!! == "Unauthorized") {
                                                    errorList.add(errorBody.message!!)
                                                    errorList(errorList, true)
                                                } else {
                                                    errorList.add(errorBody.message!!)
                                                    errorList(errorList)
                                                }
                                            }
                                            "401" -> {
                                                // A 401 reports its message without the second
                                                // argument, unlike 403.
                                                val decryptedError =
                                                    PellaVelCrypto.aesDecrypt(response.data.result)
                                                val errorBody: LoginResponse = Gson().fromJson(
                                                    NativeUtils.getJsonReader(decryptedError),
                                                    LoginResponse::class.java
                                                )
                                                errorList.add(errorBody.message!!)
                                                errorList(errorList)
                                            }
                                            "403" -> {
                                                // A 403 always passes true, whatever its message.
                                                // For example, a message "Forbidden" leads to
                                                // errorList(["Forbidden"], true).
                                                val decryptedError =
                                                    PellaVelCrypto.aesDecrypt(response.data.result)
                                                val errorBody: LoginResponse = Gson().fromJson(
                                                    NativeUtils.getJsonReader(decryptedError),
                                                    LoginResponse::class.java
                                                )
                                                errorList.add(errorBody.message!!)
                                                errorList(errorList, true)
                                            }
                                            "404" -> {
                                                // A 404 is handled the same way as 401.
                                                val decryptedError =
                                                    PellaVelCrypto.aesDecrypt(response.data.result)
                                                val errorBody: LoginResponse = Gson().fromJson(
                                                    NativeUtils.getJsonReader(decryptedError),
                                                    LoginResponse::class.java
                                                )
                                                errorList.add(errorBody.message!!)
                                                errorList(errorList)
                                            }
                                            "406" -> {
                                                // A 406 adds its message and then logs before
                                                // reporting.
                                                val decryptedError =
                                                    PellaVelCrypto.aesDecrypt(response.data.result)
                                                val errorBody: LoginResponse = Gson().fromJson(
                                                    NativeUtils.getJsonReader(decryptedError),
                                                    LoginResponse::class.java
                                                )
                                                errorList.add(errorBody.message!!)
                                                // The body is decrypted a third time just for this
                                                // log. The log line after it prints the parsed
                                                // object's string form.
                                                Log.e(
                                                    "response",
                                                    "" + PellaVelCrypto.aesDecrypt(response.data.result)
                                                )
                                                Log.e("response", "" + errorBody)
                                                errorList(errorList)
                                            }
                                            "422" -> {
                                                // A 422 body has a different shape and is parsed as
                                                // ErrorResponse.
                                                val decryptedError =
                                                    PellaVelCrypto.aesDecrypt(response.data.result)
                                                val errorBody: ErrorResponse = Gson().fromJson(
                                                    NativeUtils.getJsonReader(decryptedError),
                                                    ErrorResponse::class.java
                                                )
                                                // errorResponseList is passed on as it is, so it may
                                                // hold zero, one or many messages. The local
                                                // errorList is left unused here, and no second
                                                // argument is passed.
                                                errorList(errorBody.errorResponseList)
                                            }
                                            "500" -> {
                                                // A 500 is handled the same way as 401.
                                                val decryptedError =
                                                    PellaVelCrypto.aesDecrypt(response.data.result)
                                                val errorBody: LoginResponse = Gson().fromJson(
                                                    NativeUtils.getJsonReader(decryptedError),
                                                    LoginResponse::class.java
                                                )
                                                errorList.add(errorBody.message!!)
                                                errorList(errorList)
                                            }
                                            else -> {
                                                // This fallback covers every code not listed above.
                                                val decryptedError =
                                                    PellaVelCrypto.aesDecrypt(response.data.result)
                                                val errorBody: LoginResponse = Gson().fromJson(
                                                    NativeUtils.getJsonReader(decryptedError),
                                                    LoginResponse::class.java
                                                )
                                                errorList.add(errorBody.message!!)
                                                errorList(errorList)
                                            }
                                        }
                                    }
                                }
                                is ResourceResult.Error -> {
                                    // The error branch matches errorMessage against exact strings.
                                    // None of its cases emits, so the StateFlow is not written for
                                    // this request.
                                    if (response.errorMessage == "Timeout") {
                                        // For a timeout, the response code, message and exception
                                        // are joined with " - ".
                                        showError(
                                            MainApplication.applicationContext(),
                                            "${response.responseCode} - ${response.errorMessage} - ${response.exception}"
                                        )
                                    } else if (response.errorMessage == "Job was Cancelled") {
                                        // A cancelled job is shown to the user as "Timeout".
                                        showError(
                                            MainApplication.applicationContext(),
                                            "Timeout"
                                        )
                                    } else {
                                        // Any other errorMessage is treated as an encrypted JSON
                                        // object. If decryption or JSONObject parsing fails, the
                                        // exception reaches the outer catch and the user sees
                                        // "Issue in Response".
                                        val obj = JSONObject(
                                            PellaVelCrypto.aesDecrypt(
                                                response.errorMessage
                                            )
                                        )
                                        // If the object has no "message" key, nothing is shown.
                                        if (obj.has("message")) {
                                            showError(
                                                MainApplication.applicationContext(),
                                                obj.getString("message")
                                            )
                                        }
                                    }
                                }
                                else -> {}
                            }
                        }.collect {
                            // The flag was already lowered at the start of the inner flow. It is
                            // emitted false again right before a parsed result is passed on.
                            _errorListMutable.emit(BaseState(false))
                            emit(it)
                        }
                    }
                } catch (ex: CancellationException) {
                    // Rethrowing lets cancellation of viewModelScope end the coroutine, instead of
                    // the generic catch below treating it as a bad reply and showing it to the
                    // user.
                    throw ex
                } catch (ex: Exception) {
                    // Any other exception lands here. It may come from the repository, decryption,
                    // Gson or a `!!` on a null message. The handler lowers the flag, shows a
                    // generic text and logs the exception, and the flow then completes without a
                    // value.
                    _errorListMutable.emit(
                        BaseState(
                            false
                        )
                    )
                    showError(MainApplication.applicationContext(), "Issue in Response")
                    Log.e("API issues", ex.toString())
                }
            }.onEach {
                // Publishes the parsed reply to observers.
                _sendOtpResult.emit(it)
                yield() // lets a queued collector take the result before the reset
                // Resetting to null means a later reply equal to this one still counts as a
                // change, because StateFlow skips values equal to its current one.
                _sendOtpResult.emit(null)
            }.launchIn(viewModelScope)
        }
    }

    /**
     * Works like sendOtp, but posts to the "login" address and publishes a RegisterResponse to
     * loginUserResult. It is also a silent no-op without an internet connection.
     */
    fun loginUser(createUserJson: JSONObject) {
        if (NetworkConnectivity.checkInternet()) {
            // This flow stays cold until launchIn collects it, and it emits only on a successful
            // reply that parses.
            flow<RegisterResponse> {
                try {
                    // The flag is raised before callPost, so an immediate failure in the request
                    // is still followed by the reset in the catch.
                    _errorListMutable.emit(BaseState(true))
                    // Each reply the repository yields runs through the inner flow separately.
                    baseRepositoryInterface.callPost(
                        NativeUtils.getAppDomainURL("login"),
                        createUserJson
                    ).collect { response ->
                        flow<RegisterResponse> {
                            // The flag is lowered for every reply kind, before the when.
                            _errorListMutable.emit(BaseState(false))
                            when (response) {
                                is ResourceResult.Success -> {
                                    // As for the OTP reply, only error == true counts as a
                                    // failure, and null counts as success.
                                    if (response.data.error != true) {
                                        val json =
                                            PellaVelCrypto.aesDecrypt(response.data.result)
                                        // json value is json array or not
                                        if (NativeUtils.isJsonArray(json)) {
                                            // An array payload contributes only its first element.
                                            // "[]" emits nothing and leaves loginUserResult null.
                                            Gson().fromJson(
                                                json,
                                                Array<RegisterResponse>::class.java
                                            ).firstOrNull()?.let { emit(it) }
                                        } else {
                                            // An object payload is parsed through
                                            // NativeUtils.getJsonReader.
                                            emit(
                                                Gson().fromJson(
                                                    NativeUtils.getJsonReader(json),
                                                    RegisterResponse::class.java
                                                )
                                            )
                                        }
                                    } else {
                                        // This list gets one message in each branch except 422.
                                        val errorList = ArrayList<String>()
                                        // The string comparison means any unlisted code ends in
                                        // the else branch.
                                        when (response.data.statusCode) {
                                            "400" -> {
                                                val decryptedError =
                                                    PellaVelCrypto.aesDecrypt(response.data.result)
                                                val errorBody: LoginResponse = Gson().fromJson(
                                                    NativeUtils.getJsonReader(decryptedError),
                                                    LoginResponse::class.java
                                                )
                                                // A 400 passes true only for the exact message
                                                // "Unauthorized". Otherwise it is reported without
                                                // it, and a null message ends in the catch below.
                                                if (errorBody.message!! == "Unauthorized") {
                                                    errorList.add(errorBody.message!!)
                                                    errorList(errorList, true)
                                                } else {
                                                    errorList.add(errorBody.message!!)
                                                    errorList(errorList)
                                                }
                                            }
                                            "401" -> {
                                                // A 401 reports its message without the second
                                                // argument.
                                                val decryptedError =
                                                    PellaVelCrypto.aesDecrypt(response.data.result)
                                                val errorBody: LoginResponse = Gson().fromJson(
                                                    NativeUtils.getJsonReader(decryptedError),
                                                    LoginResponse::class.java
                                                )
                                                errorList.add(errorBody.message!!)
                                                errorList(errorList)
                                            }
                                            "403" -> {
                                                // A 403 always adds true after its message.
                                                val decryptedError =
                                                    PellaVelCrypto.aesDecrypt(response.data.result)
                                                val errorBody: LoginResponse = Gson().fromJson(
                                                    NativeUtils.getJsonReader(decryptedError),
                                                    LoginResponse::class.java
                                                )
                                                errorList.add(errorBody.message!!)
                                                errorList(errorList, true)
                                            }
                                            "404" -> {
                                                // A 404 is handled the same way as 401.
                                                val decryptedError =
                                                    PellaVelCrypto.aesDecrypt(response.data.result)
                                                val errorBody: LoginResponse = Gson().fromJson(
                                                    NativeUtils.getJsonReader(decryptedError),
                                                    LoginResponse::class.java
                                                )
                                                errorList.add(errorBody.message!!)
                                                errorList(errorList)
                                            }
                                            "406" -> {
                                                // A 406 logs the decrypted body and the parsed
                                                // object before reporting.
                                                val decryptedError =
                                                    PellaVelCrypto.aesDecrypt(response.data.result)
                                                val errorBody: LoginResponse = Gson().fromJson(
                                                    NativeUtils.getJsonReader(decryptedError),
                                                    LoginResponse::class.java
                                                )
                                                errorList.add(errorBody.message!!)
                                                Log.e(
                                                    "response",
                                                    "" + PellaVelCrypto.aesDecrypt(response.data.result)
                                                )
                                                Log.e("response", "" + errorBody)
                                                errorList(errorList)
                                            }
                                            "422" -> {
                                                // The 422 body is parsed as ErrorResponse, and its
                                                // errorResponseList replaces the local list.
                                                val decryptedError =
                                                    PellaVelCrypto.aesDecrypt(response.data.result)
                                                val errorBody: ErrorResponse = Gson().fromJson(
                                                    NativeUtils.getJsonReader(decryptedError),
                                                    ErrorResponse::class.java
                                                )
                                                errorList(errorBody.errorResponseList)
                                            }
                                            "500" -> {
                                                // A 500 is handled the same way as 401.
                                                val decryptedError =
                                                    PellaVelCrypto.aesDecrypt(response.data.result)
                                                val errorBody: LoginResponse = Gson().fromJson(
                                                    NativeUtils.getJsonReader(decryptedError),
                                                    LoginResponse::class.java
                                                )
                                                errorList.add(errorBody.message!!)
                                                errorList(errorList)
                                            }
                                            else -> {
                                                // This fallback covers all codes not listed above.
                                                val decryptedError =
                                                    PellaVelCrypto.aesDecrypt(response.data.result)
                                                val errorBody: LoginResponse = Gson().fromJson(
                                                    NativeUtils.getJsonReader(decryptedError),
                                                    LoginResponse::class.java
                                                )
                                                errorList.add(errorBody.message!!)
                                                errorList(errorList)
                                            }
                                        }
                                    }
                                }
                                is ResourceResult.Error -> {
                                    // No case here emits, so a failed transport leaves
                                    // loginUserResult unchanged.
                                    if (response.errorMessage == "Timeout") {
                                        showError(
                                            MainApplication.applicationContext(),
                                            "${response.responseCode} - ${response.errorMessage} - ${response.exception}"
                                        )
                                    } else if (response.errorMessage == "Job was Cancelled") {
                                        // A cancelled job is shown to the user as "Timeout".
                                        showError(
                                            MainApplication.applicationContext(),
                                            "Timeout"
                                        )
                                    } else {
                                        // The error message is decrypted and parsed as JSON. If
                                        // that fails, the flow goes to the outer catch.
                                        val obj = JSONObject(
                                            PellaVelCrypto.aesDecrypt(
                                                response.errorMessage
                                            )
                                        )
                                        // A message is shown only when the "message" key is
                                        // present.
                                        if (obj.has("message")) {
                                            showError(
                                                MainApplication.applicationContext(),
                                                obj.getString("message")
                                            )
                                        }
                                    }
                                }
                                else -> {}
                            }
                        }.collect {
                            // The flag is lowered again just before a parsed login result is
                            // passed on.
                            _errorListMutable.emit(BaseState(false))
                            emit(it)
                        }
                    }
                } catch (ex: CancellationException) {
                    // Cancellation is rethrown rather than reported to the user.
                    throw ex
                } catch (ex: Exception) {
                    // All other failures end here, with the flag lowered and a generic message
                    // shown. No result is published.
                    _errorListMutable.emit(
                        BaseState(
                            false
                        )
                    )
                    showError(MainApplication.applicationContext(), "Issue in Response")
                    Log.e("API issues", ex.toString())
                }
            }.onEach {
                // Publishes the login reply to observers.
                _loginUserResult.emit(it)
                yield() // lets a queued collector take the result before the reset
                // The reset to null lets an identical later reply be delivered again.
                _loginUserResult.emit(null)
            }.launchIn(viewModelScope)
        }
    }
}
