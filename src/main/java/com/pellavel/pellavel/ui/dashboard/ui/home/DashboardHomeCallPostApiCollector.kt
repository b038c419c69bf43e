/*
 * Adapts a flow of wrapped, encrypted API results into a flow of score objects for a downstream
 * collector. Each incoming ResourceResult is handled by a fresh cold flow that is collected at
 * once. A success result is decrypted with PellaVelCrypto and parsed with Gson. A result with its
 * error flag set is decoded by status code and passed to the view model's errorList. An Error
 * result becomes a toast via showError. Only parsed scores reach the collect block, which resets
 * the model's shared _errorListMutable state again before forwarding each one.
 */
package com.pellavel.pellavel.ui.dashboard.ui.home

import android.util.Log
import com.pellavel.pellavel.MainApplication
import com.pellavel.pellavel.base.PellaVelBaseViewModel
import com.pellavel.pellavel.base.BaseState
import com.pellavel.pellavel.base.remote.model.ErrorResponse
import com.pellavel.pellavel.base.remote.model.LoginResponse
import com.pellavel.pellavel.base.repository.model.CommonResult
import com.pellavel.pellavel.base.repository.model.ResourceResult
import com.pellavel.pellavel.extension.showError
import com.pellavel.pellavel.model.PellaVelScoreResponse
import com.pellavel.pellavel.utils.PellaVelCrypto
import com.pellavel.pellavel.utils.NativeUtils
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import org.json.JSONObject

/**
 * Turns encrypted ResourceResult responses into PellaVelScoreResponse values for collector, and
 * sends failures to the model's error list or a toast.
 */
