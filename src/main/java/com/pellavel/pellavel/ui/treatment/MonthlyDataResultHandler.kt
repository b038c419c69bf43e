/*
 * Turns one repository result for the monthly data request into one of three outcomes: a
 * MonthlyDataViewResponse emitted to the caller's collector, a list of messages handed to
 * viewModel.errorList, or a message passed to showError. Each instance holds a single result and
 * handles it once when invoked. Success payloads are decrypted with PellaVelCrypto and parsed with
 * Gson, and the status code picks the error model and whether errorList gets the extra true flag.
 */
package com.pellavel.pellavel.ui.treatment

import android.util.Log

import com.pellavel.pellavel.MainApplication
import com.pellavel.pellavel.base.PellaVelBaseViewModel
import com.pellavel.pellavel.base.BaseState
import com.pellavel.pellavel.base.remote.model.ErrorResponse
import com.pellavel.pellavel.base.remote.model.LoginResponse
import com.pellavel.pellavel.base.repository.model.CommonResult
import com.pellavel.pellavel.base.repository.model.ResourceResult
import com.pellavel.pellavel.extension.showError
import com.pellavel.pellavel.model.MonthlyDataViewResponse
import com.pellavel.pellavel.utils.PellaVelCrypto
import com.pellavel.pellavel.utils.NativeUtils
import com.google.gson.Gson

import kotlinx.coroutines.flow.FlowCollector

import org.json.JSONObject

