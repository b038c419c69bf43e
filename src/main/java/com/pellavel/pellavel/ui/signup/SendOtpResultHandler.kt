/*
 * Turns one repository result of the OTP request into either an emitted ImageUploadResponse or a
 * reported failure. A success with an error flag other than true is decrypted by PellaVelCrypto
 * and parsed by Gson. A flagged success is decrypted and routed by its status code string to one
 * of the model's errorList calls. Error results are told apart by their message text, Loading
 * results only get the initial state reset, and decryption, parsing and null-message failures are
 * thrown from emitTo rather than handled.
 */
package com.pellavel.pellavel.ui.signup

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
import com.pellavel.pellavel.utils.NativeUtils.getJsonReader
import com.pellavel.pellavel.utils.NativeUtils.isJsonArray
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONObject

/**
 * One handler per result: the result is fixed at construction, and SendOtpResultCollector creates
 * a new instance for each.
 */
class SendOtpResultHandler(
    private val model: PellaVelBaseViewModel,
    private val result: ResourceResult<CommonResult>
) {
    /**
     * The downstream collector receives a value only on the unflagged success path, and at most
     * one per call.
     */
    suspend fun emitTo(collector: FlowCollector<ImageUploadResponse>) {

        // The reset comes first so that paths emitting nothing, errors and Loading included, still
        // clear the state that SendOtpFlow set to true.
        model._errorListMutable.emit(BaseState(false))
        when (result) {
            is ResourceResult.Success -> {

                // A missing error flag counts as success
                if (result.data.error != true) {
                    // Decrypted once here; the array check decides whether this string is read as
                    // a list or as a single object.
                    val jsonreader = PellaVelCrypto.aesDecrypt(result.data.result)
                    if (isJsonArray(jsonreader)) {
                        // From an array reply only the first element is taken, e.g. [a, b] emits
                        // a; an empty array emits nothing.
                        val getResponse = Gson().fromJson(
                            jsonreader,
                            Array<ImageUploadResponse>::class.java
                        ).firstOrNull()
                        getResponse?.let { collector.emit(it) }
                    } else {
                        // A single object is read through getJsonReader, and the parsed value is
                        // emitted directly.
                        val getResponse = Gson().fromJson<ImageUploadResponse>(
                            getJsonReader(jsonreader),
                            ImageUploadResponse::class.java
                        )
                        collector.emit(getResponse)
                    }

                } else {
                    // The 422 branch is the one that leaves this list empty and reports the
                    // server's own list instead.
                    val errorStringList: MutableList<String> = ArrayList()
                    // Matching is by exact string; a code such as "418" matches no case and is
                    // handled by else, like 404.
                    when (result.data.statusCode) {
                        "400" -> {
                            val apiError = getJsonReader(PellaVelCrypto.aesDecrypt(result.data.result))
                            val errorResponse = Gson().fromJson<LoginResponse>(
                                apiError,
                                LoginResponse::class.java
                            )
                            // A 400 reaches the model with the true flag only when the message is
                            // exactly "Unauthorized"; any other 400 is passed on without it. A null
                            // message throws here.
                            if (errorResponse.message!! == "Unauthorized") {
                                val jsonResponse = errorResponse.message!!
                                errorStringList.add(jsonResponse)
                                model.errorList(errorStringList,true)

                            } else {
                                errorStringList.add(errorResponse.message!!)
                                model.errorList(errorStringList)
                            }
                        }
                        "401" -> {
                            // Every LoginResponse branch dereferences message with !!, so an error
                            // body lacking one throws out of emitTo.
                            val apiError = getJsonReader(PellaVelCrypto.aesDecrypt(result.data.result))
                            val errorResponse = Gson().fromJson<LoginResponse>(
                                apiError,
                                LoginResponse::class.java
                            )
                            val jsonResponse = errorResponse.message!!
                            errorStringList.add(jsonResponse)
                            model.errorList(errorStringList)
                        }
                        "403" -> {
                            val apiError = getJsonReader(PellaVelCrypto.aesDecrypt(result.data.result))
                            val errorResponse = Gson().fromJson<LoginResponse>(
                                apiError,
                                LoginResponse::class.java
                            )
                            val jsonResponse = errorResponse.message!!
                            errorStringList.add(jsonResponse)
                            // Only 403 always adds the true flag; among the other codes, 400 adds
                            // it solely for Unauthorized.
                            model.errorList(errorStringList,true)
                        }
                        "404" -> {
                            val apiError = getJsonReader(PellaVelCrypto.aesDecrypt(result.data.result))
                            val errorResponse = Gson().fromJson<LoginResponse>(
                                apiError,
                                LoginResponse::class.java
                            )
                            val jsonResponse = errorResponse.message!!
                            errorStringList.add(jsonResponse)
                            model.errorList(errorStringList)
                        }
                        "406" -> {
                            val apiError = getJsonReader(PellaVelCrypto.aesDecrypt(result.data.result))

                            val errorResponse = Gson().fromJson<LoginResponse>(
                                apiError,
                                LoginResponse::class.java
                            )

                            val jsonResponse = errorResponse.message!!
                            errorStringList.add(jsonResponse)

                            // Of all branches, only 406 writes to the log: first the freshly
                            // decrypted body, then the parsed response.
                            Log.e("response", PellaVelCrypto.aesDecrypt(result.data.result))
                            Log.e("response",""+errorResponse)
                            model.errorList(errorStringList)
                        }
                        "422" -> {
                            val apiError =
                                getJsonReader(PellaVelCrypto.aesDecrypt(result.data.result))
                            // Unlike the other codes, 422 uses ErrorResponse and forwards its
                            // errorResponseList as is, with no single message picked out.
                            val errorResponse = Gson().fromJson<ErrorResponse>(
                                apiError,
                                ErrorResponse::class.java
                            )
                            model.errorList(errorResponse.errorResponseList)
                        }
                        "500" -> {
                            val apiError = getJsonReader(PellaVelCrypto.aesDecrypt(result.data.result))
                            val errorResponse = Gson().fromJson<LoginResponse>(
                                apiError,
                                LoginResponse::class.java
                            )
                            val jsonResponse = errorResponse.message!!
                            errorStringList.add(jsonResponse)
                            model.errorList(errorStringList)
                        }
                        else ->{
                            val apiError = getJsonReader(PellaVelCrypto.aesDecrypt(result.data.result))
                            val errorResponse = Gson().fromJson<LoginResponse>(
                                apiError,
                                LoginResponse::class.java
                            )
                            val jsonResponse = errorResponse.message!!
                            errorStringList.add(jsonResponse)
                            model.errorList(errorStringList)
                        }
                    }
                }
            }
            is ResourceResult.Error -> {
                // Two literal messages get fixed handling; any other message is decrypted and read
                // as JSON.
                when (result.errorMessage) {
                    "Timeout" -> {
                        // The shown text joins code, message and exception with dashes, e.g.
                        // "<code> - Timeout - <exception>".
                        showError(MainApplication.applicationContext(), "${result.responseCode} - ${result.errorMessage} - ${result.exception}")
                    }
                    "Job was Cancelled" -> {
                        // A cancelled job is reported with the same word as a timeout, without
                        // code or exception details.
                        showError(MainApplication.applicationContext(), "Timeout")
                    }
                    else -> {
                        // Text that is not valid JSON after decryption makes the JSONObject
                        // constructor throw JSONException out of emitTo.
                        val errorJson = JSONObject(PellaVelCrypto.aesDecrypt(result.errorMessage))
                        // Without a message key nothing is shown and the model is not told.
                        if (errorJson.has("message")) {
                            showError(MainApplication.applicationContext(), errorJson.getString("message"))
                        }
                    }
                }
            }
            is ResourceResult.Loading -> {
            }
        }
    }
}