class DashboardHomeCallPostApiCollector(
    private val model: PellaVelBaseViewModel,
    private val collector: FlowCollector<PellaVelScoreResponse>
) : FlowCollector<ResourceResult<CommonResult>> {
    /**
     * Runs once per upstream item and suspends until the inner flow has been fully collected, so
     * the upstream producer waits while decryption, parsing and the downstream collector all run.
     */
    override suspend fun emit(value: ResourceResult<CommonResult>) {
        // Wrapping the handling in a flow lets each error branch stop early with return@flow
        // without emitting. Because the flow is collected immediately below, its body runs once
        // per incoming value.
        flow {
            // Clear the error state before handling the result
            model._errorListMutable
                .emit(BaseState(false))
            if (value is ResourceResult.Success) {
                // Only an explicit true takes the error path, so a null error flag is handled as a
                // success.
                if (value.data.error != true) {
                    val decryptedString = PellaVelCrypto.aesDecrypt(value.data.result)
                    // The decrypted body may be a JSON array or a single object. For an array only
                    // the first element is used, and an empty array gives null, so nothing is
                    // emitted and the collector sees no value.
                    if (NativeUtils.isJsonArray(decryptedString)) {
                        val result =
                            Gson().fromJson(
                                decryptedString,
                                Array<PellaVelScoreResponse>::class.java
                            ).firstOrNull()
                        result?.let { emit(it) }
                    } else {
                        // The object case parses through NativeUtils.getJsonReader rather than the
                        // raw decrypted string used for the array check.
                        val result =
                            Gson().fromJson(
                                NativeUtils.getJsonReader(decryptedString),
                                PellaVelScoreResponse::class.java
                            )
                        emit(result)
                    }
                } else {
                    // This list holds the single message reported for every status except 422,
                    // which supplies its own list.
                    val errors = mutableListOf<String>()
                    // The status code is matched as text. Each branch decrypts the same result
                    // field, and every branch except 422 reads it as a LoginResponse and reports
                    // its message. Status 403, and a 400 whose message is "Unauthorized", pass
                    // true as errorList's second argument. For example, a 403 body whose message
                    // is "Forbidden" leads to errorList(["Forbidden"], true).
                    when (value.data.statusCode) {
                        "400" -> {
                            val decryptedString = PellaVelCrypto.aesDecrypt(value.data.result)
                            val result =
                                Gson().fromJson(
                                    NativeUtils.getJsonReader(decryptedString),
                                    LoginResponse::class.java
                                )
                            val error = result.message!!
                            // A 400 whose message is exactly "Unauthorized" passes true; any
                            // other 400 message is reported with the default.
                            if (error == "Unauthorized") {
                                errors.add(result.message!!)
                                model.errorList(errors, true)
                            } else {
                                errors.add(result.message!!)
                                model.errorList(errors)
                            }
                            // Leaving the flow here means the collect block, and so
                            // collector.emit, never runs for an error result.
                            return@flow
                        }
                        "401" -> {
                            val decryptedString = PellaVelCrypto.aesDecrypt(value.data.result)
                            val result =
                                Gson().fromJson(
                                    NativeUtils.getJsonReader(decryptedString),
                                    LoginResponse::class.java
                                )
                            val error = result.message!!
                            errors.add(error)
                            model.errorList(errors)
                            return@flow
                        }
                        "403" -> {
                            val decryptedString = PellaVelCrypto.aesDecrypt(value.data.result)
                            val result =
                                Gson().fromJson(
                                    NativeUtils.getJsonReader(decryptedString),
                                    LoginResponse::class.java
                                )
                            val error = result.message!!
                            errors.add(error)
                            model.errorList(errors, true)
                            return@flow
                        }
                        "404" -> {
                            val decryptedString = PellaVelCrypto.aesDecrypt(value.data.result)
                            val result =
                                Gson().fromJson(
                                    NativeUtils.getJsonReader(decryptedString),
                                    LoginResponse::class.java
                                )
                            val error = result.message!!
                            errors.add(error)
                            model.errorList(errors)
                            return@flow
                        }
                        "406" -> {
                            val decryptedString = PellaVelCrypto.aesDecrypt(value.data.result)
                            val result =
                                Gson().fromJson(
                                    NativeUtils.getJsonReader(decryptedString),
                                    LoginResponse::class.java
                                )
                            val error = result.message!!
                            errors.add(error)
                            // The result field is decrypted a second time just for this log line,
                            // and the parsed object is logged under the same tag.
                            Log.e("response", PellaVelCrypto.aesDecrypt(value.data.result))
                            Log.e("response", "" + result)
                            model.errorList(errors)
                            return@flow
                        }
                        "422" -> {
                            val decryptedString = PellaVelCrypto.aesDecrypt(value.data.result)
                            val result =
                                Gson().fromJson(
                                    NativeUtils.getJsonReader(decryptedString),
                                    ErrorResponse::class.java
                                )
                            // The 422 body is parsed as an ErrorResponse and its errorResponseList
                            // is passed on whole, so this report can carry several messages at
                            // once.
                            model.errorList(result.errorResponseList)
                            return@flow
                        }
                        "500" -> {
                            val decryptedString = PellaVelCrypto.aesDecrypt(value.data.result)
                            val result =
                                Gson().fromJson(
                                    NativeUtils.getJsonReader(decryptedString),
                                    LoginResponse::class.java
                                )
                            val error = result.message!!
                            errors.add(error)
                            model.errorList(errors)
                            return@flow
                        }
                        else -> {
                            // Any status not listed above, including a null status code, takes the
                            // LoginResponse path. It needs no return@flow because nothing follows
                            // it in the flow.
                            val decryptedString = PellaVelCrypto.aesDecrypt(value.data.result)
                            val result =
                                Gson().fromJson(
                                    NativeUtils.getJsonReader(decryptedString),
                                    LoginResponse::class.java
                                )
                            val error = result.message!!
                            errors.add(error)
                            model.errorList(errors)
                        }
                    }
                }
            } else if (value is ResourceResult.Error) {
                // The error message is compared against exact literals. For "Timeout", the toast
                // joins code, message and exception with " - ", so a response code of 408 gives
                // "408 - Timeout - " followed by the exception text.
                if (value.errorMessage == "Timeout") {
                    showError(
                        MainApplication.applicationContext(),
                        "${value.responseCode} - ${value.errorMessage} - ${value.exception}"
                    )
                } else if (value.errorMessage == "Job was Cancelled") {
                    // A cancelled job is shown to the user with the same "Timeout" text.
                    showError(
                        MainApplication.applicationContext(), "Timeout"
                    )
                } else {
                    // Any other error message is treated as encrypted JSON and decrypted before
                    // parsing. A toast appears only when the resulting object has a message key;
                    // otherwise nothing is shown.
                    val json = JSONObject(PellaVelCrypto.aesDecrypt(value.errorMessage))
                    if (json.has("message")) {
                        val message = json.getString("message")
                        showError(MainApplication.applicationContext(), message)
                    }
                }
            } else if (value is ResourceResult.Loading) {
            }
        }.collect {
            // The error state is cleared a second time here, immediately before forwarding, so
            // every score handed to the collector comes right after a reset of the shared error
            // state.
            model._errorListMutable
                .emit(BaseState(false))
            // Forwarding happens inside collect, so the downstream collector runs on this
            // coroutine and this emit call does not return until it finishes.
            collector.emit(it)
        }
    }
}