internal class MonthlyDataResultHandler(
    private val viewModel: PellaVelBaseViewModel,
    private val result: ResourceResult<CommonResult>
) {
    suspend operator fun invoke(collector: FlowCollector<MonthlyDataViewResponse>) {
        // The loader flag is cleared before any branching, so it is also cleared for Loading
        // results and before any parse below can throw.
        viewModel._errorListMutable.emit(BaseState(showLoader = false))
        when (result) {
            is ResourceResult.Success -> {
                // Any value other than true takes this path, so a null error flag is handled as
                // success.
                if (result.data.error != true) {
                    val json = PellaVelCrypto.aesDecrypt(result.data.result)
                    // For array JSON only the first element is kept. For example, "[{…},{…}]"
                    // yields the first object, and "[]" yields null.
                    val monthlyData = if (NativeUtils.isJsonArray(json)) {
                        Gson().fromJson(json, Array<MonthlyDataViewResponse>::class.java).firstOrNull()
                    } else {
                        Gson().fromJson<MonthlyDataViewResponse>(
                            NativeUtils.getJsonReader(json),
                            MonthlyDataViewResponse::class.java
                        )
                    }
                    // A null result, such as from an empty array, emits nothing, and no error is
                    // reported either.
                    monthlyData?.let { collector.emit(it) }
                } else {
                    val errorResponseList = ArrayList<String>()
                    // The status code is matched as a string, so "400" matches and an unlisted
                    // code such as "502" falls to the else branch.
                    when (result.data.statusCode) {
                        "400" -> {
                            val json = PellaVelCrypto.aesDecrypt(result.data.result)
                            val errorResponse = Gson().fromJson<LoginResponse>(
                                NativeUtils.getJsonReader(json),
                                LoginResponse::class.java
                            )
                            // The non-null assertions in these branches require the decrypted body
                            // to carry a message. If it is missing, an exception is thrown out of
                            // invoke.
                            val errorMessage = errorResponse.message!!
                            // A 400 whose message is exactly "Unauthorized" passes true. Any
                            // other 400 message reaches the view model without it.
                            if (errorMessage == "Unauthorized") {
                                errorResponseList.add(errorResponse.message!!)
                                viewModel.errorList(errorResponseList, true)
                            } else {
                                errorResponseList.add(errorMessage)
                                viewModel.errorList(errorResponseList)
                            }
                        }
                        "500" -> {
                            val json = PellaVelCrypto.aesDecrypt(result.data.result)
                            val errorResponse = Gson().fromJson<LoginResponse>(
                                NativeUtils.getJsonReader(json),
                                LoginResponse::class.java
                            )
                            errorResponseList.add(errorResponse.message!!)
                            viewModel.errorList(errorResponseList)
                        }
                        "422" -> {
                            val json = PellaVelCrypto.aesDecrypt(result.data.result)
                            val errorResponse = Gson().fromJson<ErrorResponse>(
                                NativeUtils.getJsonReader(json),
                                ErrorResponse::class.java
                            )
                            // A 422 body is parsed as ErrorResponse, and its whole list is passed
                            // on without the extra flag.
                            viewModel.errorList(errorResponse.errorResponseList)
                        }
                        "403" -> {
                            val json = PellaVelCrypto.aesDecrypt(result.data.result)
                            val errorResponse = Gson().fromJson<LoginResponse>(
                                NativeUtils.getJsonReader(json),
                                LoginResponse::class.java
                            )
                            errorResponseList.add(errorResponse.message!!)
                            // Every 403 passes true, the same as a 400 whose message is
                            // "Unauthorized".
                            viewModel.errorList(errorResponseList, true)
                        }
                        "406" -> {
                            val json = PellaVelCrypto.aesDecrypt(result.data.result)
                            val errorResponse = Gson().fromJson<LoginResponse>(
                                NativeUtils.getJsonReader(json),
                                LoginResponse::class.java
                            )
                            errorResponseList.add(errorResponse.message!!)
                            // The body is decrypted a second time only for logging. Both the raw
                            // text and the parsed object are logged before errorList is called.
                            Log.e("response", PellaVelCrypto.aesDecrypt(result.data.result))
                            Log.e("response", "" + errorResponse)
                            viewModel.errorList(errorResponseList)
                        }
                        "404" -> {
                            val json = PellaVelCrypto.aesDecrypt(result.data.result)
                            val errorResponse = Gson().fromJson<LoginResponse>(
                                NativeUtils.getJsonReader(json),
                                LoginResponse::class.java
                            )
                            errorResponseList.add(errorResponse.message!!)
                            viewModel.errorList(errorResponseList)
                        }
                        "401" -> {
                            val json = PellaVelCrypto.aesDecrypt(result.data.result)
                            val errorResponse = Gson().fromJson<LoginResponse>(
                                NativeUtils.getJsonReader(json),
                                LoginResponse::class.java
                            )
                            errorResponseList.add(errorResponse.message!!)
                            viewModel.errorList(errorResponseList)
                        }
                        else -> {
                            // Any code not listed above is handled the same way as 404 and 401:
                            // one message, with no flag.
                            val json = PellaVelCrypto.aesDecrypt(result.data.result)
                            val errorResponse = Gson().fromJson<LoginResponse>(
                                NativeUtils.getJsonReader(json),
                                LoginResponse::class.java
                            )
                            errorResponseList.add(errorResponse.message!!)
                            viewModel.errorList(errorResponseList)
                        }
                    }
                }
            }
            is ResourceResult.Error -> {
                // The error branch is chosen by exact message text, so a differently worded
                // cancellation message falls through to the decryption branch.
                when (result.errorMessage) {
                    "Job was Cancelled" -> {
                        // A cancelled job is shown to the user as "Timeout". An actual "Timeout"
                        // message is instead shown as the code, message and exception joined by "
                        // - ".
                        MainApplication.applicationContext().showError("Timeout")
                    }
                    "Timeout" -> {
                        MainApplication.applicationContext().showError("${result.responseCode} - ${result.errorMessage} - ${result.exception}")
                    }
                    else -> {
                        // Any other message is treated as encrypted JSON. If the decrypted text is
                        // not a JSON object, the JSONObject constructor throws, and the exception
                        // leaves invoke. If the object has no "message" key, nothing is shown.
                        val jsonObject = JSONObject(PellaVelCrypto.aesDecrypt(result.errorMessage))
                        if (jsonObject.has("message")) {
                            MainApplication.applicationContext()
                                .showError(jsonObject.getString("message"))
                        }
                    }
                }
            }
            is ResourceResult.Loading -> {
                // Nothing to do while loading.
            }
        }
    }
}
