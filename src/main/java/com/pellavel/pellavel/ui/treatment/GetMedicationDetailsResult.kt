/*
 * Turns one repository result for a treatment-details request into either an emitted
 * TreatmentDetailsResponse or errors shown to the user. The loader is hidden first. A Success
 * whose error flag is not true is decrypted with PellaVelCrypto and parsed with Gson, either from
 * an array or from a single object, as NativeUtils reports. A flagged Success is decrypted and
 * parsed as an error body, and its messages go to errorList; the status-code string decides the
 * parse type and the second argument. An Error result shows a message through showError instead,
 * and it never reaches the collector.
 */
package com.pellavel.pellavel.ui.treatment

import android.util.Log
import com.pellavel.pellavel.MainApplication
import com.pellavel.pellavel.base.PellaVelBaseViewModel
import com.pellavel.pellavel.base.BaseState
import com.pellavel.pellavel.base.remote.model.ErrorResponse
import com.pellavel.pellavel.base.remote.model.LoginResponse
import com.pellavel.pellavel.base.repository.model.CommonResult
import com.pellavel.pellavel.base.repository.model.ResourceResult
import com.pellavel.pellavel.extension.showError
import com.pellavel.pellavel.model.TreatmentDetailsResponse
import com.pellavel.pellavel.utils.PellaVelCrypto
import com.pellavel.pellavel.utils.NativeUtils
import com.google.gson.Gson
import com.google.gson.stream.JsonReader
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONObject

/**
 * Nothing here catches exceptions, so a failed decryption or Gson parse, a missing message hit by
 * !!, or a JSONObject built from a non-object string all propagate to the caller.
 */
