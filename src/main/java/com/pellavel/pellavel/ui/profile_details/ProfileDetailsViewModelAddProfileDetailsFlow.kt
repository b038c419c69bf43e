/*
 * Posts a JSON body through the repository's callPost and turns each decrypted reply into
 * AddProfileResponse values emitted on a cold flow, as an extension on ProfileDetailsViewModel.
 * `_errorListMutable` gets BaseState(true) before the request, and BaseState(false) when each
 * result arrives, before each relayed response and in the generic catch. Replies not flagged as
 * errors are AES-decrypted and parsed either as an array, taking its first element, or as a single
 * object. Flagged replies are routed by statusCode string to errorList, and ResourceResult.Error
 * values go to showError. Cancellation is rethrown, while any other exception is logged and shown
 * as a fixed message, so the flow then completes without a value.
 */
package com.pellavel.pellavel.ui.profile_details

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
import com.pellavel.pellavel.model.AddProfileResponse
import com.pellavel.pellavel.utils.PellaVelCrypto
import com.pellavel.pellavel.utils.NativeUtils
import com.google.gson.Gson
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.json.JSONObject

//////addProfileDetailsFlow///////
fun ProfileDetailsViewModel.addProfileDetailsFlow(
    baseRepositoryInterface: BaseRepositoryInterface, url: String, jsonObject: JSONObject
): Flow<AddProfileResponse> = flow {
    // The try also covers parsing inside the inner flows, so a Gson, decryption or `!!` failure
    // anywhere below ends in the generic catch.
    try {
        // Emitted before callPost is collected, so collectors of `_errorListMutable` see
        // BaseState(true) before any result's BaseState(false).
        _errorListMutable.emit(BaseState(true))
        // Each ResourceResult builds a fresh inner flow that is collected at once; its values
        // reach this flow only through the relay in the inner collect.
        baseRepositoryInterface.callPost(url, jsonObject).collect { results: ResourceResult<CommonResult> ->
            flow<AddProfileResponse> {
                // Sent for every result, Loading included, so a Loading result still leaves
                // BaseState(false) as the latest state.
                _errorListMutable.emit(BaseState(false))
                when (results) {
                    is ResourceResult.Success -> if (results.data?.error == null || results.data.error == false) {

                        val response =
                            PellaVelCrypto.aesDecrypt(results.data.result)

                        // An empty array matches this branch but emits nothing, so the caller gets
                        // no value for that result.
                        if (NativeUtils.isJsonArray(response)) {
                            Gson().fromJson(response, Array<AddProfileResponse>::class.java).firstOrNull()?.let { emit(it) }
                        } else {
                            emit(Gson().fromJson(NativeUtils.getJsonReader(response), AddProfileResponse::class.java))
                        }

                    } else {
                        // Filled with a single message by every status branch except "422", which
                        // passes its own list.
                        val errorMessageList: MutableList<String> = ArrayList()
                        // statusCode is matched as a string, so a code not listed here, or a null
                        // one, falls to the else branch.
                        when (results.data?.statusCode) {
                            "400" -> {
                                val errorResponse: LoginResponse = Gson().fromJson(
                                    NativeUtils.getJsonReader(PellaVelCrypto.aesDecrypt(results.data.result)), LoginResponse::class.java
                                )
                                // A 400 that reads exactly "Unauthorized" flags the token; any
                                // other 400 message is reported without it. A null message throws
                                // here and ends in the catch below.
                                if (errorResponse.message!! == "Unauthorized") {
                                    errorMessageList.add(errorResponse.message!!)
                                    errorList(errorMessageList, isForceLogOut = true)
                                } else {
                                    errorMessageList.add(errorResponse.message!!)
                                    errorList(errorMessageList)
                                }
                            }

                            "401" -> {
                                val errorResponse: LoginResponse = Gson().fromJson(
                                    NativeUtils.getJsonReader(PellaVelCrypto.aesDecrypt(results.data.result)), LoginResponse::class.java
                                )
                                // Unlike "403" and the "Unauthorized" 400, a 401 reports without
                                // isForceLogOut.
                                errorMessageList.add(errorResponse.message!!)
                                errorList(errorMessageList)
                            }

                            "403" -> {
                                val errorResponse: LoginResponse = Gson().fromJson(
                                    NativeUtils.getJsonReader(PellaVelCrypto.aesDecrypt(results.data.result)), LoginResponse::class.java
                                )
                                errorMessageList.add(errorResponse.message!!)
                                // Like the "Unauthorized" 400, a 403 reports with isForceLogOut =
                                // true.
                                errorList(errorMessageList, isForceLogOut = true)
                            }

                            "404" -> {
                                val errorResponse: LoginResponse = Gson().fromJson(
                                    NativeUtils.getJsonReader(PellaVelCrypto.aesDecrypt(results.data.result)), LoginResponse::class.java
                                )
                                errorMessageList.add(errorResponse.message!!)
                                errorList(errorMessageList)
                            }

                            "406" -> {
                                val errorResponse: LoginResponse = Gson().fromJson(
                                    NativeUtils.getJsonReader(PellaVelCrypto.aesDecrypt(results.data.result)), LoginResponse::class.java
                                )

                                // Besides reporting, this branch logs the decrypted body, which it
                                // decrypts a second time, and the parsed object under the tag
                                // "response".
                                errorMessageList.add(errorResponse.message!!)
                                Log.e(
                                    "response",
                                    PellaVelCrypto.aesDecrypt(results.data.result)
                                )
                                Log.e("response", "" + errorResponse)
                                errorList(errorMessageList)
                            }

                            "422" -> {
                                // The 422 body has a different shape, so it is parsed as
                                // ErrorResponse and its errorResponseList goes to errorList
                                // unchanged.
                                val errorMessageArray: ErrorResponse = Gson().fromJson(
                                    NativeUtils.getJsonReader(PellaVelCrypto.aesDecrypt(results.data.result)), ErrorResponse::class.java
                                )
                                errorList(errorMessageArray.errorResponseList)
                            }

                            "500" -> {
                                val errorResponse: LoginResponse = Gson().fromJson(
                                    NativeUtils.getJsonReader(PellaVelCrypto.aesDecrypt(results.data.result)), LoginResponse::class.java
                                )
                                errorMessageList.add(errorResponse.message!!)
                                errorList(errorMessageList)
                            }

                            else -> {
                                // Every other status code is read the same way as the 400 to 500
                                // cases, expecting a message field.
                                val errorResponse: LoginResponse = Gson().fromJson(
                                    NativeUtils.getJsonReader(PellaVelCrypto.aesDecrypt(results.data.result)), LoginResponse::class.java
                                )

                                errorMessageList.add(errorResponse.message!!)
                                errorList(
                                    errorMessageList
                                )
                            }
                        }
                    }

                    is ResourceResult.Error -> if (results.errorMessage == "Timeout") {
                        // Only an exact "Timeout" message shows the details, joined as
                        // "<responseCode> - Timeout - <exception>".
                        showError(
                            MainApplication.applicationContext(),
                            "${results.responseCode} - ${results.errorMessage} - ${results.exception}"
                        )
                    } else if (results.errorMessage == "Job was Cancelled") {
                        // A cancelled job is shown to the user as "Timeout", with no code or
                        // exception.
                        showError(
                            MainApplication.applicationContext(),
                            "Timeout"
                        )
                    } else {
                        // Any other error message is treated as encrypted JSON; if decryption or
                        // JSONObject parsing throws, the outer catch shows "Issue in Response".
                        val getErrorData = JSONObject(PellaVelCrypto.aesDecrypt(results.errorMessage))
                        // Without a "message" key nothing is shown, and the error passes silently.
                        if (getErrorData.has("message"))
                            showError(
                                MainApplication.applicationContext(),
                                getErrorData.getString("message")
                            )
                    }

                    is ResourceResult.Loading -> Unit
                }
            }.collect {
                // Repeats BaseState(false) right before each parsed response reaches the caller.
                _errorListMutable.emit(BaseState(false))
                emit(it)
            }
        }
    } catch (e: CancellationException) {
        // Rethrown so that cancelling the collecting scope is not caught below and reported as a
        // response issue.
        throw e
    } catch (e: Exception) {
        // Resets the state after the BaseState(true) from the start, since a throw can come before
        // any BaseState(false) was sent.
        _errorListMutable.emit(BaseState(false))
        showError(MainApplication.applicationContext(), "Issue in Response")
        Log.e("API issues", e.toString())
    }
}
