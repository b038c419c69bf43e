/*
 * Fetches the pollen forecast for the stored profile and hands it to the screen as a one-shot
 * value. getPollenForecastDetails builds a JSON body holding the profile id and posts it through
 * the injected repository. It turns each repository result into either a decrypted
 * PollenDetailsResponse or a user-facing error. Loading state and error lists go through the base
 * view model's _errorListMutable and errorList, while a parsed response goes into
 * pollenDetailsResult and is then cleared. The pipeline is a cold flow started in viewModelScope,
 * so it stops when the view model is cleared.
 */
package com.pellavel.pellavel.ui.pollen_details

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
import com.pellavel.pellavel.model.PollenDetailsResponse
import com.pellavel.pellavel.utils.PellaVelCrypto
import com.pellavel.pellavel.utils.PellaVelPreferenceManager
import com.pellavel.pellavel.utils.NativeUtils
import com.google.gson.Gson
import com.lanvitia.wmsscanner.utils.NetworkConnectivity
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.yield
import org.json.JSONObject
import java.util.ArrayList

/**
 * Hilt supplies the repository through the constructor; the base class supplies _errorListMutable
 * and errorList.
 */
@HiltViewModel
class PollenDetailsViewModel @Inject constructor(private val baseRepositoryInterface: BaseRepositoryInterface) : PellaVelBaseViewModel() {

    /**
     * Null means nothing is waiting to be shown, so a fresh collector sees no data until a call
     * succeeds.
     */
    private val _pollenDetailsResult = MutableStateFlow<PollenDetailsResponse?>(null)
    val pollenDetailsResult: StateFlow<PollenDetailsResponse?> = _pollenDetailsResult

