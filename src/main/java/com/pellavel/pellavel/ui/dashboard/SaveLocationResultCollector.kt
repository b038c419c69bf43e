/*
 * Turns each repository result into SaveLocationResponse values for a downstream collector, or
 * into error messages on the view model. Successful results without an error flag are
 * AES-decrypted and parsed with Gson, either as an array (first element only) or as a single
 * object. Flagged errors are decrypted and their message is routed to model.errorList by status
 * code, and repository error results become toasts. All of this runs inside a local flow whose
 * items are forwarded after the loader is switched off, so decoding exceptions propagate out of
 * emit to SaveLocationRequest.
 */
package com.pellavel.pellavel.ui.dashboard

import android.util.Log

import com.pellavel.pellavel.MainApplication
import com.pellavel.pellavel.base.PellaVelBaseViewModel
import com.pellavel.pellavel.base.BaseState
import com.pellavel.pellavel.base.remote.model.ErrorResponse
import com.pellavel.pellavel.base.remote.model.LoginResponse
import com.pellavel.pellavel.base.repository.model.CommonResult
import com.pellavel.pellavel.base.repository.model.ResourceResult
import com.pellavel.pellavel.extension.showError
import com.pellavel.pellavel.model.SaveLocationResponse
import com.pellavel.pellavel.utils.PellaVelCrypto
import com.pellavel.pellavel.utils.NativeUtils
import com.google.gson.Gson
import com.google.gson.stream.JsonReader

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

import org.json.JSONObject

/**
 * Holds the view model whose loader state and error list it updates, and the collector that
 * receives parsed responses.
 */
