/*
 * Turns one repository result from an upload request into either a parsed ImageUploadResponse on
 * the given collector or an error shown to the user. capture is the only entry point: it hides the
 * loader first, then sends a Success to captureSuccess or an Error to captureError. A Success
 * whose error flag is true goes on to captureServerError and emits nothing. Success bodies and
 * error messages are AES-decrypted by PellaVelCrypto before parsing. Server errors end in
 * model.errorList, while transport errors are shown directly through the application context.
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

/**
 * The result is fixed at construction, so one instance handles exactly one result; the private
 * methods re-cast it to the subtype that capture already checked.
 */
class DosageIntakeResultHandler(
    private val model: PellaVelBaseViewModel,
    private val result: ResourceResult<CommonResult>
) {
    // Hides the loader, then routes the result by its kind
    suspend fun capture(collector: FlowCollector<ImageUploadResponse>) {
        model._errorListMutable.emit(BaseState(showLoader = false))
        // A result that is neither Success nor Error only hides the loader.
        if (result is ResourceResult.Success) {
            captureSuccess(collector)
        } else if (result is ResourceResult.Error) {
            captureError()
        }
    }

    private suspend fun captureSuccess(collector: FlowCollector<ImageUploadResponse>) {
        val data = (result as ResourceResult.Success).data
        val errorCheck = data.error
        // A null error flag counts as success.
        if (errorCheck != null && errorCheck == true) {
            captureServerError()
            return
        }
        val decrypted = PellaVelCrypto.aesDecrypt(data.result)

        // Either branch emits at most one parsed response. Only the array case parses the
        // decrypted string directly, as an array whose first element is emitted.
        if (NativeUtils.isJsonArray(decrypted)) {
            val monthlyDataViewResponse = Gson().fromJson(
                decrypted,
                Array<ImageUploadResponse>::class.java
            ).firstOrNull()
            // An empty array emits nothing, so the downstream collector may get no value for this
            // result.
            monthlyDataViewResponse?.let { collector.emit(it) }
        } else {
            val monthlyDataViewResponse = Gson().fromJson(
                NativeUtils.getJsonReader(decrypted),
                ImageUploadResponse::class.java
            )
            collector.emit(monthlyDataViewResponse)
        }
    }

    private fun captureError() {
        // Error case
        val error = result as ResourceResult.Error
        // Messages are matched exactly; on Timeout the code, message and exception are joined with
        // " - " into one shown text.
        if (error.errorMessage == "Timeout") {
            MainApplication.applicationContext()
                .showError(error.responseCode.toString() + " - " + error.errorMessage + " - " + error.exception)
        } else if (error.errorMessage == "Job was Cancelled") {
            // A cancelled job is reported to the user with the same Timeout text.
            MainApplication.applicationContext().showError("Timeout")
        } else {
            // Any other message is treated as encrypted JSON. The decrypted text must be a JSON
            // object or the JSONObject constructor throws, and without a message key nothing is
            // shown.
            val jSonObject = JSONObject(PellaVelCrypto.aesDecrypt(error.errorMessage))
            if (jSonObject.has("message")) {
                MainApplication.applicationContext().showError(jSonObject.getString("message"))
            }
        }
    }

    private suspend fun captureServerError() {
        val data = (result as ResourceResult.Success).data
        // A missing status code becomes an empty string and so falls to the else branch.
        val responseCode: String = data.statusCode ?: ""
        // Holds the single message passed to model.errorList in every branch except 422.
        val arrayList = ArrayList<String>() //Creating an empty arraylist
        when (responseCode) {
            "404" -> {
                val response = PellaVelCrypto.aesDecrypt(data.result)
                val loginResponse = Gson().fromJson(
                    NativeUtils.getJsonReader(response),
                    LoginResponse::class.java
                )
                // Every LoginResponse branch requires message to be non-null, since the !! throws
                // otherwise.
                arrayList.add(loginResponse.message!!)
                model.errorList(arrayList)
            }

            "401" -> {
                val response = PellaVelCrypto.aesDecrypt(data.result)
                val loginResponse = Gson().fromJson(
                    NativeUtils.getJsonReader(response),
                    LoginResponse::class.java
                )
                arrayList.add(loginResponse.message!!)
                model.errorList(arrayList)
            }

            "406" -> {
                val response = PellaVelCrypto.aesDecrypt(data.result)
                val loginResponse = Gson().fromJson(
                    NativeUtils.getJsonReader(response),
                    LoginResponse::class.java
                )
                arrayList.add(loginResponse.message!!)
                // Decrypts the same payload a second time to log the raw JSON beside the parsed
                // response.
                val json = PellaVelCrypto.aesDecrypt(data.result)
                Log.e("response", "" + json)
                Log.e("response", "" + loginResponse)
                model.errorList(arrayList)
            }

            "400" -> {
                val response = PellaVelCrypto.aesDecrypt(data.result)
                val loginResponse = Gson().fromJson(
                    NativeUtils.getJsonReader(response),
                    LoginResponse::class.java
                )
                // A 400 whose message is exactly Unauthorized passes true as 403 does. Any other
                // 400 is reported with the default.
                if (loginResponse.message!! == "Unauthorized") {
                    arrayList.add(loginResponse.message!!)
                    model.errorList(arrayList, true)
                } else {
                    arrayList.add(loginResponse.message!!)
                    model.errorList(arrayList)
                }
            }

            "422" -> {
                val response = PellaVelCrypto.aesDecrypt(data.result)
                val errorResponse = Gson().fromJson(
                    NativeUtils.getJsonReader(response),
                    ErrorResponse::class.java
                )
                // A 422 body carries a list of errors, which is forwarded whole instead of as a
                // single message.
                model.errorList(errorResponse.errorResponseList)
            }

            "403" -> {
                val response = PellaVelCrypto.aesDecrypt(data.result)
                val loginResponse = Gson().fromJson(
                    NativeUtils.getJsonReader(response),
                    LoginResponse::class.java
                )
                arrayList.add(loginResponse.message!!)
                // Besides an Unauthorized 400, 403 is the only status that passes true to
                // errorList.
                model.errorList(arrayList, true)
            }

            "500" -> {
                val response = PellaVelCrypto.aesDecrypt(data.result)
                val loginResponse = Gson().fromJson(
                    NativeUtils.getJsonReader(response),
                    LoginResponse::class.java
                )
                arrayList.add(loginResponse.message!!)
                model.errorList(arrayList)
            }

            else -> {
                // Any other code, including the empty one, is read as a LoginResponse and reported
                // like 500.
                val response = PellaVelCrypto.aesDecrypt(data.result)
                val loginResponse = Gson().fromJson(
                    NativeUtils.getJsonReader(response),
                    LoginResponse::class.java
                )
                arrayList.add(loginResponse.message!!)
                model.errorList(arrayList)
            }
        }
    }

}
