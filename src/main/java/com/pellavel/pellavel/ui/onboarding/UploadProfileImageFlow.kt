/*
 * Turns one repository result for an image upload into either a parsed ImageUploadResponse emitted
 * to the collector or an error report, after first clearing the loading state. A successful call
 * whose error flag isn't true is decrypted and parsed. A call flagged as an error is decrypted and
 * routed by its status code to model.errorList. A failed call is shown as a message instead, and a
 * loading result does nothing beyond the cleared flag. Nothing here catches exceptions, so a
 * decryption or parsing failure, or a null message reached by !!, leaves invoke by throwing.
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
import com.pellavel.pellavel.model.ImageUploadResponse
import com.pellavel.pellavel.utils.PellaVelCrypto
import com.pellavel.pellavel.utils.NativeUtils
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONObject

class UploadProfileImageFlow(
    private val model: PellaVelBaseViewModel,
    private val result: ResourceResult<CommonResult>,
) {
    suspend operator fun invoke(collector: FlowCollector<ImageUploadResponse>) {
        // Emitted before any branch, so the loading state is cleared for every kind of result,
        // Loading included.
        model._errorListMutable.emit(BaseState(false))
        if (result is ResourceResult.Success) {
            // Only an explicit true counts as an error, so a null flag falls through to this
            // parsing path.
            if (result.data.error != true) {
                val decryptedResponse = PellaVelCrypto.aesDecrypt(result.data.result)
                // Array text is parsed as ImageUploadResponse[] and only the first element is
                // emitted. An empty array emits nothing, so the collector may receive no value at
                // all.
                if (NativeUtils.isJsonArray(decryptedResponse)) {
                    Gson().fromJson(
                        decryptedResponse,
                        Array<ImageUploadResponse>::class.java
                    ).firstOrNull()?.let { collector.emit(it) }
                } else {
                    // An object body yields exactly one emission, read from the reader NativeUtils
                    // builds over the decrypted text.
                    collector.emit(
                        Gson().fromJson(
                            NativeUtils.getJsonReader(decryptedResponse),
                            ImageUploadResponse::class.java
                        )
                    )
                }
            } else {
                val data = result.data
                val errorList: MutableList<String> = mutableListOf()
                var message = ""
                // statusCode is matched as a string, and any code not listed, such as "409", takes
                // the else branch, which handles it exactly like 401, 404 and 500. Every branch
                // decrypts data.result, and all but 422 read a LoginResponse whose message becomes
                // a one-element list.
                when (data.statusCode) {
                    "400" -> {
                        val decryptedResponse = PellaVelCrypto.aesDecrypt(data.result)
                        val errorResponse = Gson().fromJson<LoginResponse>(
                            NativeUtils.getJsonReader(decryptedResponse),
                            LoginResponse::class.java
                        )
                        // For 400, an "Unauthorized" message is reported passing true like 403.
                        // Any other 400 message is reported with the default.
                        if (errorResponse.message!! == "Unauthorized") {
                            message = errorResponse.message!!
                            errorList.add(message)
                            model.errorList(errorList, true)
                        } else {
                            message = errorResponse.message!!
                            errorList.add(message)
                            model.errorList(errorList)
                        }
                    }
                    "401" -> {
                        val decryptedResponse = PellaVelCrypto.aesDecrypt(data.result)
                        val errorResponse = Gson().fromJson<LoginResponse>(
                            NativeUtils.getJsonReader(decryptedResponse),
                            LoginResponse::class.java
                        )
                        message = errorResponse.message!!
                        errorList.add(message)
                        model.errorList(errorList)
                    }
                    "404" -> {
                        val decryptedResponse = PellaVelCrypto.aesDecrypt(data.result)
                        val errorResponse = Gson().fromJson<LoginResponse>(
                            NativeUtils.getJsonReader(decryptedResponse),
                            LoginResponse::class.java
                        )
                        message = errorResponse.message!!
                        errorList.add(message)
                        model.errorList(errorList)
                    }
                    "403" -> {
                        val decryptedResponse = PellaVelCrypto.aesDecrypt(data.result)
                        val errorResponse = Gson().fromJson<LoginResponse>(
                            NativeUtils.getJsonReader(decryptedResponse),
                            LoginResponse::class.java
                        )
                        message = errorResponse.message!!
                        errorList.add(message)
                        // 403 is the only code that is always reported with true; 400 gets it only
                        // for the Unauthorized message.
                        model.errorList(errorList, true)
                    }
                    "406" -> {
                        val decryptedResponse = PellaVelCrypto.aesDecrypt(data.result)
                        val errorResponse = Gson().fromJson<LoginResponse>(
                            NativeUtils.getJsonReader(decryptedResponse),
                            LoginResponse::class.java
                        )
                        message = errorResponse.message!!
                        errorList.add(message)
                        // Before reporting, the 406 branch logs the body under the tag "response",
                        // decrypting data.result a second time, and then logs the parsed
                        // LoginResponse.
                        Log.e("response", PellaVelCrypto.aesDecrypt(data.result))
                        Log.e("response", "" + errorResponse)
                        model.errorList(errorList)
                    }
                    "422" -> {
                        val decryptedResponse = PellaVelCrypto.aesDecrypt(data.result)
                        val errorResponse = Gson().fromJson<ErrorResponse>(
                            NativeUtils.getJsonReader(decryptedResponse),
                            ErrorResponse::class.java
                        )
                        // 422 parses an ErrorResponse and passes its errorResponseList as it is,
                        // so the model may receive several messages at once, reported without the
                        // true flag.
                        model.errorList(errorResponse.errorResponseList)
                    }
                    "500" -> {
                        val decryptedResponse = PellaVelCrypto.aesDecrypt(data.result)
                        val errorResponse = Gson().fromJson<LoginResponse>(
                            NativeUtils.getJsonReader(decryptedResponse),
                            LoginResponse::class.java
                        )
                        message = errorResponse.message!!
                        errorList.add(message)
                        model.errorList(errorList)
                    }
                    else -> {
                        val decryptedResponse = PellaVelCrypto.aesDecrypt(data.result)
                        val errorResponse = Gson().fromJson<LoginResponse>(
                            NativeUtils.getJsonReader(decryptedResponse),
                            LoginResponse::class.java
                        )
                        message = errorResponse.message!!
                        errorList.add(message)
                        model.errorList(errorList)
                    }
                }
            }
        } else if (result is ResourceResult.Error) {
            // Error results are matched on the exact errorMessage text; for "Timeout" the response
            // code, message and exception are shown joined by " - ".
            if (result.errorMessage == "Timeout") {
                showError(
                    MainApplication.applicationContext(),
                    "${result.responseCode} - ${result.errorMessage} - ${result.exception}"
                )

            } else if (result.errorMessage == "Job was Cancelled") {
                // A cancelled job is shown to the user as a plain "Timeout" message.
                showError(MainApplication.applicationContext(), "Timeout")
            } else {
                // Other error messages carry an encrypted JSON body
                val json = JSONObject(PellaVelCrypto.aesDecrypt(result.errorMessage))
                // JSONObject throws if the decrypted text isn't a JSON object; when it parses but
                // has no "message" key, nothing is shown.
                if (json.has("message")) {
                    showError(MainApplication.applicationContext(), json.getString("message"))
                }
            }
        } else if (result is ResourceResult.Loading) {
        }
    }
}
