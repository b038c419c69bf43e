/*
 * Turns each repository result for an upload request into either a parsed ImageUploadResponse
 * passed downstream or an error report. emit wraps the handling in a cold flow and collects it at
 * once, so each incoming result is fully handled before emit returns. Every payload, success or
 * failure, is decrypted through PellaVelCrypto before Gson or JSONObject reads it. Error-flagged
 * successes feed model.errorList, failed requests go to showError, and the model's error state is
 * reset to BaseState(false) both before handling and before each forwarded value.
 */
package com.pellavel.pellavel.ui.dashboard.ui.treatment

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
import kotlinx.coroutines.flow.flow
import org.json.JSONObject

/**
 * Forwards to a collector typed Any?, so the receiver gets the parsed response as an untyped
 * value; the model supplies both the error stream and errorList used below.
 */
class NasalGuardUpdateCollector(private val model: PellaVelBaseViewModel,
                                private val collector: FlowCollector<Any?>): FlowCollector<ResourceResult<CommonResult>> {

    /**
     * Runs once per upstream ResourceResult; since the inner flow is collected here, any exception
     * from decryption, parsing or a missing message is thrown out of this call to whoever collects
     * the upstream flow.
     */
    override suspend fun emit(result: ResourceResult<CommonResult>) {
        // The flow builder lets the Success branch call emit for the parsed response; those values
        // reach the collect block at the end, not the outer collector directly.
        flow<ImageUploadResponse> {
            // Clear any previous error state before handling the new result
            model._errorListMutable.emit(BaseState(false))
            when (result) {

                is ResourceResult.Success -> {
                    // Only an explicit true counts as a server-side error; false or null falls
                    // through to parsing the payload as data.
                    if (result.data.error == true) {
                        val errorList = ArrayList<String>()
                        // Status codes are matched as exact strings; any code not listed,
                        // including null, takes the else branch, which handles the body the same
                        // way as 401.
                        when (result.data.statusCode) {
                            "400" -> {
                                // The error body is encrypted too, so it is decrypted, read
                                // through NativeUtils.getJsonReader and mapped to LoginResponse
                                // only to pull out its message.
                                val response = Gson().fromJson(
                                    NativeUtils.getJsonReader(
                                        PellaVelCrypto.aesDecrypt(result.data.result)
                                    ),
                                    LoginResponse::class.java
                                )
                                // A missing message throws NullPointerException here, and the same
                                // holds in every LoginResponse branch below.
                                val message: String = response.message!!
                                // For 400, the "Unauthorized" message is reported with true; any
                                // other 400 message is reported without it.
                                if (message == "Unauthorized") {
                                    errorList.add(message)
                                    model.errorList(errorList, true)
                                } else {
                                    errorList.add(message)
                                    model.errorList(errorList)
                                }
                            }
                            "401" -> {
                                val response = Gson().fromJson(
                                    NativeUtils.getJsonReader(
                                        PellaVelCrypto.aesDecrypt(result.data.result)
                                    ),
                                    LoginResponse::class.java
                                )
                                val message: String = response.message!!
                                errorList.add(message)
                                model.errorList(errorList)
                            }
                            "403" -> {
                                val response = Gson().fromJson(
                                    NativeUtils.getJsonReader(
                                        PellaVelCrypto.aesDecrypt(result.data.result)
                                    ),
                                    LoginResponse::class.java
                                )
                                val message: String = response.message!!
                                errorList.add(message)
                                // 403 always passes true to errorList, the flag that 400 passes
                                // only for "Unauthorized".
                                model.errorList(errorList, true)
                            }
                            "404" -> {
                                val response = Gson().fromJson(
                                    NativeUtils.getJsonReader(
                                        PellaVelCrypto.aesDecrypt(result.data.result)
                                    ),
                                    LoginResponse::class.java
                                )
                                val message: String = response.message!!
                                errorList.add(message)
                                model.errorList(errorList)
                            }
                            "406" -> {
                                val response = Gson().fromJson(
                                    NativeUtils.getJsonReader(
                                        PellaVelCrypto.aesDecrypt(result.data.result)
                                    ),
                                    LoginResponse::class.java
                                )

                                val message: String = response.message!!
                                errorList.add(message)
                                // The decrypted body and the parsed object are logged only for
                                // 406, before the message is reported.
                                Log.e(
                                    "response",
                                    PellaVelCrypto.aesDecrypt(result.data.result)
                                )
                                Log.e("response", "" + response)
                                model.errorList(errorList)
                            }
                            "422" -> {
                                // 422 bodies are parsed as ErrorResponse instead of LoginResponse.
                                val response = Gson().fromJson(
                                    NativeUtils.getJsonReader(
                                        PellaVelCrypto.aesDecrypt(
                                            result.data.result
                                        )
                                    ),
                                    ErrorResponse::class.java
                                )
                                val errorListResponse = response.errorResponseList

                                // The server's list is handed to errorList as a whole rather than
                                // wrapped in a single-message list.
                                model.errorList(errorListResponse)

                            }
                            "500" -> {
                                val response = Gson().fromJson(
                                    NativeUtils.getJsonReader(
                                        PellaVelCrypto.aesDecrypt(result.data.result)
                                    ),
                                    LoginResponse::class.java
                                )
                                val message: String = response.message!!
                                errorList.add(message)
                                model.errorList(errorList)
                            }
                            else -> {
                                val response = Gson().fromJson(
                                    NativeUtils.getJsonReader(
                                        PellaVelCrypto.aesDecrypt(result.data.result)
                                    ),
                                    LoginResponse::class.java
                                )
                                val message: String = response.message!!
                                errorList.add(message)
                                model.errorList(errorList)
                            }
                        }
                    } else {

                        // The successful payload is decrypted once and reused by both parsing
                        // paths.
                        val decryptedData = PellaVelCrypto.aesDecrypt(result.data.result)
                        // Both branches yield an ImageUploadResponse; the array case parses the
                        // decrypted string as an array and takes its first element, and the other
                        // goes through a JSON reader.
                        if (NativeUtils.isJsonArray(decryptedData)) {

                            val gson = Gson()
                            // firstOrNull keeps only the first element, so a two-element array
                            // forwards one response, and an empty array yields null.
                            val userData = gson.fromJson(
                                decryptedData,
                                Array<ImageUploadResponse>::class.java
                            ).firstOrNull()

                            // When the array was empty nothing is emitted, and the outer collector
                            // receives no value for this result.
                            userData?.let { emit(it) }
                        } else {

                            val userData = Gson().fromJson(
                                NativeUtils.getJsonReader(decryptedData),
                                ImageUploadResponse::class.java
                            )
                            emit(userData)
                        }
                    }
                }

                is ResourceResult.Error -> {
                    // A "Timeout" error shows the response code, message and exception joined with
                    // " - ", so a code of 408 gives "408 - Timeout - " followed by the exception
                    // text.
                    if (result.errorMessage == "Timeout") {
                        showError(
                            MainApplication.applicationContext(),
                            "" + result.responseCode + " - " + result.errorMessage + " - " + result.exception
                        )
                    } else if (result.errorMessage == "Job was Cancelled") {
                        // A cancelled job is reported to the user with the plain text "Timeout"
                        // instead of its own message.
                        showError(MainApplication.applicationContext(), "Timeout")
                    } else {
                        // Any other error message is treated as an encrypted JSON object; it is
                        // shown only if it has a "message" key. If the decrypted text is not a
                        // JSON object, JSONObject throws and the exception leaves emit.
                        val jsonObject = JSONObject(PellaVelCrypto.aesDecrypt(result.errorMessage))
                        if (jsonObject.has("message")) {
                            showError(
                                MainApplication.applicationContext(),
                                jsonObject.getString("message")
                            )
                        }
                    }
                }

                is ResourceResult.Loading -> {
                }
            }
        }.collect {
            // The error state is cleared again just before each value is forwarded, so observers
            // do not see an earlier error next to fresh data.
            model._errorListMutable.emit(BaseState(false))
            // Only successful, parsed responses arrive here, because the error and Loading
            // branches emit nothing, so the downstream collector never receives a value for a
            // failed result.
            collector.emit(it)
        }
    }
}
