/*
 * Turns each network result into either a typed value for the caller or error messages on the view
 * model. Every call first hides the loader, then builds a one-off flow that decrypts the result
 * payload with PellaVelCrypto and parses it with Gson. Successes are emitted into that flow, which
 * is collected by a ResponseCollector wrapping the view model and the downstream collector. Failed
 * responses are routed by status code to viewModel.errorList, with some codes forcing logout, and
 * transport errors are shown through showError. No error path emits, so the downstream collector
 * sees only successful payloads.
 */
package com.pellavel.pellavel.base

import android.util.Log
import com.pellavel.pellavel.MainApplication
import com.pellavel.pellavel.base.remote.model.ErrorResponse
import com.pellavel.pellavel.base.remote.model.LoginResponse
import com.pellavel.pellavel.base.repository.model.CommonResult
import com.pellavel.pellavel.base.repository.model.ResourceResult
import com.pellavel.pellavel.extension.showError
import com.pellavel.pellavel.utils.PellaVelCrypto
import com.pellavel.pellavel.utils.NativeUtils
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import org.json.JSONObject

/**
 * Adapts a stream of ResourceResult<CommonResult> into values of type T for the wrapped collector,
 * using type to tell Gson what to build from the decrypted JSON.
 */
internal class ApiCallCollector<T>(
    private val viewModel: PellaVelBaseViewModel,
    private val collector: FlowCollector<T>,
    // Type the decrypted successful payload is parsed into
    private val type: Class<T>
) : FlowCollector<ResourceResult<CommonResult>> {

    /**
     * The emit calls inside the flow block go to that flow's own collector, not back into this
     * method, so a successful result reaches ResponseCollector once per incoming value.
     */
    override suspend fun emit(value: ResourceResult<CommonResult>) = flow {
        // Runs before the branch on value, so the loader is hidden for every result kind,
        // including Loading.
        viewModel._errorListMutable.emit(BaseState(showLoader = false))
        when (value) {
            is ResourceResult.Success -> {
                // A null error flag counts as success; only an explicit true takes the error path.
                if (value.data.error != true) {
                    val json = PellaVelCrypto.aesDecrypt(value.data.result)
                    // Array payloads are parsed from the string directly, while anything else goes
                    // through the reader from NativeUtils.getJsonReader; both parse into the same
                    // type.
                    if (NativeUtils.isJsonArray(json)) {
                        val data = Gson().fromJson(json, type)
                        emit(data)
                    } else {
                        val data: T =
                            Gson().fromJson(NativeUtils.getJsonReader(json), type)
                        emit(data)
                    }
                } else {
                    val errorList: ArrayList<String> = ArrayList()
                    // Status codes are matched as exact strings, so "422" is handled here but any
                    // unlisted code falls to the else branch.
                    when (value.data.statusCode) {
                        "422" -> {
                            val json = PellaVelCrypto.aesDecrypt(value.data.result)
                            // Only 422 parses into ErrorResponse and passes its whole list on;
                            // every other code reads a single message from a LoginResponse and
                            // wraps it in errorList.
                            val data = Gson().fromJson(
                                NativeUtils.getJsonReader(json),
                                ErrorResponse::class.java
                            )
                            viewModel.errorList(data.errorResponseList)
                            // Returning ends the flow block without emitting, so nothing reaches
                            // the downstream collector for this result.
                            return@flow
                        }
                        "500" -> {
                            val json = PellaVelCrypto.aesDecrypt(value.data.result)
                            val data = Gson().fromJson(
                                NativeUtils.getJsonReader(json),
                                LoginResponse::class.java
                            )
                            errorList.add(data.message!!)
                            viewModel.errorList(errorList)
                            return@flow
                        }
                        "406" -> {
                            val json = PellaVelCrypto.aesDecrypt(value.data.result)
                            val data = Gson().fromJson(
                                NativeUtils.getJsonReader(json),
                                LoginResponse::class.java
                            )
                            errorList.add(data.message!!)
                            Log.e("response", "" + json)
                            Log.e("response", "" + data)
                            viewModel.errorList(errorList)
                            return@flow
                        }
                        "400" -> {
                            val json = PellaVelCrypto.aesDecrypt(value.data.result)
                            val data = Gson().fromJson(
                                NativeUtils.getJsonReader(json),
                                LoginResponse::class.java
                            )
                            // A 400 whose message is exactly "Unauthorized" sends the user to
                            // login; other 400 messages are reported as ordinary errors.
                            if (data.message!! == "Unauthorized") {
                                errorList.add(data.message!!)
                                viewModel.errorList(errorList, isForceLogOut = true)
                            } else {
                                errorList.add(data.message!!)
                                viewModel.errorList(errorList)
                            }
                            return@flow
                        }
                        "401" -> {
                            val json = PellaVelCrypto.aesDecrypt(value.data.result)
                            val data = Gson().fromJson(
                                NativeUtils.getJsonReader(json),
                                LoginResponse::class.java
                            )
                            errorList.add(data.message!!)
                            viewModel.errorList(errorList)
                            return@flow
                        }
                        "403" -> {
                            val json = PellaVelCrypto.aesDecrypt(value.data.result)
                            val data = Gson().fromJson(
                                NativeUtils.getJsonReader(json),
                                LoginResponse::class.java
                            )
                            errorList.add(data.message!!)
                            // Apart from a 400 whose message is "Unauthorized", 403 is the only
                            // code that sets isForceLogOut.
                            viewModel.errorList(errorList, isForceLogOut = true)
                            return@flow
                        }
                        "404" -> {
                            val json = PellaVelCrypto.aesDecrypt(value.data.result)
                            val data = Gson().fromJson(
                                NativeUtils.getJsonReader(json),
                                LoginResponse::class.java
                            )
                            errorList.add(data.message!!)
                            viewModel.errorList(errorList)
                            return@flow
                        }
                        else -> {
                            val json = PellaVelCrypto.aesDecrypt(value.data.result)
                            val data = Gson().fromJson(
                                NativeUtils.getJsonReader(json),
                                LoginResponse::class.java
                            )
                            errorList.add(data.message!!)
                            // There is no return here, but this is the last statement of the
                            // block, so the outcome matches the other codes.
                            viewModel.errorList(errorList)
                        }
                    }
                }
            }
            is ResourceResult.Error -> {
                // Error messages are compared as exact strings; only a Timeout shows the response
                // code and exception alongside the message.
                if (value.errorMessage == "Timeout") {
                    showError(
                        MainApplication.applicationContext(),
                        "${value.responseCode.toString()} - ${value.errorMessage} - ${value.exception}"
                    )
                } else if (value.errorMessage == "Job was Cancelled") {
                    // A cancelled job is reported to the user as a timeout.
                    showError(MainApplication.applicationContext(), "Timeout")
                } else {
                    // Any other error message is taken to be an encrypted JSON body; if it has no
                    // message key, nothing is shown.
                    val jsonObject = JSONObject(PellaVelCrypto.aesDecrypt(value.errorMessage))
                    if (jsonObject.has("message")) {
                        showError(
                            MainApplication.applicationContext(),
                            jsonObject.getString("message")
                        )
                    }
                }
            }
            is ResourceResult.Loading -> {}
        }
    }.collect(ResponseCollector(viewModel, collector))
}
