/*
 * Decodes one repository result, supplied at construction, and either emits an ImageUploadResponse
 * to the collector passed to invoke or reports errors through the view model. Invoking it clears
 * the loading state first. It then branches on the result type and, for failures, on the string
 * status code, decrypting each payload with PellaVelCrypto before Gson or JSONObject parses it.
 * Successful values go straight to the given collector without any further state change. Nothing
 * here catches exceptions, so a failed decryption, a parse error or a !! on a missing message
 * propagates to whoever invokes it.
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
import org.json.JSONObject

class UpdateNotificationStatusFlowAction(
    private val model: PellaVelBaseViewModel,
    private val result: ResourceResult<CommonResult>
) {
    /**
     * Emits at most one value per call. Calling it twice on the same instance decodes the same
     * stored result again and clears loading again.
     */
    suspend operator fun invoke(collector: FlowCollector<ImageUploadResponse>) {
        // Loading is cleared for every result type, including Loading itself, before any branch
        // runs.
        model._errorListMutable.emit(BaseState(false))
        when (result) {
            is ResourceResult.Success -> {
                // Only an error flag equal to true leads to the status-code handling; any other
                // value is decoded as a success payload.
                if (result.data.error == true) {

                    val errorList = ArrayList<String>()
                    // Each code is matched as an exact string. Each case decrypts
                    // result.data.result, takes its message and reports it, so a payload without a
                    // message fails at the !! check instead of reporting an empty list.
                    when (result.data.statusCode) {
                        "400" -> {
                            val response =
                                Gson().fromJson<LoginResponse>(
                                    NativeUtils.getJsonReader(
                                        PellaVelCrypto.aesDecrypt(result.data.result)
                                    ), LoginResponse::class.java
                                )

                            // For 400, the "Unauthorized" message is reported with true; any other
                            // 400 message is reported with the default.
                            if (response.message!! == "Unauthorized") {
                                // Example: message "Unauthorized" yields ["Unauthorized"] with
                                // true, while "Bad input" yields ["Bad input"] with the default
                                // flag.
                                errorList.add(response.message!!)
                                model.errorList(errorList,true)

                            }else{
                                errorList.add(response.message!!)
                                model.errorList(errorList)
                            }
                        }
                        "401" -> {
                            val message = Gson().fromJson<LoginResponse>(
                                NativeUtils.getJsonReader(
                                    PellaVelCrypto.aesDecrypt(
                                        result.data.result
                                    )
                                ), LoginResponse::class.java
                            ).message

                            errorList.add(message!!)
                            model.errorList(errorList)
                        }

                        "403" -> {
                            val message = Gson().fromJson<LoginResponse>(
                                NativeUtils.getJsonReader(
                                    PellaVelCrypto.aesDecrypt(
                                        result.data.result
                                    )
                                ), LoginResponse::class.java
                            ).message

                            errorList.add(message!!)
                            // 403 and the Unauthorized 400 case are the only paths that pass true
                            // to errorList.
                            model.errorList(errorList,true)
                        }
                        "404" -> {
                            val message = Gson().fromJson<LoginResponse>(
                                NativeUtils.getJsonReader(
                                    PellaVelCrypto.aesDecrypt(
                                        result.data.result
                                    )
                                ), LoginResponse::class.java
                            ).message

                            errorList.add(message!!)
                            model.errorList(errorList)
                        }
                        "406" -> {
                            val response =
                                Gson().fromJson<LoginResponse>(
                                    NativeUtils.getJsonReader(
                                        PellaVelCrypto.aesDecrypt(result.data.result)
                                    ), LoginResponse::class.java
                                )

                            errorList.add(response.message!!)
                            // For 406, the payload is decrypted a second time just for this log
                            // line, then logged together with the parsed object before the message
                            // is reported.
                            Log.e("response", "${PellaVelCrypto.aesDecrypt(result.data.result)}")
                            Log.e("response", "$response")
                            model.errorList(errorList)
                        }
                        "422" -> {
                            // 422 parses an ErrorResponse and hands its whole errorResponseList to
                            // errorList, instead of a one-item list built from a message.
                            val response =
                                Gson().fromJson<ErrorResponse>(
                                    NativeUtils.getJsonReader(
                                        PellaVelCrypto.aesDecrypt(result.data.result)
                                    ), ErrorResponse::class.java
                                )
                            model.errorList(response.errorResponseList)
                        }
                        "500" -> {
                            val message = Gson().fromJson<LoginResponse>(
                                NativeUtils.getJsonReader(
                                    PellaVelCrypto.aesDecrypt(
                                        result.data.result
                                    )
                                ), LoginResponse::class.java
                            ).message

                            errorList.add(message!!)
                            model.errorList(errorList)
                        }
                        else -> {
                            // Codes with no case of their own, for example "409", are reported
                            // like 500: the decrypted message alone, with the default flag.
                            val message = Gson().fromJson<LoginResponse>(
                                NativeUtils.getJsonReader(
                                    PellaVelCrypto.aesDecrypt(
                                        result.data.result
                                    )
                                ), LoginResponse::class.java
                            ).message

                            errorList.add(message!!)
                            model.errorList(errorList)
                        }
                    }

                } else {
                    val decryptResponse =
                        PellaVelCrypto.aesDecrypt(result.data.result)
                    // The decrypted success text may be a JSON array or a single object, and
                    // NativeUtils.isJsonArray decides which Gson call parses it.
                    if (NativeUtils.isJsonArray(decryptResponse)) {
                        //if response formed as [{}]
                        val response = Gson().fromJson(decryptResponse, Array<ImageUploadResponse>::class.java).firstOrNull()
                        // With an empty array, nothing reaches the collector. With several
                        // elements, only the first is emitted.
                        response?.let { collector.emit(it) }

                    } else {
                        //if response formed as {}
                        val response = Gson().fromJson<ImageUploadResponse>(
                            NativeUtils.getJsonReader(decryptResponse),
                            ImageUploadResponse::class.java
                        )
                        // The parsed object goes straight to the caller's collector, with no
                        // further loading-state update after the one at the start.
                        collector.emit(response)

                    }
                }
            }

            is ResourceResult.Error -> {
                // Error results are shown with showError and never reach the collector. Only the
                // exact strings "Timeout" and "Job was Cancelled" are handled as plain text;
                // anything else is decrypted.
                when (result.errorMessage) {
                    "Timeout" -> {
                        // Example: responseCode 408 and exception e give the text "408 - Timeout -
                        // e".
                        showError(
                            MainApplication.applicationContext(),
                            "${result.responseCode} - ${result.errorMessage} - ${result.exception}"
                        )
                    }
                    "Job was Cancelled" -> {
                        showError(
                            MainApplication.applicationContext(),
                            "Timeout"
                        )
                    }
                    else -> {
                        // error message is an encrypted JSON payload
                        val jsonObject = JSONObject(
                            PellaVelCrypto.aesDecrypt(
                                result.errorMessage
                            )
                        )
                        // Decrypted JSON without a message key is dropped without any report. Text
                        // that does not decrypt to a JSON object makes JSONObject throw to the
                        // caller.
                        if (jsonObject.has("message")) {
                            showError(
                                MainApplication.applicationContext(),
                                jsonObject.getString("message")
                            )
                        }
                    }
                }
            }
            is ResourceResult.Loading -> {
                //Ignoring
            }
        }
    }
}
