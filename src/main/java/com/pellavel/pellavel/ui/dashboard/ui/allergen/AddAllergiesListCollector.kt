/*
 * Handles each API result for the add-allergies call by decrypting the payload with aesDecrypt,
 * parsing it with Gson and, on success, passing the parsed item to the wrapped collector. Failures
 * never reach that collector. Server errors become message lists sent to model.errorList, and
 * transport errors become toasts through showError. Both paths share model._errorListMutable,
 * which gets BaseState(false) before a result is handled and again before each item is forwarded.
 * Each emit builds and fully collects its own inner flow, so the call suspends until the result is
 * handled.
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
import com.pellavel.pellavel.model.AllergiesAddListResponse
import com.pellavel.pellavel.utils.PellaVelCrypto.aesDecrypt
import com.pellavel.pellavel.utils.NativeUtils.getJsonReader
import com.pellavel.pellavel.utils.NativeUtils.isJsonArray
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import org.json.JSONObject

/**
 * Decrypts the add-allergies API result, parses it into [AllergiesAddListResponse]
 * and forwards it, or reports the decrypted error messages to the view model.
 */
class AddAllergiesListCollector<T>(
    private val model: PellaVelBaseViewModel,
    private val collector: FlowCollector<T>
) : FlowCollector<ResourceResult<CommonResult>> {

    /**
     * A new cold flow is built and collected per upstream value, so results are handled one at a
     * time in arrival order, and an exception thrown inside propagates out of this emit.
     */
    override suspend fun emit(result: ResourceResult<CommonResult>) {
        flow<T> {
            // Runs for every result kind, Loading included, before any branching.
            model._errorListMutable.emit(BaseState(false))
            if (result is ResourceResult.Success) {
                // A null error flag counts as success, since only an explicit true leads to the
                // status-code handling.
                if (result.data.error != true) {
                    val dataValue = aesDecrypt(result.data.result)
                    // Both branches yield an AllergiesAddListResponse. A JSON array is read from
                    // the raw string as an array and its first element taken, anything else
                    // through getJsonReader.
                    return@flow if (isJsonArray(dataValue)) {
                        // An empty array emits nothing, and the elvis yields Unit so both branches
                        // share a type. The cast to T is unchecked for a generic type, so a
                        // mismatch shows up only where the downstream collector uses the value.
                        Gson().fromJson(
                            dataValue,
                            Array<AllergiesAddListResponse>::class.java
                        ).firstOrNull()?.let { emit(it as T) } ?: Unit
                    } else {
                        emit(
                            Gson().fromJson(
                                getJsonReader(dataValue),
                                AllergiesAddListResponse::class.java
                            ) as T
                        )
                    }
                } else {
                    // A fresh list per result. Every branch except 422 adds exactly one decrypted
                    // message to it.
                    val errorList: MutableList<String> = mutableListOf()
                    // Status codes are matched as strings. 404, 401, 500 and any unlisted code all
                    // report the message without the flag, while 403 reports it with the flag set
                    // to true.
                    when (result.data.statusCode) {
                        "404" -> {
                            // The !! throws a NullPointerException when the decrypted JSON has no
                            // message, and this ends the inner flow and the whole emit.
                            errorList.add(Gson().fromJson(getJsonReader(aesDecrypt(result.data.result)),
                                LoginResponse::class.java).message !!)
                            model.errorList(errorList)
                            return@flow
                        }

                        "401" -> {
                            errorList.add(Gson().fromJson(getJsonReader(aesDecrypt(result.data.result)),
                                LoginResponse::class.java).message !!)
                            model.errorList(errorList)
                            return@flow
                        }
                        "400" -> {
                            // Inside run, this is the decrypted string, which is parsed once and
                            // reused for the checks below.
                            aesDecrypt(result.data.result).run {
                                val response = Gson().fromJson(getJsonReader(this), LoginResponse::class.java)
                                // A 400 whose message is "Unauthorized" is reported with the
                                // same true flag as 403. Any other 400 message is reported
                                // without it.
                                if (response.message!! == "Unauthorized") {
                                    errorList.add(response.message!!)
                                    model.errorList(errorList, true)
                                } else {
                                    errorList.add(response.message!!)
                                    model.errorList(errorList)
                                }
                            }
                            return@flow
                        }

                        "422" -> {
                            // The 422 body is parsed as ErrorResponse, and its errorResponseList
                            // goes to the view model as is, bypassing errorList.
                            model.errorList(
                                Gson().fromJson(
                                    getJsonReader(
                                        aesDecrypt(
                                            result.data.result
                                        )
                                    ), ErrorResponse::class.java
                                ).errorResponseList
                            )
                            return@flow
                        }

                        "406" -> {
                            val response = Gson().fromJson(getJsonReader(aesDecrypt(result.data.result)), LoginResponse::class.java)
                            errorList.add(response.message !!)
                            // Logs the decrypted body, decrypting it a second time, and then the
                            // parsed response, both under the tag "response".
                            Log.e("response", "${aesDecrypt(result.data.result)}")
                            Log.e("response", "$response")
                            model.errorList(errorList)
                            return@flow
                        }

                        "500" -> {
                            errorList.add(Gson().fromJson(getJsonReader(aesDecrypt(result.data.result)),
                                LoginResponse::class.java).message !!)
                            model.errorList(errorList)
                            return@flow
                        }

                        "403" -> {
                            errorList.add(Gson().fromJson(getJsonReader(aesDecrypt(result.data.result)),
                                LoginResponse::class.java).message !!)
                            // The second argument true is passed only here and for a 400 whose
                            // message is "Unauthorized".
                            model.errorList(errorList, true)
                            return@flow
                        }
                        else -> {
                            errorList.add(
                                Gson().fromJson(
                                    getJsonReader(
                                        aesDecrypt(
                                            result.data.result
                                        )
                                    ), LoginResponse::class.java
                                ).message !!
                            )
                            // This branch has no return@flow, but nothing follows the when, so the
                            // effect is the same.
                            model.errorList(errorList)
                        }
                    }
                }
            } else if (result is ResourceResult.Error) {
                // A "Timeout" message is shown as code, message and exception joined by " - ", in
                // that order.
                if (result.errorMessage.toString() == "Timeout") {
                    MainApplication.applicationContext().showError("${result.responseCode} - ${result.errorMessage} - ${result.exception}")
                } else if (result.errorMessage.toString() == "Job was Cancelled") {
                    // A cancelled job is shown to the user as "Timeout" rather than with its own
                    // text.
                    MainApplication.applicationContext().showError("Timeout")
                } else {
                    // Any other error text is treated as encrypted JSON. JSONObject throws if the
                    // decrypted text is not a JSON object, and when there is no "message" key
                    // nothing is shown.
                    val jsonObject = JSONObject(aesDecrypt(result.errorMessage))
                    if (jsonObject.has("message"))
                        MainApplication.applicationContext()
                            .showError(jsonObject.getString("message"))

                }
            } else if (result is ResourceResult.Loading) {

            }
        }.collect {
            // The false state is emitted again before each forwarded item, so a successful result
            // produces two such states.
            model._errorListMutable.emit(BaseState(false))
            collector.emit(it)
        }
    }
}
