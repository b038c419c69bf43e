/*
 * Turns one ResourceResult into a decoded MonthlyDataViewResponse for the collector, error
 * messages for the view model, or a toast. It first clears the loading state, then, for Success
 * with no error flag, decrypts the result with PellaVelCrypto.aesDecrypt and parses it with Gson.
 * An error-flagged Success is dispatched on its string statusCode: each branch decrypts the body
 * and passes its message or messages to viewModel.errorList, and some branches add a second
 * argument, true. Error results only show a message through showError, and Loading does nothing.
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
import com.pellavel.pellavel.model.MonthlyDataViewResponse
import com.pellavel.pellavel.utils.PellaVelCrypto
import com.pellavel.pellavel.utils.NativeUtils
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONObject

internal suspend fun handleMonthlyDataResult(
    viewModel: PellaVelBaseViewModel,
    resource: ResourceResult<CommonResult>,
    collector: FlowCollector<MonthlyDataViewResponse>
) {
    // Emitted before the when, so the loading state is cleared for every kind of result, Loading
    // included.
    viewModel._errorListMutable.emit(BaseState(false))
    when (resource) {
        is ResourceResult.Success -> {
            // A missing error flag counts as success
            if (resource.data.error != true) {
                // The result field is decrypted in every branch before Gson reads it, whether the
                // call succeeded or failed.
                val decryptedResponse = PellaVelCrypto.aesDecrypt(resource.data.result)

                // In the array case only the first element is emitted; an empty array emits
                // nothing, so the collector receives no value for this result.
                if (NativeUtils.isJsonArray(decryptedResponse)) {
                    val jObj = Gson().fromJson(
                        decryptedResponse,
                        Array<MonthlyDataViewResponse>::class.java
                    ).firstOrNull()
                    jObj?.let { collector.emit(it) }
                } else {
                    // In the object case the text is read through NativeUtils.getJsonReader
                    // instead of the raw string, and the parsed value is emitted as it is.
                    val jObj = Gson().fromJson(
                        NativeUtils.getJsonReader(decryptedResponse),
                        MonthlyDataViewResponse::class.java
                    )
                    collector.emit(jObj)
                }
            } else {
                val errorList = ArrayList<String>()
                // statusCode is matched as text, so a code must arrive as the string "400", not as
                // a number. Any code not listed, for example "409", falls to else, which reads the
                // body the same way as 401.
                when (resource.data.statusCode) {
                    "400" -> {
                        val decryptedBadRequestResponse =
                            PellaVelCrypto.aesDecrypt(resource.data.result)

                        // Every branch except 422 reads the error body as LoginResponse and uses
                        // only its message field.
                        val jObj = Gson().fromJson(
                            NativeUtils.getJsonReader(decryptedBadRequestResponse),
                            LoginResponse::class.java
                        )
                        // For 400, the message "Unauthorized" reaches the view model with true;
                        // other 400 messages without it. In every branch, message!! throws when the
                        // decrypted body has no message.
                        if (jObj.message!! == "Unauthorized") {
                            errorList.add(jObj.message!!)
                            viewModel.errorList(errorList, true)
                        } else {
                            errorList.add(jObj.message!!)
                            viewModel.errorList(errorList)
                        }
                    }
                    "401" -> {
                        val decryptedUnAuthorizedResponse =
                            PellaVelCrypto.aesDecrypt(resource.data.result)

                        val jObj = Gson().fromJson(
                            NativeUtils.getJsonReader(decryptedUnAuthorizedResponse),
                            LoginResponse::class.java
                        )
                        errorList.add(jObj.message!!)
                        viewModel.errorList(errorList)
                    }
                    "403" -> {
                        val decryptedForbiddenResponse =
                            PellaVelCrypto.aesDecrypt(resource.data.result)

                        val jObj = Gson().fromJson(
                            NativeUtils.getJsonReader(decryptedForbiddenResponse),
                            LoginResponse::class.java
                        )
                        errorList.add(jObj.message!!)
                        // 403 passes true, like the Unauthorized case of 400; 401, 404, 500 and
                        // unlisted codes call errorList without it.
                        viewModel.errorList(errorList, true)
                    }
                    "404" -> {
                        val decryptedResourceResponse =
                            PellaVelCrypto.aesDecrypt(resource.data.result)

                        val jObj = Gson().fromJson(
                            NativeUtils.getJsonReader(decryptedResourceResponse),
                            LoginResponse::class.java
                        )
                        errorList.add(jObj.message!!)
                        viewModel.errorList(errorList)
                    }
                    "406" -> {
                        val decryptedInvalidInputs =
                            PellaVelCrypto.aesDecrypt(resource.data.result)
                        val jObj = Gson().fromJson(
                            NativeUtils.getJsonReader(decryptedInvalidInputs),
                            LoginResponse::class.java
                        )
                        errorList.add(jObj.message!!)
                        // Before reporting, the decrypted body and the parsed object are logged
                        // under the tag response; this decrypts the result a second time.
                        Log.e("response", PellaVelCrypto.aesDecrypt(resource.data.result))
                        Log.e("response", "" + jObj)
                        viewModel.errorList(errorList)
                        // Nothing follows the when, so this return ends the handler at the same
                        // point the other branches reach anyway.
                        return
                    }
                    "422" -> {
                        val decryptedResourceResponse =
                            PellaVelCrypto.aesDecrypt(resource.data.result)

                        // 422 bodies are read as ErrorResponse instead, and their whole
                        // errorResponseList goes to the view model, not a one-message list.
                        val jObj = Gson().fromJson(
                            NativeUtils.getJsonReader(decryptedResourceResponse),
                            ErrorResponse::class.java
                        )

                        viewModel.errorList(jObj.errorResponseList)
                    }
                    "500" -> {
                        val decryptedNetworkAndServerResponse =
                            PellaVelCrypto.aesDecrypt(resource.data.result)

                        val jObj = Gson().fromJson(
                            NativeUtils.getJsonReader(decryptedNetworkAndServerResponse),
                            LoginResponse::class.java
                        )
                        errorList.add(jObj.message!!)
                        viewModel.errorList(errorList)
                    }
                    else -> {
                        val decryptedErrorResponse =
                            PellaVelCrypto.aesDecrypt(resource.data.result)

                        val jObj = Gson().fromJson(
                            NativeUtils.getJsonReader(decryptedErrorResponse),
                            LoginResponse::class.java
                        )
                        errorList.add(jObj.message!!)
                        viewModel.errorList(errorList)
                    }
                }
            }
        }
        is ResourceResult.Loading -> {

        }

        is ResourceResult.Error -> {
            // Error results never reach the collector. When the text is Timeout, the toast shows
            // responseCode, errorMessage and exception joined by " - ".
            if (resource.errorMessage.equals("Timeout")) {
                showError(
                    MainApplication.applicationContext(),
                    "${resource.responseCode} - ${resource.errorMessage} - ${resource.exception}"
                )
            } else if (resource.errorMessage.equals("Job was Cancelled")) {
                // A cancelled job is reported to the user as Timeout.
                showError(MainApplication.applicationContext(), "Timeout")
            } else {
                // Any other errorMessage is treated as an encrypted JSON body. JSONObject throws
                // if the decrypted text is not a JSON object, and if there is no message key,
                // nothing is shown.
                val jsonObject = JSONObject(PellaVelCrypto.aesDecrypt(resource.errorMessage))
                if (jsonObject.has("message")) {
                    showError(
                        MainApplication.applicationContext(), jsonObject.getString("message")
                    )
                }
            }
        }
    }
}
