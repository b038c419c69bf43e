/*
 * Turns one result of a delete-profile request into either a parsed ProfileSwitchResponse emitted
 * downstream or error messages for the model and user. It runs as an extension on a FlowCollector,
 * so emit() sends values to whichever collector drives the flow. A Success whose error flag is
 * false or null has its encrypted result decrypted and parsed. A Success whose error flag is true
 * is decrypted and parsed, then routed by status code to model.errorList. An Error result is shown
 * through showError, and Loading does nothing.
 */
package com.pellavel.pellavel.ui.profile_details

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

suspend fun FlowCollector<Any?>.collectDeleteProfileDetails(
    model: PellaVelBaseViewModel,
    it: ResourceResult<CommonResult>
) {
    // This runs before the when, so every result, Loading included, first pushes BaseState(false)
    // to the model.
    model._errorListMutable.emit(BaseState(false))
    when (it) {
        is ResourceResult.Success -> {
            when (it.data.error) {
                // A null error flag counts as success, so only an explicit true reaches the
                // status-code handling.
                false, null -> {
                    val decrypt = PellaVelCrypto.aesDecrypt(it.data.result)
                    // A JSON array yields only its first ProfileSwitchResponse, so an empty array
                    // emits nothing at all.
                    if (NativeUtils.isJsonArray(decrypt)) {
                        Gson().fromJson(
                            decrypt,
                            Array<ProfileSwitchResponse>::class.java
                        ).firstOrNull()?.let { emit(it) }
                    } else {
                        // Any body that is not an array is parsed as a single
                        // ProfileSwitchResponse and emitted as is.
                        emit(Gson().fromJson(NativeUtils.getJsonReader(decrypt), ProfileSwitchResponse::class.java))
                    }
                }

                else -> {
                    // Each status branch adds at most one message here, except 422, which passes
                    // its own list instead.
                    val errorList = mutableListOf<String>()

                    // Status codes are compared as strings, so a code not listed, such as "409",
                    // falls to the else branch, which handles it the same way as 404 or 500.
                    when (it.data.statusCode) {

                        "401" -> {
                            val loginResponse =
                                Gson().fromJson(
                                    NativeUtils.getJsonReader(PellaVelCrypto.aesDecrypt(it.data.result)),
                                    LoginResponse::class.java
                                )
                            errorList.add(loginResponse.message!!)
                            model.errorList(errorList)
                        }
                        "406" -> {
                            val loginResponse =
                                Gson().fromJson(
                                    NativeUtils.getJsonReader(PellaVelCrypto.aesDecrypt(it.data.result)),
                                    LoginResponse::class.java
                                )
                            errorList.add(loginResponse.message!!)

                            // Only the 406 branch logs, writing both the decrypted body and the
                            // parsed object.
                            Log.e("response", PellaVelCrypto.aesDecrypt(it.data.result))
                            Log.e("response", "" + loginResponse)

                            model.errorList(errorList)
                        }
                        "400" -> {
                            val loginResponse =
                                Gson().fromJson(
                                    NativeUtils.getJsonReader(PellaVelCrypto.aesDecrypt(it.data.result)),
                                    LoginResponse::class.java
                                )
                            // For 400, a message that equals "Unauthorized" reaches the model with
                            // true; any other 400 message is reported without it.
                            if (loginResponse.message!! == "Unauthorized") {
                                errorList.add(loginResponse.message!!)
                                model.errorList(errorList, true)
                            } else {
                                errorList.add(loginResponse.message!!)
                                model.errorList(errorList)
                            }
                        }

                      "403" -> {
                            val loginResponse =
                                Gson().fromJson(
                                    NativeUtils.getJsonReader(PellaVelCrypto.aesDecrypt(it.data.result)),
                                    LoginResponse::class.java
                                )
                            errorList.add(loginResponse.message!!)
                            // Unlike 401, 404, 406 and 500, a 403 always reaches the model with
                            // the true flag.
                            model.errorList(errorList, true)
                        }

                     "404" -> {
                            val loginResponse =
                                Gson().fromJson(
                                    NativeUtils.getJsonReader(PellaVelCrypto.aesDecrypt(it.data.result)),
                                    LoginResponse::class.java
                                )
                            errorList.add(loginResponse.message!!)
                            model.errorList(errorList)
                        }
                        "422" -> {
                            val errorResponse =
                                Gson().fromJson(
                                    NativeUtils.getJsonReader(PellaVelCrypto.aesDecrypt(it.data.result)),
                                    ErrorResponse::class.java
                                )

                            // The list from ErrorResponse goes to the model unchanged, so a 422
                            // can report several messages at once.
                            model.errorList(errorResponse.errorResponseList)
                        }
                        "500" -> {
                            val loginResponse =
                                Gson().fromJson(
                                    NativeUtils.getJsonReader(PellaVelCrypto.aesDecrypt(it.data.result)),
                                    LoginResponse::class.java
                                )
                            errorList.add(loginResponse.message!!)
                            model.errorList(errorList)
                        }
                        else -> {
                            val loginResponse =
                                Gson().fromJson(
                                    NativeUtils.getJsonReader(PellaVelCrypto.aesDecrypt(it.data.result)),
                                    LoginResponse::class.java
                                )
                            errorList.add(loginResponse.message!!)
                            model.errorList(errorList)
                        }
                    }
                }
            }
        }

        is ResourceResult.Error -> {
            if (it.errorMessage == "Timeout") {
                // The shown text joins the code, message and exception with " - ", in the form
                // "<code> - Timeout - <exception>".
                MainApplication.applicationContext().showError("${it.responseCode} - ${it.errorMessage} - ${it.exception}")
            } else if (it.errorMessage == "Job was Cancelled") {
                // A cancelled job is reported to the user as a plain "Timeout", with no code or
                // exception.
                MainApplication.applicationContext().showError("Timeout")
            } else {
                // The error body arrives encrypted
                val errorJson = JSONObject(PellaVelCrypto.aesDecrypt(it.errorMessage))
                // If the decrypted JSON has no "message" key, no error is shown.
                if (errorJson.has("message")) {
                    MainApplication.applicationContext().showError(errorJson.getString("message"))
                }
            }
        }
        is ResourceResult.Loading -> {
        }
    }
}
