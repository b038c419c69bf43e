/*
 * Posts a request for the notifications list and turns each repository result into either a parsed
 * NotificationsListResponse, passed to the calling flow's collector, or an error report. The view
 * model's _errorListMutable gets BaseState(true) before the request and BaseState(false) as
 * results arrive or on failure. Each result is mapped inside its own inner flow, and the values it
 * emits are collected and re-emitted to the outer collector. Error results are reported through
 * model.errorList or showError and emit nothing. Any non-cancellation exception, including a
 * failed decryption or a missing message, ends the whole fetch with the generic "Issue in
 * Response" message.
 */
package com.pellavel.pellavel.ui.notifications

import android.util.Log
import com.pellavel.pellavel.MainApplication
import com.pellavel.pellavel.base.PellaVelBaseViewModel
import com.pellavel.pellavel.base.BaseState
import com.pellavel.pellavel.base.remote.model.ErrorResponse
import com.pellavel.pellavel.base.remote.model.LoginResponse
import com.pellavel.pellavel.base.repository.BaseRepositoryInterface
import com.pellavel.pellavel.base.repository.model.ResourceResult
import com.pellavel.pellavel.extension.showError
import com.pellavel.pellavel.model.NotificationsListResponse
import com.pellavel.pellavel.utils.PellaVelCrypto
import com.pellavel.pellavel.utils.NativeUtils
import com.google.gson.Gson
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import org.json.JSONObject

/**
 * Runs as an extension on a FlowCollector, so it must be called from inside a flow builder or
 * another collector whose emit it uses; url and data are passed unchanged to repository.callPost,
 * and nothing is emitted unless a success result parses to a non-null response.
 */
