/*
 * Turns one repository result for the save-location request into either a parsed
 * SaveLocationResponse for the wrapped collector or an error report on the view model. The class
 * is itself a FlowCollector, so it is handed to an upstream flow's collect. Each emit builds a
 * small inner flow and collects it at once. The inner flow clears the loader, then either emits
 * the parsed response or routes failures to viewModel.errorList or showError. Its anonymous
 * collector clears the loader again before forwarding to collector.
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
import com.pellavel.pellavel.model.SaveLocationResponse
import com.pellavel.pellavel.utils.PellaVelCrypto
import com.pellavel.pellavel.utils.NativeUtils
import com.google.gson.Gson

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

import org.json.JSONObject

/**
 * Wraps the downstream collector that receives the save-location response; viewModel supplies the
 * shared loader state flow and the error sinks used by the failure branches.
 */
class SaveLocationResultCollector(
    private val viewModel: PellaVelBaseViewModel,
    private val collector: FlowCollector<SaveLocationResponse>
) : FlowCollector<ResourceResult<CommonResult>> {
    /**
     * The inner flow is collected before this returns, so one value is fully handled inside this
     * call. Nothing here catches exceptions from decryption or parsing, so they reach whoever
     * called emit.
     */
    override suspend fun emit(value: ResourceResult<CommonResult>) {
        flow {
            // The loader is cleared for every kind of result, Loading included, before any branch
            // runs.
            viewModel._errorListMutable.emit(
                BaseState(
                    showLoader = false
                )
            )
            if (value is ResourceResult.Success){
                // A null error flag counts as success; only an explicit true goes to the
                // status-code branches.
                if (value.data.error==null || !value.data.error){
                    val decryptedData = PellaVelCrypto.aesDecrypt(value.data.result)
                    // Example: decrypted text holding a two-element array yields its first
                    // element, while an empty array gives null through firstOrNull and nothing
                    // reaches collector. Any other text is read as one object through the reader
                    // from NativeUtils.
                    val response = if (NativeUtils.isJsonArray(decryptedData)){
                        Gson().fromJson(decryptedData, Array<SaveLocationResponse>::class.java).firstOrNull()
                    } else {
                        Gson().fromJson<SaveLocationResponse>(NativeUtils.getJsonReader(decryptedData), SaveLocationResponse::class.java)
                    }
                    // This emit goes to the inner flow built above, not straight to collector, so
                    // the forwarding step at the end runs first.
                    response?.let { emit(it) }
                } else {
                    val errorList = arrayListOf<String>()
                    val responseCode = value.data.statusCode
                    // Every status except 422 decrypts the body as a LoginResponse and sends its
                    // message as a one-item list; message!! throws when the body lacks one. Codes
                    // not listed fall to the else branch with the same handling.
                    when (responseCode) {
                        "400" -> {
                            val errorData = PellaVelCrypto.aesDecrypt(value.data.result)
                            val loginResponse = Gson().fromJson<LoginResponse>(NativeUtils.getJsonReader(errorData), LoginResponse::class.java)
                            // An "Unauthorized" 400 and 403 pass true to errorList; any other
                            // 400 body is reported without it.
                            if (loginResponse.message!! == "Unauthorized"){
                                errorList.add(loginResponse.message!!)
                                viewModel.errorList(errorList, true)
                            } else {
                                errorList.add(loginResponse.message!!)
                                viewModel.errorList(errorList)
                            }
                        }
                        "401" -> {
                            val errorData = PellaVelCrypto.aesDecrypt(value.data.result)
                            val loginResponse = Gson().fromJson<LoginResponse>(NativeUtils.getJsonReader(errorData), LoginResponse::class.java)
                            errorList.add(loginResponse.message!!)
                            viewModel.errorList(errorList)
                        }
                        "403" -> {
                            val errorData = PellaVelCrypto.aesDecrypt(value.data.result)
                            val loginResponse = Gson().fromJson<LoginResponse>(NativeUtils.getJsonReader(errorData), LoginResponse::class.java)
                            errorList.add(loginResponse.message!!)
                            viewModel.errorList(errorList, true)
                        }
                        "404" -> {
                            val errorData = PellaVelCrypto.aesDecrypt(value.data.result)
                            val loginResponse = Gson().fromJson<LoginResponse>(NativeUtils.getJsonReader(errorData), LoginResponse::class.java)
                            errorList.add(loginResponse.message!!)
                            viewModel.errorList(errorList)
                        }
                        "406" -> {
                            val errorData = PellaVelCrypto.aesDecrypt(value.data.result)
                            val loginResponse = Gson().fromJson<LoginResponse>(NativeUtils.getJsonReader(errorData), LoginResponse::class.java)
                            errorList.add(loginResponse.message!!)
                            // Only the 406 branch also logs the decrypted body and the parsed
                            // response under the tag response.
                            Log.e("response", PellaVelCrypto.aesDecrypt(value.data.result)+"")
                            Log.e("response", loginResponse.toString())
                            viewModel.errorList(errorList)
                        }
                        "422" -> {
                            val errorData = PellaVelCrypto.aesDecrypt(value.data.result)
                            val errorResponse = Gson().fromJson<ErrorResponse>(NativeUtils.getJsonReader(errorData), ErrorResponse::class.java)
                            // A 422 body is read as ErrorResponse, and its whole errorResponseList
                            // is passed on instead of a single message.
                            viewModel.errorList(errorResponse.errorResponseList)
                        }
                        "500" -> {
                            val errorData = PellaVelCrypto.aesDecrypt(value.data.result)
                            val loginResponse = Gson().fromJson<LoginResponse>(NativeUtils.getJsonReader(errorData), LoginResponse::class.java)
                            errorList.add(loginResponse.message!!)
                            viewModel.errorList(errorList)
                        }
                        else -> {
                            val errorData = PellaVelCrypto.aesDecrypt(value.data.result)
                            val loginResponse = Gson().fromJson<LoginResponse>(NativeUtils.getJsonReader(errorData), LoginResponse::class.java)
                            errorList.add(loginResponse.message!!)
                            viewModel.errorList(errorList)
                        }
                    }
                }
            } else if (value is ResourceResult.Error) {
                // Error results are matched on exact text: Timeout shows code, message and
                // exception joined by dashes, while Job was Cancelled is shown as Timeout.
                if (value.errorMessage == "Timeout"){
                    showError(
                        context = MainApplication.applicationContext(),
                        message = "${value.responseCode} - ${value.errorMessage} - ${value.exception}"
                    )
                } else if (value.errorMessage == "Job was Cancelled"){
                    showError(
                        context = MainApplication.applicationContext(),
                        message = "Timeout"
                    )
                } else {
                    // Any other error message is decrypted and parsed as JSON; the JSONObject
                    // constructor throws if the text is not a JSON object, and a body without a
                    // message key shows nothing.
                    val reqResponseJson = JSONObject(PellaVelCrypto.aesDecrypt(value.errorMessage))
                    if (reqResponseJson.has("message")) {
                        showError(
                            context = MainApplication.applicationContext(),
                            message = reqResponseJson.getString("message")
                        )
                    }
                }
            } else if (value is ResourceResult.Loading) {

            }
        }.collect(object : FlowCollector<SaveLocationResponse>{
            override suspend fun emit(value: SaveLocationResponse) {
                // Clears the loader a second time right before forwarding, so a successful result
                // sets showLoader to false twice.
                viewModel._errorListMutable.emit(
                    BaseState(
                        showLoader = false
                    )
                )
                collector.emit(value)
            }

        })
    }

}
