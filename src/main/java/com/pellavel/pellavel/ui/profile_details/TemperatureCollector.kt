/*
 * Turns each ResourceResult from a repository flow into ImageUploadResponse values for a wrapped
 * collector, and reports failures through the view model. Each incoming value is handled inside a
 * fresh flow that is collected at once, and whatever that flow emits is passed on to collector.
 * Error results go to showError. Flagged successes are decoded by statusCode into messages for
 * viewModel.errorList, and unflagged successes are decrypted and parsed into a response. The view
 * model's _errorListMutable receives BaseState(false) at the start of each value and again before
 * each forwarded item.
 */
package com.pellavel.pellavel.ui.profile_details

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
import kotlinx.coroutines.flow.flow

import org.json.JSONObject

class TemperatureCollector (private val viewModel: PellaVelBaseViewModel,
                            private val collector: FlowCollector<ImageUploadResponse>)
    : FlowCollector<ResourceResult<CommonResult>> {
    /**
     * Builds and collects the inner flow within the same call, so all handling finishes before
     * emit returns. A failure in decryption, JSON parsing or a !! check is thrown out of emit to
     * the upstream collect.
     */
    override suspend fun emit(value: ResourceResult<CommonResult>) {
        flow<ImageUploadResponse> {
            // Sent for every result, Loading included, before any branch runs.
            viewModel._errorListMutable.emit(BaseState(false))

            when (value) {
                is ResourceResult.Error -> {
                    // Both checks compare the whole text exactly. For Timeout the shown message
                    // joins code, message and exception with " - ", so a code of 408 gives "408 -
                    // Timeout - " followed by the exception's string form.
                    if (value.errorMessage == "Timeout") {
                        showError(
                            MainApplication.applicationContext(),
                            "${value.responseCode} - ${value.errorMessage} - ${value.exception}"
                        )
                    } else if (value.errorMessage == "Job was Cancelled"){
                        // A cancelled job is reported to the user only as Timeout, without the
                        // code or exception.
                        showError(MainApplication.applicationContext(), "Timeout")
                    }
                    else{
                        // Other error messages arrive as an encrypted JSON payload
                        val json =
                            JSONObject(PellaVelCrypto.aesDecrypt(value.errorMessage))
                        // A payload without a message key shows nothing, and text that is not a
                        // JSON object makes the JSONObject constructor throw.
                        if(json.has("message"))
                        {
                            showError(
                                MainApplication.applicationContext(),
                                json.getString("message")
                            )
                        }
                    }
                }

                is ResourceResult.Loading -> {

                }
                is ResourceResult.Success -> {
                    // Only an explicit true flag takes the error path; anything else is treated as
                    // a successful payload in the else branch.
                    if (value.data?.error == true) {

                        // Holds the single message passed to errorList; the 422 branch passes its
                        // own list instead.
                        val stringList = ArrayList<String>()

                        // Codes are matched as strings, so a code not listed, such as "409", falls
                        // to the else branch.
                        when (value.data.statusCode) {
                            "400" -> {
                                val loginResponse = Gson().fromJson<LoginResponse>(
                                    NativeUtils.getJsonReader(PellaVelCrypto.aesDecrypt(value.data.result)),
                                    LoginResponse::class.java
                                )
                                // For 400, an "Unauthorized" message is reported with true; any
                                // other 400 message without it. Here and in the branches below, a
                                // payload with no message throws a NullPointerException.
                                if (loginResponse.message!! == "Unauthorized") {
                                    stringList.add(loginResponse.message!!)
                                    // Passes true as the second argument, as the 403 branch does;
                                    // the other branches use the default.
                                    viewModel.errorList(stringList, true)
                                } else {
                                    stringList.add(loginResponse.message!!)
                                    viewModel.errorList(stringList)
                                }
                            }

                            "401" -> {
                                // Decrypts result, reads it as a LoginResponse and keeps only its
                                // message; the 404, 500 and else branches do the same.
                                stringList.add(
                                    Gson().fromJson<LoginResponse>(
                                        NativeUtils.getJsonReader(PellaVelCrypto.aesDecrypt(value.data.result)),
                                        LoginResponse::class.java
                                    ).message!!
                                )
                                viewModel.errorList(stringList)
                            }

                            "403" -> {
                                stringList.add(
                                    Gson().fromJson<LoginResponse>(
                                        NativeUtils.getJsonReader(PellaVelCrypto.aesDecrypt(value.data.result)),
                                        LoginResponse::class.java
                                    ).message!!
                                )
                                viewModel.errorList(stringList, true)
                            }

                            "404" -> {
                                stringList.add(
                                    Gson().fromJson<LoginResponse>(
                                        NativeUtils.getJsonReader(PellaVelCrypto.aesDecrypt(value.data.result)),
                                        LoginResponse::class.java
                                    ).message!!
                                )
                                viewModel.errorList(stringList)
                            }

                            "406" -> {
                                // The payload is decrypted once here and again for the first log
                                // line, so the log shows the same text that was parsed.
                                var decryptedError = PellaVelCrypto.aesDecrypt(value.data.result)
                                var loginResponse = Gson().fromJson<LoginResponse>(
                                    NativeUtils.getJsonReader(decryptedError),
                                    LoginResponse::class.java
                                )
                                stringList.add(loginResponse.message!!)
                                Log.e("response","${PellaVelCrypto.aesDecrypt(value.data.result)}")
                                Log.e("response","${loginResponse.toString()}")
                                viewModel.errorList(stringList)
                            }

                            "422" -> {
                                // Validation errors are read as an ErrorResponse whose
                                // errorResponseList goes to errorList unchanged, so several
                                // messages can be reported at once.
                                val errorResponse = Gson().fromJson<ErrorResponse>(
                                    NativeUtils.getJsonReader(PellaVelCrypto.aesDecrypt(value.data.result)),
                                    ErrorResponse::class.java
                                )
                                viewModel.errorList(errorResponse.errorResponseList)
                            }

                            "500" -> {
                                stringList.add(
                                    Gson().fromJson<LoginResponse>(
                                        NativeUtils.getJsonReader(PellaVelCrypto.aesDecrypt(value.data.result)),
                                        LoginResponse::class.java
                                    ).message!!
                                )
                                viewModel.errorList(stringList)
                            }

                            else -> {
                                stringList.add(
                                    Gson().fromJson<LoginResponse>(
                                        NativeUtils.getJsonReader(PellaVelCrypto.aesDecrypt(value.data.result)),
                                        LoginResponse::class.java
                                    ).message!!
                                )
                                viewModel.errorList(stringList)
                            }
                        }
                    }else
                    {
                        // The success payload may be a JSON array or a single object, checked on
                        // the decrypted text.
                        var responseResult = PellaVelCrypto.aesDecrypt(value.data.result)
                        if(NativeUtils.isJsonArray(responseResult)){
                            // Only the first element is forwarded. An empty array emits nothing,
                            // so collector gets no value for this result.
                            Gson().fromJson(responseResult, Array<ImageUploadResponse>::class.java).firstOrNull()?.let { emit(it) }
                        }else{
                            emit(Gson().fromJson(NativeUtils.getJsonReader(responseResult),ImageUploadResponse::class.java))
                        }
                    }
                }
            }

        }.collect {
            // Clear the loading state before forwarding each parsed response
            viewModel._errorListMutable.emit(BaseState(false))
            // Suspends until the downstream collector has handled the item, so the inner flow does
            // not finish before then.
            collector.emit(it)
        }
    }
}
