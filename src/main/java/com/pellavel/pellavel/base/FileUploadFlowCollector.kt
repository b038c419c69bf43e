/*
 * Turns one repository result from an upload call into either a parsed value for the caller or
 * error reports. For each incoming result a cold flow is built and collected at once through
 * FileUploadErrorCollector, which emits BaseState(false) and then hands each parsed value to the
 * caller's collector. Successful payloads are AES-decrypted and parsed with Gson as resultType.
 * Server error payloads are decrypted and their message text goes to model.errorList, with the
 * status code deciding whether the extra true argument is passed. Transport errors are shown
 * through showError on the application context, and Loading produces nothing.
 */
package com.pellavel.pellavel.base

import android.util.Log
import com.pellavel.pellavel.MainApplication
import com.pellavel.pellavel.base.remote.model.ErrorResponse
import com.pellavel.pellavel.base.remote.model.LoginResponse
import com.pellavel.pellavel.base.repository.model.CommonResult
import com.pellavel.pellavel.base.repository.model.ResourceResult
import com.pellavel.pellavel.extension.showError
import com.pellavel.pellavel.utils.PellaVelCrypto
import com.pellavel.pellavel.utils.NativeUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import org.json.JSONObject
import java.lang.reflect.Type

/**
 * resultType should describe T: the object Gson builds is cast to T unchecked in
 * FileUploadErrorCollector, so the caller's collector receives whatever Gson produced.
 */
