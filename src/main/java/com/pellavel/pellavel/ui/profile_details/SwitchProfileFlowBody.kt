/*
 * Turns one repository result into either a profile-switch response or messages for the user. The
 * loader is switched off before anything else. A success without an error flag is decrypted and
 * emitted, and a success flagged as an error is decrypted and its message goes to the view model,
 * chosen by status code. An Error result is shown through showError, and a Loading result does
 * nothing. The flow body runs this once per result, so each call emits at most one response.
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

class SwitchProfileFlowBody(
    private val model: PellaVelBaseViewModel,
    private val result: ResourceResult<CommonResult>
) {

    suspend fun invoke(collector: FlowCollector<ProfileSwitchResponse>) {

        model._errorListMutable.emit(BaseState(showLoader = false))
        when (result) {
            is ResourceResult.Success -> {
                // A null or false error flag counts as success, and any other value goes to the
                // status-code branch.
                if (result.data.error == null || result.data.error == false) {
                    val decryptedData = PellaVelCrypto.aesDecrypt(result.data.result)
                    // The decrypted text may hold an array or a single object. For an array only
                    // the first element is emitted, and an empty array emits nothing.
                    if (NativeUtils.isJsonArray(decryptedData)) {
                        val response = Gson().fromJson(decryptedData, Array<ProfileSwitchResponse>::class.java).firstOrNull()
                        response?.let { collector.emit(it) }
                    } else {
                        // Text that is not an array is read as one object, and the parsed response
                        // is always emitted.
                        val response: ProfileSwitchResponse =
                            Gson().fromJson(NativeUtils.getJsonReader(decryptedData), ProfileSwitchResponse::class.java)
                        collector.emit(response)
                    }
                } else {
                    // Every status branch except 422 puts exactly one message in this list. The
                    // 422 branch passes the server's own list instead.
                    val errorList = ArrayList<String>()
                    // Status codes are matched as exact strings, so only "401", "422", "403",
                    // "400", "406", "404" and "500" have their own branches.
                    when (result.data.statusCode) {
                        "401" -> {
                            val errorJson = PellaVelCrypto.aesDecrypt(result.data.result)
                            // The decrypted body is read as a LoginResponse, and a null message
                            // throws at the !! and leaves invoke.
                            val message = (Gson().fromJson(
                                NativeUtils.getJsonReader(errorJson),
                                LoginResponse::class.java
                            ) as LoginResponse).message!!
                            errorList.add(message)
                            model.errorList(errorList)
                        }

                        "422" -> {
                            val errorJson = PellaVelCrypto.aesDecrypt(result.data.result)
                            val errorResponse: ErrorResponse =
                                Gson().fromJson(NativeUtils.getJsonReader(errorJson), ErrorResponse::class.java)
                            // The list from the decrypted ErrorResponse goes to errorList as it
                            // is, without wrapping.
                            model.errorList(errorResponse.errorResponseList)
                        }

                        "403" -> {
                            val errorJson = PellaVelCrypto.aesDecrypt(result.data.result)
                            val message = (Gson().fromJson(
                                NativeUtils.getJsonReader(errorJson),
                                LoginResponse::class.java
                            ) as LoginResponse).message!!
                            errorList.add(message)
                            // 403 reports its message with true as the second argument of
                            // errorList, unlike 401, which uses the one-argument form.
                            model.errorList(errorList, true)
                        }
                        "400" -> {
                            val errorJson = PellaVelCrypto.aesDecrypt(result.data.result)
                            val userLoginResponse: LoginResponse =
                                Gson().fromJson(NativeUtils.getJsonReader(errorJson), LoginResponse::class.java)
                            // The message is checked before the branch below, so a missing message
                            // throws here for both outcomes.
                            val message = userLoginResponse.message!!
                            // Any other 400 message is reported to the view model without the
                            // flag.
                            if (message == "Unauthorized") {
                                errorList.add(message)
                                model.errorList(errorList, true)
                            } else {
                                errorList.add(message)
                                model.errorList(errorList)
                            }
                        }
                        "406" -> {
                            val errorJson = PellaVelCrypto.aesDecrypt(result.data.result)
                            val userLoginResponse: LoginResponse =
                                Gson().fromJson(NativeUtils.getJsonReader(errorJson), LoginResponse::class.java)
                            val message = userLoginResponse.message!!
                            // This branch builds the same one-message list as 404 and 500. Its
                            // only difference is that it also logs the decrypted body and the
                            // parsed object.
                            errorList.add(message)
                            Log.e("response",  PellaVelCrypto.aesDecrypt(result.data.result))
                            Log.e("response",  ""+userLoginResponse)
                            model.errorList(errorList)
                        }
                        "404" -> {
                            val errorJson = PellaVelCrypto.aesDecrypt(result.data.result)
                            val message = (Gson().fromJson(
                                NativeUtils.getJsonReader(errorJson),
                                LoginResponse::class.java
                            ) as LoginResponse).message!!
                            errorList.add(message)
                            model.errorList(errorList)
                        }
                        "500" -> {
                            val errorJson = PellaVelCrypto.aesDecrypt(result.data.result)
                            val message = (Gson().fromJson(
                                NativeUtils.getJsonReader(errorJson),
                                LoginResponse::class.java
                            ) as LoginResponse).message!!
                            errorList.add(message)
                            model.errorList(errorList)
                        }
                        else -> {
                            // Any unmatched code follows the same path as 404 and 500: decrypt,
                            // read the message, and report it without the flag.
                            val errorJson = PellaVelCrypto.aesDecrypt(result.data.result)
                            val message = (Gson().fromJson(
                                NativeUtils.getJsonReader(errorJson),
                                LoginResponse::class.java
                            ) as LoginResponse).message!!
                            errorList.add(message)
                            model.errorList(errorList)
                        }

                    }

                }

            }
            is ResourceResult.Error -> {
                // Error results are told apart by exact message text. For "Timeout", the code,
                // message and exception are joined with dashes; for example, a responseCode of 504
                // gives "504 - Timeout - " followed by the exception text.
                if (result.errorMessage == "Timeout") {
                    showError(
                        MainApplication.applicationContext(), "${result.responseCode} - ${
                            result.errorMessage
                        } - ${result.exception}"
                    )
                } else if (result.errorMessage == "Job was Cancelled") {

                    // A cancelled job is shown to the user as "Timeout", with no code or
                    // exception.
                    showError(MainApplication.applicationContext(), "Timeout")

                }else {
                    // Any other error message is treated as encrypted JSON. It is decrypted and
                    // parsed, and JSONObject throws if the text is not a JSON object.
                    val errorJson = PellaVelCrypto.aesDecrypt(result.errorMessage)
                    val errorJsonObject = JSONObject(errorJson)
                    // Without a message key, nothing is shown and the error ends here.
                    if (errorJsonObject.has("message")) {
                        showError(MainApplication.applicationContext(), errorJsonObject.getString("message"))

                    }
                }

            }
            is ResourceResult.Loading -> {

            }
        }
    }
}
