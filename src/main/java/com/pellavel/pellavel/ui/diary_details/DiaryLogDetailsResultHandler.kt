/*
 * Turns one ResourceResult<CommonResult> into either an emitted DiaryLogDetailsResponse or a
 * message for the user, and clears the view model's state flag first for every result. A Success
 * whose error flag is true is sent down a branch chosen by the string status code. Each branch
 * decrypts the payload, parses it, and passes its messages to model.errorList, while a Success
 * without that flag is decrypted and emitted as data. An Error result is only shown through
 * showError and never reaches errorList, and Loading or any other result does nothing beyond
 * clearing the flag.
 */
package com.pellavel.pellavel.ui.diary_details

import android.util.Log
import com.pellavel.pellavel.MainApplication
import com.pellavel.pellavel.base.PellaVelBaseViewModel
import com.pellavel.pellavel.base.BaseState
import com.pellavel.pellavel.base.remote.model.ErrorResponse
import com.pellavel.pellavel.base.remote.model.LoginResponse
import com.pellavel.pellavel.base.repository.model.CommonResult
import com.pellavel.pellavel.base.repository.model.ResourceResult
import com.pellavel.pellavel.extension.showError
import com.pellavel.pellavel.model.DiaryLogDetailsResponse
import com.pellavel.pellavel.utils.PellaVelCrypto
import com.pellavel.pellavel.utils.NativeUtils
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONObject

/**
 * Decrypts the diary log details response and emits it, or reports the
 * decrypted server error messages to the view model.
 */
