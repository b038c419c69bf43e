/*
 * Turns one ResourceResult<CommonResult> into at most one emitted AllergensDetailsResponse, or
 * into error reporting on the view model. It always emits BaseState(false) to _errorListMutable
 * first. On Success with an error flag that is not true, it runs result.data.result through
 * PellaVelCrypto.aesDecrypt and parses the text with Gson. On Success with error true, it picks a
 * message parser by statusCode and hands a list of messages to viewModel.errorList. On Error it
 * shows a message through showError, and Loading does nothing.
 */
package com.pellavel.pellavel.ui.allergens

import android.util.Log
import com.pellavel.pellavel.MainApplication
import com.pellavel.pellavel.base.PellaVelBaseViewModel
import com.pellavel.pellavel.base.BaseState
import com.pellavel.pellavel.base.remote.model.ErrorResponse
import com.pellavel.pellavel.base.remote.model.LoginResponse
import com.pellavel.pellavel.base.repository.model.CommonResult
import com.pellavel.pellavel.base.repository.model.ResourceResult
import com.pellavel.pellavel.extension.showError
import com.pellavel.pellavel.model.AllergensDetailsResponse
import com.pellavel.pellavel.utils.PellaVelCrypto
import com.pellavel.pellavel.utils.NativeUtils
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONObject

