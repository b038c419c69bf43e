/*
 * Turns each profile details API result into a parsed ProfileDetailsResponse for a downstream
 * collector, or into error messages on the view model. Every incoming value is handled inside a
 * cold inner flow that is built and collected within the same emit call. Success results marked as
 * errors are decrypted and routed to model.errorList by status code. Other success results are
 * decrypted and parsed as a profile. Error results pass a message to showError. Each parsed
 * profile clears the loader state on the model before it is forwarded to the wrapped collector.
 */
package com.pellavel.pellavel.ui.profile_details

import android.util.Log
import com.pellavel.pellavel.MainApplication
import com.pellavel.pellavel.base.PellaVelBaseViewModel
import com.pellavel.pellavel.base.BaseState
import com.pellavel.pellavel.base.remote.model.ErrorResponse
import com.pellavel.pellavel.base.remote.model.LoginResponse
import com.pellavel.pellavel.base.repository.model.CommonResult
import com.pellavel.pellavel.base.repository.model.ResourceResult
import com.pellavel.pellavel.extension.showError
import com.pellavel.pellavel.utils.PellaVelCrypto.aesDecrypt
import com.pellavel.pellavel.utils.NativeUtils.getJsonReader
import com.pellavel.pellavel.utils.NativeUtils.isJsonArray
import com.renronor.PellaVel.profileDetail.ProfileDetailsResponse
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import org.json.JSONObject

/**
 * Decrypts a profile details API result and forwards the parsed response,
 * or reports the server's error messages to the view model.
 */
class ProfileDetailsResultCollector constructor(
    private val model: PellaVelBaseViewModel, private val collector: FlowCollector<Any>
) :
    FlowCollector<ResourceResult<CommonResult>> {
    /**
     * The call suspends until the inner flow and the downstream collector have finished.
     * Decryption or parsing exceptions are not caught here, so they propagate to whoever emitted
     * the value.
     */
    override suspend fun emit(value: ResourceResult<CommonResult>) {
        flow<Any> {
            // Runs for every value, Loading included, so even a Loading result emits a state with
            // showLoader false.
            model._errorListMutable.emit(BaseState(showLoader = false))
            when (value) {
                is ResourceResult.Success -> {
                    // error is a nullable Boolean. Both null and false take the normal parsing
                    // path in the else branch.
                    if (value.data.error != null && value.data.error!!) {
                        val errorList = ArrayList<String>()
                        // The status code is matched as text. Any code not listed, for example
                        // "409", falls to the else branch, which reports the message without the
                        // flag.
                        when (value.data.statusCode) {
                            "400" -> {
                                // Each LoginResponse branch requires a decrypted body with a
                                // non-null message. A null message makes the !! below throw
                                // NullPointerException.
                                val response = Gson().fromJson(
                                    getJsonReader(aesDecrypt(value.data.result)),
                                    LoginResponse::class.java
                                )
                                // A 400 whose message is exactly "Unauthorized" passes true; any
                                // other 400 message is reported without it.
                                if (response.message!! == "Unauthorized") {
                                    errorList.add(response.message!!)
                                    model.errorList(errorList, true)
                                } else {
                                    errorList.add(response.message!!)
                                    model.errorList(errorList)
                                }
                            }

                            "401" -> {
                                val response = Gson().fromJson(
                                    getJsonReader(aesDecrypt(value.data.result)),
                                    LoginResponse::class.java
                                )
                                // A 401 is reported without the extra flag, unlike 403 below.
                                errorList.add(response.message!!)
                                model.errorList(errorList)
                            }

                            "403" -> {
                                val response = Gson().fromJson(
                                    getJsonReader(aesDecrypt(value.data.result)),
                                    LoginResponse::class.java
                                )
                                errorList.add(response.message!!)
                                // Every 403 passes true regardless of its message, the same as a
                                // 400 whose message is "Unauthorized".
                                model.errorList(errorList, true)
                            }

                            "404" -> {
                                val response = Gson().fromJson(
                                    getJsonReader(aesDecrypt(value.data.result)),
                                    LoginResponse::class.java
                                )
                                errorList.add(response.message!!)
                                model.errorList(errorList)
                            }

                            "406" -> {
                                val response = Gson().fromJson(
                                    getJsonReader(aesDecrypt(value.data.result)),
                                    LoginResponse::class.java
                                )
                                errorList.add(response.message!!)
                                // Decrypts the payload a second time so the raw text can be logged
                                // next to the parsed object.
                                Log.e("response", aesDecrypt(value.data.result))
                                Log.e("response", response.toString())
                                model.errorList(errorList)
                            }
                            "422" -> {
                                val response = Gson().fromJson(
                                    getJsonReader(aesDecrypt(value.data.result)),
                                    ErrorResponse::class.java
                                )
                                // A 422 body is read as ErrorResponse, and its own list is passed
                                // on. The local errorList stays empty and unused in this branch.
                                model.errorList(response.errorResponseList)
                            }

                            "500" -> {
                                val response = Gson().fromJson(
                                    getJsonReader(aesDecrypt(value.data.result)),
                                    LoginResponse::class.java
                                )
                                errorList.add(response.message!!)
                                model.errorList(errorList)
                            }

                            else -> {
                                val response = Gson().fromJson(
                                    getJsonReader(aesDecrypt(value.data.result)),
                                    LoginResponse::class.java
                                )

                                errorList.add(response.message!!)
                                model.errorList(errorList)

                            }
                        }

                    } else {

                        // Decrypted once and reused for both the array check and the parse.
                        val decryptedString = aesDecrypt(value.data.result)

                        if (isJsonArray(decryptedString)) {
                            // When the payload is an array, only its first element is forwarded.
                            // An empty array yields null, so nothing reaches the collector,
                            // although the loader was already hidden above.
                            val res = Gson().fromJson(
                                decryptedString, Array<ProfileDetailsResponse>::class.java
                            ).firstOrNull()
                            res?.let { emit(it) }

                        } else {
                            val response = Gson().fromJson(
                                getJsonReader(decryptedString),
                                ProfileDetailsResponse::class.java
                            )

                            // When the payload is a single object, it is parsed through the JSON
                            // reader and forwarded as is.
                            emit(response)
                        }
                    }
                }

                is ResourceResult.Loading -> {
                }

                is ResourceResult.Error -> {
                    // An exact "Timeout" message shows code, message and exception joined by " -
                    // ". A null exception appears as the text "null" in that string.
                    if (value.errorMessage == "Timeout") {
                        showError(
                            MainApplication.applicationContext(),
                            value.responseCode.toString() + " - " + value.errorMessage + " - " + value.exception
                        )
                    } else if (value.errorMessage == "Job was Cancelled") {
                        // A cancelled job is reported to the user with the same "Timeout" wording.
                        showError(MainApplication.applicationContext(), "Timeout")
                    } else {
                        // Any other error message is treated as encrypted JSON. JSONObject throws
                        // if the decrypted text is not an object, and a body without "message"
                        // shows nothing.
                        val jsonObject = JSONObject(aesDecrypt(value.errorMessage))
                        if (jsonObject.has("message")) {
                            showError(
                                MainApplication.applicationContext(),
                                jsonObject.getString("message")
                            )
                        }
                    }
                }
            }
        }.collect {
            // Clears the loader again for every forwarded item, before the collector receives it.
            model._errorListMutable.emit(BaseState(showLoader = false))
            // The wrapped collector is typed Any, but only ProfileDetailsResponse instances are
            // emitted into it.
            collector.emit(it)
        }
    }
}
