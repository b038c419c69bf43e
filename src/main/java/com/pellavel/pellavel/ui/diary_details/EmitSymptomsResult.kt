/*
 * Turns one ResourceResult<CommonResult> into either an emitted SymptomsListResponse or error
 * messages. The function first emits a cleared error state on the view model, then branches on the
 * result. Loading does nothing. A Success flagged as an error has its encrypted body decrypted and
 * its message routed to model.errorList according to the status code. A Success without the flag
 * is decrypted and emitted as the symptoms list. An Error is turned into a toast through
 * showError.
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
import com.pellavel.pellavel.model.SymptomsListResponse
import com.pellavel.pellavel.utils.PellaVelCrypto
import com.pellavel.pellavel.utils.NativeUtils
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONObject

/**
 * Clears the error state, then emits the decrypted symptoms list on success
 * or reports the server's error messages through the view model.
 */
internal suspend inline fun FlowCollector<Any>.emitSymptomsResult(
    model: PellaVelBaseViewModel,
    it: ResourceResult<CommonResult>,
) {
    // This goes to the model's error flow, not to the receiver, and it runs before the branch, so
    // even a Loading result clears any earlier error state.
    model._errorListMutable.emit(BaseState(false))
    when (it) {
        is ResourceResult.Loading -> {
        }
        is ResourceResult.Success -> {
            // Because of the comparison with true, a null error flag takes the success path below.
            if (it.data.error == true) {
                val errorList = ArrayList<String>()
                // The status code is compared as a string. Every branch except "422" parses the
                // decrypted body as a LoginResponse and reports its single message.
                when (it.data.statusCode) {
                    "401" -> {
                        val response = Gson().fromJson(
                            NativeUtils.getJsonReader(PellaVelCrypto.aesDecrypt(it.data.result)),
                            LoginResponse::class.java
                        )
                        // If the decrypted body has no message, the `!!` here throws and
                        // model.errorList is never called.
                        errorList.add(response.message!!)
                        model.errorList(errorList)
                    }
                    "500" -> {
                        val response = Gson().fromJson(
                            NativeUtils.getJsonReader(PellaVelCrypto.aesDecrypt(it.data.result)),
                            LoginResponse::class.java
                        )
                        errorList.add(response.message!!)
                        model.errorList(errorList)
                    }
                    "404" -> {
                        val response = Gson().fromJson(
                            NativeUtils.getJsonReader(PellaVelCrypto.aesDecrypt(it.data.result)),
                            LoginResponse::class.java
                        )
                        errorList.add(response.message!!)
                        model.errorList(errorList)
                    }
                    "403" -> {
                        val response = Gson().fromJson(
                            NativeUtils.getJsonReader(PellaVelCrypto.aesDecrypt(it.data.result)),
                            LoginResponse::class.java
                        )
                        errorList.add(response.message!!)
                        // Only this branch and the "Unauthorized" case under "400" pass true as
                        // the second argument; the other branches use the default.
                        model.errorList(errorList, true)
                    }
                    "406" -> {
                        val response = Gson().fromJson(
                            NativeUtils.getJsonReader(PellaVelCrypto.aesDecrypt(it.data.result)),
                            LoginResponse::class.java
                        )
                        errorList.add(response.message!!)
                        // The body is decrypted a second time only so that it can be logged,
                        // together with the parsed object, at error level.
                        Log.e("response", PellaVelCrypto.aesDecrypt(it.data.result))
                        Log.e("response", "" + response)
                        model.errorList(errorList)
                    }
                    "400" -> {
                        val response = Gson().fromJson(
                            NativeUtils.getJsonReader(PellaVelCrypto.aesDecrypt(it.data.result)),
                            LoginResponse::class.java
                        )
                        // An unauthorized bad request is reported with true; any other without it
                        if (response.message!! == "Unauthorized") {
                            errorList.add(response.message!!)
                            model.errorList(errorList, true)
                        } else {
                            errorList.add(response.message!!)
                            model.errorList(errorList)
                        }
                    }
                    "422" -> {
                        // "422" bodies are parsed as ErrorResponse, and their whole
                        // errorResponseList is passed on instead of a one-element list.
                        val response = Gson().fromJson(
                            NativeUtils.getJsonReader(PellaVelCrypto.aesDecrypt(it.data.result)),
                            ErrorResponse::class.java
                        )
                        model.errorList(response.errorResponseList)
                    }
                    else -> {
                        // This branch also covers a null status code and any code not listed
                        // above.
                        val response = Gson().fromJson(
                            NativeUtils.getJsonReader(PellaVelCrypto.aesDecrypt(it.data.result)),
                            LoginResponse::class.java
                        )
                        errorList.add(response.message!!)
                        model.errorList(errorList)
                    }
                }
            } else {
                val result = PellaVelCrypto.aesDecrypt(it.data.result)
                // The shape of the body decides how it is parsed. For example, an array of two
                // entries emits only the first one, and an empty array emits nothing.
                if (NativeUtils.isJsonArray(result)) {
                    val res = Gson().fromJson(
                        result,
                        Array<SymptomsListResponse>::class.java
                    ).firstOrNull()
                    // Inside let, `it` is the parsed entry, which shadows the ResourceResult
                    // parameter.
                    res?.let { emit(it) }
                } else {
                    val res = Gson().fromJson(
                        NativeUtils.getJsonReader(result),
                        SymptomsListResponse::class.java
                    )
                    emit(res)
                }
            }
        }
        is ResourceResult.Error -> {
            // A "Timeout" message is shown raw, joined with the response code and the exception
            // text.
            if (it.errorMessage?.equals("Timeout") == true) {
                showError(
                    MainApplication.applicationContext(),
                    "${it.responseCode} - ${it.errorMessage} - ${it.exception}"
                )
            } else if (it.errorMessage?.equals("Job was Cancelled") == true) {
                // A cancelled job is shown to the user as "Timeout", with no code or exception.
                showError(
                    MainApplication.applicationContext(),
                    "Timeout"
                )
            } else {
                // Any other error message is decrypted and parsed as JSON, and nothing is shown
                // unless it has a "message" key; a message that cannot be decrypted or parsed is
                // shown with its code and exception.
                try {
                    val json =
                        JSONObject(PellaVelCrypto.aesDecrypt(it.errorMessage))
                    if (json.has("message")) {
                        showError(MainApplication.applicationContext(), json.getString("message"))
                    }
                } catch (e: Exception) {
                    showError(
                        MainApplication.applicationContext(),
                        "${it.responseCode} - ${it.errorMessage} - ${it.exception}"
                    )
                }
            }
        }
    }
}
