/*
 * Wraps a POST to the repository as a cold flow that turns each server result into at most one
 * LocationListResponse for the caller, while driving a loader state and error reports through the
 * view model. Collecting it first pushes a loader-on state, then collects the repository flow.
 * Each ResourceResult is handled in an inner flow, whose items are re-emitted outward. Successful
 * payloads are AES-decrypted and parsed with Gson, while failures are decrypted and routed by
 * status code to viewModel.errorList or shown through showError. Any exception other than
 * cancellation ends collection with the loader turned off and a generic message shown.
 */
package com.pellavel.pellavel.ui.location

import android.util.Log
import com.pellavel.pellavel.MainApplication
import com.pellavel.pellavel.base.PellaVelBaseViewModel
import com.pellavel.pellavel.base.BaseState
import com.pellavel.pellavel.base.remote.model.ErrorResponse
import com.pellavel.pellavel.base.remote.model.LoginResponse
import com.pellavel.pellavel.base.repository.BaseRepositoryInterface
import com.pellavel.pellavel.base.repository.model.ResourceResult
import com.pellavel.pellavel.extension.showError
import com.pellavel.pellavel.model.LocationListResponse
import com.pellavel.pellavel.utils.PellaVelCrypto
import com.pellavel.pellavel.utils.NativeUtils.getJsonReader
import com.pellavel.pellavel.utils.NativeUtils.isJsonArray
import com.google.gson.Gson
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.flow
import org.json.JSONObject

/**
 * Nothing runs until the returned flow is collected, and each collection issues a fresh callPost
 * with the same url and body.
 */
