/*
 * Turns one repository result into ProfileSwitchResponse values for a downstream collector, or
 * into error messages on the view model. Each call to emit builds a local flow and collects it at
 * once, so decryption, Gson parsing and forwarding all run in the caller's coroutine. A
 * successful, non-error result is decrypted, parsed and emitted into that local flow, whose
 * collect block passes it on to the wrapped collector. Error status codes and ResourceResult.Error
 * are reported through viewModel.errorList or showError instead, and nothing is forwarded. The
 * loader flag in viewModel._errorListMutable is shared with the view model and is cleared on every
 * path.
 */
package com.pellavel.pellavel.ui.onboarding

import android.util.Log
import com.pellavel.pellavel.MainApplication
import com.pellavel.pellavel.base.PellaVelBaseViewModel
import com.pellavel.pellavel.base.BaseState
import com.pellavel.pellavel.base.remote.model.ErrorResponse
import com.pellavel.pellavel.base.remote.model.LoginResponse
import com.pellavel.pellavel.base.repository.model.CommonResult
import com.pellavel.pellavel.base.repository.model.ResourceResult
import com.pellavel.pellavel.extension.showError
import com.pellavel.pellavel.model.ProfileSwitchResponse
import com.pellavel.pellavel.utils.PellaVelCrypto
import com.pellavel.pellavel.utils.NativeUtils
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import org.json.JSONObject

/**
 * Implements FlowCollector so that it can be handed straight to collect on a repository flow. It
 * keeps no state of its own beyond the view model and the downstream collector.
 */
