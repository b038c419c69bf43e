/*
 * Sends one encrypted POST request and turns the repository's result stream into
 * ImageUploadResponse values for the enclosing flow. The loader flag is raised on the view model's
 * shared state flow before the call, and lowered when a result arrives or an exception is caught.
 * Successful bodies are AES-decrypted and parsed with Gson, either as an array whose first element
 * is kept or as a single object. Error bodies are decrypted and routed to viewModel.errorList by
 * status code, and transport errors go through showError. Cancellation is rethrown so the calling
 * coroutine can stop.
 */
package com.pellavel.pellavel.ui.dashboard.ui.treatment

import android.util.Log
import com.pellavel.pellavel.MainApplication
import com.pellavel.pellavel.base.PellaVelBaseViewModel
import com.pellavel.pellavel.base.BaseState
import com.pellavel.pellavel.base.remote.model.ErrorResponse
import com.pellavel.pellavel.base.remote.model.LoginResponse
import com.pellavel.pellavel.base.repository.BaseRepositoryInterface
import com.pellavel.pellavel.base.repository.model.CommonResult
import com.pellavel.pellavel.base.repository.model.ResourceResult
import com.pellavel.pellavel.extension.showError
import com.pellavel.pellavel.model.ImageUploadResponse
import com.pellavel.pellavel.utils.PellaVelCrypto
import com.pellavel.pellavel.utils.NativeUtils
import com.google.gson.Gson
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import org.json.JSONObject

/**
 * Posts [jsonObject] to [url], decrypts the response and emits it as an [ImageUploadResponse],
 * routing server errors to the view model's error list and toggling the loading state around the call.
 */
