/*
 * Sends one POST request with a JSON body through the repository and turns each reply into
 * ImageUploadResponse values on a cold flow, while driving the view model's loader state and error
 * reporting. Before the request the loader is switched on. Each ResourceResult from the repository
 * then runs through an inner flow that switches the loader off and either decodes and emits a
 * response, or routes error messages to model.errorList or showError. Emitted values reach the
 * caller through a DownstreamErrorCollector wrapper. Any other exception ends the flow quietly
 * with a generic message.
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
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.json.JSONObject
import kotlin.coroutines.cancellation.CancellationException

/**
 * Holds everything for one request: the view model whose error channel and errorList receive
 * status and messages, the repository that performs the call, and the url and body. None of them
 * is reassigned here, so every collection of callPostApi resends the same url and body.
 */
internal class SetDefaultLocationCallPostApi(
    private var model: PellaVelBaseViewModel,
    private val baseRepositoryInterface: BaseRepositoryInterface,
    private val url: String,
    private val jsonObject: JSONObject,
) {
    /**
     * The flow is cold, so the request is only sent when it is collected, and each new collection
     * sends it again. Any Exception thrown inside, including an NPE from a missing message below,
     * is caught and shown as "Issue in Response", except cancellation and the collector's own errors.
     */
    fun callPostApi(): Flow<ImageUploadResponse> {
        // Nothing below runs until a collector subscribes, and the whole sequence from loader to
        // parsing runs inside that collector's coroutine.
        return flow {
            // Wraps this flow's collector so that the catch block can read its error property and
            // rethrow it when set, keeping the consumer's failures apart from parsing failures.
            val downstream = DownstreamErrorCollector(this)
            try {
                // The loader is raised before the network call so the UI shows progress while
                // waiting. It is lowered again for every result that arrives, including a Loading
                // result, so a Loading followed by a Success turns the loader off at the Loading
                // step already.
                model._errorListMutable.emit(BaseState(showLoader = true))
                    // callPost yields a flow of ResourceResult, and each item is handled on its
                    // own. Several Success items would each produce their own emission downstream.
                    baseRepositoryInterface.callPost(url, jsonObject)
                        .collect {
                            // A fresh inner flow is built for each result and collected at once,
                            // so results are processed strictly in the order the repository sends
                            // them.
                            flow {
                                (model)._errorListMutable.emit(BaseState(showLoader = false))
                                    when (it) {
                                        is ResourceResult.Success -> {

                                            // A missing error flag counts as success
                                            if (it.data.error != true) {
                                                // The server's result field is decrypted with
                                                // PellaVelCrypto before parsing. The plain text may
                                                // be either a JSON array or a single JSON object,
                                                // and the check below picks the parser.
                                                val result =
                                                    PellaVelCrypto.aesDecrypt(it.data.result)
                                                if (NativeUtils.isJsonArray(result)) {

                                                    // Only the first element of an array is used. For an
                                                    // empty array "[]" firstOrNull gives null, and that
                                                    // result emits nothing at all.
                                                    var response =
                                                        Gson().fromJson(
                                                            result,
                                                            Array<ImageUploadResponse>::class.java
                                                        ).firstOrNull()
                                                    response?.let { emit(it) }
                                                } else {

                                                    // A non-array payload is read through the JsonReader
                                                    // from NativeUtils and mapped straight to a single
                                                    // ImageUploadResponse.
                                                    var response = Gson().fromJson(
                                                        NativeUtils.getJsonReader(result),
                                                        ImageUploadResponse::class.java
                                                    )
                                                    emit(response)
                                                }

                                            } else {
                                                // statusCode is matched as a string, so only exact
                                                // texts such as "422" hit a branch. Any other value,
                                                // including null, falls to the else branch.
                                                when (it.data.statusCode) {
                                                    "422" -> {
                                                        // For 422 the decrypted body is an ErrorResponse,
                                                        // and its whole list goes to errorList, whereas
                                                        // every other code reports a single message wrapped
                                                        // in a one-item list.
                                                        val error: String =
                                                            PellaVelCrypto.aesDecrypt(
                                                                it.data.result
                                                            )
                                                        val response = Gson().fromJson(
                                                            NativeUtils.getJsonReader(error),
                                                            ErrorResponse::class.java
                                                        )
                                                        model.errorList(response.errorResponseList)
                                                    }
                                                    "400" -> {
                                                        // A 400 body is decrypted and parsed as a
                                                        // LoginResponse, and only its message field is used.
                                                        val error: String =
                                                            PellaVelCrypto.aesDecrypt(
                                                                it.data.result
                                                            )
                                                        val response = Gson().fromJson(
                                                            NativeUtils.getJsonReader(error),
                                                            LoginResponse::class.java
                                                        )
                                                        // A 400 whose message is exactly "Unauthorized"
                                                        // is reported with true; any other 400 message is
                                                        // reported with the default.
                                                        if (response.message!! == "Unauthorized") {
                                                            val errorString = ArrayList<String>()
                                                            errorString.add(response.message!!)
                                                            model.errorList(errorString, true)
                                                        } else {
                                                            val errorString = ArrayList<String>()
                                                            errorString.add(response.message!!)
                                                            model.errorList(errorString)
                                                        }

                                                    }

                                                    "401" -> {
                                                        // A 401 is reported with the default flag. Only a
                                                        // 400 whose message is "Unauthorized" and every 403
                                                        // pass true to errorList.
                                                        val error: String =
                                                            PellaVelCrypto.aesDecrypt(
                                                                it.data.result
                                                            )
                                                        val response = Gson().fromJson(
                                                            NativeUtils.getJsonReader(error),
                                                            LoginResponse::class.java
                                                        )
                                                        val errorString = ArrayList<String>()
                                                        errorString.add(response.message!!)
                                                        model.errorList(errorString)
                                                    }
                                                    "403" -> {
                                                        // A 403 is decrypted and parsed like the other
                                                        // codes.
                                                        val error: String =
                                                            PellaVelCrypto.aesDecrypt(
                                                                it.data.result
                                                            )
                                                        val response = Gson().fromJson(
                                                            NativeUtils.getJsonReader(error),
                                                            LoginResponse::class.java
                                                        )
                                                        val errorString = ArrayList<String>()
                                                        errorString.add(response.message!!)
                                                        // Every 403 is passed with true, whatever its
                                                        // message says.
                                                        model.errorList(errorString, true)
                                                    }

                                                    "404" -> {
                                                        val error: String =
                                                            PellaVelCrypto.aesDecrypt(
                                                                it.data.result
                                                            )
                                                        // A 404 builds the same one-message list as the 500
                                                        // and else branches. Here the list is created before
                                                        // parsing, which does not change the outcome.
                                                        val errorString = ArrayList<String>()
                                                        val response = Gson().fromJson(
                                                            NativeUtils.getJsonReader(error),
                                                            LoginResponse::class.java
                                                        )
                                                        errorString.add(response.message!!)


                                                        model.errorList(errorString)
                                                    }

                                                    "406" -> {
                                                        val error: String =
                                                            PellaVelCrypto.aesDecrypt(
                                                                it.data.result
                                                            )
                                                        val response = Gson().fromJson(
                                                            NativeUtils.getJsonReader(error),
                                                            LoginResponse::class.java
                                                        )
                                                        val errorString = ArrayList<String>()
                                                        errorString.add(response.message!!)

                                                        // Besides reporting, a 406 decrypts the body a
                                                        // second time and logs it along with the parsed
                                                        // object under the tag "response".
                                                        Log.e(
                                                            "response",
                                                            "${PellaVelCrypto.aesDecrypt(it.data.result)}"
                                                        )
                                                        Log.e("response", "$response")

                                                        model.errorList(errorString)
                                                    }

                                                    "500" -> {
                                                        // A 500 follows the same decrypt, parse and
                                                        // single-message path as 404.
                                                        val error: String =
                                                            PellaVelCrypto.aesDecrypt(
                                                                it.data.result
                                                            )
                                                        val response = Gson().fromJson(
                                                            NativeUtils.getJsonReader(error),
                                                            LoginResponse::class.java
                                                        )
                                                        val errorString = ArrayList<String>()
                                                        errorString.add(response.message!!)
                                                        model.errorList(errorString)
                                                    }
                                                    else -> {
                                                        // This branch covers every status code not listed
                                                        // above, and a missing code.
                                                        val error: String =
                                                            PellaVelCrypto.aesDecrypt(
                                                                it.data.result
                                                            )
                                                        val response = Gson().fromJson(
                                                            NativeUtils.getJsonReader(error),
                                                            LoginResponse::class.java
                                                        )

                                                        val errorString = ArrayList<String>()
                                                        errorString.add(response.message!!)
                                                        model.errorList(errorString)
                                                    }
                                                }
                                            }
                                        }
                                        is ResourceResult.Error -> {
                                            // Transport failures are told apart by the exact text
                                            // of errorMessage. For "Timeout" the shown text joins
                                            // code, message and exception with " - ", for example
                                            // code 0 gives "0 - Timeout - " followed by the
                                            // exception's text. No Error result emits anything
                                            // downstream.
                                            if (it.errorMessage == "Timeout") {
                                                showError(
                                                    MainApplication.applicationContext(),
                                                    it.responseCode.toString() + " - " + it.errorMessage + " - " + it.exception
                                                )
                                            } else if (it.errorMessage == "Job was Cancelled") {
                                                // A "Job was Cancelled" message is shown to the user
                                                // as "Timeout".
                                                showError(
                                                    MainApplication.applicationContext(),
                                                    "Timeout"
                                                )
                                            } else {
                                                // Any other errorMessage is treated as an encrypted
                                                // JSON body. If the decrypted text is not a JSON
                                                // object, JSONObject throws, and the outer catch
                                                // shows "Issue in Response" instead.
                                                val response =
                                                    PellaVelCrypto.aesDecrypt(it.errorMessage)
                                                val respStr = JSONObject(response)
                                                // When the decoded body has no "message" key,
                                                // nothing is shown, although the loader has already
                                                // been lowered.
                                                if (respStr.has("message")) {
                                                    showError(
                                                        MainApplication.applicationContext(),
                                                        respStr.getString("message")
                                                    )
                                                }
                                            }
                                        }
                                        is ResourceResult.Loading -> {

                                        }
                                    }
                            }.collect {
                                (model)._errorListMutable.emit(BaseState(showLoader = false))
                                // Each decoded response goes out through the wrapper after another
                                // loader-off state, so a failure thrown by the consumer here is
                                // recorded for the catch block.
                                downstream.emit(it)
                            }

                        }
            } catch (e: Exception) {
                // Cancellation is rethrown so that coroutine cancellation propagates normally
                // instead of being reported as a bad response.
                if (e is CancellationException) throw e
                // A failure that came from the consumer is rethrown unchanged, so it is not hidden
                // behind the generic message below.
                downstream.error?.let { throw it }
                (model)._errorListMutable.emit(BaseState(showLoader = false))
                // After any other exception the flow completes without a value and without
                // rethrowing, so the collector sees a normal end. The loader is lowered first so
                // the UI does not keep spinning.
                showError(
                    MainApplication.applicationContext(),
                    "Issue in Response"
                )
                // Only the exception's toString is logged, not its stack trace.
                Log.e("API issues", e.toString())
            }
        }
    }
}
