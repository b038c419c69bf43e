/*
 * Turns one repository result into either an emitted ImageUploadResponse or error reporting for
 * the user. The view model's state flag is switched off first, then the result type decides the
 * path. A Success whose data.error is not true is decrypted with PellaVelCrypto and parsed by
 * Gson. A Success flagged as an error is routed by its status code to model.errorList. An Error
 * result is shown through showError. Nothing is emitted on any error path or for Loading, so the
 * collector receives only parsed responses.
 */
package com.pellavel.pellavel.ui.allergens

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

// Decrypts the API result and either emits the parsed response or reports the server's error messages
suspend fun FlowCollector<ImageUploadResponse>.handleAllergiesSeasonResult(
    model: PellaVelBaseViewModel,
    resourceResult: ResourceResult<CommonResult>
) {
    // This runs before the branch on every result, including Loading, so BaseState(false) always
    // goes out before any parsing; collectAllergiesDetails emits BaseState(true) to the same flow
    // before its request.
    model._errorListMutable.emit(BaseState(false))
    when (resourceResult) {
        is ResourceResult.Success -> {
            // The test error != true treats both false and null as success, so a result with no
            // error flag still takes the parsing path.
            if (resourceResult.data.error != true){
                // The decrypted payload may be a JSON array or a single object, and the result is
                // decrypted again inside each branch rather than reused from this check.
                if (NativeUtils.isJsonArray(PellaVelCrypto.aesDecrypt(resourceResult.data.result))) {
                    // Only the first array element is kept, so an array of three responses emits
                    // one, and an empty array gives null.
                    val imageUploadResponse: ImageUploadResponse? = Gson().fromJson(
                        PellaVelCrypto.aesDecrypt(resourceResult.data.result),
                        Array<ImageUploadResponse>::class.java
                    ).firstOrNull()
                    // A null from an empty array skips the emit, so the collector receives nothing
                    // for that result.
                    imageUploadResponse?.let { emit(it) }
                } else {
                    // The single-object form is read through NativeUtils.getJsonReader rather than
                    // the raw string, and the parsed value is emitted as it is.
                    val imageUploadResponse: ImageUploadResponse = Gson().fromJson(
                        NativeUtils.getJsonReader(PellaVelCrypto.aesDecrypt(resourceResult.data.result)),
                        ImageUploadResponse::class.java
                    )
                    emit(imageUploadResponse)
                }
            }
            else{
                // Every status branch except 422 puts exactly one decrypted message into this list
                // before handing it to model.errorList.
                val errorList = arrayListOf<String>()
                // Status codes are matched as strings, and any code not listed goes to the else
                // branch, which handles the message the same way as 401.
                when(resourceResult.data.statusCode){
                    "406" ->{
                        val response = Gson().fromJson(
                            NativeUtils.getJsonReader(PellaVelCrypto.aesDecrypt(resourceResult.data.result)),
                            LoginResponse::class.java)
                        val message = response?.message!!
                        errorList.add(message)
                        // Only the 406 branch logs the decrypted body and the parsed response.
                        Log.e("response",PellaVelCrypto.aesDecrypt(resourceResult.data.result))
                        Log.e("response",""+response)
                        model.errorList(errorList)
                    }
                    "400" ->{
                        val message = Gson().fromJson(
                            NativeUtils.getJsonReader(PellaVelCrypto.aesDecrypt(resourceResult.data.result)),
                            LoginResponse::class.java)?.message!!
                        // For 400, the exact message "Unauthorized" reaches model.errorList with
                        // true; any other message is reported without it.
                        if (message != "Unauthorized"){
                            errorList.add(message)
                            model.errorList(errorList)
                        } else{
                            errorList.add(message)
                            model.errorList(errorList, true)
                        }
                    }
                    "401" ->{
                        val message = Gson().fromJson(
                            NativeUtils.getJsonReader(PellaVelCrypto.aesDecrypt(resourceResult.data.result)),
                            LoginResponse::class.java)?.message!!
                        errorList.add(message)
                        model.errorList(errorList)
                    }
                    "403" ->{
                        val message = Gson().fromJson(
                            NativeUtils.getJsonReader(PellaVelCrypto.aesDecrypt(resourceResult.data.result)),
                            LoginResponse::class.java)?.message!!
                        errorList.add(message)
                        // 403 always passes true, whereas 400 passes it only for the exact message
                        // "Unauthorized".
                        model.errorList(errorList, true)
                    }
                    "404" ->{
                            val message = Gson().fromJson(
                                NativeUtils.getJsonReader(PellaVelCrypto.aesDecrypt(resourceResult.data.result)),
                                LoginResponse::class.java)?.message!!
                            errorList.add(message)
                            model.errorList(errorList)
                    }
                    "422" ->{
                            // 422 bodies are parsed as ErrorResponse, and their errorResponseList
                            // goes to model.errorList whole, so it can carry more than one
                            // message.
                            val errorData = Gson().fromJson(
                                NativeUtils.getJsonReader(PellaVelCrypto.aesDecrypt(resourceResult.data.result)),
                                ErrorResponse::class.java)?.errorResponseList
                            model.errorList(errorData!!)
                    }
                    "500" ->{
                        val message = Gson().fromJson(
                            NativeUtils.getJsonReader(PellaVelCrypto.aesDecrypt(resourceResult.data.result)),
                            LoginResponse::class.java)?.message!!
                            errorList.add(message)
                            model.errorList(errorList)
                    }
                    else ->{
                        val message = Gson().fromJson(
                            NativeUtils.getJsonReader(PellaVelCrypto.aesDecrypt(resourceResult.data.result)),
                            LoginResponse::class.java)?.message!!
                        errorList.add(message)
                        model.errorList(errorList)
                    }
                }
            }

        }
        is ResourceResult.Error -> {
            // Error results are matched on their raw errorMessage first, and only messages other
            // than the two fixed strings are treated as encrypted JSON.
            when(resourceResult.errorMessage){
                "Job was Cancelled" ->{
                    // A cancelled job is shown to the user as "Timeout", the same word the next
                    // branch matches on.
                    showError(MainApplication.applicationContext(),
                        "Timeout"
                    )
                }
                "Timeout" ->{
                    // For a timeout, the shown text joins the code, the message and the exception;
                    // for example, responseCode 408 gives "408 - Timeout - " followed by the
                    // exception's string form.
                    showError(MainApplication.applicationContext(),
                        resourceResult.responseCode.toString()+" - "+resourceResult.errorMessage+" - "+resourceResult.exception
                    )
                }
                else ->{
                    // Any other message is decrypted and parsed as JSON; if the object has no
                    // "message" key, nothing is shown.
                    val errorMessageJson = JSONObject(PellaVelCrypto.aesDecrypt(resourceResult.errorMessage))
                    if (errorMessageJson.has("message")) {
                        val errorMessage = errorMessageJson.getString("message")
                        showError(MainApplication.applicationContext(), errorMessage)
                    }
                }
            }
        }
        is ResourceResult.Loading -> {

        }
    }
}