private suspend fun FlowCollector<ImageUploadResponse?>.collectPostResult(
    viewModel: PellaVelBaseViewModel,
    repository: BaseRepositoryInterface,
    url: String,
    jsonObject: JSONObject,
) {
    // Any failure below lands in the catch, which hides the loader and shows a generic message
    // instead of crashing. This covers a null message hitting !!, malformed JSON and failed
    // decryption.
    try {
        // Raised before callPost starts, so the loader is visible for the whole request.
        viewModel._errorListMutable.emit(BaseState(showLoader = true))
        repository.callPost(url, jsonObject).collect { result ->
            flow {
                // Runs for every result type, Loading included, so the loader is hidden as soon as
                // any result arrives.
                viewModel._errorListMutable.emit(BaseState(showLoader = false))
                when (result) {
                    is ResourceResult.Success -> {

                        // A missing error flag counts as success
                        if (result.data.error != true) {
                            // The payload in result.data.result is encrypted, so it must be
                            // decrypted before Gson can read it.
                            val json = PellaVelCrypto.aesDecrypt(result.data.result)
                            val dashboardResponseData: ImageUploadResponse?

                            if(NativeUtils.isJsonArray(json)) {

                                // For an array response, only the first element is kept. An empty
                                // array gives null, so collectors must accept a null value.
                                dashboardResponseData = Gson().fromJson(
                                    json,
                                    Array<ImageUploadResponse>::class.java
                                ).firstOrNull()

                            } else {

                                dashboardResponseData = Gson().fromJson(
                                    NativeUtils.getJsonReader(json),
                                    ImageUploadResponse::class.java
                                )
                            }

                             // Goes to the inner flow, and is then forwarded to the caller at the
                             // emit after the inner collect.
                             emit(dashboardResponseData)
                        } else {
                            // A new list is made for each result, so messages from earlier results
                            // are never carried over.
                            val errorList: MutableList<String> = mutableListOf()
                            // statusCode is matched as a string. Every branch decrypts the body
                            // the same way; 422 passes ErrorResponse's list through as it is, and
                            // the others wrap LoginResponse's single message. The second argument
                            // true is passed only for 403, and for 400 with the message
                            // "Unauthorized".
                            when (result.data.statusCode) {
                                "404" -> {
                                    val json = PellaVelCrypto.aesDecrypt(result.data.result)

                                    val responseObj = Gson().fromJson(
                                        NativeUtils.getJsonReader(json),
                                        LoginResponse::class.java
                                    )
                                    // If message is null, !! throws here. The catch then reports
                                    // "Issue in Response" instead of this error.
                                    errorList.add(responseObj.message!!)
                                    viewModel.errorList(errorList)
                                }
                                "403" -> {
                                    val json = PellaVelCrypto.aesDecrypt(result.data.result)


                                    val responseObj = Gson().fromJson(
                                        NativeUtils.getJsonReader(json),
                                        LoginResponse::class.java
                                    )
                                    errorList.add(responseObj.message!!)
                                    viewModel.errorList(errorList, true)
                                }
                                "400" -> {
                                    val json = PellaVelCrypto.aesDecrypt(result.data.result)
                                    val responseObj = Gson().fromJson(
                                        NativeUtils.getJsonReader(json),
                                        LoginResponse::class.java
                                    )
                                    // A 400 with the message exactly "Unauthorized" passes true.
                                    // Any other 400 is reported with the default.
                                    if (responseObj.message!! == "Unauthorized") {
                                        errorList.add(responseObj.message!!)
                                        viewModel.errorList(errorList, true)
                                    } else {
                                        errorList.add(responseObj.message!!)
                                        viewModel.errorList(errorList)
                                    }
                                }
                                "422" -> {
                                    val json = PellaVelCrypto.aesDecrypt(result.data.result)
                                    val responseObj = Gson().fromJson(
                                        NativeUtils.getJsonReader(json),
                                        ErrorResponse::class.java
                                    )
                                    // The server's own list is passed straight on, so 422 can
                                    // report several messages at once.
                                    viewModel.errorList(responseObj.errorResponseList)

                                }

                                "401" -> {
                                    val json = PellaVelCrypto.aesDecrypt(result.data.result)

                                    val responseObj = Gson().fromJson(
                                        NativeUtils.getJsonReader(json),
                                        LoginResponse::class.java
                                    )
                                    errorList.add(responseObj.message!!)
                                    viewModel.errorList(errorList)
                                }
                                "406" -> {
                                    val json = PellaVelCrypto.aesDecrypt(result.data.result)

                                    val responseObj = Gson().fromJson(
                                        NativeUtils.getJsonReader(json),
                                        LoginResponse::class.java
                                    )
                                    errorList.add(responseObj.message!!)
                                    // Only the 406 branch also logs the decrypted body and the
                                    // parsed object under the tag "response".
                                    Log.e("response",PellaVelCrypto.aesDecrypt(result.data.result))
                                    Log.e("response",""+responseObj)
                                    viewModel.errorList(errorList)
                                }
                                "500" -> {
                                    val json = PellaVelCrypto.aesDecrypt(result.data.result)
                                    val responseObj = Gson().fromJson(
                                        NativeUtils.getJsonReader(json),
                                        LoginResponse::class.java
                                    )
                                    errorList.add(responseObj.message!!)
                                    viewModel.errorList(errorList)
                                }
                                else -> {
                                    // Status codes not listed above, or a missing one, are handled
                                    // the same way as 401 and 500.
                                    val json = PellaVelCrypto.aesDecrypt(result.data.result)
                                    val responseObj = Gson().fromJson(
                                        NativeUtils.getJsonReader(json),
                                        LoginResponse::class.java
                                    )
                                    errorList.add(responseObj.message!!)
                                    viewModel.errorList(errorList)
                                }
                            }

                        }
                    }
                    is ResourceResult.Error -> {
                        // errorMessage is compared to exact strings. "Timeout" shows the code,
                        // message and exception joined by " - ".
                        if (result.errorMessage == "Timeout") {
                            showError(
                                MainApplication.applicationContext(),
                                "${result.responseCode} - ${result.errorMessage} - ${result.exception}"
                            )
                        } else if (result.errorMessage == "Job was Cancelled") {
                            // A cancelled job is shown to the user as the plain text "Timeout".
                            showError(MainApplication.applicationContext(), "Timeout")

                        } else {
                            // Any other error message is treated as encrypted JSON. If decryption
                            // or JSONObject parsing fails, the exception reaches the catch. If
                            // there is no "message" key, nothing is shown.
                            val data = JSONObject(
                                PellaVelCrypto.aesDecrypt(result.errorMessage!!)
                            )
                            if (data.has("message"))
                                showError(
                                    MainApplication.applicationContext(),
                                    data.getString("message")
                                )
                        }
                    }
                    is ResourceResult.Loading -> {

                    }
                }

            }.collect { result ->
                viewModel._errorListMutable.emit(BaseState(showLoader = false))
                // Emits on the FlowCollector receiver, so the value reaches whoever collects the
                // caller's flow.
                emit(result)
            }
        }
    } catch (e: Exception) {
        // Rethrown so that coroutine cancellation is not reported to the user as a response
        // problem.
        if (e is CancellationException) throw e
        // The loader is reset here because a failure can skip the reset inside the inner flow.
        viewModel._errorListMutable.emit(BaseState(showLoader = false))
        showError(MainApplication.applicationContext(), "Issue in Response")
       Log.e("API issues", e.toString())
    }
}
