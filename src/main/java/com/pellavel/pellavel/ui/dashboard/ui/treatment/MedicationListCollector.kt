/*
 * Adapts a flow of API results into values of T for a downstream collector. Each result received
 * by emit becomes a one-off inner flow, which is collected at once. Inside that flow a successful
 * payload is decrypted and parsed into a MedicationListResponse, which is then emitted. A flagged
 * error body is decrypted and its messages are passed to the view model's errorList. A transport
 * error is shown through showError. Every result first resets the view model's error state, and so
 * does every value forwarded downstream, so a Loading result changes only that state.
 */
package com.pellavel.pellavel.ui.dashboard.ui.treatment

import android.util.Log
import com.pellavel.pellavel.MainApplication
import com.pellavel.pellavel.base.PellaVelBaseViewModel
import com.pellavel.pellavel.base.BaseState
import com.pellavel.pellavel.base.remote.model.ErrorResponse
import com.pellavel.pellavel.base.remote.model.LoginResponse
import com.pellavel.pellavel.base.repository.model.CommonResult
import com.pellavel.pellavel.base.repository.model.ResourceResult
import com.pellavel.pellavel.extension.showError
import com.pellavel.pellavel.model.MedicationListResponse
import com.pellavel.pellavel.utils.PellaVelCrypto
import com.pellavel.pellavel.utils.NativeUtils
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import org.json.JSONObject

