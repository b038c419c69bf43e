/*
 * Turns each repository result for the add-allergies request into feedback on the view model or a
 * parsed response for a downstream collector. Every call to emit builds a cold flow and collects
 * it at once. Failure bodies are decrypted and sent to the view model's error list, chosen by
 * status code. Success bodies are decrypted, parsed into an AllergiesAddListResponse and
 * forwarded. Transport errors are shown through showError. The loader flag on the view model's
 * _errorListMutable is cleared at the start of every result and again before each forwarded value.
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
import com.pellavel.pellavel.model.AllergiesAddListResponse
import com.pellavel.pellavel.utils.PellaVelCrypto
import com.pellavel.pellavel.utils.NativeUtils
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import org.json.JSONObject

/**
 * T is the type the wrapped collector expects. Parsed responses reach it through an unchecked cast
 * to T, so a T that is not AllergiesAddListResponse or a supertype fails only where downstream
 * code uses the value, not at the cast itself.
 */
class AddAllergiesListEmitter<T>(
    private val viewModel: PellaVelBaseViewModel, private val collector: FlowCollector<T>
) : FlowCollector<ResourceResult<CommonResult>> {


    /**
     * The flow is built and collected in the same call, so this suspends until the wrapped
     * collector has handled any forwarded value; each incoming result forwards at most one value.
     */
    override suspend fun emit(value: ResourceResult<CommonResult>) {
        flow {
            // Runs before the branch, so Loading and Error results also hide the loader.
            viewModel._errorListMutable.emit(BaseState(showLoader = false))
            when (value) {
                is ResourceResult.Success -> {
                    // A successful transport call can still carry a server failure, marked by
                    // error == true; statusCode is matched as a string.
                    if (value.data.error == true) {
                        val list = mutableListOf<String>()
                        // Every branch decrypts value.data.result and parses it before reporting.
                        // Only "403", and "400" with the message "Unauthorized", pass true as the
                        // second argument of errorList.
                        when (value.data.statusCode) {
                            "403" -> {
                                val mData = Gson().fromJson<LoginResponse>(
                                    NativeUtils.getJsonReader(
                                        PellaVelCrypto.aesDecrypt(value.data.result)
                                    ),
                                    LoginResponse::class.java
                                )
                                // The decrypted body must carry a message; a null body or message
                                // throws here, and the same holds in the other LoginResponse
                                // branches.
                                list.add(mData!!.message!!)
                                viewModel.errorList(list, true)
                            }
                            "401" -> {
                                val mData = Gson().fromJson<LoginResponse>(
                                    NativeUtils.getJsonReader(
                                        PellaVelCrypto.aesDecrypt(value.data.result)
                                    ),
                                    LoginResponse::class.java
                                )
                                list.add(mData!!.message!!)
                                viewModel.errorList(list)
                            }
                            "404" -> {
                                val mData = Gson().fromJson<LoginResponse>(
                                    NativeUtils.getJsonReader(
                                        PellaVelCrypto.aesDecrypt(value.data.result)
                                    ),
                                    LoginResponse::class.java
                                )
                                list.add(mData!!.message!!)
                                viewModel.errorList(list)
                            }
                            "500" -> {
                                val mData = Gson().fromJson<LoginResponse>(
                                    NativeUtils.getJsonReader(
                                        PellaVelCrypto.aesDecrypt(value.data.result)
                                    ),
                                    LoginResponse::class.java
                                )
                                list.add(mData!!.message!!)
                                viewModel.errorList(list)
                            }
                            "422" -> {
                                val mData = Gson().fromJson<ErrorResponse>(
                                    NativeUtils.getJsonReader(
                                        PellaVelCrypto.aesDecrypt(value.data.result)
                                    ),
                                    ErrorResponse::class.java
                                )
                                // A 422 body carries its own list of messages, so that list is
                                // passed whole instead of a one-item list.
                                viewModel.errorList(mData!!.errorResponseList)
                            }

                            "400" -> {
                                val mData = Gson().fromJson<LoginResponse>(
                                    NativeUtils.getJsonReader(
                                        PellaVelCrypto.aesDecrypt(value.data.result)
                                    ),
                                    LoginResponse::class.java
                                )
                                // Any other 400 message goes to errorList without the second
                                // argument.
                                if (mData!!.message!!.equals("Unauthorized")) {
                                    list.add(mData!!.message!!)
                                    viewModel.errorList(list, true)
                                } else {
                                    list.add(mData.message!!)
                                    viewModel.errorList(list)
                                }
                            }

                            "406" -> {
                                // Parsed the same way as 401, 404 and 500; the decrypted body and
                                // the parsed object are also written to the log.
                                val mData = Gson().fromJson<LoginResponse>(
                                    NativeUtils.getJsonReader(
                                        PellaVelCrypto.aesDecrypt(value.data.result)
                                    ),
                                    LoginResponse::class.java
                                )
                                list.add(mData!!.message!!)
                                Log.e("response", PellaVelCrypto.aesDecrypt(value.data.result))
                                Log.e("response", "" + mData)
                                viewModel.errorList(list)
                            }
                            else ->{
                                // Any code not matched above, such as "409", is parsed as a
                                // LoginResponse and reported like a 401.
                                val mData = Gson().fromJson<LoginResponse>(
                                    NativeUtils.getJsonReader(
                                        PellaVelCrypto.aesDecrypt(value.data.result)
                                    ),
                                    LoginResponse::class.java
                                )
                                list.add(mData!!.message!!)
                                viewModel.errorList(list)
                            }
                        }
                    }
                    else {
                        // Success bodies come either as a JSON array or as a single object, and
                        // both decode to one AllergiesAddListResponse.
                        val mData: AllergiesAddListResponse?
                        if (NativeUtils.isJsonArray(PellaVelCrypto.aesDecrypt(value.data.result))) {
                            // Only the first array element is kept; an empty array gives null and
                            // nothing is forwarded.
                            mData = Gson().fromJson(
                                PellaVelCrypto.aesDecrypt(value.data.result),
                                Array<AllergiesAddListResponse>::class.java
                            ).firstOrNull()
                            // This emit belongs to the flow builder, so the value goes to the
                            // anonymous collector below, not straight to the wrapped collector.
                            mData?.let { emit(it as T) }
                        } else {
                            mData = Gson().fromJson<AllergiesAddListResponse>(
                                NativeUtils.getJsonReader(
                                    PellaVelCrypto.aesDecrypt(value.data.result)
                                ),
                                AllergiesAddListResponse::class.java
                            )
                            // The object branch forwards the parsed value without a null check,
                            // unlike the array branch.
                            emit(
                                mData as T
                            )
                        }
                    }
                }
                is ResourceResult.Error -> {
                    // A timeout shows the code, message and exception joined by " - ", so code 504
                    // gives "504 - Timeout - " followed by the exception text.
                    if (value.errorMessage == "Timeout") {
                        showError(
                            MainApplication.applicationContext(),
                            value.responseCode.toString() + " - " + value.errorMessage + " - " + value.exception
                        )
                    } else if (value.errorMessage == "Job was Cancelled") {
                        // A cancelled job is shown to the user as a plain "Timeout".
                        showError(
                            MainApplication.applicationContext(),
                            "Timeout"
                        )
                    } else {
                        // Any other errorMessage is taken as encrypted JSON; if the decrypted text
                        // is not a JSON object, JSONObject throws. Nothing is shown when the
                        // object has no "message" key.
                        val jsonObj = JSONObject(PellaVelCrypto.aesDecrypt(value.errorMessage))
                        if (jsonObj.has("message")) {
                            showError(
                                MainApplication.applicationContext(), jsonObj.getString("message")
                            )
                        }
                    }
                }

                is ResourceResult.Loading -> {

                }
            }
        }.collect(object : FlowCollector<T> {
            // Each value that leaves the flow clears the loader once more before it reaches the
            // wrapped collector.
            override suspend fun emit(value: T) {
                viewModel._errorListMutable.emit(BaseState(showLoader = false))
                collector.emit(value)
            }
        })

    }

}
