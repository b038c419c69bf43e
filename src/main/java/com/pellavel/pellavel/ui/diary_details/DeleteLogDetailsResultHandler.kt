/*
 * Turns one ResourceResult<CommonResult> into either an ImageUploadResponse emitted downstream or
 * an error report. It first clears the loading state on the model. A success with no error flag is
 * decrypted with PellaVelCrypto and parsed with Gson. A success flagged as an error is decrypted
 * and parsed into a LoginResponse or ErrorResponse chosen by statusCode, and its messages go to
 * model.errorList. A ResourceResult.Error is shown through showError instead, and Loading does
 * nothing beyond clearing the state.
 */
package com.pellavel.pellavel.ui.diary_details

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

class DeleteLogDetailsResultHandler(
    private val model: PellaVelBaseViewModel,
    private val result: ResourceResult<CommonResult>,
) {
    // Decrypts the API result and either emits the parsed response or reports the error
    suspend operator fun invoke(collector: FlowCollector<ImageUploadResponse>) {
        // This runs before the when, so every branch, Loading included, ends with BaseState(false)
        // emitted, whether the result is parsed, reported or ignored.
        model._errorListMutable.emit(BaseState(false))

        when (result) {
            is ResourceResult.Success -> {
                // A null error flag counts as success, and so does false; only an explicit true
                // takes the statusCode path.
                if (result.data.error == null || !result.data.error!!) {
                    val decryptedResultJson = PellaVelCrypto.aesDecrypt(result.data.result)
                    // Both branches yield the same type. A string that NativeUtils reports as a
                    // JSON array is parsed as an array and its first element taken; anything
                    // else is read through NativeUtils.getJsonReader.
                    if (NativeUtils.isJsonArray(decryptedResultJson)) {
                        // With an array only the first element is kept; an empty array gives null,
                        // so nothing is emitted downstream in that case.
                        val data = Gson().fromJson(
                            decryptedResultJson,
                            Array<ImageUploadResponse>::class.java
                        ).firstOrNull()

                        data?.let { collector.emit(it) }
                    } else {
                        // Text that is not an array is parsed as a single object, and whatever
                        // Gson returns is emitted.
                        val data = Gson().fromJson(
                            NativeUtils.getJsonReader(decryptedResultJson),
                            ImageUploadResponse::class.java
                        )

                        collector.emit(data)
                    }
                } else {
                    // The list is created inside this call, so messages from earlier results never
                    // carry over into this report.
                    val errorList: MutableList<String> = mutableListOf()
                    // statusCode is matched as a string. Any code not listed, such as "409",
                    // reaches the else branch, which parses a LoginResponse and reports its
                    // message with the one-argument call, like 401, 404 and 500.
                    when (result.data.statusCode) {
                        "400" -> {
                            val data = Gson().fromJson(
                                NativeUtils.getJsonReader(
                                    PellaVelCrypto.aesDecrypt(
                                        result.data.result
                                    )
                                ), LoginResponse::class.java
                            )
                            // For 400, an "Unauthorized" message reaches the model with true as the
                            // second argument. Any other 400 message uses the one-argument call.
                            if (data.message!! == "Unauthorized") {
                                errorList.add(data.message!!)
                                // Only two cases pass true as the second argument: a 400 whose
                                // message is exactly "Unauthorized", and every 403.
                                model.errorList(errorList, true)
                            } else {
                                errorList.add(data.message!!)
                                model.errorList(errorList)
                            }
                        }
                        "401" -> {
                            errorList.add(
                                Gson().fromJson(
                                    NativeUtils.getJsonReader(
                                        PellaVelCrypto.aesDecrypt(
                                            result.data.result
                                        )
                                    ), LoginResponse::class.java
                                ).message!!
                            )
                            model.errorList(errorList)

                        }
                        "403" -> {
                            errorList.add(
                                Gson().fromJson(
                                    NativeUtils.getJsonReader(
                                        PellaVelCrypto.aesDecrypt(
                                            result.data.result
                                        )
                                    ), LoginResponse::class.java
                                ).message!!
                            )

                            // Unlike 400, the 403 case passes true whatever the message text is.
                            model.errorList(errorList, true)
                        }
                        "404" -> {
                            errorList.add(
                                Gson().fromJson(
                                    NativeUtils.getJsonReader(
                                        PellaVelCrypto.aesDecrypt(
                                            result.data.result
                                        )
                                    ), LoginResponse::class.java
                                ).message!!
                            )

                            model.errorList(errorList)

                        }
                        "406" -> {

                            val data = Gson().fromJson(
                                NativeUtils.getJsonReader(
                                    PellaVelCrypto.aesDecrypt(
                                        result.data.result
                                    )
                                ), LoginResponse::class.java
                            )
                            errorList.add(data.message!!)
                            // The result is decrypted a second time here for the log line, and the
                            // parsed LoginResponse is logged on the next line.
                            Log.e("response", PellaVelCrypto.aesDecrypt(result.data.result))

                            Log.e("response", "" + data)
                            model.errorList(errorList)

                        }
                        "422" -> {
                            val data = Gson().fromJson(
                                NativeUtils.getJsonReader(
                                    PellaVelCrypto.aesDecrypt(
                                        result.data.result
                                    )
                                ), ErrorResponse::class.java
                            )
                            // 422 is the only code parsed as ErrorResponse, and its
                            // errorResponseList is handed to the model as it is. The
                            // single-message list built above is not filled in this case.
                            model.errorList(data.errorResponseList)

                        }
                        "500" -> {
                            errorList.add(
                                Gson().fromJson(
                                    NativeUtils.getJsonReader(
                                        PellaVelCrypto.aesDecrypt(
                                            result.data.result
                                        )
                                    ), LoginResponse::class.java
                                ).message!!
                            )
                            model.errorList(errorList)

                        }
                        else -> {
                            errorList.add(
                                Gson().fromJson(
                                    NativeUtils.getJsonReader(
                                        PellaVelCrypto.aesDecrypt(
                                            result.data.result
                                        )
                                    ), LoginResponse::class.java
                                ).message!!
                            )
                            model.errorList(errorList)

                        }
                    }
                }
            }
            is ResourceResult.Error -> {
                // The errorMessage is compared with two fixed strings first; only when neither
                // matches is it treated as encrypted content.
                when (result.errorMessage) {
                    "Timeout" -> {
                        // The code, message and exception are joined with " - ". For example,
                        // responseCode 504 gives "504 - Timeout - " followed by the exception
                        // text.
                        showError(
                            MainApplication.applicationContext(),
                            "${result.responseCode} - ${result.errorMessage} - ${result.exception}"
                        )
                    }
                    "Job was Cancelled" -> {
                        // A cancelled job is shown to the user as "Timeout", without a code or
                        // exception text.
                        showError(MainApplication.applicationContext(), "Timeout")
                    }
                    else -> {
                        // The errorMessage is decrypted and parsed with org.json. If the text is
                        // not valid JSON, the JSONObject constructor throws, and this method does
                        // not catch it. If the object has no "message" key, nothing is shown.
                        val jsonObject = JSONObject(PellaVelCrypto.aesDecrypt(result.errorMessage))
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
            }
        }
    }
}
