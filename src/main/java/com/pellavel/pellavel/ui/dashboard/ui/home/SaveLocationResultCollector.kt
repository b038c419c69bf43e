/*
 * Turns one repository result into either a parsed SaveLocationResponse for a downstream collector
 * or an error report. Each call to emit builds a cold inner flow and collects it at once, so
 * decryption, parsing, reporting and forwarding run in order on the caller's coroutine. Failures
 * go to viewModel.errorList by status code or are shown through the application context.
 * Exceptions from decryption or parsing are not caught here and propagate to whoever collects this
 * collector.
 */
package com.pellavel.pellavel.ui.dashboard.ui.home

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

// Decrypts a save-location API result, forwards the parsed response or reports the error.
class SaveLocationResultCollector <T> constructor(
    private val viewModel: PellaVelBaseViewModel,
    private val collector: FlowCollector<T>,
): FlowCollector<ResourceResult<CommonResult>>
{
    /**
     * Only a Success whose error flag is not true reaches the downstream collector; every other
     * path reports and returns without emitting.
     */
    override suspend fun emit(result: ResourceResult<CommonResult>) {
        flow {
            // Runs before any branch, so Error and Loading results also reset the state to false.
            viewModel!!._errorListMutable.emit(BaseState(false))
            when(result){
                is ResourceResult.Success -> {
                    val commonResult = result.data
                    // A null error flag counts as success, because the check is against true
                    // rather than for false.
                    if (commonResult.error != true) {
                        val decryptedData = PellaVelCrypto.aesDecrypt(result.data.result)
                        // For a JSON array only the first element is forwarded; an empty array
                        // gives null from firstOrNull, so nothing is emitted.
                        if (NativeUtils.isJsonArray(decryptedData)) {
                            Gson().fromJson(decryptedData, Array<SaveLocationResponse>::class.java).firstOrNull()?.let { emit(it) }
                        } else
                            emit(Gson().fromJson(NativeUtils.getJsonReader(decryptedData), SaveLocationResponse::class.java))
                    } else {
                        val errorList: MutableList<String> = ArrayList()
                        // statusCode is matched as a string, so a code must arrive as exactly
                        // "400", "401" and so on; anything else falls to the else branch.
                        when (commonResult.statusCode) {
                            "400" -> {
                                val loginUserResponse = Gson().fromJson(NativeUtils.getJsonReader(PellaVelCrypto.aesDecrypt(commonResult.result)), LoginResponse::class.java)
                                // This throws if the decrypted body has no message. A 400 whose
                                // message is not exactly "Unauthorized" is reported without true.
                                val message = loginUserResponse.message!!
                                if (message == "Unauthorized") {
                                    errorList.add(loginUserResponse.message!!);
                                    viewModel.errorList(errorList, true)
                                } else {
                                    errorList.add(loginUserResponse.message!!)
                                    viewModel.errorList(errorList)
                                }
                            }
                            "401" -> {
                                val loginUserResponse = Gson().fromJson(NativeUtils.getJsonReader(PellaVelCrypto.aesDecrypt(commonResult.result)), LoginResponse::class.java)
                                errorList.add(loginUserResponse.message!!)
                                viewModel.errorList(errorList)
                            }
                            "403" -> {
                                // Apart from a 400 whose message is Unauthorized, a 403 is the
                                // only case that passes true to errorList.
                                val loginUserResponse = Gson().fromJson(NativeUtils.getJsonReader(PellaVelCrypto.aesDecrypt(commonResult.result)), LoginResponse::class.java)
                                errorList.add(loginUserResponse.message!!)
                                viewModel.errorList(errorList, true)
                            }

                            "404" -> {
                                val loginUserResponse = Gson().fromJson(NativeUtils.getJsonReader(PellaVelCrypto.aesDecrypt(commonResult.result)), LoginResponse::class.java)
                                errorList.add(loginUserResponse.message!!)
                                viewModel.errorList(errorList)
                            }
                            "406" -> {
                                val loginUserResponse = Gson().fromJson(NativeUtils.getJsonReader(PellaVelCrypto.aesDecrypt(commonResult.result)), LoginResponse::class.java)
                                errorList.add(loginUserResponse.message!!)
                                Log.e("response", "${PellaVelCrypto.aesDecrypt(commonResult.result)}")
                                Log.e("response", "$loginUserResponse")
                                viewModel.errorList(errorList)
                            }
                            "422" -> {
                                // A 422 body is read as an ErrorResponse and its whole
                                // errorResponseList is passed on, instead of a single message.
                                val errorResponse = Gson().fromJson(NativeUtils.getJsonReader(PellaVelCrypto.aesDecrypt(commonResult.result)), ErrorResponse::class.java)
                                viewModel.errorList(errorResponse.errorResponseList)
                            }

                            "500" -> {
                                val loginUserResponse = Gson().fromJson(NativeUtils.getJsonReader(PellaVelCrypto.aesDecrypt(commonResult.result)), LoginResponse::class.java)
                                errorList.add(loginUserResponse.message!!)
                                viewModel.errorList(errorList)
                            }
                            else -> {
                                val loginUserResponse = Gson().fromJson(NativeUtils.getJsonReader(PellaVelCrypto.aesDecrypt(commonResult.result)), LoginResponse::class.java)
                                errorList.add(loginUserResponse.message!!)
                                viewModel.errorList(errorList)
                            }
                        }

                    }
                }
                is ResourceResult.Error -> {
                    // Timeout shows the response code, message and exception joined by " - ".
                    if (result.errorMessage.equals("Timeout"))
                        MainApplication.applicationContext()?.showError("${result.responseCode} - ${result.errorMessage} - ${result.exception}")
                    else if (result.errorMessage.equals("Job was Cancelled"))
                        MainApplication.applicationContext()?.showError("Timeout")
                    else {
                        // Any other errorMessage is decrypted and parsed as a JSON object;
                        // JSONObject throws if the text is not one, and a body without message
                        // shows nothing.
                        val jsonObject = JSONObject(PellaVelCrypto.aesDecrypt(result.errorMessage))
                        if (jsonObject.has("message")) {
                            MainApplication.applicationContext()
                                ?.showError(jsonObject.getString("message"))
                        }
                    }
                }
                is ResourceResult.Loading -> {

                }
            }
        }.collect(object: FlowCollector<Any?>{
            // Each value the inner flow emits passes here: the state is reset to false again, then
            // the value is forwarded.
            override suspend fun emit(value: Any?) {
                viewModel!!._errorListMutable.emit(BaseState(false))
                // The cast to T is unchecked because T is erased, so a type mismatch surfaces only
                // where the downstream collector uses the value.
                collector.emit(value as T)
            }
        })
    }
}
