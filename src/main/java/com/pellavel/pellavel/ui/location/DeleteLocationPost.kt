/*
 * Sends a POST through the repository and turns its encrypted reply into a flow of
 * ImageUploadResponse values, while reporting loading state and errors through the view model.
 * Each repository result is handled in an inner flow. Success payloads are AES-decrypted and
 * parsed either as an array or as a single object. Error payloads are decrypted and routed by
 * status code to model.errorList, and transport errors are shown on the application context.
 * Parsed items reach the caller through a DownstreamErrorCollector, so the catch block can tell a
 * failure in the caller's collector apart from a failure in handling the response.
 */
package com.pellavel.pellavel.ui.location

import android.util.Log
import com.pellavel.pellavel.MainApplication
import com.pellavel.pellavel.base.PellaVelBaseViewModel
import com.pellavel.pellavel.base.BaseState
import com.pellavel.pellavel.base.DownstreamErrorCollector
import com.pellavel.pellavel.base.remote.model.ErrorResponse
import com.pellavel.pellavel.base.remote.model.LoginResponse
import com.pellavel.pellavel.base.repository.BaseRepositoryInterface
import com.pellavel.pellavel.base.repository.model.ResourceResult
import com.pellavel.pellavel.extension.showError
import com.pellavel.pellavel.model.ImageUploadResponse
import com.pellavel.pellavel.utils.PellaVelCrypto
import com.pellavel.pellavel.utils.NativeUtils
import com.google.gson.Gson
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.json.JSONObject

/**
 * Returns a cold flow, so the request runs once per collection. It emits at most one item per
 * Success result, and nothing for error or loading results.
 */
