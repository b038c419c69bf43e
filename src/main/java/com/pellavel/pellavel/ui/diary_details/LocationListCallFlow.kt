/*
 * Posts a JSON body through the repository and turns each result into either a
 * LocationListResponse sent to this collector or an error report. The model gets BaseState(true)
 * before the request and BaseState(false) on every non-Loading result, before each value is
 * forwarded, and in the catch block. Successful bodies are AES-decrypted and read with Gson,
 * either as an array whose first element is used or as a single object. Failures go to
 * model.errorList by status code, or to showError for transport errors. Any other exception is
 * logged and shown as a generic message, unless it is a cancellation or an error held by the
 * downstream wrapper.
 */
package com.pellavel.pellavel.ui.diary_details

import android.util.Log
import com.pellavel.pellavel.MainApplication
import com.pellavel.pellavel.base.PellaVelBaseViewModel
import com.pellavel.pellavel.base.BaseState
import com.pellavel.pellavel.base.DownstreamErrorCollector
import com.pellavel.pellavel.base.remote.model.ErrorResponse
import com.pellavel.pellavel.base.remote.model.LoginResponse
import com.pellavel.pellavel.base.repository.BaseRepositoryInterface
import com.pellavel.pellavel.base.repository.model.ResourceResult
import com.pellavel.pellavel.extension.showError
import com.pellavel.pellavel.model.LocationListResponse
import com.pellavel.pellavel.utils.PellaVelCrypto
import com.pellavel.pellavel.utils.NativeUtils
import com.google.gson.Gson
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import org.json.JSONObject

