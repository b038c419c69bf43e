/*
 * Interprets one ResourceResult from the POST call. On success it parses the text returned by
 * PellaVelCrypto.aesDecrypt with Gson into a SaveLocationResponse and emits it. On a
 * server-flagged error it maps statusCode to messages passed to model.errorList. On a transport
 * error it shows a message through showError. Exceptions from parsing, from the non-null
 * assertions or from JSONObject are not caught here and reach DosageMarkDoneFlow's catch block.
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
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONObject

class DosageMarkDoneResultHandler(
    private val model: PellaVelBaseViewModel,
    private val result: ResourceResult<CommonResult>
) {
    suspend operator fun invoke(collector: FlowCollector<SaveLocationResponse>) {
        // Runs for every result kind, so a Loading item also produces BaseState(false) although
        // its branch emits nothing.
        model._errorListMutable.emit(BaseState(false))
        when (result) {
            is ResourceResult.Success -> {
                // Only an explicit true counts as a server error; null and false both take the
                // parse path.
                if (result.data.error != true) {
                    // The decoded text is checked for an array first, and aesDecrypt runs again
                    // for the parse on the next line. A body holding two objects yields only the
                    // first one, and an empty array emits nothing, so the caller may receive no
                    // value.
                    if (NativeUtils.isJsonArray(PellaVelCrypto.aesDecrypt(result.data.result))) {
                        Gson().fromJson(PellaVelCrypto.aesDecrypt(result.data.result), Array<SaveLocationResponse>::class.java).firstOrNull()?.let { collector.emit(it) }
                    } else {
                        // A non-array body is read through NativeUtils.getJsonReader and parsed as
                        // a single SaveLocationResponse, which then passes through
                        // DosageMarkDoneResultForwarder to the caller.
                        collector.emit(
                            Gson().fromJson(
                                NativeUtils.getJsonReader(
                                    PellaVelCrypto.aesDecrypt(
                                        result.data.result
                                    )
                                ), SaveLocationResponse::class.java
                            )
                        )
                    }
                } else {
                    // Holds the single message of LoginResponse-shaped bodies; the 422 branch
                    // passes its own list instead.
                    val errorMessages: ArrayList<String> = ArrayList()
                    // statusCode is matched as a string against exact values. Any unlisted code
                    // takes the else branch, which reports the same way as 401, 404 and 500: one
                    // message with the default errorList flag.
                    when (result.data.statusCode) {

                        "400" -> {
                            // Every branch decodes and parses result.data.result again on its own;
                            // nothing from the success path is reused.
                            val errorBody = Gson().fromJson<LoginResponse>(
                                NativeUtils.getJsonReader(
                                    PellaVelCrypto.aesDecrypt(
                                        result.data.result
                                    )
                                ), LoginResponse::class.java
                            )

                            // A 400 body whose message is exactly "Unauthorized" is reported with
                            // the true flag. Any other 400 message is reported with the default.
                            if (errorBody.message!! == "Unauthorized"){
                            errorMessages.add(errorBody.message!!)
                            model.errorList(errorMessages, true)
                            } else {
                            errorMessages.add(errorBody.message!!)
                            model.errorList(errorMessages)
                            }

                        }


                        "401" -> {
                            val errorBody = Gson().fromJson<LoginResponse>(
                                NativeUtils.getJsonReader(
                                    PellaVelCrypto.aesDecrypt(
                                        result.data.result
                                    )
                                ), LoginResponse::class.java
                            )
                            errorMessages.add(errorBody.message!!)
                            model.errorList(errorMessages)

                        }


                        "403" -> {
                            val errorBody = Gson().fromJson<LoginResponse>(
                                NativeUtils.getJsonReader(
                                    PellaVelCrypto.aesDecrypt(
                                        result.data.result
                                    )
                                ), LoginResponse::class.java
                            )
                            errorMessages.add(errorBody.message!!)
                            // 403 always passes true, the same flag that 400 passes only for an
                            // "Unauthorized" message.
                            model.errorList(errorMessages, true)


                        }

                        "404" -> {
                            val errorBody = Gson().fromJson<LoginResponse>(
                                NativeUtils.getJsonReader(
                                    PellaVelCrypto.aesDecrypt(
                                        result.data.result
                                    )
                                ), LoginResponse::class.java
                            )
                            errorMessages.add(errorBody.message!!)
                            model.errorList(errorMessages)
                        }

                        "406" -> {
                            val errorBody = Gson().fromJson<LoginResponse>(
                                NativeUtils.getJsonReader(
                                    PellaVelCrypto.aesDecrypt(result.data.result)
                                ), LoginResponse::class.java
                            )
                            errorMessages.add(errorBody.message!!)
                            // Only 406 also logs the decoded body and the parsed LoginResponse
                            // before reporting.
                            Log.e("response", ""+PellaVelCrypto.aesDecrypt(result.data.result))
                            Log.e("response", ""+errorBody)
                            model.errorList(errorMessages)
                        }

                        "422" -> {
                            // 422 bodies are parsed as ErrorResponse, and their errorResponseList
                            // goes to errorList unchanged, so errorMessages stays unused in this
                            // branch.
                            val errorBody = Gson().fromJson<ErrorResponse>(
                                NativeUtils.getJsonReader(
                                    PellaVelCrypto.aesDecrypt(
                                        result.data.result
                                    )
                                ), ErrorResponse::class.java
                            )
                            model.errorList(errorBody.errorResponseList)

                        }

                        "500" -> {
                            val errorBody = Gson().fromJson<LoginResponse>(
                                NativeUtils.getJsonReader(
                                    PellaVelCrypto.aesDecrypt(
                                        result.data.result
                                    )
                                ), LoginResponse::class.java
                            )
                            errorMessages.add(errorBody.message!!)
                            model.errorList(errorMessages)
                        }


                        else -> {
                            val errorBody = Gson().fromJson<LoginResponse>(
                                NativeUtils.getJsonReader(
                                    PellaVelCrypto.aesDecrypt(
                                        result.data.result
                                    )
                                ), LoginResponse::class.java
                            )
                            errorMessages.add(errorBody.message!!)
                            model.errorList(errorMessages)
                        }
                    }
                }
            }
            is ResourceResult.Error -> {
                // Transport errors are told apart by the exact errorMessage text. "Timeout" shows
                // the response code, the message and the exception joined by dashes.
                if (result.errorMessage == "Timeout") {
                    showError(
                        MainApplication.applicationContext(),
                        "${result.responseCode} - ${result.errorMessage} - ${result.exception}"
                    )
                } else if (result.errorMessage == "Job was Cancelled") {
                    // A cancelled job is shown to the user as "Timeout", with no code or exception
                    // details.
                    showError(
                        MainApplication.applicationContext(),
                        "Timeout"
                    )
                } else {
                    // Any other errorMessage is decoded and parsed as a JSON object, and only its
                    // "message" field is shown. A body without that field shows nothing, and text
                    // that is not a JSON object throws a JSONException, which DosageMarkDoneFlow
                    // catches.
                    val errorJson = JSONObject(PellaVelCrypto.aesDecrypt(result.errorMessage))
                    if (errorJson.has("message")) {
                        showError(
                            MainApplication.applicationContext(),
                            errorJson.getString("message")
                        )
                    }
                }
            }
            is ResourceResult.Loading -> {

            }
        }
    }
}
