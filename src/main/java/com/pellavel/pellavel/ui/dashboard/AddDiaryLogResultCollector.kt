/*
 * Turns each repository result for the diary log POST into either a SaveLocationResponse for the
 * caller or an error report on the view model. For each ResourceResult it builds a cold flow that
 * decrypts the payload and parses it with Gson. It then collects that flow through
 * AddDiaryLogForwarder, which emits BaseState(false) before passing each value downstream. Server
 * errors are decrypted and sent to model.errorList by status code, with some codes forcing logout,
 * while transport errors become toasts through showError. Any exception thrown here reaches
 * AddDiaryLogPost's catch block.
 */
package com.pellavel.pellavel.ui.dashboard

import android.util.Log
import com.pellavel.pellavel.MainApplication
import com.pellavel.pellavel.base.PellaVelBaseViewModel
import com.pellavel.pellavel.base.BaseState
import com.pellavel.pellavel.base.remote.model.ErrorResponse
import com.pellavel.pellavel.base.remote.model.LoginResponse
import com.pellavel.pellavel.base.repository.model.CommonResult
import com.pellavel.pellavel.base.repository.model.ResourceResult
import com.pellavel.pellavel.extension.showError
import com.pellavel.pellavel.model.SaveLocationResponse
import com.pellavel.pellavel.utils.PellaVelCrypto
import com.pellavel.pellavel.utils.NativeUtils
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import org.json.JSONObject

class AddDiaryLogResultCollector(private val model: PellaVelBaseViewModel, private val collector: FlowCollector<SaveLocationResponse>):FlowCollector<ResourceResult<CommonResult>> {
    override suspend fun emit(result: ResourceResult<CommonResult>) {
        // The inner flow emits at most one value and is collected right away, so all decoding runs
        // inside this emit call.
        flow {
            // This is sent for every result, including Loading. On success the forwarder sends
            // another BaseState(false) just before the value.
            model._errorListMutable.emit(BaseState(false))
            when (result) {
                is ResourceResult.Success -> {
                    // A null error flag counts as success, because only an explicit true takes the
                    // error branch.
                    if (result.data.error != true) {
                        val decryptdata = PellaVelCrypto.aesDecrypt(result.data.result)
                        val s =
                            if(NativeUtils.isJsonArray(decryptdata)) {
                                Gson().fromJson(decryptdata, Array<SaveLocationResponse>::class.java).firstOrNull()
                            }else{
                                Gson().fromJson(NativeUtils.getJsonReader(decryptdata), SaveLocationResponse::class.java)
                            }
                        s?.let { emit(it) }
                    } else {
                        val errorList = arrayListOf<String>()
                        // Status codes are compared as strings. Each branch decrypts
                        // result.data.result and, except for 422, reads a LoginResponse whose
                        // message becomes the only list entry.
                        when (result.data.statusCode) {
                            "406" -> {
                                //Not acceptable error
                                val decrypt = PellaVelCrypto.aesDecrypt(result.data.result)
                                val errorResponse = Gson().fromJson(NativeUtils.getJsonReader(decrypt), LoginResponse::class.java)
                                // A null message throws here, and the exception reaches
                                // AddDiaryLogPost's catch, which shows the generic response error
                                // instead.
                                errorList.add(errorResponse.message!!)
                                Log.e("response", PellaVelCrypto.aesDecrypt(result.data.result))
                                Log.e("response", "" + errorResponse)
                                model.errorList(errorList)
                            }

                            "400" -> {
                                //bad request
                                val decrypt = PellaVelCrypto.aesDecrypt(result.data.result)
                                val errorResponse = Gson().fromJson(NativeUtils.getJsonReader(decrypt), LoginResponse::class.java)
                                // A 400 whose message is exactly "Unauthorized" forces logout;
                                // any other message is reported as it is.
                                if (errorResponse.message!! == "Unauthorized") {
                                    errorList.add(errorResponse.message!!)
                                    model.errorList(errorList,isForceLogOut = true)
                                } else {
                                    errorList.add(errorResponse.message!!)
                                    model.errorList(errorList)
                                }
                            }
                            "401" -> {
                                //Auth Error
                                val decrypt = PellaVelCrypto.aesDecrypt(result.data.result)
                                val errorResponse = Gson().fromJson(NativeUtils.getJsonReader(decrypt), LoginResponse::class.java)
                                errorList.add(errorResponse.message!!)
                                model.errorList(errorList)
                            }
                            "404" -> {
                                //not found
                                val decrypt = PellaVelCrypto.aesDecrypt(result.data.result)
                                val errorResponse = Gson().fromJson(NativeUtils.getJsonReader(decrypt), LoginResponse::class.java)
                                errorList.add(errorResponse.message!!)
                                model.errorList(errorList)
                            }
                            "403" -> {
                                //Unauthorized error
                                val decrypt = PellaVelCrypto.aesDecrypt(result.data.result)
                                val errorResponse = Gson().fromJson(NativeUtils.getJsonReader(decrypt), LoginResponse::class.java)
                                errorList.add(errorResponse.message!!)
                                // 403 sets isForceLogOut, while 401 does not.
                                model.errorList(errorList, isForceLogOut = true)
                            }
                            "500" -> {
                                //Server Error
                                val decrypt = PellaVelCrypto.aesDecrypt(result.data.result)
                                val errorResponse = Gson().fromJson(NativeUtils.getJsonReader(decrypt), LoginResponse::class.java)
                                errorList.add(errorResponse.message!!)
                                model.errorList(errorList)
                            }
                            "422" -> {
                                // The 422 branch uses ErrorResponse and hands its
                                // errorResponseList to the view model as a whole list rather than
                                // a single message.
                                val decrypt = PellaVelCrypto.aesDecrypt(result.data.result)
                                val errorResponse = Gson().fromJson(NativeUtils.getJsonReader(decrypt), ErrorResponse::class.java)

                                model.errorList(errorResponse.errorResponseList)
                            }
                            else -> {
                                // Codes not listed, for example "409", fall back to the same
                                // single-message handling as 401, 404 and 500.
                                val decrypt = PellaVelCrypto.aesDecrypt(result.data.result)
                                val errorResponse = Gson().fromJson(NativeUtils.getJsonReader(decrypt), LoginResponse::class.java)
                                errorList.add(errorResponse.message!!)
                                model.errorList(errorList)
                            }
                        }
                    }
                }
                is ResourceResult.Error -> {
                    // Error results are routed by the literal text of errorMessage, so a change in
                    // that wording moves the case into the decrypting else branch.
                    when (result.errorMessage) {
                        "Timeout" -> {
                            // Shows responseCode, message and exception joined by " - ", for
                            // example "<code> - Timeout - <exception>".
                            MainApplication.applicationContext().showError("${result.responseCode} - ${result.errorMessage} - ${result.exception}")
                        }
                        "Job was Cancelled" -> {
                            // A cancelled job is reported to the user as a plain "Timeout".
                            MainApplication.applicationContext().showError("Timeout")
                        }
                        else -> {
                            // Any other errorMessage is treated as an encrypted JSON body. If it
                            // is not valid JSON, JSONObject throws and the post's catch handles
                            // it.
                            val json = PellaVelCrypto.aesDecrypt(result.errorMessage)
                            val obj = JSONObject(json)

                            // Without a message key the error is dropped and no toast is shown.
                            if (obj.has("message")) {
                                MainApplication.applicationContext().showError(obj.getString("message"))
                            }
                        }
                    }
                }
                is ResourceResult.Loading -> {
                }
            }
        }.collect(AddDiaryLogForwarder(model, collector))
    }
}