suspend fun FlowCollector<NotificationsListResponse>.fetchNotificationsList(model: PellaVelBaseViewModel, repository: BaseRepositoryInterface, url: String, data: JSONObject) {

    try {

        // The true state is sent before the request starts, so an exception thrown by callPost
        // itself still reaches the catch block, which clears it.
        model._errorListMutable.emit(BaseState(true))
        // Results are handled one at a time in arrival order, and this call suspends until the
        // repository flow completes.
        repository.callPost(url, data).collect {
            // Each repository result is mapped in its own flow; the loader is hidden before and after mapping
            flow<NotificationsListResponse> {
                // The inner flow is cold and only runs when the collect below starts it, so this
                // reset happens for every result, including Loading, before any mapping.
                model._errorListMutable.emit(BaseState(false))
                when(it) {
                    is ResourceResult.Success -> {

                        when{
                            // Only an explicit true selects the error branch; a false or null
                            // error flag is handled as a normal response.
                            it.data.error == true -> {

                                val error = mutableListOf<String>()
                                // Status codes are compared as strings, and a null statusCode
                                // becomes "", which falls through to the else branch.
                                when (it.data.statusCode ?: "") {
                                    "400" -> {

                                            // Every status branch except 422 decrypts the result,
                                            // reads it as a LoginResponse and uses only its
                                            // message; a missing message makes the !! throw, which
                                            // the outer catch reports as "Issue in Response".
                                            val response =Gson().fromJson(
                                                    NativeUtils.getJsonReader(
                                                            PellaVelCrypto.aesDecrypt(
                                                                    it.data.result
                                                            )
                                                    ),
                                                    LoginResponse::class.java
                                            )
                                          // For 400, an "Unauthorized" message is reported with
                                          // the extra true flag. Any other 400 message is
                                          // reported without it.
                                          if(response.message!! == "Unauthorized"){
                                              error.add(response.message!!)
                                              model.errorList(error,true)
                                          }else{
                                              error.add(response.message!!)
                                              model.errorList(error)
                                          }

                                    }
                                    "401" -> {

                                        val response =Gson().fromJson(
                                                NativeUtils.getJsonReader(
                                                        PellaVelCrypto.aesDecrypt(
                                                                it.data.result
                                                        )
                                                ),
                                                LoginResponse::class.java
                                        )
                                        // Unlike 403 and an "Unauthorized" 400, a 401 is reported
                                        // without the true flag.
                                        error.add(response.message!!)
                                        model.errorList(error)
                                    }

                                    "403" -> {

                                        val response =Gson().fromJson(
                                                NativeUtils.getJsonReader(
                                                        PellaVelCrypto.aesDecrypt(
                                                                it.data.result
                                                        )
                                                ),
                                                LoginResponse::class.java
                                        )
                                        error.add(response.message!!)
                                        // A 403 is always reported with the true flag, whatever
                                        // its message text.
                                        model.errorList(error, true)

                                    }

                                    "404" -> {

                                        val response =Gson().fromJson(
                                                NativeUtils.getJsonReader(
                                                        PellaVelCrypto.aesDecrypt(
                                                                it.data.result
                                                        )
                                                ),
                                                LoginResponse::class.java
                                        )
                                        error.add(response.message!!)
                                        model.errorList(error)
                                    }

                                    "406" -> {

                                        val response =Gson().fromJson(
                                                NativeUtils.getJsonReader(
                                                        PellaVelCrypto.aesDecrypt(
                                                                it.data.result
                                                        )
                                                ),
                                                LoginResponse::class.java
                                        )
                                        error.add(response.message!!)
                                        // The body is decrypted a second time only for this log
                                        // line, and the parsed object is logged after it.
                                        Log.e(
                                                "response",
                                                PellaVelCrypto.aesDecrypt(it.data.result)
                                        )
                                        Log.e("response", "" + response)
                                        model.errorList(error)

                                    }

                                    "422" -> {

                                        // A 422 body is parsed as an ErrorResponse whose whole
                                        // errorResponseList is passed on, so one response can
                                        // report several messages at once, without the true flag.
                                        val errorResponse = Gson().fromJson(
                                                NativeUtils.getJsonReader(
                                                        PellaVelCrypto.aesDecrypt(
                                                                it.data.result
                                                        )
                                                ),
                                                ErrorResponse::class.java
                                        )
                                        model.errorList(errorResponse.errorResponseList)
                                    }

                                    "500" -> {

                                        val response =Gson().fromJson(
                                                NativeUtils.getJsonReader(
                                                        PellaVelCrypto.aesDecrypt(
                                                                it.data.result
                                                        )
                                                ),
                                                LoginResponse::class.java
                                        )
                                        error.add(response.message!!)
                                        model.errorList(error)

                                    }

                                    else -> {

                                        val response =Gson().fromJson(
                                                NativeUtils.getJsonReader(
                                                        PellaVelCrypto.aesDecrypt(
                                                                it.data.result
                                                        )
                                                ),
                                                LoginResponse::class.java
                                        )
                                        error.add(response.message!!)
                                        model.errorList(error)

                                    }
                                }
                            }
                            else ->{
                                // The decrypted text is kept in one value so the array check and
                                // the parsing below both use the same string.
                                val response = PellaVelCrypto.aesDecrypt(
                                        it.data.result
                                )

                                // A JSON array keeps only its first element, so "[{a},{b}]" emits
                                // the first object and "[]" gives null; any other body is parsed
                                // as one object.
                                val errorResponse = if (NativeUtils.isJsonArray(response)) {

                                    Gson().fromJson(
                                            response,
                                            Array<NotificationsListResponse>::class.java
                                    ).firstOrNull()
                                } else {
                                    Gson().fromJson(
                                            NativeUtils.getJsonReader(response),
                                            NotificationsListResponse::class.java
                                    )
                                }

                                // Inside the flow builder this emit goes to the inner flow, and a
                                // null result is skipped, so that success produces no value
                                // downstream.
                                errorResponse?.let { emit(it) }
                            }
                        }

                    }
                    is ResourceResult.Error -> {
                        // A Timeout result shows the response code, message and exception joined
                        // with " - ".
                        if(it.errorMessage == "Timeout"){
                            showError(MainApplication.applicationContext(),"${it.responseCode} - ${it.errorMessage} - ${it.exception}")
                        }else if(it.errorMessage == "Job was Cancelled"){

                            // A "Job was Cancelled" message is shown to the user as "Timeout".
                            showError(MainApplication.applicationContext(),"Timeout")
                        }else{
                            // Any other error message is treated as encrypted JSON, and if
                            // decryption or parsing fails, the outer catch reports it as "Issue in
                            // Response".
                            val errorCode = JSONObject(PellaVelCrypto.aesDecrypt(it.errorMessage))
                            // When the decrypted object has no "message" key, nothing is shown for
                            // this error.
                            if(errorCode.has("message")){
                                showError(MainApplication.applicationContext(),errorCode.getString("message"))
                            }

                        }
                    }
                    is ResourceResult.Loading -> {

                    }
                }
            }.collect{

                // The state is cleared again for each mapped value, just before it is forwarded.
                model._errorListMutable.emit(BaseState(false))
                // Here emit belongs to the outer FlowCollector receiver, not the inner flow, so
                // this is where parsed responses reach the caller.
                emit(it)

            }
        }
    } catch (e: Exception) {
        // Cancellation is rethrown so the coroutine stops normally instead of being shown to the
        // user as a response problem.
        if (e is CancellationException) throw e
        // This reset is needed because the exception may have been thrown after BaseState(true)
        // was sent and before any result cleared it.
        model._errorListMutable.emit(BaseState(false))
        showError(MainApplication.applicationContext(),"Issue in Response")

        // Only the exception's toString is logged, with no stack trace.
        Log.e("API issues", e.toString())
    }


}