fun deleteLocationPost(
    model: PellaVelBaseViewModel,
    bri: BaseRepositoryInterface,
    url: String,
    jsonObject: JSONObject,
): Flow<ImageUploadResponse> = flow {
    // Every item goes to the caller through this wrapper. The catch block checks its error and
    // rethrows it, so a failure raised while the caller handles an item is not reported as "Issue
    // in Response".
    val downstream = DownstreamErrorCollector(this)
    try {
        // Loading is set to true before the request. It is set back to false on each result, on
        // each emitted item and on any exception.
        model._errorListMutable.emit(BaseState(true))
        bri.callPost(
            url, jsonObject
        ).collect { result ->
            flow {
                // Loading is cleared at the start of handling every result, including a Loading
                // result, which otherwise does nothing.
                model._errorListMutable.emit(BaseState(false))
                when (result) {
                    is ResourceResult.Success -> {
                        // Only an explicit true counts as an error, so a null or false error flag
                        // is handled as a success.
                        if (result.data.error != true) {
                            val userDetailResult = result.data.result
                            // The result field holds the encrypted payload. Decrypting it is
                            // needed before any parsing.
                            val decryptedData = PellaVelCrypto.aesDecrypt(userDetailResult)
                            val res = NativeUtils.isJsonArray(decryptedData)
                            // When the payload is an array, only its first element is emitted. An
                            // empty array emits nothing, so the caller gets no item.
                            if (res) {
                                Gson().fromJson(decryptedData, Array<ImageUploadResponse>::class.java).firstOrNull()?.let { emit(it) }
                            } else {
                                // A payload that is not an array is read as one object and always
                                // emitted.
                                val reader = NativeUtils.getJsonReader(decryptedData)
                                emit(Gson().fromJson(reader, ImageUploadResponse::class.java))
                            }
                        } else {
                            // The list is filled by the branches below and handed to
                            // model.errorList. It holds one message in every branch except 422.
                            val errorMsg: MutableList<String> = ArrayList()
                            // The status code is matched as a string. Each branch decrypts the
                            // same result field before parsing it, and any code not listed,
                            // including null, falls to the else branch.
                            when (result.data.statusCode) {
                                "400" -> {
                                    val decryptedResult =
                                        PellaVelCrypto.aesDecrypt(result.data.result)
                                    val loginResponse: LoginResponse =
                                        Gson().fromJson(
                                            NativeUtils.getJsonReader(decryptedResult),
                                            LoginResponse::class.java
                                        )
                                    // A 400 whose message is exactly "Unauthorized" is reported
                                    // with true; any other 400 uses the default. A
                                    // null message throws here and ends in the catch below.
                                    if (loginResponse.message!! == "Unauthorized") {
                                        errorMsg.add(loginResponse.message!!)
                                        model.errorList(errorMsg, true)
                                    } else {
                                        errorMsg.add(loginResponse.message!!)
                                        model.errorList(errorMsg)
                                    }
                                }
                                "422" -> {
                                    val decryptedResult =
                                        PellaVelCrypto.aesDecrypt(result.data.result)
                                    val loginResponse: ErrorResponse =
                                        Gson().fromJson(
                                            NativeUtils.getJsonReader(decryptedResult),
                                            ErrorResponse::class.java
                                        );
                                    // A 422 error body is read as ErrorResponse, and its
                                    // errorResponseList is passed on whole instead of a single
                                    // message.
                                    model.errorList(loginResponse.errorResponseList)
                                }
                                "500" -> {
                                    val decryptedResult =
                                        PellaVelCrypto.aesDecrypt(result.data.result)
                                    val loginResponse: LoginResponse =
                                        Gson().fromJson(
                                            NativeUtils.getJsonReader(decryptedResult),
                                            LoginResponse::class.java
                                        )
                                    // As in the other LoginResponse branches, a null message
                                    // throws at this line, which skips errorList and ends in the
                                    // catch block.
                                    errorMsg.add(loginResponse.message!!)
                                    model.errorList(errorMsg)
                                }
                                "401" -> {
                                    val decryptedResult =
                                        PellaVelCrypto.aesDecrypt(result.data.result)
                                    val loginResponse: LoginResponse =
                                        Gson().fromJson(
                                            NativeUtils.getJsonReader(decryptedResult),
                                            LoginResponse::class.java
                                        )
                                    errorMsg.add(loginResponse.message!!)
                                    model.errorList(errorMsg)
                                }
                                "403" -> {
                                    val decryptedResult =
                                        PellaVelCrypto.aesDecrypt(result.data.result)
                                    val loginResponse: LoginResponse =
                                        Gson().fromJson(
                                            NativeUtils.getJsonReader(decryptedResult),
                                            LoginResponse::class.java
                                        )
                                    errorMsg.add(loginResponse.message!!)
                                    // A 403 passes true, like the Unauthorized 400 case. The other
                                    // codes use the default.
                                    model.errorList(errorMsg, true)
                                }
                                "404" -> {
                                    val decryptedResult =
                                        PellaVelCrypto.aesDecrypt(result.data.result)
                                    val loginResponse: LoginResponse =
                                        Gson().fromJson(
                                            NativeUtils.getJsonReader(decryptedResult),
                                            LoginResponse::class.java
                                        )
                                    errorMsg.add(loginResponse.message!!)
                                    model.errorList(errorMsg)
                                }
                                "406" -> {
                                    val decryptedResult =
                                        PellaVelCrypto.aesDecrypt(result.data.result)
                                    val loginResponse: LoginResponse =
                                        Gson().fromJson(
                                            NativeUtils.getJsonReader(decryptedResult),
                                            LoginResponse::class.java
                                        )
                                    errorMsg.add(loginResponse.message!!)
                                    // The payload is decrypted a second time here only for
                                    // logging, and the parsed response is logged after it.
                                    Log.e("response", PellaVelCrypto.aesDecrypt(result.data.result))
                                    Log.e("response","" + loginResponse)
                                    model.errorList(errorMsg)
                                }
                                else -> {
                                    // This branch catches every status not matched above and reads
                                    // the body as LoginResponse with a message.
                                    val decryptedResult =
                                        PellaVelCrypto.aesDecrypt(result.data.result)
                                    val loginResponse: LoginResponse =
                                        Gson().fromJson(
                                            NativeUtils.getJsonReader(decryptedResult),
                                            LoginResponse::class.java
                                        )
                                    errorMsg.add(loginResponse.message!!)
                                    model.errorList(errorMsg)
                                }
                            }
                        }
                    }
                    is ResourceResult.Error -> {

                        // The match is on exact text. A Timeout result shows the response code,
                        // the message and the exception together.
                        if (result.errorMessage == "Timeout") {
                            MainApplication.applicationContext().showError(
                                "${result.responseCode} - ${result.errorMessage} - " +
                                        "${result.exception}"
                            );

                        } else if (result.errorMessage == "Job was Cancelled") {
                            // A cancelled job is reported to the user as a plain Timeout.
                            MainApplication.applicationContext().showError("Timeout")
                        } else {
                            // Any other error message is taken to be encrypted JSON. Invalid JSON
                            // throws here and ends in the catch block, and JSON without a message
                            // key shows nothing.
                            val decryptedResult = PellaVelCrypto.aesDecrypt(result.errorMessage)
                            val jsonObj = JSONObject(decryptedResult);
                            if (jsonObj.has("message")) {
                                val message: String = jsonObj.getString("message")
                                MainApplication.applicationContext().showError(message)
                            }
                        }
                    }
                    is ResourceResult.Loading -> {
                    }
                }
            }.collect {
                // Loading is cleared again for each item before it is passed on.
                model._errorListMutable.emit(BaseState(false))
                // The item is forwarded from inside the inner collect, so the outer emit happens
                // while the inner flow is still running.
                downstream.emit(it)
            }
        }

    } catch (exception: Exception) {
        // Loading is cleared first, so the indicator is reset whether the exception is then
        // rethrown or reported.
        model._errorListMutable.emit(BaseState(false))
        // Cancellation is rethrown before any error is shown, so coroutine cancellation keeps
        // propagating and is never reported as a response problem.
        if (exception is CancellationException) throw exception
        // An error recorded by the wrapper came from the caller's side and is rethrown unchanged
        // instead of being shown as a response issue.
        downstream.error?.let { throw it }
        // Any remaining exception, such as a parse, decryption or null-message failure, is shown
        // as a generic message and logged.
        MainApplication.applicationContext().showError("Issue in Response")
        Log.e("API issues", exception.toString())
    }

}
