/*
 * Runs one POST request through the repository and turns each result into a parsed
 * LocationListResponse or an error message for the user. invoke emits BaseState(true) on the view
 * model, then collects the repository flow. For each result it builds a short inner flow and
 * collects it at once. That flow emits BaseState(false), then either decrypts and parses a success
 * body or routes a failure message to model.errorList or showError. Each parsed item is handed to
 * the caller's collector. Any exception other than cancellation ends the collection, emits
 * BaseState(false) and shows one generic message.
 */
package com.pellavel.pellavel.ui.dashboard

import android.util.Log
import com.pellavel.pellavel.MainApplication
import com.pellavel.pellavel.base.PellaVelBaseViewModel
import com.pellavel.pellavel.base.BaseState
import com.pellavel.pellavel.base.remote.model.ErrorResponse
import com.pellavel.pellavel.base.remote.model.LoginResponse
import com.pellavel.pellavel.base.repository.BaseRepositoryInterface
import com.pellavel.pellavel.base.repository.model.CommonResult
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

/**
 * Posts to the location list endpoint, decrypts the result and emits it to the collector.
 * Failed responses are reported through the view model's error list.
 */
class LocationListCallPostApi(
    private val model: PellaVelBaseViewModel,
    private val baseRepositoryInterface: BaseRepositoryInterface, private val url: String,
    private val jsonObject: JSONObject
) {

    /**
     * Called as an operator, e.g. locationListCallPostApi(collector), and suspends until the
     * repository flow completes or throws. A Success value yields at most one item to collector;
     * error and Loading values yield none.
     */
    suspend operator fun invoke(collector: FlowCollector<LocationListResponse>) {
        try {
            // This BaseState(true) is emitted once before the request. BaseState(false) then
            // follows it for every result value and again for every parsed item, so false can be
            // emitted several times per call.
            model._errorListMutable.emit(BaseState(true))
            // Each ResourceResult from callPost reaches this anonymous collector in order, on the
            // same coroutine that called invoke.
            baseRepositoryInterface.callPost(url, jsonObject).collect(object :
                FlowCollector<ResourceResult<CommonResult>> {
                override suspend fun emit(value: ResourceResult<CommonResult>) {
                    // The flow is cold and is built anew for each result value. Its body runs only
                    // when it is collected below, and its emit calls go straight to the collector
                    // defined near the end.
                    flow<LocationListResponse> {
                        // This runs for every value, Loading and Error included, because it comes
                        // before the when.
                        model._errorListMutable.emit(BaseState(false))
                        when (value) {
                            is ResourceResult.Success -> {
                                // Only error == true is a failure; both false and null take the
                                // success path.
                                if (value.data.error != true) {
                                    // If decryption or the Gson parse below throws, the exception
                                    // leaves both flows and lands in the outer catch, which shows
                                    // "Issue in Response".
                                    val decryptedResponse: String =
                                        PellaVelCrypto.aesDecrypt(value.data.result)

                                    // A body that is a JSON array is parsed as an array, and only
                                    // its first element is kept. An empty array gives null from
                                    // firstOrNull, so nothing is emitted for that response.
                                    if(NativeUtils.isJsonArray(decryptedResponse)){

                                        val  response : LocationListResponse?=
                                            Gson().fromJson(decryptedResponse,
                                                Array<LocationListResponse>::class.java).firstOrNull()
                                        response?.let { emit(it) }
                                    }else{
                                        // A body that is not an array is read as a single object
                                        // through the reader from NativeUtils and emitted without
                                        // a null check.
                                        emit(
                                            Gson().fromJson(
                                                NativeUtils.getJsonReader(
                                                    decryptedResponse
                                                ), LocationListResponse::class.java
                                            )
                                        )
                                    }

                                } else {
                                    // A new list is made for each failed response. Every branch
                                    // except 422 adds exactly one message to it before calling
                                    // model.errorList.
                                    val errorList = arrayListOf<String>()
                                    // statusCode is matched as a string, so "401" matches but 401
                                    // with spaces or any code not listed goes to the else branch.
                                    when (value.data.statusCode) {
                                        "401" -> {
                                            val decryptedResponse: String =
                                                PellaVelCrypto.aesDecrypt(value.data.result)
                                            val responseUnauthorized: LoginResponse? =
                                                Gson().fromJson(
                                                    NativeUtils.getJsonReader(decryptedResponse),
                                                    LoginResponse::class.java
                                                )
                                            // Both !! operators throw if the body parses to null
                                            // or has no message. That exception goes to the outer
                                            // catch, so no errorList call happens for this
                                            // response.
                                            errorList.add(responseUnauthorized!!.message!!)
                                            model.errorList(
                                                errorList
                                            )
                                        }

                                        "404" -> {
                                            val decryptedResponse: String =
                                                PellaVelCrypto.aesDecrypt(value.data.result)
                                            val responseObject: LoginResponse? =
                                                Gson().fromJson(
                                                    NativeUtils.getJsonReader(decryptedResponse),
                                                    LoginResponse::class.java
                                                )
                                            // The 404 branch takes the same steps as 401: decrypt,
                                            // parse as LoginResponse, and pass one message on.
                                            errorList.add(responseObject!!.message!!)
                                            model.errorList(
                                                errorList
                                            )
                                        }

                                        "406" -> {
                                            val decryptedResponse: String =
                                                PellaVelCrypto.aesDecrypt(value.data.result)
                                            val responseObject: LoginResponse? =
                                                Gson().fromJson(
                                                    NativeUtils.getJsonReader(decryptedResponse),
                                                    LoginResponse::class.java
                                                )
                                            // The message is added before the two log lines, and
                                            // errorList is called after them.
                                            errorList.add(responseObject!!.message!!)
                                            // The body is decrypted again here only for the log,
                                            // and the parsed object is logged next, both under the
                                            // tag response.
                                            Log.e(
                                                "response",
                                                PellaVelCrypto.aesDecrypt(value.data.result)
                                            )
                                            Log.e("response", "" + responseObject)
                                            model.errorList(
                                                errorList
                                            )
                                        }

                                        "422" -> {
                                            val decryptedResponse: String =
                                                PellaVelCrypto.aesDecrypt(value.data.result)
                                            // Unlike the other branches, 422 parses an
                                            // ErrorResponse and passes its errorResponseList
                                            // straight to errorList, so the local list stays
                                            // unused.
                                            val errorResponse: ErrorResponse? =
                                                Gson().fromJson(
                                                    NativeUtils.getJsonReader(decryptedResponse),
                                                    ErrorResponse::class.java
                                                )
                                            model.errorList(
                                                errorResponse!!.errorResponseList
                                            )
                                        }

                                        "500" -> {
                                            val decryptedResponse: String =
                                                PellaVelCrypto.aesDecrypt(value.data.result)
                                            // The 500 branch also parses a LoginResponse and
                                            // forwards its single message.
                                            val responseUnauthorized: LoginResponse? =
                                                Gson().fromJson(
                                                    NativeUtils.getJsonReader(decryptedResponse),
                                                    LoginResponse::class.java
                                                )
                                            errorList.add(responseUnauthorized!!.message!!)
                                            model.errorList(
                                                errorList
                                            )
                                        }

                                        "403" -> {
                                            val decryptedResponse: String =
                                                PellaVelCrypto.aesDecrypt(value.data.result)

                                            val responseObject: LoginResponse? =
                                                Gson().fromJson(
                                                    NativeUtils.getJsonReader(decryptedResponse),
                                                    LoginResponse::class.java
                                                )
                                            errorList.add(responseObject!!.message!!)
                                            // Only two calls in this file pass true as the second
                                            // argument: this 403 branch and a 400 whose message is
                                            // exactly "Unauthorized".
                                            model.errorList(
                                                errorList,
                                                true
                                            )
                                        }

                                        "400" -> {
                                            val decryptedResponse: String =
                                                PellaVelCrypto.aesDecrypt(value.data.result)

                                            val responseObject: LoginResponse? =
                                                Gson().fromJson(
                                                    NativeUtils.getJsonReader(decryptedResponse),
                                                    LoginResponse::class.java
                                                )
                                            // The comparison is exact and case-sensitive. A 400
                                            // with any other message is added and passed to
                                            // model.errorList without true.
                                            if (responseObject!!.message!! == "Unauthorized") {
                                                errorList.add(responseObject.message!!)
                                                model.errorList(
                                                    errorList,
                                                    true
                                                )
                                            } else {
                                                errorList.add(responseObject.message!!)
                                                model.errorList(
                                                    errorList
                                                )
                                            }
                                        }

                                        else -> {
                                            // Any other status lands here, including a null
                                            // statusCode, and is handled like 404.
                                            val decryptedResponse: String =
                                                PellaVelCrypto.aesDecrypt(value.data.result)
                                            val errorResponse: LoginResponse? =

                                                Gson().fromJson(
                                                    NativeUtils.getJsonReader(decryptedResponse),
                                                    LoginResponse::class.java
                                                )
                                            errorList.add(errorResponse!!.message!!)
                                            model.errorList(
                                                errorList
                                            )
                                        }

                                    }
                                }
                            }

                            is ResourceResult.Error -> {
                                // The Error branch tests errorMessage by exact string. For
                                // "Timeout", the toast joins responseCode, message and exception
                                // with " - ".
                                if (value.errorMessage == "Timeout") {
                                    showError(
                                        MainApplication.applicationContext(),
                                        "${value.responseCode} - ${value.errorMessage} - ${value.exception}"
                                    )
                                } else if (value.errorMessage == "Job was Cancelled") {
                                    // A message of exactly "Job was Cancelled" is shown to the
                                    // user as the text "Timeout".
                                    showError(
                                        MainApplication.applicationContext(),
                                        "Timeout"
                                    )
                                } else {
                                    // Any other errorMessage is treated as encrypted JSON. If it
                                    // fails to decrypt or parse, the exception goes to the outer
                                    // catch.
                                    val responseObject =
                                        JSONObject(PellaVelCrypto.aesDecrypt(value.errorMessage))
                                    // When the decrypted object has no message key, nothing is
                                    // shown for this error.
                                    if (responseObject.has("message")) {
                                        showError(
                                            MainApplication.applicationContext(),
                                            responseObject.getString("message")
                                        )
                                    }
                                }
                            }

                            is ResourceResult.Loading -> {
                            }
                        }

                    }.collect(object : FlowCollector<LocationListResponse> {
                        // Each parsed item first emits BaseState(false) again and then passes to
                        // the caller's collector. An exception thrown by that collector also
                        // reaches the outer catch.
                        override suspend fun emit(value: LocationListResponse) {
                            model._errorListMutable.emit(BaseState(false))
                            collector.emit(value)
                        }
                    })
                }
            })
        } catch (e: CancellationException) {
            // CancellationException is rethrown so that cancelling the caller's coroutine stops
            // the work. This catch must stay above the Exception catch, because
            // CancellationException is an Exception subclass and would otherwise be turned into
            // the "Issue in Response" toast.
            throw e
        } catch (e: Exception) {
            // Reaching this catch ends the collection, so any later repository values are not
            // processed.
            model._errorListMutable.emit(BaseState(false))
            showError(
                MainApplication.applicationContext(),
                "Issue in Response"
            )
            // Only the exception's toString is logged, under the tag "API issues"; the stack trace
            // is not.
            Log.e("API issues", e.toString())
        }
    }

}
