/*
 * Turns one repository result for the delete-profile request into either a user-visible error or
 * an emitted ProfileSwitchResponse. A Success whose error flag is set is decrypted, parsed
 * according to its status code and handed to the model's errorList. Any other Success is parsed as
 * the profile response and emitted to the receiver collector. An Error result is shown through
 * showError, and Loading does nothing.
 */
package com.pellavel.pellavel.ui.onboarding

import android.util.Log
import com.pellavel.pellavel.MainApplication
import com.pellavel.pellavel.base.PellaVelBaseViewModel
import com.pellavel.pellavel.base.BaseState
import com.pellavel.pellavel.base.remote.model.ErrorResponse
import com.pellavel.pellavel.base.remote.model.LoginResponse
import com.pellavel.pellavel.base.repository.model.CommonResult
import com.pellavel.pellavel.base.repository.model.ResourceResult
import com.pellavel.pellavel.extension.showError
import com.pellavel.pellavel.model.ProfileSwitchResponse
import com.pellavel.pellavel.utils.PellaVelCrypto
import com.pellavel.pellavel.utils.NativeUtils
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONObject

suspend fun FlowCollector<ProfileSwitchResponse>.handleDeleteProfileResult(
    model: PellaVelBaseViewModel,
    result: ResourceResult<CommonResult>
) {
    // This runs for every result kind, Loading included, so the indicator switched on by
    // requestDeleteProfile goes off even when nothing is emitted.
    model._errorListMutable.emit(BaseState(false))
    when (result) {
        is ResourceResult.Success -> {
            // Only an explicit true takes this branch; any other value of the flag goes to the
            // normal response parsing below.
            if (result.data.error == true) {
                val errorViewList: MutableList<String> = mutableListOf()
                // Codes are compared as strings, so only exact text such as "400" matches a case;
                // anything else uses the else branch.
                when (result.data.statusCode) {
                    "400" -> {
                        // Each case decrypts result.data.result and parses it through
                        // NativeUtils.getJsonReader. A null message fails the !! assertion, and
                        // the exception propagates up to the catch in requestDeleteProfile.
                        val response =
                            PellaVelCrypto.aesDecrypt(result.data.result)
                        val responseObject =
                            Gson().fromJson<LoginResponse>(
                                NativeUtils.getJsonReader(response),
                                LoginResponse::class.java
                            )
                        // For 400, an "Unauthorized" message reaches the error list with true. Any
                        // other 400 message is reported with the default.
                        if (responseObject.message!! == "Unauthorized") {
                            errorViewList.add(responseObject.message!!)
                            model.errorList(errorViewList, true)
                        } else {
                            errorViewList.add(responseObject.message!!)
                            model.errorList(errorViewList)
                        }
                    }

                    "401" -> {
                        val response =
                            PellaVelCrypto.aesDecrypt(result.data.result)
                        val responseObject =
                            Gson().fromJson<LoginResponse>(
                                NativeUtils.getJsonReader(response),
                                LoginResponse::class.java
                            )
                        errorViewList.add(responseObject.message!!)
                        model.errorList(errorViewList)
                    }

                    "403" -> {
                        val response =
                            PellaVelCrypto.aesDecrypt(result.data.result)
                        val responseObject =
                            Gson().fromJson<LoginResponse>(
                                NativeUtils.getJsonReader(response),
                                LoginResponse::class.java
                            )
                        errorViewList.add(responseObject.message!!)
                        // 403 passes true as the second argument, like the Unauthorized 400 case,
                        // while 401, 404, 406, 500 and unlisted codes use the default.
                        model.errorList(errorViewList, true)
                    }

                    "404" -> {
                        val response =
                            PellaVelCrypto.aesDecrypt(result.data.result)
                        val responseObject =
                            Gson().fromJson<LoginResponse>(
                                NativeUtils.getJsonReader(response),
                                LoginResponse::class.java
                            )
                        errorViewList.add(responseObject.message!!)
                        model.errorList(errorViewList)
                    }

                    "406" -> {
                        val response =
                            PellaVelCrypto.aesDecrypt(result.data.result)
                        val responseObject =
                            Gson().fromJson<LoginResponse>(
                                NativeUtils.getJsonReader(response),
                                LoginResponse::class.java
                            )
                        errorViewList.add(responseObject.message!!)
                        // The body is decrypted a second time here only for logging, and both
                        // lines are logged at error level under the "response" tag.
                        Log.e("response", PellaVelCrypto.aesDecrypt(result.data.result))
                        Log.e("response", "" + responseObject)
                        model.errorList(errorViewList)
                    }

                    "422" -> {
                        // 422 bodies parse to ErrorResponse, and its errorResponseList goes to
                        // errorList as-is rather than as a single message.
                        val response =
                            PellaVelCrypto.aesDecrypt(result.data.result)
                        val responseObject =
                            Gson().fromJson<ErrorResponse>(
                                NativeUtils.getJsonReader(response),
                                ErrorResponse::class.java
                            )
                        model.errorList(responseObject.errorResponseList)
                    }

                    "500" -> {
                        val response =
                            PellaVelCrypto.aesDecrypt(result.data.result)
                        val responseObject =
                            Gson().fromJson<LoginResponse>(
                                NativeUtils.getJsonReader(response),
                                LoginResponse::class.java
                            )
                        errorViewList.add(responseObject.message!!)
                        model.errorList(errorViewList)
                    }
                    else -> {
                        // Unlisted codes, for example "409", are handled like 401: the single
                        // message is reported with the default.
                        val response =
                            PellaVelCrypto.aesDecrypt(result.data.result)
                        val responseObject =
                            Gson().fromJson<LoginResponse>(
                                NativeUtils.getJsonReader(response),
                                LoginResponse::class.java
                            )
                        errorViewList.add(responseObject.message!!)
                        model.errorList(errorViewList)
                    }
                }
            } else {
                // The decrypted text may hold a JSON array or a single object. For an array only
                // the first element is kept, so an empty array gives null and nothing is emitted.
                val response = PellaVelCrypto.aesDecrypt(result.data.result)
                val responseObject = if (NativeUtils.isJsonArray(response)) {
                    Gson().fromJson(response, Array<ProfileSwitchResponse>::class.java).firstOrNull()
                } else {
                    val reader = NativeUtils.getJsonReader(response)
                    Gson().fromJson(reader, ProfileSwitchResponse::class.java)
                }
                // At most one value is emitted per result. When this is called from
                // DeleteProfileResultCollector, the value goes on to DeleteProfileEmitter.
                responseObject?.let { emit(it) }
            }
        }

        is ResourceResult.Error -> {
            // Error results are matched on the exact errorMessage text. A responseCode of 408
            // would show "408 - Timeout - " followed by the exception's string form.
            if (result.errorMessage == "Timeout") {
                MainApplication.applicationContext().showError(
                    "" + result.responseCode + " - " + result.errorMessage + " - " + result.exception
                )
            } else if (result.errorMessage == "Job was Cancelled") {
                // A cancelled job is reported to the user only as "Timeout", with no code or
                // exception.
                MainApplication.applicationContext().showError("Timeout")
            } else {
                // Any other errorMessage is treated as an encrypted JSON body. If building the
                // JSONObject throws, the exception propagates to requestDeleteProfile.
                val jsonObject = JSONObject(
                    PellaVelCrypto.aesDecrypt(result.errorMessage)
                )
                // If there is no message key, nothing is shown for this error.
                if (jsonObject.has("message")) {
                    MainApplication.applicationContext().showError(jsonObject.getString("message"))
                }
            }
        }

        is ResourceResult.Loading -> {
            // no-op
        }
    }
}