fun callPostApiFlow(
    viewModel: PellaVelBaseViewModel,
    baseRepositoryInterface: BaseRepositoryInterface,
    url: String,
    jsonObject: JSONObject
) =
    flow {
        try {
            // The loader goes on before the request. Every result, and the catch block, switch it
            // off again.
            viewModel._errorListMutable.emit(BaseState(showLoader = true))
            baseRepositoryInterface.callPost(url, jsonObject).collect {
                // Each result gets its own inner flow so the success branch can emit a typed
                // LocationListResponse. The collect below forwards those items to the outer flow
                // one by one.
                flow<LocationListResponse> {
                    // This runs for every result, Loading included, so the loader is hidden as
                    // soon as the repository reports anything.
                    viewModel._errorListMutable.emit(BaseState(showLoader = false))
                    when (it) {
                        is ResourceResult.Success -> {
                            // An absent error flag counts as success, just like false.
                            if (it.data?.error == false || it.data?.error == null) {
                                // From here on in this branch, the decrypted text shadows the
                                // request parameter of the same name.
                                var jsonObject = PellaVelCrypto.aesDecrypt(it.data.result)
                                // An array payload yields only its first element: a decrypted
                                // "[{...},{...}]" emits one item, and "[]" emits none.
                                if (jsonObject.isJsonArray()) {
                                    Gson().fromJson(jsonObject, Array<LocationListResponse>::class.java).firstOrNull()?.let { emit(it) }
                                } else {
                                    // Object payloads are read through the reader returned by
                                    // getJsonReader rather than parsed from the string directly.
                                    emit(
                                        Gson().fromJson(
                                            jsonObject.getJsonReader(),
                                            LocationListResponse::class.java
                                        )
                                    )
                                }

                            } else {
                                // This holds the single message to report. Each branch below
                                // decrypts result again and parses it as its own type.
                                val errorList: MutableList<String> = ArrayList()
                                when (it.data?.statusCode) {
                                    "422" -> {
                                        // Only 422 is parsed as ErrorResponse, and its whole list
                                        // is passed through unchanged.
                                        val userLoginResponse = Gson().fromJson(
                                            PellaVelCrypto.aesDecrypt(it.data.result)
                                                .getJsonReader(),
                                            ErrorResponse::class.java
                                        )
                                        viewModel.errorList(userLoginResponse.errorResponseList)
                                    }
                                    "403" -> {
                                        val userLoginResponse = Gson().fromJson(
                                            PellaVelCrypto.aesDecrypt(it.data.result)
                                                .getJsonReader(),
                                            LoginResponse::class.java
                                        )
                                        // Besides an Unauthorized 400, 403 is the only code that
                                        // passes true to errorList. A null message makes the !!
                                        // throw, which the outer catch turns into "Issue in
                                        // Response".
                                        errorList.add(userLoginResponse.message!!)
                                        viewModel.errorList(errorList, true)
                                    }
                                    "406" -> {
                                        val userLoginResponse = Gson().fromJson(
                                            PellaVelCrypto.aesDecrypt(it.data.result)
                                                .getJsonReader(),
                                            LoginResponse::class.java
                                        )
                                        errorList.add(userLoginResponse.message!!)
                                        // Before reporting, 406 also logs the decrypted body and
                                        // the parsed object, so the payload is decrypted a second
                                        // time here.
                                        Log.e("response", PellaVelCrypto.aesDecrypt(it.data.result))
                                        Log.e("response", "" + userLoginResponse)
                                        viewModel.errorList(errorList)
                                    }
                                    "404" -> {
                                        val userLoginResponse = Gson().fromJson(
                                            PellaVelCrypto.aesDecrypt(it.data.result)
                                                .getJsonReader(),
                                            LoginResponse::class.java
                                        )
                                        errorList.add(userLoginResponse.message!!)
                                        viewModel.errorList(errorList)
                                    }
                                    "500" -> {
                                        val userLoginResponse = Gson().fromJson(
                                            PellaVelCrypto.aesDecrypt(it.data.result)
                                                .getJsonReader(),
                                            LoginResponse::class.java
                                        )
                                        errorList.add(userLoginResponse.message!!)
                                        viewModel.errorList(errorList)
                                    }
                                    "401" -> {
                                        val userLoginResponse = Gson().fromJson(
                                            PellaVelCrypto.aesDecrypt(it.data.result)
                                                .getJsonReader(),
                                            LoginResponse::class.java
                                        )
                                        errorList.add(userLoginResponse.message!!)
                                        viewModel.errorList(errorList)
                                    }
                                    "400" -> {
                                        val userLoginResponse = Gson().fromJson(
                                            PellaVelCrypto.aesDecrypt(it.data.result)
                                                .getJsonReader(),
                                            LoginResponse::class.java
                                        )
                                        // A 400 whose message is exactly "Unauthorized" is
                                        // reported with true. Any other 400 is reported without it.
                                        if (userLoginResponse.message!! == "Unauthorized") {
                                            errorList.add(userLoginResponse.message!!)
                                            viewModel.errorList(errorList, true)
                                        } else {
                                            errorList.add(userLoginResponse.message!!)
                                            viewModel.errorList(errorList)
                                        }
                                    }
                                    else -> {
                                        // Codes with no branch of their own, and a null
                                        // statusCode, are handled like 404, 500 and 401: only the
                                        // message is reported.
                                        val userLoginResponse = Gson().fromJson(
                                            PellaVelCrypto.aesDecrypt(it.data.result)
                                                .getJsonReader(),
                                            LoginResponse::class.java
                                        )
                                        errorList.add(userLoginResponse.message!!)
                                        viewModel.errorList(errorList)
                                    }
                                }
                            }
                        }
                        is ResourceResult.Error -> {
                            // Matched by exact text, "Timeout" shows the response code, message
                            // and exception joined by " - ".
                            if (it.errorMessage == "Timeout") {
                                MainApplication.applicationContext()
                                    .showError("${it.responseCode} - ${it.errorMessage} - ${it.exception}")
                            } else {
                                // A cancelled job is shown as a plain "Timeout".
                                if (it.errorMessage == "Job was Cancelled") {
                                    MainApplication.applicationContext().showError("Timeout")
                                } else {
                                    // Any other error message is an encrypted JSON payload
                                    val errorJson = JSONObject(
                                        PellaVelCrypto.aesDecrypt(
                                            it.errorMessage
                                        )
                                    )
                                    // JSON without a message key shows nothing. Text that fails to
                                    // decrypt or parse throws into the outer catch.
                                    if (errorJson.has("message"))
                                        MainApplication.applicationContext()
                                            .showError(errorJson.getString("message"))
                                }
                            }
                        }
                        is ResourceResult.Loading -> {

                        }
                    }
                }.collect {
                    // This is a second loader-off emission, sent right before each parsed item
                    // reaches the caller. For a success, the view model therefore sees loader-off
                    // twice.
                    viewModel._errorListMutable.emit(BaseState(showLoader = false))
                    emit(it)
                }
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the collector's cancellation still propagates instead of
            // being shown as a response issue.
            throw e
        } catch (e: Exception) {
            // Any other failure lands here, whether from decryption, Gson, a null message or the
            // repository flow itself. Collection then ends without emitting an item.
            viewModel._errorListMutable.emit(BaseState(showLoader = false))
            MainApplication.applicationContext().showError("Issue in Response")
            Log.e("API issues", e.toString())
        }
    }