suspend fun PellaVelBaseViewModel.getMedicationDetailsResult(
    result: ResourceResult<CommonResult>,
    collector: FlowCollector<TreatmentDetailsResponse>
) {
    // The loader is cleared before branching, so it stays hidden even when parsing below throws or
    // when the result is neither Success nor Error.
    _errorListMutable.emit(BaseState(showLoader = false))

    if (result is ResourceResult.Success) {
        val data = result.data

        // A null error flag counts as success, because only an explicit true takes the error
        // branch.
        if (data.error != true) {
            val response = PellaVelCrypto.aesDecrypt(data.result)
            if (NativeUtils.isJsonArray(response)) {
                // Only the first array element is emitted. For an empty array, firstOrNull gives
                // null and let skips the emit, so the collector receives nothing.
                val apiResponse: TreatmentDetailsResponse? = Gson().fromJson(response, Array<TreatmentDetailsResponse>::class.java).firstOrNull()
                apiResponse?.let { collector.emit(it) }
            } else {
                // Non-array text is read as a single object through the reader that NativeUtils
                // returns.
                val jsonReader = NativeUtils.getJsonReader(response)
                val apiResponse: TreatmentDetailsResponse = Gson().fromJson(jsonReader, TreatmentDetailsResponse::class.java)
                collector.emit(apiResponse)
            }
        } else {
            // Each branch below adds at most one message, except 422, which passes its parsed list
            // instead.
            val loginErrorMessage: MutableList<String> = mutableListOf()
            // Each known code decrypts and parses data.result on its own. The 401, 404, 500 and
            // else branches run identical steps, and only 400 with Unauthorized and 403 pass true
            // to errorList.
            when (data.statusCode) {
                "400" -> {
                    // An "Unauthorized" message for a 400 response is reported with true
                    val errorResponse: LoginResponse
                    val response = PellaVelCrypto.aesDecrypt(data.result)
                    val jsonReader = NativeUtils.getJsonReader(response)
                    errorResponse = Gson().fromJson(
                        jsonReader,
                        LoginResponse::class.java
                    )
                    // A payload without a message throws here; any other message uses the
                    // errorList default.
                    if (errorResponse.message!! == "Unauthorized") {
                        loginErrorMessage.add(errorResponse.message!!)
                        errorList(loginErrorMessage,true)
                    } else {
                        loginErrorMessage.add(errorResponse.message!!)
                        errorList(loginErrorMessage)
                    }
                }
                "401" -> {
                    val errorResponse: LoginResponse
                    val response = PellaVelCrypto.aesDecrypt(data.result)
                    val jsonReader = NativeUtils.getJsonReader(response)
                    errorResponse = Gson().fromJson(
                        jsonReader,
                        LoginResponse::class.java
                    )
                    loginErrorMessage.add(errorResponse.message!!)
                    errorList(loginErrorMessage)
                }
                "403" -> {
                    val errorResponse: LoginResponse
                    val response = PellaVelCrypto.aesDecrypt(data.result)
                    val jsonReader = NativeUtils.getJsonReader(response)
                    errorResponse = Gson().fromJson(
                        jsonReader,
                        LoginResponse::class.java
                    )
                    loginErrorMessage.add(errorResponse.message!!)
                    // 403 reports its message with true whatever the text says, unlike 400, which
                    // does so only for Unauthorized.
                    errorList(loginErrorMessage,true)
                }
                "404" -> {
                    val errorResponse: LoginResponse
                    val response = PellaVelCrypto.aesDecrypt(data.result)
                    val jsonReader = NativeUtils.getJsonReader(response)
                    errorResponse = Gson().fromJson(
                        jsonReader,
                        LoginResponse::class.java
                    )
                    loginErrorMessage.add(errorResponse.message!!)
                    errorList(loginErrorMessage)
                }
                "406" -> {
                    val errorResponse: LoginResponse
                    val response = PellaVelCrypto.aesDecrypt(data.result)
                    val jsonReader = NativeUtils.getJsonReader(response)
                    errorResponse = Gson().fromJson(
                        jsonReader,
                        LoginResponse::class.java
                    )
                    loginErrorMessage.add(errorResponse.message!!)
                    Log.e("response","${PellaVelCrypto.aesDecrypt(data.result)}")
                    Log.e("response","$errorResponse")
                    errorList(loginErrorMessage)
                }
                "422" -> {
                    val errorResponse: ErrorResponse
                    val response = PellaVelCrypto.aesDecrypt(data.result)
                    val jsonReader = NativeUtils.getJsonReader(response)
                    errorResponse = Gson().fromJson(
                        jsonReader,
                        ErrorResponse::class.java
                    )
                    // 422 bodies are parsed as ErrorResponse, and errorResponseList goes to
                    // errorList as it is, with the default second argument.
                    errorList(errorResponse.errorResponseList)
                }
                "500" -> {
                    val errorResponse: LoginResponse
                    val response = PellaVelCrypto.aesDecrypt(data.result)
                    val jsonReader = NativeUtils.getJsonReader(response)
                    errorResponse = Gson().fromJson(
                        jsonReader,
                        LoginResponse::class.java
                    )
                    loginErrorMessage.add(errorResponse.message!!)
                    errorList(loginErrorMessage)
                } else -> {
                    // Any code not listed above, such as "409", is parsed and reported exactly
                    // like 401.
                    val errorResponse: LoginResponse
                    val response = PellaVelCrypto.aesDecrypt(data.result)
                    val jsonReader = NativeUtils.getJsonReader(response)
                    errorResponse = Gson().fromJson(
                        jsonReader,
                        LoginResponse::class.java
                    )
                    loginErrorMessage.add(errorResponse.message!!)
                    errorList(loginErrorMessage)
                }
            }
        }
    } else if (result is ResourceResult.Error) {
        // The message text picks the branch, and only these two exact strings are handled as plain
        // text.
        when (result.errorMessage) {
            "Timeout" -> {
                // With a responseCode of 504, the text reads "504 - Timeout - " followed by the
                // exception's string form.
                showError(
                    MainApplication.applicationContext(),
                    result.responseCode.toString() + " - " + result.errorMessage + " - " + result.exception
                )
            }
            "Job was Cancelled" -> {
                // A cancelled job is reported to the user as Timeout rather than with its own
                // message.
                showError(MainApplication.applicationContext(), "Timeout")
            }
            else -> {

                // Any other errorMessage is treated as encrypted text. If it does not decrypt to a
                // JSON object, the JSONObject constructor throws JSONException, which is not
                // caught here.
                val errorMsg = JSONObject(PellaVelCrypto.aesDecrypt(result.errorMessage))
                // Without a message key nothing is shown, so the failure stays silent apart from
                // the loader being hidden.
                if (errorMsg.has("message")) {
                    showError(MainApplication.applicationContext(), errorMsg.getString("message"))
                }

            }
        }
    }

}
