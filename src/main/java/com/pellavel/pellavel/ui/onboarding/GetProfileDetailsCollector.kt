/*
 * Turns each ResourceResult<CommonResult> into a profile detail for a wrapped downstream
 * collector, and reports failures through the view model. Every incoming value runs through a cold
 * flow that is collected within the same emit call. That flow first emits BaseState(false) to the
 * model's _errorListMutable. On a successful payload it AES-decrypts data.result and parses it
 * with Gson into ProfileDetailsResponse. On an error payload it maps the status code to
 * model.errorList. For ResourceResult.Error it shows a message through the application context.
 * Each parsed profile triggers BaseState(false) again and is then handed on to the wrapped
 * collector.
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
import com.pellavel.pellavel.utils.PellaVelCrypto
import com.pellavel.pellavel.utils.NativeUtils
import com.renronor.PellaVel.profileDetail.ProfileDetailsResponse
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import org.json.JSONObject

/**
 * Only Success values with a parseable payload ever reach collector. The emit calls inside the
 * flow builder go to the inner flow's collector, not to this one, so downstream sees nothing until
 * the collect block runs.
 */
class GetProfileDetailsCollector<T>(private val model: PellaVelBaseViewModel,private val collector: FlowCollector<T>) : FlowCollector<ResourceResult<CommonResult>> {
    override suspend fun emit(value: ResourceResult<CommonResult>) {
            // The flow is built and collected afresh on every emit, so all decryption, parsing and
            // reporting finish before this call returns.
            flow {
                // This runs before the branch on value, so Loading and Error values also emit
                // BaseState(false).
                model._errorListMutable.emit(BaseState(false))

                when (value) {
                    is ResourceResult.Success -> {
                        val data = value.data
                        // Comparing with != true treats a null error flag as success, the same as
                        // false.
                        if (data.error != true) {


                            val decryptedData = PellaVelCrypto.aesDecrypt(data.result)

                            // An array payload yields only its first element, and an empty array
                            // emits nothing because firstOrNull returns null. For example, a
                            // two-element array forwards element 0 and drops element 1.
                            if (NativeUtils.isJsonArray(decryptedData)) {
                                Gson().fromJson<Array<ProfileDetailsResponse>>(decryptedData, Array<ProfileDetailsResponse>::class.java).firstOrNull()?.let { emit(it) }

                            }else{
                                // An object payload is read through the reader from NativeUtils
                                // and emitted as one ProfileDetailsResponse.
                                emit(Gson().fromJson<ProfileDetailsResponse>(NativeUtils.getJsonReader(decryptedData),ProfileDetailsResponse::class.java))

                            }

                        } else {
                            // At most one message is added to reasons, because each branch adds a
                            // single message.
                            val reasons = ArrayList<String>()
                            var responseHandled = false
                            // Status codes are matched as strings. A code not listed here, or a
                            // null statusCode, leaves responseHandled false and goes to the
                            // fallback below.
                            when (data.statusCode) {

                                "400" -> {
                                    val decryptedData = PellaVelCrypto.aesDecrypt(data.result)

                                    val loginResponse = Gson().fromJson<LoginResponse>(
                                        NativeUtils.getJsonReader(decryptedData),
                                        LoginResponse::class.java!!
                                    )
                                    // A 400 with the message exactly "Unauthorized" passes true.
                                    // Any other 400 is reported with the default and marked
                                    // handled, so the fallback does not run.
                                    if (loginResponse.message!! == "Unauthorized") {
                                        reasons.add(loginResponse.message!!)
                                        model.errorList(reasons, true)
                                    } else {
                                        reasons.add(loginResponse.message!!)
                                        model.errorList(reasons)
                                    }
                                    responseHandled = true
                                }
                                "401" -> {
                                    val decryptedData = PellaVelCrypto.aesDecrypt(data.result)

                                    val loginResponse = Gson().fromJson<LoginResponse>(
                                        NativeUtils.getJsonReader(decryptedData),
                                        LoginResponse::class.java!!
                                    )
                                    reasons.add(loginResponse.message!!)
                                    model.errorList(reasons)
                                    responseHandled = true
                                }
                                "403" -> {
                                    val decryptedData = PellaVelCrypto.aesDecrypt(data.result)

                                    val loginResponse = Gson().fromJson<LoginResponse>(
                                        NativeUtils.getJsonReader(decryptedData),
                                        LoginResponse::class.java!!
                                    )
                                    reasons.add(loginResponse.message!!)
                                    // A 403 passes true as the second argument, in the same way as
                                    // a 400 whose message is exactly "Unauthorized".
                                    model.errorList(reasons, true)
                                    responseHandled = true
                                }
                                "404" -> {
                                    val decryptedData = PellaVelCrypto.aesDecrypt(data.result)

                                    val loginResponse = Gson().fromJson<LoginResponse>(
                                        NativeUtils.getJsonReader(decryptedData),
                                        LoginResponse::class.java!!
                                    )
                                    reasons.add(loginResponse.message!!)
                                    model.errorList(reasons)
                                    responseHandled = true
                                }
                                "422" -> {
                                    val decryptedData = PellaVelCrypto.aesDecrypt(data.result)

                                    val errorResponse = Gson().fromJson<ErrorResponse>(
                                        NativeUtils.getJsonReader(decryptedData),
                                        ErrorResponse::class.java!!
                                    )
                                    // A 422 payload is parsed as ErrorResponse, and its own
                                    // errorResponseList goes straight to errorList in place of
                                    // reasons.
                                    model.errorList(errorResponse.errorResponseList)
                                    responseHandled = true
                                }
                                "406" -> {
                                    val decryptedData = PellaVelCrypto.aesDecrypt(data.result)

                                    val loginResponse = Gson().fromJson<LoginResponse>(
                                        NativeUtils.getJsonReader(decryptedData),
                                        LoginResponse::class.java!!
                                    )
                                    reasons.add(loginResponse.message!!)
                                    // For a 406, the decrypted payload and the parsed
                                    // LoginResponse are written to the log under the tag
                                    // "response" before the error is reported.
                                    Log.e("response",PellaVelCrypto.aesDecrypt(data.result))
                                    Log.e("response",""+loginResponse)
                                    model.errorList(reasons)
                                    responseHandled = true
                                }
                                "500" -> {
                                    val decryptedData = PellaVelCrypto.aesDecrypt(data.result)

                                    val loginResponse = Gson().fromJson<LoginResponse>(
                                        NativeUtils.getJsonReader(decryptedData),
                                        LoginResponse::class.java!!
                                    )
                                    reasons.add(loginResponse.message!!)
                                    model.errorList(reasons)
                                    responseHandled = true
                                }
                            }

                            // This fallback parses the payload as a LoginResponse, exactly as the
                            // 401, 404 and 500 branches do, and reports its message with the
                            // default second argument.
                            if (!responseHandled) {
                                val decryptedData = PellaVelCrypto.aesDecrypt(data.result)

                                val loginResponse = Gson().fromJson<LoginResponse>(
                                    NativeUtils.getJsonReader(decryptedData),
                                    LoginResponse::class.java!!
                                )
                                reasons.add(loginResponse.message!!)
                                model.errorList(reasons)
                            }
                        }
                    }
                    is ResourceResult.Error -> {
                        // The errorMessage decides the path. "Timeout" shows the response code,
                        // the message and the exception joined by " - ". "Job was Cancelled" shows
                        // the plain text "Timeout".
                        if (value.errorMessage == "Timeout")
                            MainApplication.applicationContext().showError("${value.responseCode} - ${value.errorMessage} - ${value.exception}")
                        else if (value.errorMessage == "Job was Cancelled") {
                            MainApplication.applicationContext().showError("Timeout")
                        } else {
                            // Any other errorMessage is decrypted and parsed as a JSON object. A
                            // string that is not a JSON object makes the JSONObject constructor
                            // throw JSONException. A JSON object with no "message" key shows
                            // nothing.
                            val jsonObject = JSONObject(PellaVelCrypto.aesDecrypt(value.errorMessage))
                            if (jsonObject.has("message")) {
                                MainApplication.applicationContext().showError(jsonObject.getString("message"))
                            }

                        }

                    }
                    is ResourceResult.Loading -> {
                    }
                }
            }.collect {
                // BaseState(false) is emitted again for each profile, directly before it is passed
                // downstream.
                model._errorListMutable.emit(BaseState(false))

                // The cast to T is unchecked because T is erased at runtime. If T does not match
                // ProfileDetailsResponse, the failure appears only where the downstream code uses
                // the value as a T.
                collector.emit(it as T)
            }
    }

}
