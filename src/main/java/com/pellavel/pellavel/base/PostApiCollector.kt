/*
 * Sits between a repository flow of ResourceResult<CommonResult> and a downstream collector. Each
 * result it receives becomes a new cold flow that first clears the loader state, then either
 * decrypts and parses a successful payload and emits it, or turns an error into messages for the
 * view model or for showError. That inner flow is collected by a PostApiResultCollector built from
 * the same view model and downstream collector. So emit returns only after the parsed value has
 * been handed on. The view model's _errorListMutable and errorList are the state shared with the
 * rest of the screen.
 */
package com.pellavel.pellavel.base

import android.util.Log
import com.pellavel.pellavel.MainApplication
import com.pellavel.pellavel.base.remote.model.ErrorResponse
import com.pellavel.pellavel.base.remote.model.LoginResponse
import com.pellavel.pellavel.base.repository.model.CommonResult
import com.pellavel.pellavel.base.repository.model.ResourceResult
import com.pellavel.pellavel.extension.showError
import com.pellavel.pellavel.utils.PellaVelCrypto
import com.pellavel.pellavel.utils.NativeUtils
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import org.json.JSONObject

/**
 * T is only passed through to PostApiResultCollector; nothing in this class builds a value of type
 * T.
 */
class PostApiCollector<T>(
    private val model: PellaVelBaseViewModel,
    private val flowCollector: FlowCollector<T>
) :
    FlowCollector<ResourceResult<CommonResult>> {
    /**
     * Called once per upstream result; building and collecting the inner flow both happen inside
     * this call, so results are handled strictly one after another.
     */
    override suspend fun emit(value: ResourceResult<CommonResult>) {
        flow<Any> {
            // Runs before the branch on value, so even a Loading result publishes a state with
            // showLoader false, errorList null and forceLogout false.
            model._errorListMutable.emit(BaseState(false))
            when (value) {
                is ResourceResult.Success -> {
                    // Only error equal to true enters the failure branch; any other value is
                    // treated as success and decrypted as data.
                    if (value.data.error == true) {
                        val arrayList = ArrayList<String>()
                        // statusCode is matched as a string. Every branch decrypts result and
                        // parses it with Gson. Status 422 expects an ErrorResponse holding a list
                        // of messages. All other codes expect a LoginResponse whose single message
                        // is wrapped in arrayList. Branches differ mainly in whether errorList
                        // receives true as its second argument: 403 always does, and 400 does only
                        // when the message is Unauthorized.
                        when (value.data.statusCode) {
                            "400" -> {
                                val responseData =
                                    PellaVelCrypto.aesDecrypt(value.data.result)
                                // The !! on message throws if the decrypted body has no message,
                                // ending this flow with an exception before errorList is called.
                                val loginResponse = Gson().fromJson(
                                    NativeUtils.getJsonReader(responseData),
                                    LoginResponse::class.java
                                )
                                // An unauthorized message forces a logout; any other is reported without it
                                if (loginResponse.message!! == "Unauthorized") {
                                    arrayList.add(loginResponse.message!!)
                                    model.errorList(arrayList, true)
                                } else {
                                    arrayList.add(loginResponse.message!!)
                                    model.errorList(arrayList)
                                }
                            }
                            "401" -> {
                                val responseData =
                                    PellaVelCrypto.aesDecrypt(value.data.result)
                                val loginResponse = Gson().fromJson(
                                    NativeUtils.getJsonReader(responseData),
                                    LoginResponse::class.java
                                )
                                arrayList.add(loginResponse.message!!)
                                model.errorList(arrayList)
                            }
                            "403" -> {
                                val responseData =
                                    PellaVelCrypto.aesDecrypt(value.data.result)
                                val loginResponse = Gson().fromJson(
                                    NativeUtils.getJsonReader(responseData),
                                    LoginResponse::class.java
                                )
                                arrayList.add(loginResponse.message!!)
                                // Besides an Unauthorized 400, this is the only status that passes
                                // true to errorList.
                                model.errorList(arrayList, true)
                            }
                            "404" -> {
                                val responseData =
                                    PellaVelCrypto.aesDecrypt(value.data.result)
                                val loginResponse = Gson().fromJson(
                                    NativeUtils.getJsonReader(responseData),
                                    LoginResponse::class.java
                                )
                                arrayList.add(loginResponse.message!!)
                                model.errorList(arrayList)
                            }
                            "406" -> {

                                val responseData =
                                    PellaVelCrypto.aesDecrypt(value.data.result)
                                val loginResponse = Gson().fromJson(
                                    NativeUtils.getJsonReader(responseData),
                                    LoginResponse::class.java
                                )
                                arrayList.add(loginResponse.message!!)
                                // These log calls decrypt result again instead of reusing
                                // responseData.
                                Log.e("response", PellaVelCrypto.aesDecrypt(value.data.result))
                                Log.e("response", "" + loginResponse)
                                model.errorList(arrayList)

                            }
                            "422" -> {
                                val responseData =
                                    PellaVelCrypto.aesDecrypt(value.data.result)
                                val errorResponse = Gson().fromJson(
                                    NativeUtils.getJsonReader(responseData),
                                    ErrorResponse::class.java
                                )
                                // The parsed list is handed over as it is, with no wrapping and no
                                // second argument.
                                model.errorList(errorResponse.errorResponseList)
                            }
                            "500" -> {


                                val responseData =
                                    PellaVelCrypto.aesDecrypt(value.data.result)
                                val loginResponse = Gson().fromJson(
                                    NativeUtils.getJsonReader(responseData),
                                    LoginResponse::class.java
                                )
                                arrayList.add(loginResponse.message!!)
                                model.errorList(arrayList)

                            }
                            else -> {


                                // Covers every code not listed above, for example "409", which is
                                // read the same way as a 404.
                                val responseData =
                                    PellaVelCrypto.aesDecrypt(value.data.result)
                                val loginResponse = Gson().fromJson(
                                    NativeUtils.getJsonReader(responseData),
                                    LoginResponse::class.java
                                )
                                arrayList.add(loginResponse.message!!)
                                model.errorList(arrayList)

                            }
                        }
                    } else {

                        // Success payloads are encrypted too. Parsing to Any makes Gson produce
                        // generic values, such as lists, maps, strings and numbers as Double,
                        // rather than typed models.
                        val data = PellaVelCrypto.aesDecrypt(value.data.result)
                        // Arrays are parsed from the string directly, and everything else through
                        // NativeUtils.getJsonReader. Either way the result goes to
                        // PostApiResultCollector.
                        if (NativeUtils.isJsonArray(data)) {
                            val gson = Gson()
                            emit(gson.fromJson<Any>(data, Any::class.java))
                        } else {
                            emit(
                                Gson().fromJson(
                                    NativeUtils.getJsonReader(data),
                                    Any::class.java
                                )
                            )
                        }

                    }
                }
                is ResourceResult.Error -> {
                    // Error results never reach errorList; they are shown through showError with
                    // the application context, so no BaseState carrying errors is produced for
                    // them.
                    if (value.errorMessage == "Timeout") {
                        showError(
                            MainApplication.applicationContext(),
                            "${value.responseCode} - ${value.errorMessage} - ${value.exception}"
                        )
                    } else if (value.errorMessage == "Job was Cancelled") {
                        // A cancelled job is shown to the user with the same word as a timeout,
                        // without a code or exception.
                        showError(
                            MainApplication.applicationContext(),
                            "Timeout"
                        )
                    } else {
                        // Any other message is read as encrypted JSON; plain text is shown as it
                        // is, and without a "message" key nothing is shown.
                        val json = try {
                            // A failure in either decryption or JSON parsing becomes null instead
                            // of propagating.
                            JSONObject(PellaVelCrypto.aesDecrypt(value.errorMessage))
                        } catch (e: Exception) {
                            null
                        }
                        if (json == null) {
                            showError(
                                MainApplication.applicationContext(),
                                "${value.errorMessage}"
                            )
                        } else if (json.has("message")) {
                            // Only the message key is read; any other keys in the object are
                            // ignored.
                            showError(
                                MainApplication.applicationContext(),
                                json.getString("message")
                            )
                        }
                    }
                }
                is ResourceResult.Loading -> {

                }
            }
        }.collect(
            PostApiResultCollector(
                model,
                flowCollector
            )
        )
    }
}
