/*
 * Turns each repository result for the add-profile POST into either a decoded AddProfileResponse
 * or an error report. For every incoming value, emit builds a one-shot cold flow that clears the
 * view model's state flag, then decrypts and parses the payload. Only a successful decode is
 * emitted by that flow, and collecting it through AddProfileResultCollector forwards it to the
 * caller's collector. Error payloads go to model.errorList or showError instead and are never
 * forwarded.
 */
package com.pellavel.pellavel.ui.onboarding

import android.util.Log
import com.pellavel.pellavel.MainApplication
import com.pellavel.pellavel.base.PellaVelBaseViewModel
import com.pellavel.pellavel.base.BaseState
import com.pellavel.pellavel.base.remote.model.ErrorResponse
import com.pellavel.pellavel.base.remote.model.LoginResponse
import com.pellavel.pellavel.base.repository.model.CommonResult
import com.pellavel.pellavel.base.repository.model.ResourceResult
import com.pellavel.pellavel.extension.showError
import com.pellavel.pellavel.model.AddProfileResponse
import com.pellavel.pellavel.utils.PellaVelCrypto
import com.pellavel.pellavel.utils.NativeUtils
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import org.json.JSONObject

/**
 * Decrypts each API result into an [AddProfileResponse], or reports its errors to the view model.
 */