@Suppress("SpellCheckingInspection")
suspend fun FlowCollector<DiaryLogDetailsResponse>.handleDiaryLogDetailsResult(
    model: PellaVelBaseViewModel,
    result: ResourceResult<CommonResult>
) {
    // This emit comes before the when, so every result, including Loading and unmatched types,
    // resets _errorListMutable to BaseState(false), even when nothing is emitted afterwards.
    model._errorListMutable.emit(BaseState(false))
    when (result) {
        is ResourceResult.Success -> {
            // Only an explicit true takes the error path; any other value sends the payload down
            // the data-decoding branch below.
            if (result.data.error == true) {
                // This is declared without a value because each branch assigns it separately,
                // except 422, which forwards a list it parses itself.
                val errorList: ArrayList<String>
                // Status codes are matched as strings, so "401" matches but "0401" falls through
                // to else, which behaves like 401, 404 and 500.
                when (result.data.statusCode) {
                    "401" -> {
                        // The encrypted result is decrypted and read as a LoginResponse, and only
                        // its message field is used.
                        val jsonData =  PellaVelCrypto.aesDecrypt(result.data.result)
                        val errorResponse = Gson().fromJson(
                            NativeUtils.getJsonReader(jsonData),
                            LoginResponse::class.java
                        )
                        errorList = arrayListOf()
                        // If the decrypted body has no message, the !! throws here and
                        // model.errorList is never called for this result.
                        errorList.add(errorResponse.message!!)
                        model.errorList(errorList)
                    }

                    "406" -> {
                        val jsonData =  PellaVelCrypto.aesDecrypt(result.data.result)
                        val errorResponse = Gson().fromJson(
                            NativeUtils.getJsonReader(jsonData),
                            LoginResponse::class.java
                        )
                        errorList = arrayListOf()
                        errorList.add(errorResponse.message!!)
                        // The 406 branch also logs the decrypted body, decrypting it a second
                        // time, and the parsed object under the tag "response".
                        Log.e("response", PellaVelCrypto.aesDecrypt(result.data.result))
                        Log.e("response", errorResponse.toString())
                        model.errorList(errorList)
                    }

                    "404" -> {
                        val jsonData =  PellaVelCrypto.aesDecrypt(result.data.result)
                        val errorResponse = Gson().fromJson(
                            NativeUtils.getJsonReader(jsonData),
                            LoginResponse::class.java
                        )
                        errorList = arrayListOf()
                        errorList.add(errorResponse.message!!)
                        model.errorList(errorList)
                    }

                    "400" -> {
                        val jsonData =  PellaVelCrypto.aesDecrypt(result.data.result)
                        val errorResponse = Gson().fromJson(
                            NativeUtils.getJsonReader(jsonData),
                            LoginResponse::class.java
                        )
                        errorList = arrayListOf()
                        // For 400, an "Unauthorized" message is reported flagged true, as 403 is.
                        // Any other 400 message is reported to the model without the flag.
                        if (errorResponse.message!! == "Unauthorized") {
                            errorList.add(errorResponse.message!!)
                            model.errorList(errorList, true)
                        } else {
                            errorList.add(errorResponse.message!!)
                            model.errorList(errorList)
                        }
                    }

                    "403" -> {
                        val jsonData =  PellaVelCrypto.aesDecrypt(result.data.result)
                        val errorResponse = Gson().fromJson(
                            NativeUtils.getJsonReader(jsonData),
                            LoginResponse::class.java
                        )
                        errorList = arrayListOf()
                        errorList.add(errorResponse.message!!)
                        // Only this 403 branch and the "Unauthorized" case of 400 pass true as the
                        // second argument to errorList.
                        model.errorList(errorList, true)
                    }

                    "422" -> {
                        val jsonData =  PellaVelCrypto.aesDecrypt(result.data.result)
                        val errorResponse = Gson().fromJson(
                            NativeUtils.getJsonReader(jsonData),
                            ErrorResponse::class.java
                        )
                        // A 422 body is parsed as an ErrorResponse and its errorResponseList is
                        // forwarded unchanged, so several messages can be reported at once.
                        model.errorList(errorResponse.errorResponseList)
                    }

                    "500" -> {
                        val jsonData =  PellaVelCrypto.aesDecrypt(result.data.result)
                        val errorResponse = Gson().fromJson(
                            NativeUtils.getJsonReader(jsonData),
                            LoginResponse::class.java
                        )
                        errorList = arrayListOf()
                        errorList.add(errorResponse.message!!)
                        model.errorList(errorList)
                    }

                    else -> {
                        val jsonData =  PellaVelCrypto.aesDecrypt(result.data.result)
                        val errorResponse = Gson().fromJson(
                            NativeUtils.getJsonReader(jsonData),
                            LoginResponse::class.java
                        )
                        errorList = arrayListOf()
                        errorList.add(errorResponse.message!!)
                        // Unlisted codes such as "409" get the same single-message handling as
                        // 401.
                        model.errorList(errorList)
                    }
                }
            } else {
                // The body is decrypted before its shape is checked, because isJsonArray works on
                // the decrypted text.
                val jsonString =  PellaVelCrypto.aesDecrypt(result.data.result)
                // A top-level array is parsed straight from the string, and anything else goes
                // through NativeUtils.getJsonReader. Either way, at most one
                // DiaryLogDetailsResponse is emitted per result.
                if (NativeUtils.isJsonArray(jsonString)) {
                    // For example, a decrypted array of three entries emits only the first, and an
                    // empty array emits nothing.
                    Gson().fromJson(
                        jsonString,
                        Array<DiaryLogDetailsResponse>::class.java
                    ).firstOrNull()?.let { emit(it) }
                } else {
                    emit(
                        Gson().fromJson(
                            NativeUtils.getJsonReader(jsonString),
                            DiaryLogDetailsResponse::class.java
                        )
                    )
                }
            }
        }

        is ResourceResult.Error -> {
            // Only the exact text "Timeout" produces the combined message, built as code, message
            // and exception joined by " - ", for example "<code> - Timeout - <exception>".
            if (result.errorMessage == "Timeout") {
                showError(
                    MainApplication.applicationContext(),
                    result.responseCode.toString() + " - " + result.errorMessage + " - " + result.exception
                )
            } else if (result.errorMessage == "Job was Cancelled") {
                // A cancelled job is shown to the user as a plain "Timeout".
                showError(MainApplication.applicationContext(), "Timeout")
            } else {
                // Any other errorMessage is treated as encrypted JSON; if the decrypted text is
                // not a JSON object, the JSONObject constructor throws and this function does not
                // catch it.
                val jsonObject =  JSONObject(PellaVelCrypto.aesDecrypt(result.errorMessage))
                // Without a "message" key, nothing is shown for this error.
                if (jsonObject.has("message")) {
                    showError(MainApplication.applicationContext(), jsonObject.getString("message"))
                }
            }
        }

        is ResourceResult.Loading -> {}
        else -> {}
    }
}