suspend fun FlowCollector<LocationListResponse>.locationListCall(model: PellaVelBaseViewModel,baseRepositoryInterface: BaseRepositoryInterface,url: String, jsonObject: JSONObject){
    // Values reach the caller only through this wrapper. The catch block checks its error
    // property, so an error it holds is rethrown instead of being shown as a response problem.
    val downstream = DownstreamErrorCollector(this)
    try {
        // This must come before callPost. The matching BaseState(false) can arrive from the first
        // non-Loading result, from the forwarding collector, or from the catch block.
        model._errorListMutable.emit(BaseState(true))
        // Each repository result gets its own short inner flow, and that flow is collected at
        // once. Results are therefore handled one at a time and in order. An exception in one
        // result ends the outer collect and skips any later results.
        baseRepositoryInterface.callPost(url,jsonObject).collect{
            // Exceptions thrown inside this builder pass out through the inner collect and the
            // outer collect to the try block below.
            flow<LocationListResponse> {
                // This runs for every result; any result other than Loading clears the loading
                // state.
                if (it !is ResourceResult.Loading) model._errorListMutable.emit(BaseState(false))
                if (it is ResourceResult.Success) {
                    // A null or false error flag counts as success. Only an explicit true goes to
                    // the status-code branches.
                    if (it.data.error == null || !it.data.error!!) {
                        // If decryption or parsing fails here, control jumps to the catch block
                        // and the user sees "Issue in Response".
                        val decrypt = PellaVelCrypto.aesDecrypt(it.data.result)

                        // The decrypted text can be an array or an object. With an array, only the
                        // first element is used. An empty array emits nothing, so the caller gets
                        // no value for that result.
                        if (NativeUtils.isJsonArray(decrypt)) {
                            val obj = Gson().fromJson<Array<LocationListResponse>>(decrypt,
                                Array<LocationListResponse>::class.java).firstOrNull()
                            obj?.let { this.emit(it) }
                        } else {
                            // An object body is read through NativeUtils.getJsonReader and not
                            // from the raw string.
                            val obj = Gson().fromJson<LocationListResponse>(
                                NativeUtils.getJsonReader(decrypt),
                                LocationListResponse::class.java)
                            this.emit(obj)
                        }
                    } else {
                        // A new list is made for each result. Every branch except 422 adds exactly
                        // one message to it.
                        val errorList = arrayListOf<String>()
                        // statusCode is matched as text. Each branch decrypts result again and
                        // parses it as LoginResponse, except 422, which uses ErrorResponse. A
                        // missing message makes the !! throw, and the catch block reports that as
                        // the generic error.
                        when (it.data.statusCode) {
                            "400" -> run {
                                val loginResponse =
                                    Gson().fromJson<LoginResponse>(
                                        NativeUtils.getJsonReader(
                                            PellaVelCrypto.aesDecrypt(
                                                it.data.result
                                            )
                                        ),
                                        LoginResponse::class.java
                                    )
                                // A 400 whose message is exactly "Unauthorized" passes true; any
                                // other 400 message is reported without it.
                                if (loginResponse.message!! == "Unauthorized") {
                                    errorList.add(loginResponse.message!!)
                                    model.errorList(errorList, true)
                                } else {
                                    errorList.add(loginResponse.message!!)
                                    model.errorList(errorList)
                                }
                            }
                            "401" -> run {
                                val loginResponse =
                                    Gson().fromJson<LoginResponse>(
                                        NativeUtils.getJsonReader(
                                            PellaVelCrypto.aesDecrypt(
                                                it.data.result
                                            )
                                        ),
                                        LoginResponse::class.java
                                    )
                                errorList.add(loginResponse.message!!)
                                model.errorList(errorList)
                            }
                            "403" -> run {
                                val loginResponse =
                                    Gson().fromJson<LoginResponse>(
                                        NativeUtils.getJsonReader(
                                            PellaVelCrypto.aesDecrypt(
                                                it.data.result
                                            )
                                        ),
                                        LoginResponse::class.java
                                    )
                                errorList.add(loginResponse.message!!)
                                // 403 always passes true, while 401 passes nothing extra. So a
                                // 403, or a 400 whose message is "Unauthorized", are the only
                                // cases that call errorList with true.
                                model.errorList(errorList, true)
                            }

                            "404" -> run {
                                val loginResponse =
                                    Gson().fromJson<LoginResponse>(
                                        NativeUtils.getJsonReader(
                                            PellaVelCrypto.aesDecrypt(
                                                it.data.result
                                            )
                                        ),
                                        LoginResponse::class.java
                                    )
                                errorList.add(loginResponse.message!!)
                                model.errorList(errorList)
                            }
                            "406" -> run {
                                val loginResponse =
                                    Gson().fromJson<LoginResponse>(
                                        NativeUtils.getJsonReader(
                                            PellaVelCrypto.aesDecrypt(
                                                it.data.result
                                            )
                                        ),
                                        LoginResponse::class.java
                                    )
                                errorList.add(loginResponse.message!!)
                                // Only the 406 branch logs the decrypted body and the parsed
                                // object before reporting the message.
                                Log.e(
                                    "response",
                                    PellaVelCrypto.aesDecrypt(
                                        it.data.result
                                    ))
                                Log.e("response", ""+loginResponse)
                                model.errorList(errorList)
                            }
                            "422" -> run {
                                val error =
                                    Gson().fromJson<ErrorResponse>(
                                        NativeUtils.getJsonReader(
                                            PellaVelCrypto.aesDecrypt(
                                                it.data.result
                                            )
                                        ),
                                        ErrorResponse::class.java
                                    )
                                // The parsed errorResponseList goes to the model as it is, and the
                                // local errorList stays unused.
                                model.errorList(error.errorResponseList)
                            }
                            "500" -> run {
                                val loginResponse =
                                    Gson().fromJson<LoginResponse>(
                                        NativeUtils.getJsonReader(
                                            PellaVelCrypto.aesDecrypt(
                                                it.data.result
                                            )
                                        ),
                                        LoginResponse::class.java
                                    )
                                errorList.add(loginResponse.message!!)
                                model.errorList(errorList)
                            }
                            else -> run {
                                // Any code not listed above, including a null statusCode, is
                                // handled the same way as 404 and 500.
                                val loginResponse =
                                    Gson().fromJson<LoginResponse>(
                                        NativeUtils.getJsonReader(
                                            PellaVelCrypto.aesDecrypt(
                                                it.data.result
                                            )
                                        ),
                                        LoginResponse::class.java
                                    )
                                errorList.add(loginResponse.message!!)
                                model.errorList(errorList)
                            }
                        }
                    }
                } else if (it is ResourceResult.Error) {
                    // Transport errors are chosen by exact errorMessage text. For "Timeout" the
                    // toast joins three parts with " - ". For example, code 408 gives "408 -
                    // Timeout - " followed by the exception's text.
                    when (it.errorMessage) {
                        "Timeout" -> run {
                            showError(
                                MainApplication.applicationContext(),
                                it.responseCode.toString() + " - " + it.errorMessage + " - " + it.exception
                            )
                        }
                        "Job was Cancelled" -> run { showError(MainApplication.applicationContext(), "Timeout") }
                        else -> run { val jObjError = JSONObject(PellaVelCrypto.aesDecrypt(it.errorMessage))
                            // Any other errorMessage is taken to be encrypted JSON. Nothing is
                            // shown if it has no "message" key. If decryption or parsing fails,
                            // the catch block reports it.
                            if (jObjError.has("message")) {
                                showError(MainApplication.applicationContext(), jObjError.getString("message"))
                            }
                        }
                    }
                } else if (it is ResourceResult.Loading) {
                    // Loading needs no action
                }
            }.collect(object : FlowCollector<LocationListResponse> {
                // The BaseState(false) here also covers values that arrive after a Loading result,
                // so the caller never gets data while the loading state is still true.
                override suspend fun emit(value: LocationListResponse) {
                    model._errorListMutable.emit(BaseState(false))
                    downstream.emit(value)
                }
            })
        }
    } catch (e: Exception) {
        // Cancellation must be rethrown. Otherwise the coroutine would go on as if the request had
        // failed normally.
        if (e is CancellationException) throw e
        // An error held by the downstream wrapper is passed on to the caller instead of being
        // turned into a generic toast.
        downstream.error?.let { throw it }
        // Here the function returns normally and emits nothing for the failed result. The caller
        // has to rely on the toast and the reset state to know the request failed.
        model._errorListMutable.emit(BaseState(false))
        showError(MainApplication.applicationContext(), "Issue in Response")
        Log.e("API issues", e.toString())
    }
}
