/*
 * Turns one repository result for a medication-detail delete into either a parsed
 * ImageUploadResponse for a downstream collector or error reports on the shared view model.
 * DeleteMedicationDetailsCollector sits between a repository flow and the caller. Each incoming
 * value is handled inside a local flow that is collected at once, so all work runs in the caller's
 * coroutine before emit returns. Successful payloads are AES-decrypted and parsed with Gson.
 * Failures go to model.errorList or to showError. The view model's error stream is reset to
 * BaseState(false) before handling and again before each forwarded item.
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
import com.pellavel.pellavel.model.ImageUploadResponse
import com.pellavel.pellavel.utils.PellaVelCrypto
import com.pellavel.pellavel.utils.NativeUtils
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import org.json.JSONObject

/**
 * Holds no state of its own beyond the view model that receives error reports and the collector
 * that receives parsed responses; the same instance can take any number of upstream values.
 */
class DeleteMedicationDetailsCollector(val model: PellaVelBaseViewModel, val collector: FlowCollector<ImageUploadResponse>) : FlowCollector <ResourceResult<CommonResult>> {

    /**
     * Every branch first decrypts the encrypted result or error text with
     * PellaVelCrypto.aesDecrypt and then parses it. Success data is forwarded through the inner
     * flow, while errors are pushed straight to the model or shown as a message, so nothing
     * reaches collector for them.
     */
    override suspend fun emit(value: ResourceResult<CommonResult>) {
        // Inside this builder, emit refers to the builder's own collector of ImageUploadResponse,
        // not to this class's emit, so parsed items flow to the collect block at the end.
        flow {
        // Clears any earlier error state before this result is handled, for every kind of result,
        // Loading included.
        model._errorListMutable.emit(BaseState(false))
        when (value) {
            is ResourceResult.Success -> {
                // Only an explicit true counts as failure, so a null error flag is treated as
                // success.
                if (value.data.error != true) {
                    val userResponse =
                        PellaVelCrypto.aesDecrypt(value.data.result)
                    // Decides between an array and a single object. An array of two responses
                    // forwards only the first, and an empty array forwards nothing at all.
                    if(NativeUtils.isJsonArray(userResponse)){
                        com.google.gson.Gson().fromJson(userResponse, Array<ImageUploadResponse>::class.java).firstOrNull()?.let { emit(it) }
                    }else{
                        emit(com.google.gson.Gson().fromJson(NativeUtils.getJsonReader(userResponse), ImageUploadResponse::class.java))
                    }
                } else {
                    // Collects the messages for one error report; each branch below adds at most
                    // one message.
                    val errorMessageList: ArrayList<String> = ArrayList()
                    // Status codes are compared as strings, so a code not spelled exactly as one
                    // of these falls to the else branch.
                    when (value.data.statusCode) {
                        "401" -> {
                            val errorResponse =
                                PellaVelCrypto.aesDecrypt(value.data.result)
                            val errorRespModel =
                                com.google.gson.Gson().fromJson(NativeUtils.getJsonReader(errorResponse), LoginResponse::class.java)
                            errorMessageList.add(errorRespModel.message!!)
                            model.errorList(errorMessageList)
                        }
                        "403" -> {
                            val errorResponse =
                                PellaVelCrypto.aesDecrypt(value.data.result)
                            val errorRespModel =
                                com.google.gson.Gson().fromJson(NativeUtils.getJsonReader(errorResponse), LoginResponse::class.java)
                            errorMessageList.add(errorRespModel.message!!)
                            // 403 is the only fixed status code here that always passes true to
                            // errorList.
                            model.errorList(errorMessageList,true)
                        }
                        "404" -> {
                            val errorResponse =
                                PellaVelCrypto.aesDecrypt(value.data.result)

                            val errorRespModel =
                                com.google.gson.Gson().fromJson(NativeUtils.getJsonReader(errorResponse), LoginResponse::class.java)
                            errorMessageList.add(errorRespModel.message!!)
                            model.errorList(errorMessageList)

                        }
                        "400" -> {
                            val errorResponse =
                                PellaVelCrypto.aesDecrypt(value.data.result)

                            val errorRespModel =
                                com.google.gson.Gson().fromJson(NativeUtils.getJsonReader(errorResponse), LoginResponse::class.java)

                            // A 400 with any other message is reported without the true flag.
                            if(errorRespModel.message!! == "Unauthorized"){
                                errorMessageList.add(errorRespModel.message!!)
                                model.errorList(errorMessageList,true)
                            }else{
                                errorMessageList.add(errorRespModel.message!!)
                                model.errorList(errorMessageList)
                            }

                        }
                        "422" -> {
                            val errorResponse =
                                PellaVelCrypto.aesDecrypt(value.data.result)

                            // 422 bodies are parsed as ErrorResponse, and their whole
                            // errorResponseList is passed on instead of a single message.
                            val errorResponseModel =
                                com.google.gson.Gson().fromJson(
                                    NativeUtils.getJsonReader(errorResponse),
                                    ErrorResponse::class.java
                                )
                            model.errorList(
                                errorResponseModel.errorResponseList
                            )

                        }
                        "500" -> {
                            val errorResponse =
                                PellaVelCrypto.aesDecrypt(value.data.result)
                            val errorRespModel =
                                com.google.gson.Gson().fromJson(NativeUtils.getJsonReader(errorResponse), LoginResponse::class.java)
                            errorMessageList.add(errorRespModel.message!!)
                            model.errorList(errorMessageList)

                        }
                        "406" -> {
                            val errorResponse =
                                PellaVelCrypto.aesDecrypt(value.data.result)
                            val errorRespModel =
                                com.google.gson.Gson().fromJson(NativeUtils.getJsonReader(errorResponse), LoginResponse::class.java)
                            errorMessageList.add(errorRespModel.message!!)
                            // Besides reporting, 406 logs the decrypted body, which is decrypted a
                            // second time here, and the parsed model.
                            Log.e("response",PellaVelCrypto.aesDecrypt(value.data.result))
                            Log.e("response",""+errorRespModel)
                            model.errorList(errorMessageList)

                        }
                        else -> {
                            // Any other status code is parsed as a LoginResponse message, just
                            // like 401, 404 and 500.
                            val errorResponse =
                                PellaVelCrypto.aesDecrypt(value.data.result)

                            val errorRespModel =
                                com.google.gson.Gson().fromJson(NativeUtils.getJsonReader(errorResponse), LoginResponse::class.java)
                            errorMessageList.add(errorRespModel.message!!)
                            model.errorList(errorMessageList)

                        }
                    }
                }
            }
            is ResourceResult.Error -> {
                // Only an exact "Timeout" message shows the code, message and exception together,
                // for example "504 - Timeout - …".
                if(value.errorMessage=="Timeout"){
                    showError(MainApplication.applicationContext(),
                        "${value.responseCode} - ${value.errorMessage} - ${value.exception}"
                    )
                }else if(value.errorMessage == "Job was Cancelled"){
                    // A cancelled job is shown to the user simply as "Timeout".
                    showError(MainApplication.applicationContext(),"Timeout")
                }else{
                    // Any other error message is expected to be encrypted JSON; it is decrypted
                    // and parsed before display.
                    val jsonObject = JSONObject(PellaVelCrypto.aesDecrypt(value.errorMessage))
                    // If the decrypted JSON has no "message" key, nothing is shown.
                    if(jsonObject.has("message")){
                        showError(MainApplication.applicationContext(),
                            jsonObject.getString("message")
                        )
                    }
                }
            }
            is ResourceResult.Loading -> {

            }
        }
        }.collect {
            // Resets the error state again right before each parsed response is forwarded to the
            // caller's collector.
            model._errorListMutable.emit(BaseState(false))
            collector.emit(it)
        }
    }
}