suspend fun FlowCollector<AllergensDetailsResponse>.handleAllergiesDetailsResult(
    viewModel: PellaVelBaseViewModel,
    result: ResourceResult<CommonResult>
) {
    // The flag is reset before any branch runs, so it ends up false even when nothing is emitted,
    // as for Loading or an empty array.
    viewModel._errorListMutable.emit(BaseState(false))
    when (result) {
        is ResourceResult.Success -> {
            val error = result.data.error
            // error is a nullable Boolean: both null and false count as success, and only an
            // explicit true reaches the status-code branch.
            if (error == null || !error) {
                val apiResponse = PellaVelCrypto.aesDecrypt(result.data.result)
                // When NativeUtils.isJsonArray reports true, only the first element is emitted. An
                // empty array emits nothing, and any elements after the first are dropped.
                if (NativeUtils.isJsonArray(apiResponse)) {
                    Gson().fromJson(
                        apiResponse,
                        Array<AllergensDetailsResponse>::class.java
                    ).firstOrNull()?.let { emit(it) }
                } else {
                    // For a non-array result the text is read through NativeUtils.getJsonReader
                    // and parsed as a single object, then emitted.
                    emit(
                        Gson()
                            .fromJson(
                                NativeUtils.getJsonReader(apiResponse),
                                AllergensDetailsResponse::class.java
                            )
                    )
                }

            } else {
                // A new list is made for each call, and every branch that parses a LoginResponse
                // adds exactly one message to it.
                val errStateList: MutableList<String> = ArrayList()
                // statusCode is matched as exact text, so a value such as "400 " with a trailing
                // space falls through to the else branch.
                when (result.data.statusCode) {
                    "400" -> {
                        val apiResponse = PellaVelCrypto.aesDecrypt(result.data.result)
                        val loginResponse: LoginResponse = Gson()
                            .fromJson(
                                NativeUtils.getJsonReader(apiResponse),
                                LoginResponse::class.java
                            )
                        val errorMessage = loginResponse.message!!
                        // Other 400 messages reach errorList without the true flag.
                        if (errorMessage == "Unauthorized") {
                            errStateList.add(errorMessage)
                            viewModel.errorList(errStateList, true)
                        } else {
                            errStateList.add(errorMessage)
                            viewModel.errorList(errStateList)
                        }
                    }
                    "401" -> {
                        val apiResponse = PellaVelCrypto.aesDecrypt(result.data.result)
                        val loginResponse: LoginResponse = Gson()
                            .fromJson(
                                NativeUtils.getJsonReader(apiResponse),
                                LoginResponse::class.java
                            )
                        val errorMessage = loginResponse.message
                        errStateList.add(errorMessage!!)
                        viewModel.errorList(errStateList)
                    }
                    "403" -> {
                        val apiResponse = PellaVelCrypto.aesDecrypt(result.data.result)
                        val loginResponse: LoginResponse = Gson()
                            .fromJson(
                                NativeUtils.getJsonReader(apiResponse),
                                LoginResponse::class.java
                            )
                        val errorMessage = loginResponse.message
                        errStateList.add(errorMessage!!)
                        // 403 always calls errorList with the extra true argument, whatever the
                        // message says.
                        viewModel.errorList(errStateList, true)
                    }
                    "404" -> {
                        val apiResponse = PellaVelCrypto.aesDecrypt(result.data.result)
                        val loginResponse: LoginResponse = Gson()
                            .fromJson(
                                NativeUtils.getJsonReader(apiResponse),
                                LoginResponse::class.java
                            )
                        val errorMessage = loginResponse.message
                        errStateList.add(errorMessage!!)
                        viewModel.errorList(errStateList)
                    }
                    "406" -> {
                        val apiResponse = PellaVelCrypto.aesDecrypt(result.data.result)
                        val loginResponse: LoginResponse = Gson()
                            .fromJson(
                                NativeUtils.getJsonReader(apiResponse),
                                LoginResponse::class.java
                            )
                        val errorMessage = loginResponse.message
                        errStateList.add(errorMessage!!)
                        // Runs the same input through aesDecrypt a second time and logs it,
                        // together with the parsed LoginResponse, before the message is reported.
                        Log.e("response", PellaVelCrypto.aesDecrypt(result.data.result))
                        Log.e("response", "" + loginResponse)
                        viewModel.errorList(errStateList)
                    }
                    "422" -> {
                        val apiResponse = PellaVelCrypto.aesDecrypt(result.data.result)
                        val errorResponse: ErrorResponse = Gson()
                            .fromJson(
                                NativeUtils.getJsonReader(apiResponse),
                                ErrorResponse::class.java
                            )
                        // 422 is the only branch that parses ErrorResponse, and it forwards
                        // errorResponseList as it is. Several messages can therefore be reported
                        // at once, and errStateList goes unused.
                        viewModel.errorList(errorResponse.errorResponseList)
                    }
                    "500" -> {
                        val apiResponse = PellaVelCrypto.aesDecrypt(result.data.result)
                        val loginResponse: LoginResponse = Gson()
                            .fromJson(
                                NativeUtils.getJsonReader(apiResponse),
                                LoginResponse::class.java
                            )
                        val errorMessage = loginResponse.message
                        errStateList.add(errorMessage!!)
                        viewModel.errorList(errStateList)
                    }
                    else -> {
                        // Every other code, including a success code returned with error set to
                        // true, is parsed the same way as the 500 branch.
                        val apiResponse = PellaVelCrypto.aesDecrypt(result.data.result)
                        val loginResponse: LoginResponse = Gson()
                            .fromJson(
                                NativeUtils.getJsonReader(apiResponse),
                                LoginResponse::class.java
                            )
                        val errorMessage = loginResponse.message
                        errStateList.add(errorMessage!!)
                        viewModel.errorList(errStateList)
                    }
                }
            }

        }
        is ResourceResult.Error -> {
            // The errorMessage strings are compared exactly. "Timeout" shows responseCode,
            // errorMessage and exception joined by " - ".
            if (result.errorMessage == "Timeout") {
                showError(
                    MainApplication.applicationContext(),
                    "${result.responseCode} - ${result.errorMessage} - ${result.exception}"
                )
            } else if (result.errorMessage == "Job was Cancelled") {
                // A cancelled job is reported to the user as "Timeout".
                showError(MainApplication.applicationContext(), "Timeout")
            } else {
                // Any other errorMessage is passed to aesDecrypt and parsed as a JSON object. If
                // the text is not a JSON object, the JSONObject constructor throws and the
                // exception leaves this function.
                val obj = JSONObject(
                    PellaVelCrypto.aesDecrypt(result.errorMessage)
                )
                // When there is no "message" key, nothing is shown to the user.
                if (obj.has("message")) {
                    showError(MainApplication.applicationContext(), obj.getString("message"))
                }
            }
        }
        is ResourceResult.Loading -> {
        }
    }
}
