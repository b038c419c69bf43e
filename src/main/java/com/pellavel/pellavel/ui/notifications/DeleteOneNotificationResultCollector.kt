/*
 * Turns each repository result for a notification delete into at most one ImageUploadResponse for
 * the downstream collector, or into error messages reported through the view model or showError.
 * Every incoming result is handled inside a fresh inner flow that first clears the loading state.
 * Its emissions pass through DeleteOneNotificationForwardCollector, which clears loading again and
 * forwards them downstream. Failed calls have their decrypted payload parsed as LoginResponse or
 * ErrorResponse and sent to model.errorList, so no value is emitted for them. Exceptions from
 * decrypting, parsing or the !! checks leave emit and reach the caller's catch block.
 */
package com.pellavel.pellavel.ui.notifications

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
import kotlinx.coroutines.flow.flow
import org.json.JSONObject

/**
 * Custom collector to handle [ResourceResult] emissions
 */
internal class DeleteOneNotificationResultCollector(
    private val model: PellaVelBaseViewModel,
    private val collector: FlowCollector<ImageUploadResponse>
) : FlowCollector<ResourceResult<CommonResult>> {
    /**
     * The inner flow is collected at once, so handling each result finishes before the next
     * upstream value is taken.
     */
    override suspend fun emit(value: ResourceResult<CommonResult>) {
        flow<ImageUploadResponse> {
            // This runs for every result kind, so even a Loading result, whose branch does
            // nothing, ends with the loading state cleared.
            model._errorListMutable.emit(BaseState(false))
            when (value) {
                is ResourceResult.Success -> {
                    val errorResponse = value.data.error
                    // The error field is a nullable Boolean, so null and false both take the
                    // success path; for example, error = null decodes the payload as an
                    // ImageUploadResponse.
                    if (errorResponse != null && errorResponse) {
                        // This list gets the single server message in every status branch except
                        // 422, which passes its own list instead.
                        val array = ArrayList<String>()
                        val result = value.data
                        // The status code is matched as a string, so "418" or a code with extra
                        // spaces falls to the else branch.
                        when (result.statusCode) {
                            "404" -> {
                                val decrypt = PellaVelCrypto.aesDecrypt(result.result)
                                val data: LoginResponse = Gson().fromJson(NativeUtils.getJsonReader(decrypt), LoginResponse::class.java)
                                array.add(data.message!!)
                                model.errorList(array)
                            }
                            "406" -> {
                                val decrypt = PellaVelCrypto.aesDecrypt(result.result)
                                val data: LoginResponse = Gson().fromJson(NativeUtils.getJsonReader(decrypt), LoginResponse::class.java)
                                array.add(data.message!!)
                                // The payload is decrypted a second time here only for logging,
                                // and the parsed object is logged after it.
                                Log.e("response", PellaVelCrypto.aesDecrypt(value.data.result))
                                Log.e("response", "" + data)
                                model.errorList(array)
                            }
                            "401" -> {
                                val decrypt = PellaVelCrypto.aesDecrypt(result.result)
                                val data: LoginResponse =
                                    Gson().fromJson(NativeUtils.getJsonReader(decrypt), LoginResponse::class.java)
                                array.add(data.message!!)
                                model.errorList(array)
                            }
                            "403" -> {
                                val decrypt = PellaVelCrypto.aesDecrypt(result.result)
                                val data: LoginResponse =
                                    Gson().fromJson(NativeUtils.getJsonReader(decrypt), LoginResponse::class.java)
                                array.add(data.message!!)
                                // Only 403 and a 400 whose message is "Unauthorized" pass true as
                                // the second errorList argument.
                                model.errorList(array, true)
                            }
                            "400" -> {
                                val decrypt = PellaVelCrypto.aesDecrypt(result.result)
                                val data: LoginResponse =
                                    Gson().fromJson(NativeUtils.getJsonReader(decrypt), LoginResponse::class.java)
                                // A 400 with any other message is reported without the true
                                // flag.
                                if (data.message!! == "Unauthorized") {
                                    array.add(data.message!!)
                                    model.errorList(array, true)
                                } else {
                                    array.add(data.message!!)
                                    model.errorList(array)
                                }

                            }
                            "422" -> {
                                val decrypt = PellaVelCrypto.aesDecrypt(result.result)
                                val errorList: ErrorResponse = Gson().fromJson(
                                    NativeUtils.getJsonReader(decrypt),
                                    ErrorResponse::class.java
                                )
                                // A 422 payload is decoded as ErrorResponse, and its whole
                                // errorResponseList goes to errorList, so several messages can be
                                // reported at once.
                                model.errorList(errorList.errorResponseList)
                            }
                            "500" -> {
                                val decrypt = PellaVelCrypto.aesDecrypt(result.result)
                                val data: LoginResponse =
                                    Gson().fromJson(NativeUtils.getJsonReader(decrypt), LoginResponse::class.java)
                                array.add(data.message!!)
                                model.errorList(array)
                            }
                            else -> {
                                val decrypt = PellaVelCrypto.aesDecrypt(result.result)
                                val data: LoginResponse = Gson().fromJson(NativeUtils.getJsonReader(decrypt), LoginResponse::class.java)
                                array.add(data.message!!)
                                model.errorList(array)
                            }
                        }
                    } else {
                        // There is no error flag, so the encrypted result is taken as the
                        // successful payload.
                        val decrypt = PellaVelCrypto.aesDecrypt(value.data.result)
                        // Both branches decode into ImageUploadResponse. An array is parsed as an
                        // array and its first element taken; anything else goes through a reader.
                        if (NativeUtils.isJsonArray(decrypt)) {
                            val data =
                                Gson().fromJson(decrypt, Array<ImageUploadResponse>::class.java).firstOrNull()
                            // An empty array makes firstOrNull return null, so no value is emitted
                            // and downstream gets nothing for this result.
                            data?.let { emit(it) }
                        } else {
                            val data: ImageUploadResponse =
                                Gson().fromJson(NativeUtils.getJsonReader(decrypt), ImageUploadResponse::class.java)
                            // A payload that is not an array always leads to exactly one emission.
                            emit(data)
                        }
                    }
                }
                is ResourceResult.Error -> {
                    // Only the message text is used to pick how this failure is shown.
                    val errorMsg=value.errorMessage
                       // A timeout is shown with the response code, the message and the exception
                       // joined by dashes, for example "0 - Timeout - null".
                       if (errorMsg == "Timeout") {
                            showError(MainApplication.applicationContext(), "${value.responseCode} - ${value.errorMessage} - ${value.exception}")
                        } else if (errorMsg == "Job was Cancelled") {
                            // A cancelled job is shown to the user as a plain "Timeout".
                            showError(MainApplication.applicationContext(), "Timeout")
                        } else {
                            // Any other message is treated as an encrypted JSON object; if the
                            // decrypted text is not valid JSON, JSONObject throws, and the
                            // exception reaches the caller's catch.
                            val decryptedJson = JSONObject(PellaVelCrypto.aesDecrypt(value.errorMessage))
                            // If the JSON has no "message" key, nothing is shown and the flow ends
                            // without emitting.
                            if (decryptedJson.has("message")) {
                                showError(MainApplication.applicationContext(),
                                    decryptedJson.getString("message"))
                            }
                        }
                }
                is ResourceResult.Loading -> {
                }
            }
        }.collect(
            DeleteOneNotificationForwardCollector(model, collector)
        )
    }
}