class FileUploadFlowCollector<T : Any>(
    private val model: PellaVelBaseViewModel,
    private val collector: FlowCollector<T>,
    private val resultType: Type,
) : FlowCollector<ResourceResult<CommonResult>> {
    /**
     * Only a Success whose data.error is not true reaches the caller's collector; every other path
     * only reports errors and the inner flow completes without emitting.
     */
    override suspend fun emit(value: ResourceResult<CommonResult>) {
        // Inside this builder, emit sends values to the inner flow rather than to this class, so
        // parsed values pass through FileUploadErrorCollector before they reach collector.
        flow<Any> {
            // This is sent for every result, including Loading, before any branching; on success
            // the wrapper sends BaseState(false) a second time.
            model._errorListMutable.emit(BaseState(false))
            when (value) {
                is ResourceResult.Success -> {
                    // The flag is compared with true, so a null error flag counts as success.
                    if (value.data.error != true) {
                        // value.data.result holds the encrypted payload, and only its decrypted
                        // text is parsed.
                        val data = PellaVelCrypto.aesDecrypt(value.data.result)

                        // Arrays are parsed from the decrypted string directly, while anything
                        // else goes through NativeUtils.getJsonReader. Both are read as
                        // resultType, the caller's T.
                        if (NativeUtils.isJsonArray(data))
                            emit(Gson().fromJson(data, resultType))
                        else
                            emit(Gson().fromJson(NativeUtils.getJsonReader(data), resultType))
                    } else {
                        // Every branch except 422 puts a single message in this list; 422 passes
                        // the server's own list instead.
                        val errorList = ArrayList<String>()
                        val response = value.data

                        // statusCode is matched as a string, and any unmatched code, including
                        // null, falls to else, which reads the message the same way most codes do.
                        when (response.statusCode) {
                            "400" -> {
                                val data = PellaVelCrypto.aesDecrypt(response.result)
                                val jsonObject = NativeUtils.getJsonReader(data)
                                // The decrypted body is read as a LoginResponse whose message is
                                // used with !!, so a body without message throws
                                // NullPointerException out of this emit.
                                val commonResponse: LoginResponse = Gson().fromJson(jsonObject, object : TypeToken<LoginResponse>() {}.type)
                                // For 400, the error list is sent with true when the message is
                                // exactly "Unauthorized"; any other 400 message is sent without it.
                                if (commonResponse.message!! == "Unauthorized") {
                                    errorList.add(commonResponse.message!!)
                                    model.errorList(errorList, true)
                                } else {
                                    errorList.add(commonResponse.message!!)
                                    model.errorList(errorList)
                                }
                            }

                            "401" -> {
                                val data = PellaVelCrypto.aesDecrypt(response.result)
                                val jsonObject = NativeUtils.getJsonReader(data)
                                val commonResponse: LoginResponse = Gson().fromJson(jsonObject, object : TypeToken<LoginResponse>() {}.type)
                                errorList.add(commonResponse.message!!)
                                model.errorList(errorList)
                            }

                            "403" -> {
                                val data = PellaVelCrypto.aesDecrypt(response.result)
                                val jsonObject = NativeUtils.getJsonReader(data)
                                val commonResponse: LoginResponse = Gson().fromJson(jsonObject, object : TypeToken<LoginResponse>() {}.type)
                                errorList.add(commonResponse.message!!)
                                // Besides an Unauthorized 400, 403 is the only code that passes
                                // true to errorList.
                                model.errorList(errorList, true)
                            }

                            "404" -> {
                                val data = PellaVelCrypto.aesDecrypt(response.result)
                                val jsonObject = NativeUtils.getJsonReader(data)
                                val commonResponse: LoginResponse = Gson().fromJson(jsonObject, object : TypeToken<LoginResponse>() {}.type)
                                errorList.add(commonResponse.message!!)
                                model.errorList(errorList)
                            }
                            "406" -> {
                                val data = PellaVelCrypto.aesDecrypt(response.result)
                                val jsonObject = NativeUtils.getJsonReader(data)
                                val commonResponse: LoginResponse = Gson().fromJson(jsonObject, object : TypeToken<LoginResponse>() {}.type)
                                errorList.add(commonResponse.message!!)
                                // Logs the decrypted body and the parsed response under the tag
                                // response before the message is reported.
                                Log.e("response", PellaVelCrypto.aesDecrypt(response.result))
                                Log.e("response", "" + commonResponse)

                                model.errorList(errorList)
                            }

                            "422" -> {
                                val data = PellaVelCrypto.aesDecrypt(response.result)
                                val jsonObject = NativeUtils.getJsonReader(data)
                                val commonResponse: ErrorResponse = Gson().fromJson(jsonObject, object : TypeToken<ErrorResponse>() {}.type)
                                // 422 bodies are read as ErrorResponse, whose errorResponseList is
                                // passed on as it is, so several messages can be reported at once
                                // and errorList stays empty.
                                val errorResponseList: List<String> = commonResponse.errorResponseList
                                model.errorList(errorResponseList)
                            }

                            "500" -> {
                                val data = PellaVelCrypto.aesDecrypt(response.result)
                                val jsonObject = NativeUtils.getJsonReader(data)
                                val commonResponse: LoginResponse = Gson().fromJson(jsonObject, object : TypeToken<LoginResponse>() {}.type)
                                errorList.add(commonResponse.message!!)
                                model.errorList(errorList)
                            }

                            else -> {
                                val data = PellaVelCrypto.aesDecrypt(response.result)
                                val jsonObject = NativeUtils.getJsonReader(data)
                                val commonResponse: LoginResponse = Gson().fromJson(jsonObject, object : TypeToken<LoginResponse>() {}.type)
                                errorList.add(commonResponse.message!!)
                                model.errorList(errorList)
                            }
                        }
                    }
                }

                is ResourceResult.Error -> {
                    // Error results are told apart by their exact errorMessage text: Timeout shows
                    // the code, message and exception joined by dashes, and Job was Cancelled
                    // shows only Timeout.
                    if (value.errorMessage == "Timeout") {
                        MainApplication.applicationContext().showError("${value.responseCode} - ${value.errorMessage} - ${value.exception}")
                    } else if (value.errorMessage == "Job was Cancelled") {
                        MainApplication.applicationContext().showError("Timeout")
                    } else {
                        // Any other errorMessage is decrypted and read as a JSON object; if it has
                        // no message key nothing is shown, and text that is not valid JSON makes
                        // JSONObject throw JSONException.
                        val json = JSONObject(PellaVelCrypto.aesDecrypt(value.errorMessage))
                        if (json.has("message")) {
                            MainApplication.applicationContext().showError(json.getString("message"))
                        }
                    }
                }

                is ResourceResult.Loading -> {
                }

                else -> {
                }
            }
        }.collect(
            FileUploadErrorCollector(
                model,
                collector,
            ),
        )
    }
}