class UpdateProfileResultCollector(
    private val viewModel: PellaVelBaseViewModel,
    private val collector: FlowCollector<ProfileSwitchResponse>
) :
    FlowCollector<ResourceResult<CommonResult>> {
    /**
     * The emit calls inside the flow block reach the collect lambda at the end of this method, not
     * the wrapped collector directly. This method therefore returns only after the downstream
     * collector has handled every value.
     */
    override suspend fun emit(value: ResourceResult<CommonResult>) {
        flow {
            // Runs before the when, so the loader is cleared for every variant, Loading included.
            viewModel._errorListMutable.emit(BaseState(showLoader = false))
            when (value) {
                is ResourceResult.Success -> {
                    // Comparing with != true means that a null error flag is handled as success,
                    // the same as false.
                    if (value.data.error != true) {
                        val plainString =
                            PellaVelCrypto.aesDecrypt(value.data.result)
                        // Both branches yield a ProfileSwitchResponse. When NativeUtils.isJsonArray
                        // reports an array, it is parsed as one and its first element taken.
                        if (NativeUtils.isJsonArray(plainString)) {
                            // An empty array makes firstOrNull return null, so nothing is emitted
                            // and the downstream collector receives no value for this result.
                            Gson().fromJson(
                                plainString,
                                Array<ProfileSwitchResponse>::class.java
                            ).firstOrNull()?.let { emit(it) }
                        } else {
                            emit(
                                Gson().fromJson(
                                    NativeUtils.getJsonReader(plainString),
                                    ProfileSwitchResponse::class.java
                                )
                            )
                        }
                    } else {
                        // A new list is built for each result, and each status branch adds at most
                        // one message to it.
                        val error = mutableListOf<String>()
                        // The status code is matched as a string. For example "409" matches no
                        // listed code and goes to the else branch, which parses and reports the
                        // payload the same way as "401".
                        when (value.data.statusCode) {
                            "401" -> {
                                val errorData = PellaVelCrypto.aesDecrypt(value.data.result)
                                val errorResponse =
                                    Gson().fromJson<LoginResponse>(
                                        NativeUtils.getJsonReader(errorData),
                                        LoginResponse::class.java
                                    )
                                // The !! requires the decrypted payload to carry a non-null
                                // message. Every branch below except 422 relies on this as well.
                                error.add(errorResponse.message!!)
                                viewModel.errorList(errorListValues = error)
                            }

                            "404" -> {
                                val errorData = PellaVelCrypto.aesDecrypt(value.data.result)
                                val errorResponse =
                                    Gson().fromJson<LoginResponse>(
                                        NativeUtils.getJsonReader(errorData),
                                        LoginResponse::class.java
                                    )
                                error.add(errorResponse.message!!)
                                viewModel.errorList(errorListValues = error)
                            }

                            "422" -> {
                                val errorData = PellaVelCrypto.aesDecrypt(value.data.result)
                                val errorResponse =
                                    Gson().fromJson<ErrorResponse>(
                                        NativeUtils.getJsonReader(errorData),
                                        ErrorResponse::class.java
                                    )
                                // 422 is parsed as ErrorResponse, and its list is passed to the
                                // view model as it is instead of the single-message list.
                                viewModel.errorList(errorResponse.errorResponseList)
                            }

                            "406" -> {
                                val errorData = PellaVelCrypto.aesDecrypt(value.data.result)
                                val errorResponse =
                                    Gson().fromJson<LoginResponse>(
                                        NativeUtils.getJsonReader(errorData),
                                        LoginResponse::class.java
                                    )
                                error.add(errorResponse.message!!)
                                // Decrypts the payload a second time just for this log entry. The
                                // parsed response is logged on the next line.
                                Log.e(
                                    "response",
                                    PellaVelCrypto.aesDecrypt(value.data.result)
                                )
                                Log.e("response", "" + errorResponse)
                                viewModel.errorList(error)
                            }

                            "403" -> {
                                val errorData = PellaVelCrypto.aesDecrypt(value.data.result)
                                val errorResponse =
                                    Gson().fromJson<LoginResponse>(
                                        NativeUtils.getJsonReader(errorData),
                                        LoginResponse::class.java
                                    )
                                error.add(errorResponse.message!!)
                                // 403 is the only status reported with isForceLogOut set, apart
                                // from the "Unauthorized" case of 400.
                                viewModel.errorList(errorListValues = error, isForceLogOut = true)
                            }

                            "400" -> {
                                val errorData = PellaVelCrypto.aesDecrypt(value.data.result)
                                val errorResponse =
                                    Gson().fromJson<LoginResponse>(
                                        NativeUtils.getJsonReader(errorData),
                                        LoginResponse::class.java
                                    )
                                // A 400 whose message is exactly "Unauthorized" forces logout;
                                // any other 400 is reported to the view model without it.
                                if (errorResponse.message!! == "Unauthorized") {
                                    // The string "Unauthorized" must match exactly, case included.
                                    // A message such as "unauthorized" takes the else path without
                                    // forcing logout.
                                    error.add(errorResponse.message!!)
                                    viewModel.errorList(errorListValues = error, isForceLogOut = true)
                                } else {
                                    error.add(errorResponse.message!!)
                                    viewModel.errorList(errorListValues = error)
                                }
                            }
                            "500" -> {
                                val errorData = PellaVelCrypto.aesDecrypt(value.data.result)
                                val errorResponse =
                                    Gson().fromJson<LoginResponse>(
                                        NativeUtils.getJsonReader(errorData),
                                        LoginResponse::class.java
                                    )
                                error.add(
                                    errorResponse.message!!
                                )
                                // 500 is handled the same way as 401 and 404: one message, with no
                                // forced logout.
                                viewModel.errorList(errorListValues = error)
                            }
                            else -> {
                                val errorData = PellaVelCrypto.aesDecrypt(value.data.result)
                                val errorResponse =
                                    Gson().fromJson<LoginResponse>(
                                        NativeUtils.getJsonReader(errorData),
                                        LoginResponse::class.java
                                    )
                                error.add(
                                    errorResponse.message!!
                                )
                                viewModel.errorList(errorListValues = error)
                            }
                        }
                    }
                }

                is ResourceResult.Error -> {

                    // The responseCode, errorMessage and exception are joined with " - ". For
                    // example, a responseCode of 408 shows "408 - Timeout - " followed by the
                    // exception's string form.
                    if (value.errorMessage == "Timeout") {
                        MainApplication.applicationContext().showError(
                            value.responseCode.toString() + " - " + value.errorMessage + " - " + value.exception
                        )
                    } else if (value.errorMessage == "Job was Cancelled") {
                        // A cancelled job is reported to the user with the same word, "Timeout".
                        MainApplication.applicationContext()
                            .showError("Timeout")
                    } else {
                        // Any other errorMessage is decrypted and parsed as a JSON object. The
                        // JSONObject constructor throws JSONException if the decrypted text is not
                        // a JSON object.
                        val decryptData = PellaVelCrypto.aesDecrypt(value.errorMessage)
                        val jsonObject = JSONObject(decryptData)
                        // A JSON body without a "message" key shows nothing, and only the loader
                        // clear above has any visible effect.
                        if (jsonObject.has("message")) {
                            MainApplication.applicationContext()
                                .showError(jsonObject.getString("message"))
                        }
                    }
                }

                is ResourceResult.Loading -> {
                }
            }
        }.collect {
            // Clears the loader again before each forwarded value, then hands that value to the
            // wrapped collector.
            viewModel._errorListMutable.emit(BaseState(showLoader = false))
            collector.emit(it)
        }
    }
}
