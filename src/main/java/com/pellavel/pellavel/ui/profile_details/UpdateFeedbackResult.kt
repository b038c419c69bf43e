/*
 * Handles the outcome of a feedback-update request by first clearing the busy state through
 * _errorListMutable and then branching on the ResourceResult type. A Success whose error flag is
 * not true is decrypted with PellaVelCrypto.aesDecrypt and parsed by Gson into an
 * ImageUploadResponse for the collector. A Success flagged as an error is decrypted and parsed per
 * statusCode, and its message or messages go to errorList. An Error is shown to the user through
 * showError, and Loading does nothing beyond the first step.
 */
package com.pellavel.pellavel.ui.profile_details

import android.util.Log
import com.pellavel.pellavel.MainApplication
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

suspend fun ProfileDetailsViewModel.updateFeedbackResult(
    it: ResourceResult<CommonResult>?,
    collector: FlowCollector<ImageUploadResponse>
) {
    // This runs for every input, including null and Loading, so the busy state is cleared before
    // any branch is taken.
    _errorListMutable.emit(BaseState(false))
    // A null `it` matches none of the branches, so only the state change above happens.
    if (it is ResourceResult.Success) {
        val response = it.data as CommonResult

        // Only an explicit true counts as failure; a null error flag takes the success path.
        if (response.error != true) {
            val json = PellaVelCrypto.aesDecrypt(response.result)
            // For an array, only the first element is emitted, and an empty array emits nothing.
            // Anything else is read as a single object.
            if (NativeUtils.isJsonArray(json)) {
                val responseInfo = Gson().fromJson(json, Array<ImageUploadResponse>::class.java).firstOrNull()
                responseInfo?.let { collector.emit(it) }
            } else {
                val responseInfo = Gson().fromJson(
                    NativeUtils.getJsonReader(json),
                    ImageUploadResponse::class.java
                )
                collector.emit(responseInfo)
            }
        } else {
            // Holds the one message taken from the decrypted body; only the 422 branch passes a
            // list it did not build here.
            val errorList = arrayListOf<String>()
            // Each branch decrypts result again and, apart from 422, parses it as a LoginResponse
            // and reads its message.
            when (response.statusCode) {
                "403" -> {
                    val json = PellaVelCrypto.aesDecrypt(response.result)
                    val response =
                        Gson().fromJson(
                            NativeUtils.getJsonReader(json),
                            LoginResponse::class.java
                        )
                    val value = response.message!!
                    errorList.add(value)
                    // 403 passes true as the second argument, as a 400 "Unauthorized" does; every
                    // other code uses errorList's default.
                    errorList(errorList, true)
                }
                "401" -> {
                    val json = PellaVelCrypto.aesDecrypt(response.result)
                    val response =
                        Gson().fromJson(
                            NativeUtils.getJsonReader(json),
                            LoginResponse::class.java
                        )
                    val value = response.message!!
                    errorList.add(value)
                    errorList(errorList)
                }
                "422" -> {
                    val json = PellaVelCrypto.aesDecrypt(response.result)

                    val errorResponse =
                        Gson().fromJson(
                            NativeUtils.getJsonReader(json),
                            ErrorResponse::class.java
                        )
                    // For 422 the body is an ErrorResponse, and its errorResponseList is passed on
                    // unchanged.
                    errorList(errorResponse.errorResponseList)
                }
                "406" -> {
                    val json = PellaVelCrypto.aesDecrypt(response.result)

                    val loginResponse =
                        Gson().fromJson(
                            NativeUtils.getJsonReader(json),
                            LoginResponse::class.java
                        )
                    val value = loginResponse.message!!
                    errorList.add(value)
                    // The result is decrypted a second time here only for logging, next to the
                    // parsed object.
                    Log.e("response", PellaVelCrypto.aesDecrypt(response.result))
                    Log.e("response", "" + loginResponse)

                    errorList(errorList)
                }
                "400" -> {
                    val json = PellaVelCrypto.aesDecrypt(response.result)

                    val response =
                        Gson().fromJson(
                            NativeUtils.getJsonReader(json),
                            LoginResponse::class.java
                        )
                    val value = response.message!!
                    // A 400 whose message is exactly "Unauthorized" passes true; any other 400 is
                    // reported without it.
                    if (value == "Unauthorized") {
                        errorList.add(value)
                        errorList(errorList, true)
                    } else {
                        errorList.add(value)
                        errorList(errorList)
                    }
                }
                "404" -> {
                    val json = PellaVelCrypto.aesDecrypt(response.result)

                    val response =
                        Gson().fromJson(
                            NativeUtils.getJsonReader(json),
                            LoginResponse::class.java
                        )
                    val value = response.message!!
                    errorList.add(value)
                    errorList(errorList)
                }
                "500" -> {
                    val json = PellaVelCrypto.aesDecrypt(response.result)

                    val response =
                        Gson().fromJson(
                            NativeUtils.getJsonReader(json),
                            LoginResponse::class.java
                        )
                    val value = response.message!!
                    errorList.add(value)
                    errorList(errorList)
                }
                else -> {
                    // Any other status code, including null, is handled the same way as 404 and
                    // 500.
                    val json = PellaVelCrypto.aesDecrypt(response.result)

                    val response =
                        Gson().fromJson(
                            NativeUtils.getJsonReader(json),
                            LoginResponse::class.java
                        )
                    val value = response.message!!
                    errorList.add(value)
                    errorList(errorList)
                }
            }
        }
    } else if (it is ResourceResult.Error) {
        // A "Timeout" error is shown with its response code, message and exception joined by " -
        // ".
        if (it.errorMessage == "Timeout") {
            showError(
                MainApplication.applicationContext(),
                "${it.responseCode} - ${it.errorMessage} - ${it.exception}"
            )
        } else if (it.errorMessage == "Job was Cancelled") {
            // A "Job was Cancelled" error is shown to the user as "Timeout".
            showError(MainApplication.applicationContext(), "Timeout")
        } else {
            // Any other error message is treated as encrypted JSON. It is shown only when it has a
            // "message" key; otherwise nothing is shown.
            val jsonObject = JSONObject(PellaVelCrypto.aesDecrypt(it.errorMessage))
            if (jsonObject.has("message")) {
                showError(
                    MainApplication.applicationContext(),
                    jsonObject.getString("message")
                )
            }
        }
    } else if (it is ResourceResult.Loading) {
    }
}