// Decrypts each API result into a medication list for the downstream collector,
// or hands the decrypted error messages to the view model.
internal class MedicationListCollector<T>(
    private val model: PellaVelBaseViewModel,
    private val downstream: FlowCollector< T >,
) : FlowCollector<ResourceResult<CommonResult>> {

    /**
     * The cast to T is unchecked because T is erased at runtime. A value whose type does not match
     * T is not caught here; it fails only where downstream code uses it as T.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit( result: ResourceResult<CommonResult> ) {
        // The inner flow is built and collected within one call, so emit suspends until its single
        // value, if any, reaches downstream.
        flow<T> {

            // The reset runs before the when, so Loading and every error branch emit
            // BaseState(false) as well.
            model._errorListMutable.emit(BaseState(false))
            when (result) {
                is ResourceResult.Success -> {
                    // A null error flag counts as success. Only an explicit true goes to the
                    // status-code branches.
                    if (result.data.error != true) {
                        val serviceAPIResponseResult = result.data.result

                        // The payload arrives encrypted. Both parse branches below work on this
                        // decrypted text.
                        val decryptedData = PellaVelCrypto.aesDecrypt(serviceAPIResponseResult)

                        // Both branches end in a MedicationListResponse. An array is parsed as
                        // an array and its first element taken; anything else is read through a
                        // reader from NativeUtils.
                        if(NativeUtils.isJsonArray(decryptedData)){
                            // An empty array yields null from firstOrNull, and then nothing is
                            // emitted. Downstream receives no value for this result, although the
                            // error state was still reset.
                            val response = Gson().fromJson(decryptedData, Array<MedicationListResponse>::class.java).firstOrNull()
                            response?.let { emit(it as T) }
                        } else{
                            val response = Gson().fromJson<MedicationListResponse>(NativeUtils.getJsonReader(decryptedData), MedicationListResponse::class.java)
                            emit(response as T)
                        }
                    } else {
                        // The list is new for each result. Every branch except 422 adds exactly
                        // one message to it before calling errorList.
                        val errorMessage = mutableListOf<String>()
                        // Status codes are compared as strings. Any text not listed exactly, such
                        // as "418", falls to the else branch.
                        when (result.data.statusCode) {
                            "404" -> {
                                val decryptedData = PellaVelCrypto.aesDecrypt(result.data.result)

                                val loginResponse = Gson().fromJson<LoginResponse>(
                                    NativeUtils.getJsonReader(decryptedData),
                                    LoginResponse::class.java
                                )
                                // The !! throws if the decrypted body has no message. The same
                                // holds in every branch below that reads message.
                                errorMessage.add(loginResponse.message!!)
                                model.errorList(errorMessage)
                            }


                            "403" -> {
                                val decryptedData = PellaVelCrypto.aesDecrypt(result.data.result)

                                val loginResponse = Gson().fromJson<LoginResponse>(
                                    NativeUtils.getJsonReader(decryptedData),
                                    LoginResponse::class.java
                                )
                                errorMessage.add(loginResponse.message!!)
                                // 403 is reported with true, as is a 400 whose message is exactly
                                // "Unauthorized".
                                model.errorList(errorMessage, true)
                            }


                            "400" -> {
                                val decryptedData = PellaVelCrypto.aesDecrypt(result.data.result)

                                val loginResponse = Gson().fromJson<LoginResponse>(
                                    NativeUtils.getJsonReader(decryptedData),
                                    LoginResponse::class.java
                                )
                                // For 400, the exact message "Unauthorized" reaches the view
                                // model with true. Any other 400 message is reported without
                                // it.
                                when (loginResponse.message!!) {
                                    "Unauthorized" -> {
                                        errorMessage.add(loginResponse.message!!)
                                        model.errorList(errorMessage, true)
                                    }
                                    else -> {
                                        errorMessage.add(loginResponse.message!!)
                                        model.errorList(errorMessage)
                                    }
                                }
                            }







                            "401" -> {
                                // 401 is reported without true, unlike 403.
                                val decryptedData = PellaVelCrypto.aesDecrypt(result.data.result)

                                val loginResponse = Gson().fromJson<LoginResponse>(
                                    NativeUtils.getJsonReader(decryptedData),
                                    LoginResponse::class.java
                                )
                                errorMessage.add(loginResponse.message!!)
                                model.errorList(errorMessage)
                            }


                            "500" -> {
                                val decryptedData = PellaVelCrypto.aesDecrypt(result.data.result)

                                val loginResponse = Gson().fromJson<LoginResponse>(
                                    NativeUtils.getJsonReader(decryptedData),
                                    LoginResponse::class.java
                                )
                                errorMessage.add(loginResponse.message!!)
                                model.errorList(errorMessage)
                            }


                            "422" -> {
                                // A 422 body has a different shape. It is read as ErrorResponse
                                // rather than LoginResponse.
                                val decryptedData = PellaVelCrypto.aesDecrypt(result.data.result)

                                val loginResponse = Gson().fromJson<ErrorResponse>(
                                    NativeUtils.getJsonReader(decryptedData),
                                    ErrorResponse::class.java
                                )
                                // The response's own list goes to the view model unchanged, and
                                // the local errorMessage list stays unused.
                                model.errorList(loginResponse.errorResponseList)
                            }


                            "406" -> {
                                // Apart from the logging below, 406 is reported the same way as
                                // 404 or 500.
                                val decryptedData = PellaVelCrypto.aesDecrypt(result.data.result)

                                val loginResponse = Gson().fromJson<LoginResponse>(
                                    NativeUtils.getJsonReader(decryptedData),
                                    LoginResponse::class.java
                                )
                                errorMessage.add(loginResponse.message!!)
                                Log.e("response", "${PellaVelCrypto.aesDecrypt(result.data.result)}")
                                Log.e("response", "$loginResponse")
                                model.errorList(errorMessage)
                            }

                            else -> {
                                // Any other status code is still expected to decrypt into a body
                                // with a message.
                                val decryptedData = PellaVelCrypto.aesDecrypt(result.data.result)

                                val loginResponse = Gson().fromJson<LoginResponse>(
                                    NativeUtils.getJsonReader(decryptedData),
                                    LoginResponse::class.java
                                )
                                errorMessage.add(loginResponse.message!!)
                                model.errorList(errorMessage)
                            }
                        }

                    }
                }

                is ResourceResult.Error -> {
                    // Transport errors are told apart by exact errorMessage text. Only the last
                    // case treats that text as an encrypted body.
                    when {
                        // For a timeout, the response code, message and exception are joined with
                        // " - " into one line of text.
                        result.errorMessage == "Timeout" -> {
                            MainApplication.applicationContext().showError(
                            "${result.responseCode} - ${result.errorMessage} - ${result.exception}"
                            )
                        }
                        // A cancelled job is shown to the user as "Timeout", with no code or
                        // exception.
                        result.errorMessage == "Job was Cancelled" -> {
                            MainApplication.applicationContext().showError("Timeout")

                        }else -> {
                            // The error text is decrypted and parsed as a JSON object. If the
                            // decrypted text is not a JSON object, the JSONObject constructor
                            // throws JSONException.
                            val jsonObject = JSONObject(PellaVelCrypto.aesDecrypt(result.errorMessage))
                            // A decrypted object without a message key shows nothing.
                            if (jsonObject.has("message")) {
                                MainApplication.applicationContext().showError(
                                    jsonObject.getString("message"))
                            }
                        }
                    }
                }
                is ResourceResult.Loading -> {
                }
            }

        }.collect { value ->
            model._errorListMutable.emit(BaseState(false))
            // Each value reaches downstream only after the error state has been reset a second
            // time.
            downstream.emit(value) }
    }
}
