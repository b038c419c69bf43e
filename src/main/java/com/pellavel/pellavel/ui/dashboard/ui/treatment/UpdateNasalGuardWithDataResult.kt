/*
 * Turns one repository result into either an emitted ImageUploadResponse or user-visible errors.
 * Every call first emits BaseState(false) to the view model and then branches on the result kind.
 * When a Success payload is not flagged as an error, it is AES-decrypted with PellaVelCrypto and
 * parsed by Gson, either as an array (taking its first element) or as a single object. Flagged
 * payloads are decrypted and parsed by status code, and their messages are handed to
 * viewModel.errorList. Error results are shown through showError rather than emitted.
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
import com.pellavel.pellavel.model.ImageUploadResponse
import com.pellavel.pellavel.utils.PellaVelCrypto
import com.pellavel.pellavel.utils.NativeUtils
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONObject

suspend fun FlowCollector<ImageUploadResponse>.handleUpdateNasalGuardResult(
    viewModel: PellaVelBaseViewModel,
    it: ResourceResult<CommonResult>
) {
    // Emitted before the when, so the state is cleared for every result kind, including Loading,
    // which does nothing else.
    viewModel._errorListMutable.emit(BaseState(false))
    when (it) {
        is ResourceResult.Success -> {
            // True when error is null or false: error=null gives null ?: true = true, and
            // error=false gives true, so only error=true takes the else branch.
            if (it.data.error?.not() ?: true) {
                val result = PellaVelCrypto.aesDecrypt(it.data.result)
                // The decrypted payload may be an array or a single object; an array yields its
                // first element, and an empty array yields null, so nothing is emitted.
                if (NativeUtils.isJsonArray(result)) {
                    val response =
                        Gson().fromJson(result, Array<ImageUploadResponse>::class.java).firstOrNull()
                    // Inside let, it is the parsed response, not the outer ResourceResult.
                    response?.let { emit(it) }
                } else {
                    val response = Gson().fromJson(
                        NativeUtils.getJsonReader(result),
                        ImageUploadResponse::class.java
                    )
                    emit(response)
                }
            } else {
                // Used by every status branch except 422, each adding the single decrypted message
                // before calling errorList.
                val errorResponseList: MutableList<String> = mutableListOf()
                // statusCode is matched as a string, so any code not listed falls to the else
                // branch; 422 is parsed as ErrorResponse with its own list, and all other codes as
                // LoginResponse.
                when (it.data.statusCode) {
                    "422" -> {
                        val result = PellaVelCrypto.aesDecrypt(it.data.result)
                        val errorResponse =
                            Gson().fromJson(
                                NativeUtils.getJsonReader(result),
                                ErrorResponse::class.java
                            )
                        viewModel.errorList(errorResponse.errorResponseList)
                    }
                    "401" -> {
                        val result = PellaVelCrypto.aesDecrypt(it.data.result)
                        val errorResponse =
                            Gson().fromJson(NativeUtils.getJsonReader(result), LoginResponse::class.java)
                        // message!! throws NullPointerException when the decrypted body has no
                        // message, and nothing in this function catches it.
                        errorResponseList.add(errorResponse.message!!)
                        viewModel.errorList(errorResponseList)
                    }
                    "406" -> {
                        val result = PellaVelCrypto.aesDecrypt(it.data.result)
                        val errorResponse =
                            Gson().fromJson(NativeUtils.getJsonReader(result), LoginResponse::class.java)
                        errorResponseList.add(errorResponse.message!!)
                        // Decrypts the payload a second time, only for logging.
                        Log.e("response", PellaVelCrypto.aesDecrypt(it.data.result))
                        Log.e("response", "" + errorResponse)
                        viewModel.errorList(errorResponseList)
                    }
                    "500" -> {
                        val result = PellaVelCrypto.aesDecrypt(it.data.result)
                        val errorResponse =
                            Gson().fromJson(NativeUtils.getJsonReader(result), LoginResponse::class.java)
                        errorResponseList.add(errorResponse.message!!)
                        viewModel.errorList(errorResponseList)
                    }
                    "404" -> {
                        val result = PellaVelCrypto.aesDecrypt(it.data.result)
                        val errorResponse =
                            Gson().fromJson(NativeUtils.getJsonReader(result), LoginResponse::class.java)
                        errorResponseList.add(errorResponse.message!!)
                        viewModel.errorList(errorResponseList)
                    }
                    "400" -> {
                        val result = PellaVelCrypto.aesDecrypt(it.data.result)
                        val errorResponse =
                            Gson().fromJson(NativeUtils.getJsonReader(result), LoginResponse::class.java)
                        // A 400 whose message is exactly "Unauthorized" passes true; any other
                        // 400 is reported without it.
                        if (errorResponse.message!! == "Unauthorized") {
                            errorResponseList.add(errorResponse.message!!)
                            viewModel.errorList(errorResponseList, true)
                        } else {
                            errorResponseList.add(errorResponse.message!!)
                            viewModel.errorList(errorResponseList)
                        }
                    }
                    "403" -> {
                        val result = PellaVelCrypto.aesDecrypt(it.data.result)
                        val errorResponse =
                            Gson().fromJson(NativeUtils.getJsonReader(result), LoginResponse::class.java)
                        errorResponseList.add(errorResponse.message!!)
                        // Every 403 passes true to errorList, unlike 400, which does so only for
                        // an "Unauthorized" message.
                        viewModel.errorList(errorResponseList, true)
                    }
                    else -> {
                        val result = PellaVelCrypto.aesDecrypt(it.data.result)
                        val errorResponse =
                            Gson().fromJson(NativeUtils.getJsonReader(result), LoginResponse::class.java)
                        errorResponseList.add(errorResponse.message!!)
                        viewModel.errorList(errorResponseList)
                    }
                }
            }
        }
        is ResourceResult.Loading -> {
        }
        is ResourceResult.Error -> if (it.errorMessage == "Timeout") {
            // An errorMessage of exactly "Timeout" shows the code, message and exception joined by
            // " - ".
            showError(
                MainApplication.applicationContext(),
                "${it.responseCode} - ${it.errorMessage} - ${it.exception}"
            )
        } else if (it.errorMessage == "Job was Cancelled") {
            // A cancelled job is reported to the user as "Timeout".
            showError(MainApplication.applicationContext(), "Timeout")
        } else {
            // Any other errorMessage is taken as encrypted JSON and is shown only when it has a
            // message key; a body that is not valid JSON makes JSONObject throw.
            val mainObject = JSONObject(PellaVelCrypto.aesDecrypt(it.errorMessage))
            if (mainObject.has("message")) {
                showError(MainApplication.applicationContext(), mainObject.getString("message"))
            }
        }
    }
}
