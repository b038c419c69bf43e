/*
 * Turns one repository result from the save-allergies call into ImageUploadResponse values or
 * user-facing errors. On a success without an error flag, the payload is decrypted with
 * PellaVelCrypto and parsed by Gson into one or more objects for the collector. On a flagged
 * error, the decrypted body's message is sent to model.errorList, routed by status code. On a
 * transport Error, a message is shown through showError. A Loading result does nothing beyond the
 * initial state emission.
 */
package com.pellavel.pellavel.ui.dashboard.ui.allergen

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

internal class DashboardAllergenViewModelSaveAllergiesListResultHandler(
    private val model: PellaVelBaseViewModel,
    private val result: ResourceResult<CommonResult>
) {
    suspend fun handle(collector: FlowCollector<ImageUploadResponse>) {
        // Emitted for every result kind, Loading included, before any branching.
        model._errorListMutable.emit(BaseState(false))
        when (result) {
            is ResourceResult.Success -> {
                // A null error flag counts as success here; only an explicit true takes the error
                // branch.
                if (result.data.error != true) {
                    val responseDecrypt = result.data.result
                    // Decrypted once; both the object and array paths below parse this same text.
                    val decryptedData = PellaVelCrypto.aesDecrypt(responseDecrypt)
                    val responseArray = NativeUtils.isJsonArray(decryptedData)
                    // Object payloads go through the lenient reader, arrays are parsed directly
                    if (!responseArray) {
                        val responseObject =
                            NativeUtils.getJsonReader(decryptedData)
                        val dataModel = Gson().fromJson<ImageUploadResponse>(
                            responseObject,
                            ImageUploadResponse::class.java
                        )
                        // An object payload yields exactly one emission.
                        collector.emit(dataModel)
                    } else {
                        val dataModel =
                            Gson().fromJson(
                                decryptedData,
                                Array<ImageUploadResponse>::class.java
                            )
                        // Each array element is emitted separately in array order, so one result
                        // can reach the collector several times; an empty array emits nothing.
                        dataModel.forEach { collector.emit(it) }
                    }
                } else {
                    // Shared buffer for the branches that report a single message; the 422 branch
                    // sends its own list instead.
                    val errorMessagesListCall: ArrayList<String> = ArrayList()
                    // Status codes are compared as strings; any code not listed, such as "409" or
                    // a null code, falls to else, which behaves like "500".
                    when (result.data.statusCode) {
                        "400" -> {
                            // The initializer still reads the outer ResourceResult, because the
                            // new local named result is not in scope until its declaration ends;
                            // after this line, result means the decrypted text.
                            val result = PellaVelCrypto.aesDecrypt(result.data.result)
                            val responseObject =
                                NativeUtils.getJsonReader(result)
                            val dataModel = Gson().fromJson<LoginResponse>(
                                responseObject,
                                LoginResponse::class.java
                            )
                            // An unauthorized message is reported for 400 with true; others without
                            if (dataModel.message!! == "Unauthorized") {
                                errorMessagesListCall.add(dataModel.message!!)
                                model.errorList(errorMessagesListCall, true)
                            } else {
                                errorMessagesListCall.add(dataModel.message!!)
                                model.errorList(errorMessagesListCall)
                            }
                        }

                        "401" -> {
                            val result = PellaVelCrypto.aesDecrypt(result.data.result)
                            val responseObject =
                                NativeUtils.getJsonReader(result)
                            val dataModel = Gson().fromJson<LoginResponse>(
                                responseObject,
                                LoginResponse::class.java
                            )
                            // Unlike 403, a 401 message is passed to errorList without the true
                            // flag.
                            errorMessagesListCall.add(dataModel.message!!)
                            model.errorList(errorMessagesListCall)
                        }

                        "403" -> {
                            val result = PellaVelCrypto.aesDecrypt(result.data.result)
                            val responseObject =
                                NativeUtils.getJsonReader(result)
                            val dataModel = Gson().fromJson<LoginResponse>(
                                responseObject,
                                LoginResponse::class.java
                            )
                            errorMessagesListCall.add(dataModel.message!!)
                            // Apart from a 400 whose message is exactly "Unauthorized", this is
                            // the only branch that calls errorList with true.
                            model.errorList(errorMessagesListCall, true)
                        }

                        "404" -> {
                            val result = PellaVelCrypto.aesDecrypt(result.data.result)
                            val responseObject =
                                NativeUtils.getJsonReader(result)
                            val dataModel = Gson().fromJson<LoginResponse>(
                                responseObject,
                                LoginResponse::class.java
                            )
                            errorMessagesListCall.add(dataModel.message!!)
                            model.errorList(errorMessagesListCall)
                        }

                        "406" -> {
                            // This branch keeps result as the ResourceResult, which lets the
                            // logging below decrypt the body a second time.
                            val decryptedResult = PellaVelCrypto.aesDecrypt(result.data.result)
                            val responseObject =
                                NativeUtils.getJsonReader(decryptedResult)
                            val dataModel = Gson().fromJson<LoginResponse>(
                                responseObject,
                                LoginResponse::class.java
                            )
                            errorMessagesListCall.add(dataModel.message!!)
                            // Both the decrypted body and the parsed model are logged before the
                            // error list is sent.
                            Log.e("response", PellaVelCrypto.aesDecrypt(result.data.result))
                            Log.e("response", "" + dataModel)
                            model.errorList(errorMessagesListCall)
                        }

                        "422" -> {
                            val result = PellaVelCrypto.aesDecrypt(result.data.result)
                            val errorMessage = NativeUtils.getJsonReader(result)
                            val fields = Gson().fromJson<ErrorResponse>(
                                errorMessage,
                                ErrorResponse::class.java
                            )
                            // The 422 body is read as ErrorResponse, and its errorResponseList
                            // goes to errorList as it is, not as one message wrapped in
                            // errorMessagesListCall.
                            val responseErrors = fields.errorResponseList
                            model.errorList(responseErrors)
                        }

                        "500" -> {
                            val result = PellaVelCrypto.aesDecrypt(result.data.result)
                            val errorMessage = NativeUtils.getJsonReader(result)
                            val fields = Gson().fromJson<LoginResponse>(
                                errorMessage,
                                LoginResponse::class.java
                            )
                            // A missing message throws NullPointerException here, as in every
                            // other status branch that uses the double-bang operator.
                            val responseErrors = fields.message!!
                            errorMessagesListCall.add(responseErrors)
                            model.errorList(errorMessagesListCall)
                        }

                        else -> {
                            val result = PellaVelCrypto.aesDecrypt(result.data.result)
                            val errorMessage = NativeUtils.getJsonReader(result)
                            val fields = Gson().fromJson<LoginResponse>(
                                errorMessage,
                                LoginResponse::class.java
                            )
                            val responseErrors = fields.message!!
                            errorMessagesListCall.add(responseErrors)
                            model.errorList(errorMessagesListCall)
                        }
                    }
                }
            }

            is ResourceResult.Error -> {
                // Error results are matched on exact message text, so a different spelling or case
                // falls through to the decryption path.
                val errorMessage = result.errorMessage
                if (errorMessage == "Timeout") {
                    // The shown text joins response code, message and exception with " - ".
                    MainApplication.applicationContext().showError("${result.responseCode} - ${result.errorMessage} - ${result.exception}")
                } else if (errorMessage == "Job was Cancelled") {
                    // A cancelled job is reported to the user as "Timeout", not as the raw
                    // message.
                    MainApplication.applicationContext().showError("Timeout")
                } else {
                    // Any other message is treated as encrypted JSON; if the decrypted text is not
                    // a JSON object, the JSONObject constructor throws JSONException, which handle
                    // does not catch.
                    val jsonObject =
                        JSONObject(PellaVelCrypto.aesDecrypt(result.errorMessage))
                    // If the object has no "message" key, nothing is shown.
                    if (jsonObject.has("message")) {
                        MainApplication.applicationContext().showError(jsonObject.getString("message"))
                    }
                }
            }

            is ResourceResult.Loading -> {

            }
        }
    }
}
