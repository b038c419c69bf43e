/*
 * Interprets one ResourceResult from the symptoms POST. A successful payload is decrypted and
 * parsed into at most one SymptomsListResponse, which is emitted downstream. Server-side failures
 * are decoded into messages for viewModel.errorList, and transport errors go through showError.
 * Every path first clears the busy state. Nothing here catches exceptions, so a failed JSON parse
 * or a null message reaching !! escapes to the catch in CallPostApiFlow.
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
import com.pellavel.pellavel.model.SymptomsListResponse
import com.pellavel.pellavel.utils.PellaVelCrypto
import com.pellavel.pellavel.utils.NativeUtils
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONObject

/**
 * Holds a single result; a new instance is built for each value the repository emits.
 */
class CallPostApiResultHandler(
    private val viewModel: PellaVelBaseViewModel,
    private val result: ResourceResult<CommonResult>
) {
    // Decrypts and parses one repository result, emitting data or reporting errors
    suspend fun handle(collector: FlowCollector<SymptomsListResponse>) {
        // clear the busy state before handling the result
        viewModel._errorListMutable.emit(BaseState(false))
        // Loading only gets the busy state cleared above and emits nothing, so the collector sees
        // no value for it.
        when (result) {
            is ResourceResult.Loading -> {
            }
            is ResourceResult.Success -> {
                val value = result
                // a missing error flag counts as success
                if (value.data.error != true) {
                    val decrypted = PellaVelCrypto.aesDecrypt(value.data.result)
                    if (NativeUtils.isJsonArray(decrypted)) {
                        // For an array payload only the first element is emitted; an empty array
                        // emits nothing and the flow just completes.
                        Gson().fromJson(decrypted, Array<SymptomsListResponse>::class.java).firstOrNull()?.let { collector.emit(it) }
                    } else {
                        // An object payload is parsed from the reader that
                        // NativeUtils.getJsonReader builds and emitted as is.
                        collector.emit(
                            Gson().fromJson(
                                NativeUtils.getJsonReader(decrypted),
                                SymptomsListResponse::class.java
                            )
                        )
                    }

                } else {
                    // mainMsg is set in every branch except 422, which passes the server's own
                    // list instead.
                    var mainMsg: String
                    val msgList = arrayListOf<String>()
                    // statusCode is compared as a string, so any code not listed falls to else.
                    // That branch, like 500, 401, 404 and 406, decrypts the body, parses a
                    // LoginResponse and reports its single message.
                    when (value.data.statusCode) {
                        "500" -> {
                            // message!! throws if the decrypted body has no message field; the
                            // exception escapes to CallPostApiFlow and errorList is never called.
                            mainMsg = Gson().fromJson<LoginResponse>(
                                NativeUtils.getJsonReader(PellaVelCrypto.aesDecrypt(value.data.result)),
                                LoginResponse::class.java
                            ).message!!
                            msgList.add(mainMsg)
                            viewModel.errorList(msgList)
                        }
                        "401" -> {
                            mainMsg = Gson().fromJson<LoginResponse>(
                                NativeUtils.getJsonReader(PellaVelCrypto.aesDecrypt(value.data.result)),
                                LoginResponse::class.java
                            ).message!!
                            msgList.add(mainMsg)
                            viewModel.errorList(msgList)
                        }
                        "400" -> {
                            mainMsg = Gson().fromJson<LoginResponse>(
                                NativeUtils.getJsonReader(PellaVelCrypto.aesDecrypt(value.data.result)),
                                LoginResponse::class.java
                            ).message!!
                            // A 400 whose message is exactly "Unauthorized" is reported with the
                            // same true flag as a 403. Any other 400 is reported without the
                            // flag.
                            if (mainMsg == "Unauthorized") {
                                msgList.add(mainMsg)
                                viewModel.errorList(msgList, true)
                            } else {
                                msgList.add(mainMsg)
                                viewModel.errorList(msgList)
                            }
                        }
                        "406" -> {
                            val response = Gson().fromJson<LoginResponse>(
                                NativeUtils.getJsonReader(PellaVelCrypto.aesDecrypt(value.data.result)),
                                LoginResponse::class.java
                            )
                            mainMsg = response.message!!
                            msgList.add(mainMsg)
                            // Logs both the raw decrypted body and the parsed object, decrypting
                            // the result a second time to do so.
                            Log.e("response",""+PellaVelCrypto.aesDecrypt(value.data.result))
                            Log.e("response",""+response)
                            viewModel.errorList(msgList)
                        }
                        "403" -> {
                            mainMsg =  Gson().fromJson<LoginResponse>(
                                NativeUtils.getJsonReader(PellaVelCrypto.aesDecrypt(value.data.result)),
                                LoginResponse::class.java
                            ).message!!
                            msgList.add(mainMsg)
                            // Every 403 passes the true flag, whatever its message says.
                            viewModel.errorList(msgList, true)
                        }
                        "404" -> {
                            mainMsg =  Gson().fromJson<LoginResponse>(
                                NativeUtils.getJsonReader(PellaVelCrypto.aesDecrypt(value.data.result)),
                                LoginResponse::class.java
                            ).message!!
                            msgList.add(mainMsg)
                            viewModel.errorList(msgList)
                        }
                        "422" -> {
                            // A 422 body is parsed as ErrorResponse, and its errorResponseList is
                            // forwarded unchanged, possibly with several entries.
                            val errorResponse = Gson().fromJson<ErrorResponse>(
                                NativeUtils.getJsonReader(PellaVelCrypto.aesDecrypt(value.data.result)),
                                ErrorResponse::class.java
                            )
                            viewModel.errorList(errorResponse.errorResponseList)
                        }
                        else -> {
                            mainMsg = Gson().fromJson<LoginResponse>(
                                NativeUtils.getJsonReader(PellaVelCrypto.aesDecrypt(value.data.result)),
                                LoginResponse::class.java
                            ).message!!
                            msgList.add(mainMsg)
                            viewModel.errorList(msgList)
                        }
                    }
                }
            }
            is ResourceResult.Error -> {
                val value = result
                // Error results carry no payload; errorMessage is matched against two fixed
                // strings before being treated as encrypted JSON.
                if (value.errorMessage == "Timeout") {
                    // For a timeout, the code, message and exception are joined with dashes into
                    // one error message.
                    MainApplication.applicationContext().showError("${value.responseCode} - ${value.errorMessage} - ${value.exception}")
                } else {
                    if (value.errorMessage == "Job was Cancelled") {
                        // A cancelled job is reported to the user as a timeout.
                        MainApplication.applicationContext().showError("Timeout")
                    } else {
                         // Any other errorMessage is taken as an encrypted JSON object; if the
                         // decrypted text is not a JSON object, JSONObject throws and the error
                         // propagates to CallPostApiFlow's catch.
                         val errorJson = JSONObject(PellaVelCrypto.aesDecrypt(value.errorMessage))
                        // Without a message key nothing is shown, so the error ends silently apart
                        // from the busy state being cleared.
                        if (errorJson.has("message")) {
                            MainApplication.applicationContext().showError(errorJson.getString("message"))
                        }
                    }
                }
            }
        }
    }
}