    /**
     * With no connection this returns at once, with no loading state and no message. Each call
     * launches its own collection, so calls made in quick succession run side by side.
     */
    fun getPollenForecastDetails() {
        if (NetworkConnectivity.checkInternet()) {

            val jsonObject = JSONObject()
            // The stored id must be a numeric string. With the empty default, toInt throws
            // NumberFormatException here, outside the flow's try block, so it reaches the caller
            // instead of the "Issue in Response" path.
            val profileId: String = PellaVelPreferenceManager.getString("com_pellavel_alleraiduser_id", "")!!
            jsonObject.put("profile_id", profileId.toInt())
            val url = NativeUtils.getAppDomainURL("dashboard/pollen-forecast")

            // Nothing in this builder runs until launchIn at the end starts collecting it.
            flow {
                try {
                    // Loading is switched on before the call. Each path below except cancellation switches it off
                    // again: the inner flow, the final collect and the catch block.
                    _errorListMutable.emit(BaseState(true))
                    // Each value from callPost is handled by its own inner flow, whose parsed
                    // responses are forwarded to this outer flow.
                    baseRepositoryInterface.callPost(url, jsonObject).collect {
                        flow {
                            // Loading is switched off as soon as any result arrives, a
                            // ResourceResult.Loading included.
                            _errorListMutable.emit(BaseState(false))
                            when (it) {
                                is ResourceResult.Success -> {
                                    // An error flag means the server reported a failure even
                                    // though a result came back. The status code is matched
                                    // against string literals such as "400".
                                    if (it.data.error == true) {
                                        val errorList: ArrayList<String> = ArrayList()
                                        when (it.data.statusCode) {
                                            /** Bad Request Error List Response***/
                                            "400" -> {
                                                // The error body is decrypted, read through
                                                // NativeUtils.getJsonReader and parsed as
                                                // LoginResponse. A null message makes !! throw, and
                                                // the outer catch turns that into "Issue in
                                                // Response"; the other LoginResponse branches follow
                                                // the same rule.
                                                val signInResponse: LoginResponse = Gson().fromJson(NativeUtils.getJsonReader(PellaVelCrypto.aesDecrypt(it.data.result)), LoginResponse::class.java)
                                                // A 400 whose message is exactly "Unauthorized" passes
                                                // true. Any other 400 message is surfaced with the
                                                // default.
                                                if (signInResponse.message!! == "Unauthorized") {
                                                    errorList.add(signInResponse.message!!)
                                                    errorList(errorList, true)
                                                } else {
                                                    errorList.add(signInResponse.message!!)
                                                    errorList(errorList)
                                                }
                                            }
                                            /** Not Authenticated Error List Response***/
                                            "401" -> {
                                                val signInResponse: LoginResponse = Gson().fromJson(NativeUtils.getJsonReader(PellaVelCrypto.aesDecrypt(it.data.result)), LoginResponse::class.java)
                                                errorList.add(signInResponse.message!!)
                                                errorList(errorList)
                                            }
                                            /** Forbidden Error List Response***/
                                            "403" -> {
                                                val signInResponse: LoginResponse = Gson().fromJson(NativeUtils.getJsonReader(PellaVelCrypto.aesDecrypt(it.data.result)), LoginResponse::class.java)
                                                errorList.add(signInResponse.message!!)
                                                // Every 403 passes true, like an Unauthorized 400,
                                                // while a 401 keeps the default.
                                                errorList(errorList, true)
                                            }

                                            /** Not Found Error List Response***/
                                            "404" -> {
                                                val signInResponse: LoginResponse = Gson().fromJson(NativeUtils.getJsonReader(PellaVelCrypto.aesDecrypt(it.data.result)), LoginResponse::class.java)
                                                errorList.add(signInResponse.message!!)
                                                errorList(errorList)
                                            }
                                            /** Not Acceptable Error List Response***/
                                            "406" -> {
                                                val signInResponse: LoginResponse = Gson().fromJson(NativeUtils.getJsonReader(PellaVelCrypto.aesDecrypt(it.data.result)), LoginResponse::class.java)
                                                errorList.add(signInResponse.message!!)
                                                // Only the 406 branch logs, writing the decrypted
                                                // body and the parsed object under the tag
                                                // "response".
                                                Log.e("response", PellaVelCrypto.aesDecrypt(it.data.result))
                                                Log.e("response", "" + signInResponse)
                                                errorList(errorList)
                                            }
                                            /** Unprocessable Entity Error List Response***/
                                            "422" -> {
                                                // A 422 body is parsed as ErrorResponse and its
                                                // whole list is passed on, so several messages can
                                                // reach errorList at once.
                                                val signInResponse: ErrorResponse = Gson().fromJson(NativeUtils.getJsonReader(PellaVelCrypto.aesDecrypt(it.data.result)), ErrorResponse::class.java)
                                                errorList(signInResponse.errorResponseList)
                                            }
                                            /** Internal Server Error List Response***/
                                            "500" -> {
                                                val signInResponse: LoginResponse = Gson().fromJson(NativeUtils.getJsonReader(PellaVelCrypto.aesDecrypt(it.data.result)), LoginResponse::class.java)
                                                errorList.add(signInResponse.message!!)
                                                errorList(errorList)
                                            }
                                            else -> {
                                                // Any other code, for example "409", gets the same
                                                // handling as a 500.
                                                val signInResponse: LoginResponse = Gson().fromJson(NativeUtils.getJsonReader(PellaVelCrypto.aesDecrypt(it.data.result)), LoginResponse::class.java)
                                                errorList.add(signInResponse.message!!)
                                                errorList(errorList)
                                            }
                                        }
                                    } else {
                                        // The body is decrypted once, and the result serves both
                                        // the array check and the parse.
                                        val decrypted = PellaVelCrypto.aesDecrypt(it.data.result)
                                        if (NativeUtils.isJsonArray(decrypted)) {
                                            // From an array only the first element is used. An
                                            // empty array emits nothing, so pollenDetailsResult is
                                            // left as it was, and loading has already been
                                            // switched off.
                                            val response: PollenDetailsResponse? = Gson().fromJson(decrypted, Array<PollenDetailsResponse>::class.java).firstOrNull()
                                            response?.let { emit(it) }
                                        } else {
                                            val response: PollenDetailsResponse =
                                                Gson().fromJson(NativeUtils.getJsonReader(decrypted), PollenDetailsResponse::class.java)
                                            emit(response)
                                        }
                                    }
                                }
                                is ResourceResult.Error -> {

                                    // Failures are told apart by the text of errorMessage. For
                                    // "Timeout" the toast joins code, message and exception with "
                                    // - ", so a code of 504 would read "504 - Timeout - " followed
                                    // by the exception.
                                    when (it.errorMessage) {
                                        "Timeout" -> {
                                            showError(MainApplication.applicationContext(), "${it.responseCode} - ${it.errorMessage} - ${it.exception}")
                                        }
                                        "Job was Cancelled" -> {
                                            // A cancelled job is shown to the user simply as
                                            // "Timeout".
                                            showError(MainApplication.applicationContext(), "Timeout")
                                        }
                                        else -> {
                                            // Any other error message is taken to be an encrypted
                                            // JSON object. If decryption fails or JSONObject
                                            // throws JSONException, the outer catch shows "Issue
                                            // in Response".
                                            val gson = JSONObject(
                                                PellaVelCrypto.aesDecrypt(
                                                    it.errorMessage
                                                )
                                            )
                                            // Without a "message" key nothing is shown.
                                            if (gson.has("message")) {
                                                showError(
                                                    MainApplication.applicationContext(), gson.getString(
                                                        "message"
                                                    )
                                                )
                                            }

                                        }
                                    }
                                }

                                is ResourceResult.Loading -> {

                                }
                            }

                        }.collect { notificationAdapterData ->
                            _errorListMutable.emit(BaseState(false))
                            // This emit runs inside the callPost collector on the same coroutine,
                            // which keeps the flow's context rule intact.
                            emit(notificationAdapterData)
                        }
                    }
                } catch (e: CancellationException) {
                    // Rethrowing lets viewModelScope cancellation end the flow. If Exception
                    // caught it instead, an "Issue in Response" message would appear after the
                    // screen had gone.
                    throw e
                } catch (e: Exception) {
                    _errorListMutable.emit(BaseState(false))
                    // Decryption, parsing or null failures all end here. The flow then completes
                    // without a value, so pollenDetailsResult is not touched.
                    showError(MainApplication.applicationContext(), "Issue in Response")
                    Log.e("API issues", e.toString())
                }
            }.onEach {
                // Every parsed response is published first and then cleared, so the screen gets it
                // once.
                _pollenDetailsResult.emit(it)
                yield() // lets the screen's queued collector take the result before the reset
                // StateFlow drops a value equal to the current one. Clearing to null lets an
                // identical later response still reach collectors, and collectors must skip the
                // null.
                _pollenDetailsResult.emit(null)
            }.launchIn(viewModelScope)
        }
    }
}