class SaveLocationResultCollector(
    private val model: PellaVelBaseViewModel,
    private val collector: FlowCollector<SaveLocationResponse>
) : FlowCollector<ResourceResult<CommonResult>> {
    override suspend fun emit(result: ResourceResult<CommonResult>) {
        // A cold flow is built for each result and collected at once, so the whole block runs
        // inside this emit call.
        flow<SaveLocationResponse> {
            // Runs for every result type, including Loading, so any result hides the loader.
            model._errorListMutable.emit(BaseState(showLoader = false))
            if (result is ResourceResult.Success) {
                // A null error flag also counts as success; only an explicit true takes the
                // status-code path.
                if (result.data.error == null || result.data.error == false) {
                    val decrypted = PellaVelCrypto.aesDecrypt(result.data.result)
                    // For an array payload only the first element is emitted; an empty array emits
                    // nothing, so the caller receives no value.
                    if(NativeUtils.isJsonArray(decrypted)) {
                        Gson().fromJson(
                            decrypted,
                            Array<SaveLocationResponse>::class.java
                        ).firstOrNull()?.let { emit(it) }
                    }else{
                        // Non-array payloads are read through a JsonReader from NativeUtils rather
                        // than from the raw string.
                        val jsonReader = NativeUtils.getJsonReader(decrypted)
                        emit(
                            Gson().fromJson(
                                jsonReader,
                                SaveLocationResponse::class.java
                            )
                        )
                    }
                } else {
                    val error = arrayListOf<String>()
                    // Every branch decrypts result.data.result again and reads a message; a null
                    // message makes !! throw, which escapes this emit and is caught by the generic
                    // handler in SaveLocationRequest.
                    when (result.data.statusCode) {
                        "404" -> {
                            val decrypted = PellaVelCrypto.aesDecrypt(result.data.result)
                            val jsonReader = NativeUtils.getJsonReader(decrypted)
                            val errorMessage = Gson().fromJson(
                                jsonReader,
                                LoginResponse::class.java
                            ).message
                            // The 404, 401, 500 and else branches behave the same way: one message
                            // goes into the list, and errorList is called without a second
                            // argument.
                            error.add(errorMessage!!)
                            model.errorList(error)
                        }

                        "401" -> {
                            val decrypted = PellaVelCrypto.aesDecrypt(result.data.result)
                            val jsonReader = NativeUtils.getJsonReader(decrypted)
                            val errorMessage = Gson().fromJson(
                                jsonReader,
                                LoginResponse::class.java
                            ).message
                            error.add(errorMessage!!)
                            model.errorList(error)
                        }

                        "403" -> {
                            val decrypted = PellaVelCrypto.aesDecrypt(result.data.result)
                            val jsonReader = NativeUtils.getJsonReader(decrypted)
                            val errorMessage = Gson().fromJson(
                                jsonReader,
                                LoginResponse::class.java
                            ).message
                            error.add(errorMessage!!)
                            // 403 passes true as errorList's second argument, unlike 404 and 401.
                            model.errorList(error,true)
                        }

                        "406" -> {
                            val decrypted = PellaVelCrypto.aesDecrypt(result.data.result)
                            val jsonReader = NativeUtils.getJsonReader(decrypted)
                            val response = Gson().fromJson(
                                jsonReader,
                                LoginResponse::class.java
                            )
                            val errorMessage = response.message
                            error.add(errorMessage!!)
                            // Decrypts the payload a second time only so it can be logged.
                            Log.e("response", PellaVelCrypto.aesDecrypt(result.data.result))
                            Log.e("response", response.toString())
                            model.errorList(error)
                        }

                        "400" -> {
                            val decrypted = PellaVelCrypto.aesDecrypt(result.data.result)
                            val jsonReader = NativeUtils.getJsonReader(decrypted)
                            val errorMessage = Gson().fromJson(
                                jsonReader,
                                LoginResponse::class.java
                            ).message!!

                            // For any other 400 message, the message is added to the error list
                            // and errorList is called without true.
                            if (errorMessage == "Unauthorized") {
                                // An Unauthorized message is reported like a 403, with true as the
                                // second argument.
                                error.add(errorMessage)
                                model.errorList(error,true)
                            } else {
                                error.add(errorMessage)
                                model.errorList(error)
                            }
                        }

                        "422" -> {
                            val decrypted = PellaVelCrypto.aesDecrypt(result.data.result)
                            val jsonReader = NativeUtils.getJsonReader(decrypted)
                            val errorMessage = Gson().fromJson(
                                jsonReader,
                                ErrorResponse::class.java
                            )
                            // 422 is parsed as an ErrorResponse and passes its whole list rather
                            // than a single message.
                            model.errorList(errorMessage.errorResponseList)

                        }

                        "500" -> {
                            val decrypted = PellaVelCrypto.aesDecrypt(result.data.result)
                            val jsonReader = NativeUtils.getJsonReader(decrypted)
                            val errorMessage = Gson().fromJson(
                                jsonReader,
                                LoginResponse::class.java
                            ).message
                            error.add(errorMessage!!)
                            model.errorList(error)
                        }

                        else -> {
                            // Any status code not listed above is still read as a LoginResponse
                            // message.
                            val decrypted = PellaVelCrypto.aesDecrypt(result.data.result)
                            val jsonReader = NativeUtils.getJsonReader(decrypted)
                            val errorMessage = Gson().fromJson(
                                jsonReader,
                                LoginResponse::class.java
                            ).message
                            error.add(errorMessage!!)
                            model.errorList(error)
                        }
                    }
                }
            } else if (result is ResourceResult.Error) {
                // A Timeout shows the code, message and exception together, while a cancelled job
                // is reported simply as Timeout.
                if (result.errorMessage == "Timeout") {
                    showError(
                        MainApplication.applicationContext(),
                        "${result.responseCode} - ${result.errorMessage} - ${result.exception}"
                    )
                } else if (result.errorMessage == "Job was Cancelled") {
                    showError(MainApplication.applicationContext(), "Timeout")
                } else {
                    // Any other error message is treated as an encrypted JSON body. If it lacks a
                    // message key nothing is shown, and if it fails to parse, JSONObject throws
                    // out of this emit.
                    val responseobj = JSONObject(PellaVelCrypto.aesDecrypt(result.errorMessage))
                    if (responseobj.has("message")) {
                        showError(
                            MainApplication.applicationContext(),
                            responseobj.getString("message")
                        )
                    }
                }
            } else if (result is ResourceResult.Loading) {

            }
        }.collect {
            // Hides the loader again before each parsed response is passed to the caller.
            model._errorListMutable.emit(BaseState(showLoader = false))
            collector.emit(it)

        }

    }
}
