/*
 * Turns one ResourceResult from the login call into either a RegisterResponse for the collector or
 * error reporting on the view model. A Success whose error flag is not true is decrypted with
 * PellaVelCrypto and parsed with Gson. A Success flagged as an error is decrypted and routed by
 * its string statusCode to model.errorList, and some codes also force logout. An Error result is
 * shown as a toast instead. Any parse failure or null message throws out of handle, and
 * LoginCallFlow catches it.
 */
package com.pellavel.pellavel.ui.verifyotp

import android.util.Log
import com.pellavel.pellavel.MainApplication
import com.pellavel.pellavel.base.PellaVelBaseViewModel
import com.pellavel.pellavel.base.BaseState
import com.pellavel.pellavel.base.remote.model.ErrorResponse
import com.pellavel.pellavel.base.remote.model.LoginResponse
import com.pellavel.pellavel.base.repository.model.CommonResult
import com.pellavel.pellavel.base.repository.model.ResourceResult
import com.pellavel.pellavel.extension.showError
import com.pellavel.pellavel.model.RegisterResponse
import com.pellavel.pellavel.utils.PellaVelCrypto
import com.pellavel.pellavel.utils.NativeUtils
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONObject

internal class LoginResultHandler(
    private val model: PellaVelBaseViewModel,
    private val result: ResourceResult<CommonResult>
) {
    /**
     * LoginResultCollector calls this once per item, passing a LoginResultForwarder as the
     * collector, and at most one value is emitted into it.
     */
    suspend fun handle(collector: FlowCollector<RegisterResponse>) {
        // The loader is cleared first for every result kind, so even a Loading result, which the
        // when below ignores, hides it.
        model._errorListMutable.emit(
            BaseState(
                showLoader = false
            )
        )
        when (result) {
            is ResourceResult.Success -> {
                // Comparing with != true sends anything but true down the success path, including
                // a null flag should the type allow one.
                if (result.data.error != true) {
                    // The payload arrives encrypted in result and is decrypted once here, then
                    // reused for both the array check and the parse.
                    val res = PellaVelCrypto.aesDecrypt(result.data.result)
                    // Both branches yield a RegisterResponse; an array is parsed as an array and its first
                    // element taken, anything else is parsed through the reader from NativeUtils.
                    if (NativeUtils.isJsonArray(res)) {
                        // An empty array gives null from firstOrNull, so nothing is emitted and
                        // the caller's collector never sees a value for this item.
                        Gson().fromJson(res, Array<RegisterResponse>::class.java).firstOrNull()?.let { collector.emit(it) }
                    } else {
                        collector.emit(
                            Gson().fromJson(
                                NativeUtils.getJsonReader(res),
                                RegisterResponse::class.java
                            )
                        )
                    }
                } else {
                    // Each branch below puts at most one message in this list, except 422, which
                    // hands over the server's own list instead.
                    val errorList = ArrayList<String>()
                    // statusCode is compared as a string, so a value such as "409" or " 400" falls
                    // to the else branch; 403 forces logout like an Unauthorized 400.
                    when (result.data.statusCode) {
                        "400" -> {
                            val loginResponse =
                                Gson().fromJson<LoginResponse>(
                                    NativeUtils.getJsonReader(
                                        PellaVelCrypto.aesDecrypt(
                                            result.data.result
                                        )
                                    ),
                                    LoginResponse::class.java
                                )
                            // Under 400, the message "Unauthorized" forces logout; any other 400
                            // message is reported without it. A missing
                            // message throws here, and LoginCallFlow catches it.
                            if (loginResponse.message!! == "Unauthorized") {
                                errorList.add(loginResponse.message!!)
                                model.errorList(
                                    errorList,
                                    isForceLogOut = true
                                )
                            } else {
                                errorList.add(loginResponse.message!!)
                                model.errorList(
                                    errorList
                                )
                            }
                        }
                        "500" -> {
                            // The 500, 401 and 404 branches and the else case all work the same
                            // way: decrypt, parse as LoginResponse, and report the single message
                            // without logout.
                            val loginDTO = Gson().fromJson<LoginResponse>(
                                NativeUtils.getJsonReader(
                                    PellaVelCrypto.aesDecrypt(
                                        result.data.result
                                    )
                                ),
                                LoginResponse::class.java
                            )
                            errorList.add(loginDTO.message!!)
                            model.errorList(errorList)
                        }
                        "401" -> {
                            val loginDTO = Gson().fromJson<LoginResponse>(
                                NativeUtils.getJsonReader(
                                    PellaVelCrypto.aesDecrypt(
                                        result.data.result
                                    )
                                ),
                                LoginResponse::class.java
                            )
                            errorList.add(loginDTO.message!!)
                            model.errorList(errorList)
                        }
                        "406" -> {
                            val loginDTO = Gson().fromJson<LoginResponse>(
                                NativeUtils.getJsonReader(
                                    PellaVelCrypto.aesDecrypt(
                                        result.data.result
                                    )
                                ),
                                LoginResponse::class.java
                            )
                            errorList.add(loginDTO.message!!)
                            // The 406 branch alone also writes the decrypted body and the parsed
                            // LoginResponse to logcat before it reports.
                            Log.e("response", "${PellaVelCrypto.aesDecrypt(result.data.result)}")
                            Log.e("response", "$loginDTO")
                            model.errorList(errorList)
                        }
                        "404" -> {
                            val loginDTO = Gson().fromJson<LoginResponse>(
                                NativeUtils.getJsonReader(
                                    PellaVelCrypto.aesDecrypt(
                                        result.data.result
                                    )
                                ),
                                LoginResponse::class.java
                            )
                            errorList.add(loginDTO.message!!)
                            model.errorList(errorList)
                        }
                        "403" -> {
                            val loginDTO =
                                Gson().fromJson<LoginResponse>(
                                    NativeUtils.getJsonReader(
                                        PellaVelCrypto.aesDecrypt(
                                            result.data.result
                                        )
                                    ),
                                    LoginResponse::class.java
                                )
                            // 403 forces logout whatever the message text says, unlike 400, which
                            // checks for Unauthorized.
                            errorList.add(loginDTO.message!!)
                            model.errorList(
                                errorList,
                                isForceLogOut = true
                            )
                        }
                        "422" -> {
                            // 422 bodies are parsed as ErrorResponse rather than LoginResponse,
                            // and its errorResponseList goes to the view model as it is, without
                            // forced logout.
                            val errorResponse =
                                Gson().fromJson<ErrorResponse>(
                                    NativeUtils.getJsonReader(
                                        PellaVelCrypto.aesDecrypt(
                                            result.data.result
                                        )
                                    ),
                                    ErrorResponse::class.java
                                )
                            model.errorList(errorResponse.errorResponseList)
                        }
                        else -> {
                            // Any status not matched above, for example "409", is handled like
                            // 500: one message and no logout.
                            val loginDTO =
                                Gson().fromJson<LoginResponse>(
                                    NativeUtils.getJsonReader(
                                        PellaVelCrypto.aesDecrypt(
                                            result.data.result
                                        )
                                    ),
                                    LoginResponse::class.java
                                )
                            errorList.add(loginDTO.message!!)
                            model.errorList(errorList)
                        }
                    }
                }
            }
            is ResourceResult.Error -> {
                // Error results carry text rather than a body, so two fixed messages are matched
                // exactly before the text is treated as encrypted JSON.
                if (result.errorMessage == "Timeout") {
                    // The toast joins the code, the message and the exception with dashes; if the
                    // exception is null, the string template prints it as null.
                    MainApplication.applicationContext().showError("${result.responseCode} - ${result.errorMessage} - ${result.exception}")
                } else if (result.errorMessage == "Job was Cancelled") {
                    // A cancelled job is reported to the user as a timeout.
                    MainApplication.applicationContext().showError("Timeout")
                } else {
                    // Any other message is decrypted and parsed as JSON; text that is not a JSON
                    // object throws JSONException, which LoginCallFlow catches and turns into its
                    // generic toast.
                    val failureJSONObject = JSONObject(PellaVelCrypto.aesDecrypt(result.errorMessage))
                    // Without a message key nothing is shown, so the user gets no feedback for
                    // that error.
                    if (failureJSONObject.has("message")) {
                        MainApplication.applicationContext().showError(
                            failureJSONObject.getString(
                                "message"
                            )
                        )
                    }
                }
            }
            is ResourceResult.Loading -> {
            }
        }
    }
}
