/*
 * Sends one POST request through the repository, decrypts successful replies into
 * ImageUploadResponse values for a caller's collector, and routes failures to the view model's
 * error list or to showError. collectInto first emits a loader-on state and then collects the
 * repository flow. For each ResourceResult it builds and runs a small inner flow that clears the
 * loader and decodes the result. Decoded values pass through a wrapper collector that clears the
 * loader again before handing them on. Cancellation is rethrown, and any other exception ends the
 * call with a generic message.
 */
package com.pellavel.pellavel.ui.verifyotp

import android.util.Log
import com.pellavel.pellavel.MainApplication
import com.pellavel.pellavel.base.PellaVelBaseViewModel
import com.pellavel.pellavel.base.BaseState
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
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import org.json.JSONObject

/**
 * The view model, repository, url and body are fixed at construction, and every call to
 * collectInto calls callPost again with that same url and body.
 */
class SendOtpFlow(
    private val model: PellaVelBaseViewModel,
    private val baseRepositoryInterface: BaseRepositoryInterface,
    private val url: String,
    private val jsonObject: JSONObject,
) {
    /**
     * Suspends until the repository flow completes. The caller's collector receives a value only
     * from a Success result whose error flag is not true and whose decrypted body yields an
     * object.
     */
    suspend fun collectInto(collector: FlowCollector<ImageUploadResponse>) {
        try {
            // The loader is raised before the request starts, so the UI shows loading for the
            // whole time callPost runs.
            model._errorListMutable.emit(BaseState(showLoader = true))
            // Each result is handled on its own as it arrives, so a flow that emits several
            // results can reach the collector several times.
            baseRepositoryInterface.callPost(url, jsonObject).collect { result ->
                flow<ImageUploadResponse> {
                    // This runs for every result, Loading included, so the loader is cleared as
                    // soon as the first result of any kind arrives.
                    model._errorListMutable.emit(BaseState(showLoader = false))
                    when (result) {
                        is ResourceResult.Success -> {
                            // A missing error flag counts the same as false, so only an explicit
                            // true goes to the status-code branch.
                            if (result.data.error == null || result.data.error == false) {
                                // The result field holds encrypted text, which must be decrypted
                                // before Gson can parse it.
                                val response = PellaVelCrypto.aesDecrypt(result.data.result)
                                // When the body is an array, only its first element is used; an
                                // empty array emits nothing, and the collector receives no value
                                // for this result.
                                if (NativeUtils.isJsonArray(response)) {
                                    val logoutRes: ImageUploadResponse? = Gson().fromJson(
                                        response,
                                        Array<ImageUploadResponse>::class.java
                                    ).firstOrNull()
                                    logoutRes?.let { emit(it) }
                                } else {
                                    // When the body is not an array, it is read as a single object
                                    // through the JsonReader that NativeUtils returns.
                                    val jsonReader = NativeUtils.getJsonReader(response)
                                    val logoutRes: ImageUploadResponse =
                                        Gson().fromJson(jsonReader, ImageUploadResponse::class.java)
                                    emit(logoutRes)
                                }

                            } else {
                                val errorList = mutableListOf<String>()
                                // The status code is matched as a string, so an exact text such as
                                // "422" is needed. Any code not listed goes to the else branch,
                                // which handles it like 401, 404 and 500.
                                when (result.data.statusCode) {
                                    "422" -> {
                                        val responseFail = PellaVelCrypto.aesDecrypt(result.data.result)

                                        val errorResponse: ErrorResponse = Gson().fromJson(
                                            NativeUtils.getJsonReader(responseFail),
                                            ErrorResponse::class.java
                                        )
                                        // Only the 422 branch parses ErrorResponse and passes its
                                        // list through unchanged; every other branch wraps a
                                        // single message in a new list.
                                        model.errorList(errorResponse.errorResponseList)

                                    }
                                    "406" -> {
                                        val responseFail = PellaVelCrypto.aesDecrypt(result.data.result)

                                        val errorResponse: LoginResponse = Gson().fromJson(
                                            NativeUtils.getJsonReader(responseFail),
                                            LoginResponse::class.java
                                        )
                                        // If the message is null, the non-null assertion throws
                                        // here, and the outer catch then shows "Issue in Response"
                                        // in place of a server message.
                                        errorList.add(errorResponse.message!!)
                                        // Only 406 logs; it decrypts the body a second time for
                                        // the log and also logs the parsed object, both under the
                                        // tag "response".
                                        Log.e("response", PellaVelCrypto.aesDecrypt(result.data.result))
                                        Log.e("response", "" + errorResponse)
                                        model.errorList(errorList)

                                    }
                                    "403" -> {
                                        val responseFail = PellaVelCrypto.aesDecrypt(result.data.result)
                                        val errorResponse: LoginResponse = Gson().fromJson(
                                            NativeUtils.getJsonReader(responseFail),
                                            LoginResponse::class.java
                                        )
                                        errorList.add(errorResponse.message!!)
                                        // 403 is one of two cases that pass true as the second
                                        // argument; the other is a 400 whose message is
                                        // "Unauthorized".
                                        model.errorList(errorList,true)

                                    }
                                    "401" -> {
                                        val responseFail = PellaVelCrypto.aesDecrypt(result.data.result)
                                        val errorResponse: LoginResponse = Gson().fromJson(
                                            NativeUtils.getJsonReader(responseFail),
                                            LoginResponse::class.java
                                        )
                                        errorList.add(errorResponse.message!!)
                                        model.errorList(errorList)

                                    }
                                    "404" -> {
                                        val responseFail = PellaVelCrypto.aesDecrypt(result.data.result)
                                        val errorResponse: LoginResponse = Gson().fromJson(
                                            NativeUtils.getJsonReader(responseFail),
                                            LoginResponse::class.java
                                        )
                                        errorList.add(errorResponse.message!!)
                                        model.errorList(errorList)

                                    }
                                    "400" -> {
                                        val responseFail = PellaVelCrypto.aesDecrypt(result.data.result)
                                        val errorResponse: LoginResponse = Gson().fromJson(
                                            NativeUtils.getJsonReader(responseFail),
                                            LoginResponse::class.java
                                        )
                                        // A 400 whose message is exactly "Unauthorized" passes
                                        // true; any other 400 message is added to the list and
                                        // reported without it.
                                        if (errorResponse.message!! == "Unauthorized") {
                                            errorList.add(errorResponse.message!!)
                                            model.errorList(errorList, true)
                                        } else {
                                            errorList.add(errorResponse.message!!)
                                            model.errorList(errorList)
                                        }
                                    }
                                    "500" -> {
                                        val responseFail = PellaVelCrypto.aesDecrypt(result.data.result)
                                        val errorResponse: LoginResponse = Gson().fromJson(
                                            NativeUtils.getJsonReader(responseFail),
                                            LoginResponse::class.java
                                        )
                                        errorList.add(errorResponse.message!!)
                                        model.errorList(errorList)
                                    }
                                    else -> {
                                        val responseFail = PellaVelCrypto.aesDecrypt(result.data.result)
                                        val errorResponse: LoginResponse = Gson().fromJson(
                                            NativeUtils.getJsonReader(responseFail),
                                            LoginResponse::class.java
                                        )
                                        errorList.add(errorResponse.message!!)
                                        model.errorList(errorList)
                                    }
                                }
                            }
                        }
                        is ResourceResult.Error -> {
                            // Error results are told apart by their exact message text. "Timeout"
                            // shows the response code, the message and the exception together,
                            // joined by " - ".
                            if (result.errorMessage == "Timeout") {
                                showError(
                                    MainApplication.applicationContext(),
                                    "${result.responseCode} - ${result.errorMessage} - ${result.exception}"
                                )
                            } else if (result.errorMessage == "Job was Cancelled") {
                                // A message of exactly "Job was Cancelled" is shown to the user as
                                // "Timeout".
                                showError(
                                    MainApplication.applicationContext(),
                                    "Timeout"
                                )
                            } else {
                                // Any other error message is treated as encrypted JSON. If the
                                // decrypted text is not valid JSON, JSONObject throws and the
                                // outer catch reports it. If the JSON has no "message" key,
                                // nothing is shown, but the loader is already cleared.
                                val json = JSONObject(PellaVelCrypto.aesDecrypt(result.errorMessage))
                                if (json.has("message")) {
                                    showError(
                                        MainApplication.applicationContext(),
                                        json.getString("message")
                                    )
                                }
                            }
                        }
                        else -> {
                            // Loading: nothing to do
                        }
                    }
                }.collect(object : FlowCollector<ImageUploadResponse> {
                    // The loader is cleared again just before each value reaches the caller, so it
                    // is hidden at the moment the caller handles the value.
                    override suspend fun emit(value: ImageUploadResponse) {
                        model._errorListMutable.emit(BaseState(showLoader = false))
                        collector.emit(value)
                    }
                })
            }
        } catch (e: CancellationException) {
            // CancellationException is a subclass of Exception, so it has to be caught first and
            // rethrown. Otherwise a cancelled coroutine would be reported as "Issue in Response"
            // and would not stop.
            throw e
        } catch (e: Exception) {
            // Any exception inside the try other than cancellation lands here, including one thrown
            // by the downstream collector. It clears loading and shows one generic message, so the actual cause is
            // visible only in the log.
            model._errorListMutable.emit(BaseState(showLoader = false))
            showError(
                MainApplication.applicationContext(),
                "Issue in Response"
            )
            // Only the exception's toString is logged under "API issues", so the stack trace is
            // not recorded.
            Log.e("API issues", "" + e.toString())
        }

    }
}
