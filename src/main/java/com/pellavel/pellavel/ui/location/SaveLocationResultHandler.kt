/*
 * Turns one ResourceResult into an emitted response, error messages for the model or an on-screen
 * error. A successful payload is decrypted, parsed and emitted if present. A flagged failure is
 * decoded by status code and passed to model.errorList. The true flag goes with 403 and a 400
 * "Unauthorized". An Error result is shown with showError.
 */
package com.pellavel.pellavel.ui.location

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
import org.json.JSONObject

class SaveLocationResultHandler(
    private val model: PellaVelBaseViewModel,
    private val result: ResourceResult<CommonResult>,
) {
    suspend fun handle(collector: FlowCollector< SaveLocationResponse>) {
        // Every result, Loading included, hides the loader first.
        model._errorListMutable.emit(BaseState(showLoader = false))

        when (result) {
            is ResourceResult.Success -> {
                // The comparison with true means a null error flag is handled as success.
                if (result.data.error != true) {
                    val responseData = PellaVelCrypto.aesDecrypt(result.data.result)
                    val value: SaveLocationResponse?
                    if (NativeUtils.isJsonArray(responseData)) {
                        // An array payload yields only its first element, and an empty array "[]"
                        // gives null.
                        value = Gson().fromJson(responseData, Array<SaveLocationResponse>::class.java).firstOrNull()
                    } else {
                        value = Gson().fromJson(
                            NativeUtils.getJsonReader(responseData),
                            SaveLocationResponse::class.java
                        )
                    }
                    // When parsing gives null, nothing is emitted, so the forwarder never runs for
                    // this result.
                    value?.let { collector.emit(it) }

                } else {
                    val errorList = ArrayList<String>()
                    // Status codes are matched as strings, so "401" matches and the number 401
                    // would not.
                    when (result.data.statusCode) {
                        "400" -> {
                            // The !! makes a missing message throw, and that exception surfaces
                            // through collect to the catch in collectResponse, like the !! in the
                            // other branches below.
                            val value =  Gson().fromJson(NativeUtils.getJsonReader(PellaVelCrypto.aesDecrypt(result.data.result)), LoginResponse::class.java).message!!
                            // For 400, the exact message "Unauthorized" is reported with the true
                            // flag. Any other 400 message is reported without it.
                            if (value=="Unauthorized"){
                                errorList.add(value)
                                model.errorList(errorList,true)
                            }else{
                                errorList.add(value)
                                model.errorList(errorList)
                            }

                        }

                        "401" -> {
                            // Unlike 403, a 401 message is reported without the true flag.
                            errorList.add( Gson().fromJson(NativeUtils.getJsonReader(PellaVelCrypto.aesDecrypt(result.data.result)), LoginResponse::class.java).message!!)
                            model.errorList(errorList)

                        }

                        "403" -> {
                            errorList.add(Gson().fromJson(NativeUtils.getJsonReader(PellaVelCrypto.aesDecrypt(result.data.result)), LoginResponse::class.java).message!!)
                            // 403 is reported with the true flag, the same as a 400 whose message
                            // is "Unauthorized".
                            model.errorList(errorList,true)

                        }

                        "404" -> {
                            errorList.add(Gson().fromJson(NativeUtils.getJsonReader(PellaVelCrypto.aesDecrypt(result.data.result)), LoginResponse::class.java).message!!)
                            model.errorList(errorList)

                        }

                        "406" -> {
                            val errorResponse = Gson().fromJson(NativeUtils.getJsonReader(PellaVelCrypto.aesDecrypt(result.data.result)), LoginResponse::class.java)
                            errorList.add(errorResponse.message!!)
                            // The payload is decrypted a second time here for logging, and then
                            // the parsed object is logged as well.
                            Log.e("response", PellaVelCrypto.aesDecrypt(result.data.result))

                            Log.e("response", "" + errorResponse)
                            model.errorList(errorList)

                        }

                        "422" -> {
                            // 422 bodies are parsed as ErrorResponse, and their ready list goes
                            // straight to the model, so errorList stays unused in this branch.
                            val errorResponse = Gson().fromJson(NativeUtils.getJsonReader(
                                PellaVelCrypto.aesDecrypt(result.data.result)
                            ), ErrorResponse::class.java)
                            model.errorList(errorResponse.errorResponseList)
                        }

                        "500" -> {
                            // 500 is reported in the same way as the fallback branch below, with a
                            // single message and no flag.
                            errorList.add(
                                Gson().fromJson(
                                    NativeUtils.getJsonReader(
                                        PellaVelCrypto.aesDecrypt(result.data.result)
                                    ), LoginResponse::class.java
                                ).message!!
                            )
                            model.errorList(errorList)

                        }

                        else -> {
                            // Any other status code, and any code that is null, ends here.
                            errorList.add(
                                Gson().fromJson(
                                    NativeUtils.getJsonReader(
                                        PellaVelCrypto.aesDecrypt(result.data.result)
                                    ), LoginResponse::class.java
                                ).message!!
                            )
                            model.errorList(errorList)

                        }
                    }

                }
            }

            is ResourceResult.Loading -> {

            }

            is ResourceResult.Error -> {
                // For a timeout, the shown text joins the code, the message and the exception with
                // " - ", for example "code - Timeout - exception".
                if (result.errorMessage == "Timeout") {
                    showError(
                        MainApplication.applicationContext(),
                        "${result.responseCode} - ${result.errorMessage} - ${result.exception}"
                    )

                } else if (result.errorMessage == "Job was Cancelled") {
                    // A "Job was Cancelled" message is shown to the user as "Timeout".
                    showError(
                        MainApplication.applicationContext(),
                        "Timeout"
                    )
                } else {
                    // Any other error message is decrypted and parsed as JSON, and if the text is
                    // not a JSON object, the JSONException reaches the catch in collectResponse.
                    val obj =
                        JSONObject(
                            PellaVelCrypto.aesDecrypt(
                                result.errorMessage
                            )
                        )
                    // When there is no "message" key, the error is dropped and nothing is shown.
                    if (obj.has("message")) {
                        showError(MainApplication.applicationContext(), obj.getString("message"))
                    }
                }

            }
        }

    }
}