class AddProfileResultAdapter(
    private val model: PellaVelBaseViewModel, private val collector: FlowCollector<AddProfileResponse>,
) : FlowCollector<ResourceResult<CommonResult>> {
    /**
     * Called once per result from the repository flow. Nothing here catches exceptions, so any
     * exception from decryption, Gson or JSONObject below propagates out of this call.
     */
    override suspend fun emit(value: ResourceResult<CommonResult>) {
        val parseClass = flow<AddProfileResponse> {
            // Runs for every result, including Loading, so the flag that addProfileCall set to
            // true is cleared before any branch work.
            model._errorListMutable.emit(BaseState(false))
            when (value) {
                is ResourceResult.Success -> {
                    // A result counts as a success when its error flag is false or absent. For
                    // null, null?.not() is null and falls back to true, and false gives true. Only
                    // an explicit true takes the error branch.
                    if (value.data.error?.not() ?: true) {
                        // The result field is decrypted first, and the plaintext is then checked
                        // for array versus object JSON.
                        val decryptedString: String =
                            PellaVelCrypto.aesDecrypt(value.data.result)
                        // An array body yields its first element, so [] gives null. An object body
                        // is read directly as a single response.
                        val responseModel =
                            if (NativeUtils.isJsonArray(decryptedString)) Gson().fromJson(
                                decryptedString, Array<AddProfileResponse>::class.java
                            ).firstOrNull()
                            else Gson().fromJson(
                                NativeUtils.getJsonReader(
                                    decryptedString
                                ), AddProfileResponse::class.java
                            )
                        // A null model emits nothing, so the caller's collector receives no value
                        // for this result.
                        responseModel?.let { emit(it) }
                    } else {
                        // A fresh list is built for each result. Each branch below adds one
                        // message, except 422, which passes its own list.
                        val errorList: MutableList<String> = mutableListOf()
                        // Status codes are matched as strings, so the payload must carry "404" and
                        // not 404. Each branch decrypts result and reads its message. Both 403 and
                        // an "Unauthorized" 400 call errorList with the extra true flag, while the
                        // others use the one-argument form.
                        when (value.data.statusCode) {
                            "400" -> {
                                val decryptedString: String =
                                    PellaVelCrypto.aesDecrypt(value.data.result)
                                val responseModel =
                                    Gson().fromJson<LoginResponse>(
                                        NativeUtils.getJsonReader(
                                            decryptedString
                                        ), LoginResponse::class.java
                                    )
                                // A 400 whose message is exactly "Unauthorized" is reported with
                                // the flag set; any other 400 message is reported without it.
                                // A null message throws here.
                                if (responseModel.message!! == "Unauthorized") {
                                    errorList.add(responseModel.message!!)
                                    model.errorList(errorList, true)
                                } else {
                                    errorList.add(responseModel.message!!)
                                    model.errorList(errorList)
                                }
                            }

                            "401" -> {
                                val decryptedString: String =
                                    PellaVelCrypto.aesDecrypt(value.data.result)
                                val responseModel =
                                    Gson().fromJson<LoginResponse>(
                                        NativeUtils.getJsonReader(
                                            decryptedString
                                        ), LoginResponse::class.java
                                    )
                                // The !! throws a NullPointerException when the decoded body has
                                // no message; the same holds in every LoginResponse branch.
                                errorList.add(responseModel.message!!)
                                model.errorList(errorList)
                            }

                            "403" -> {
                                val decryptedString: String =
                                    PellaVelCrypto.aesDecrypt(value.data.result)
                                val responseModel =
                                    Gson().fromJson<LoginResponse>(
                                        NativeUtils.getJsonReader(
                                            decryptedString
                                        ), LoginResponse::class.java
                                    )
                                errorList.add(responseModel.message!!)
                                // Unlike 401, a 403 is reported with the flag set.
                                model.errorList(errorList, true)
                            }

                            "404" -> {
                                val decryptedString: String =
                                    PellaVelCrypto.aesDecrypt(value.data.result)
                                val responseModel =
                                    Gson().fromJson<LoginResponse>(
                                        NativeUtils.getJsonReader(
                                            decryptedString
                                        ), LoginResponse::class.java
                                    )
                                errorList.add(responseModel.message!!)
                                model.errorList(errorList)
                            }

                            "406" -> {
                                val decryptedString: String =
                                    PellaVelCrypto.aesDecrypt(value.data.result)
                                val responseModel =
                                    Gson().fromJson<LoginResponse>(
                                        NativeUtils.getJsonReader(
                                            decryptedString
                                        ), LoginResponse::class.java
                                    )
                                errorList.add(responseModel.message!!)
                                // A 406 also logs the decrypted body and the parsed model before
                                // reporting.
                                Log.e("response", PellaVelCrypto.aesDecrypt(value.data.result))
                                Log.e("response", "" + responseModel)
                                model.errorList(errorList)
                            }

                            "422" -> {
                                val decryptedString: String =
                                    PellaVelCrypto.aesDecrypt(value.data.result)
                                val errorResponse =
                                    Gson().fromJson<ErrorResponse>(
                                        NativeUtils.getJsonReader(
                                            decryptedString
                                        ), ErrorResponse::class.java
                                    )
                                // A 422 body is parsed as ErrorResponse, and its list is passed on
                                // unchanged instead of a single message.
                                model.errorList(errorResponse.errorResponseList)
                            }

                            "500" -> {
                                val decryptedString: String =
                                    PellaVelCrypto.aesDecrypt(value.data.result)
                                val responseModel =
                                    Gson().fromJson<LoginResponse>(
                                        NativeUtils.getJsonReader(
                                            decryptedString
                                        ), LoginResponse::class.java
                                    )
                                errorList.add(responseModel.message!!)
                                model.errorList(errorList)
                            }

                            else -> {
                                // Any unlisted code is also read as a LoginResponse, and its
                                // single message is reported without the flag.
                                val decryptedString: String =
                                    PellaVelCrypto.aesDecrypt(value.data.result)
                                val responseModel =
                                    Gson().fromJson<LoginResponse>(
                                        NativeUtils.getJsonReader(
                                            decryptedString
                                        ), LoginResponse::class.java
                                    )
                                errorList.add(responseModel.message!!)
                                model.errorList(errorList)
                            }
                        }
                    }
                }

                is ResourceResult.Error -> {
                    // Error results are only displayed and never reach errorList or the collector.
                    // For example, errorMessage "Timeout" with responseCode 408 shows "408 -
                    // Timeout - " followed by the exception.
                    if (value.errorMessage == "Timeout") showError(
                        MainApplication.applicationContext(),
                        "${value.responseCode} - ${value.errorMessage} - ${value.exception}"
                    )
                    else if (value.errorMessage == "Job was Cancelled") showError(
                        MainApplication.applicationContext(), "Timeout"
                    )
                    else {
                        // Any other errorMessage is treated as an encrypted JSON object. Plaintext
                        // that is not a JSON object makes JSONObject throw, and an object without
                        // "message" shows nothing.
                        val errorObject = JSONObject(PellaVelCrypto.aesDecrypt(value.errorMessage))
                        if (errorObject.has("message"))
                            showError(
                                MainApplication.applicationContext(),
                                errorObject.getString("message")
                            )
                    }
                }

                is ResourceResult.Loading -> {}
            }
        }
        // Collecting here runs the flow built above. AddProfileResultCollector clears the flag
        // again before passing the response on.
        parseClass.collect(AddProfileResultCollector(model, collector))
    }
}
