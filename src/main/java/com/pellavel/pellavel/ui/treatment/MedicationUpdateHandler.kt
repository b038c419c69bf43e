/*
 * Turns one ResourceResult from a request into either an ImageUploadResponse emitted to a
 * collector or an error shown to the user. handle first clears the view model's loading state and
 * then branches on the result type. A Success without an error flag is decoded with
 * PellaVelCrypto.aesDecrypt and parsed with Gson. A Success flagged as an error is decoded into
 * messages and handed to model.errorList according to its status code, and an Error is shown
 * through showError. Each instance holds the single result it was built with.
 */
package com.pellavel.pellavel.ui.treatment

import android.util.Log
import com.pellavel.pellavel.MainApplication
import com.pellavel.pellavel.base.PellaVelBaseViewModel
import com.pellavel.pellavel.base.BaseState
import com.pellavel.pellavel.base.remote.model.ErrorResponse
import com.pellavel.pellavel.base.remote.model.LoginResponse
import com.pellavel.pellavel.base.repository.model.CommonResult
import com.pellavel.pellavel.base.repository.model.ResourceResult
import com.pellavel.pellavel.extension.showError
import com.pellavel.pellavel.model.ImageUploadResponse
import com.pellavel.pellavel.utils.PellaVelCrypto
import com.pellavel.pellavel.utils.NativeUtils
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONObject

class MedicationUpdateHandler(
    private val model: PellaVelBaseViewModel,
    private val resourceResult: ResourceResult<CommonResult>
) {
    /**
     * Nothing here catches exceptions, so a decode, Gson or JSON parsing failure propagates to
     * whoever calls handle.
     */
    suspend fun handle(collector: FlowCollector<ImageUploadResponse>) {
        // Emitting BaseState(false) before branching means the screen stops showing as busy even
        // when a branch below emits nothing to the collector.
        model._errorListMutable.emit(BaseState(false))
        when (resourceResult) {
            is ResourceResult.Success -> if (resourceResult.data.error == null || !resourceResult.data.error!!) {
                val json = PellaVelCrypto.aesDecrypt(resourceResult.data.result)
                // The decoded payload may be an array or a single object. For an array only the
                // first element is emitted, so "[]" leaves the collector untouched.
                if (NativeUtils.isJsonArray(json))
                    Gson().fromJson(
                        json,
                        Array<ImageUploadResponse>::class.java
                    ).firstOrNull()?.let { collector.emit(it) }
                else
                    collector.emit(
                        Gson().fromJson(
                            NativeUtils.getJsonReader(json),
                            ImageUploadResponse::class.java
                        )
                    )
            } else {
                val errorList = ArrayList<String>()
                // Codes are matched as exact strings. A null code and any unlisted code both read
                // the decrypted body as a LoginResponse and report its message with errorList's
                // default second argument.
                if (resourceResult.data.statusCode != null) {
                    when (resourceResult.data.statusCode) {
                        "400" -> {
                            val jsonRes =
                                Gson().fromJson(
                                    NativeUtils.getJsonReader(PellaVelCrypto.aesDecrypt(resourceResult.data.result)),
                                    LoginResponse::class.java
                                )
                            // A 400 whose message is exactly "Unauthorized" passes true. Any
                            // other 400 message uses the default. A null message throws
                            // NullPointerException here, as do the other `!!` reads below.
                            if (jsonRes.message!! == "Unauthorized") {
                                errorList.add(jsonRes.message!!)
                                model.errorList(errorList, true)

                            } else {
                                errorList.add(jsonRes.message!!)
                                model.errorList(errorList)
                            }
                        }
                        "401" -> {
                            val message =
                                Gson().fromJson(
                                    NativeUtils.getJsonReader(PellaVelCrypto.aesDecrypt(resourceResult.data.result)),
                                    LoginResponse::class.java
                                ).message
                            errorList.add(message!!)
                            model.errorList(errorList)


                        }
                        "403" -> {
                            // 403 is the only status code that passes true to errorList for every
                            // message, matching the Unauthorized case of 400.
                            val message =
                                Gson().fromJson(
                                    NativeUtils.getJsonReader(PellaVelCrypto.aesDecrypt(resourceResult.data.result)),
                                    LoginResponse::class.java
                                ).message
                            errorList.add(message!!)
                            model.errorList(errorList, true)

                        }
                        "404" -> {
                            val message =
                                Gson().fromJson(
                                    NativeUtils.getJsonReader(PellaVelCrypto.aesDecrypt(resourceResult.data.result)),
                                    LoginResponse::class.java
                                ).message
                            errorList.add(message!!)
                            model.errorList(errorList)


                        }
                        "406" -> {
                            val jsonRes =
                                Gson().fromJson(
                                    NativeUtils.getJsonReader(PellaVelCrypto.aesDecrypt(resourceResult.data.result)),
                                    LoginResponse::class.java
                                )
                            val message = jsonRes.message
                            errorList.add(message!!)
                            Log.e("response", PellaVelCrypto.aesDecrypt(resourceResult.data.result))
                            Log.e("response", "" + jsonRes)
                            model.errorList(errorList)


                        }
                        "422" -> {
                            // 422 bodies are read as ErrorResponse and errorResponseList is
                            // forwarded as it is, so this code can report several messages at once
                            // while every other code reports exactly one.
                            val errorResponse =
                                Gson().fromJson(
                                    NativeUtils.getJsonReader(PellaVelCrypto.aesDecrypt(resourceResult.data.result)),
                                    ErrorResponse::class.java
                                )

                            model.errorList(errorResponse.errorResponseList)
                        }
                        "500" -> {
                            val message =
                                Gson().fromJson(
                                    NativeUtils.getJsonReader(PellaVelCrypto.aesDecrypt(resourceResult.data.result)),
                                    LoginResponse::class.java
                                ).message
                            errorList.add(message!!)
                            model.errorList(errorList)


                        }
                        else -> {
                            val message =
                                Gson().fromJson(
                                    NativeUtils.getJsonReader(PellaVelCrypto.aesDecrypt(resourceResult.data.result)),
                                    LoginResponse::class.java
                                ).message
                            errorList.add(message!!)
                            model.errorList(errorList)

                        }
                    }
                } else {
                    val message =
                        Gson().fromJson(
                            NativeUtils.getJsonReader(PellaVelCrypto.aesDecrypt(resourceResult.data.result)),
                            LoginResponse::class.java
                        ).message
                    errorList.add(message!!)
                    model.errorList(errorList)
                }
            }
            is ResourceResult.Error -> if (resourceResult.errorMessage == "Timeout") {
                // Only an errorMessage exactly equal to "Timeout" shows the full detail, joined as
                // code, message and exception with " - ". For example, a responseCode of 0 with no
                // exception gives "0 - Timeout - null".
                showError(
                    MainApplication.applicationContext(),
                    "${resourceResult.responseCode} - ${resourceResult.errorMessage} - ${resourceResult.exception}"
                )
            } else if (resourceResult.errorMessage == "Job was Cancelled") {
                // A cancelled job is reported to the user as plain "Timeout", without the code and
                // exception detail of the branch above.
                showError(MainApplication.applicationContext(), "Timeout")
            } else {
                // Any other errorMessage is treated as an encrypted JSON body. If it does not
                // parse, JSONObject throws JSONException out of handle, and a body without a
                // "message" key shows nothing at all.
                val jObject = JSONObject(PellaVelCrypto.aesDecrypt(resourceResult.errorMessage))
                if (jObject.has("message")) {
                    showError(
                        MainApplication.applicationContext(),
                        jObject.getString("message")
                    )
                }
            }
            is ResourceResult.Loading -> {
            }
        }
    }
}
