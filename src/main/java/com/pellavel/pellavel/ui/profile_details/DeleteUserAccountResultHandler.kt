/*
 * Turns a repository result for an account deletion into either a ProfileSwitchResponse emitted to
 * the collector or a user-facing error. Loading is cleared first. A Success whose error flag is
 * not true is decrypted and parsed. A flagged Success is decrypted, parsed by status code and
 * passed to viewModel.errorList, with some codes setting the true flag. An Error result becomes a
 * toast, and a Loading result does nothing.
 */
package com.pellavel.pellavel.ui.profile_details

import android.util.Log
import com.pellavel.pellavel.MainApplication
import com.pellavel.pellavel.base.PellaVelBaseViewModel
import com.pellavel.pellavel.base.BaseState
import com.pellavel.pellavel.base.remote.model.ErrorResponse
import com.pellavel.pellavel.base.remote.model.LoginResponse
import com.pellavel.pellavel.base.repository.model.CommonResult
import com.pellavel.pellavel.base.repository.model.ResourceResult
import com.pellavel.pellavel.extension.showError
import com.pellavel.pellavel.model.ProfileSwitchResponse
import com.pellavel.pellavel.utils.PellaVelCrypto
import com.pellavel.pellavel.utils.NativeUtils
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONObject

/**
 * Holds a single result. Each invoke runs through it from scratch, and the result's subtype alone
 * chooses the branch.
 */
class DeleteUserAccountResultHandler(
        private val viewModel: PellaVelBaseViewModel,
        private val result: ResourceResult<CommonResult>
) {
    suspend operator fun invoke(
            collector: FlowCollector<ProfileSwitchResponse>
    ) {

        // Loading is cleared before branching, so it is reset on every outcome, Loading included.
        viewModel._errorListMutable.emit(BaseState(false))

        when (result) {
            is ResourceResult.Success -> {
                // Comparing with != true treats both false and null as success.
                if (result.data.error != true) {
                    // The result field holds encrypted text. Every branch below decrypts it before
                    // parsing.
                    val response = PellaVelCrypto.aesDecrypt(result.data.result)
                    // Both branches yield a ProfileSwitchResponse. A JSON array string is parsed as an
                    // array and its first element taken; anything else goes through a NativeUtils reader.
                    if (NativeUtils.isJsonArray(response)) {
                        val welcomeResponse = Gson().fromJson(
                                response, Array<ProfileSwitchResponse>::class.java
                        ).firstOrNull()
                        // An empty array makes firstOrNull return null, so nothing is emitted for
                        // that call.
                        welcomeResponse?.let { collector.emit(it) }
                    } else {
                        val jsonReader = NativeUtils.getJsonReader(
                                response
                        )
                        val welcomeResponse = Gson().fromJson(
                                jsonReader, ProfileSwitchResponse::class.java
                        )
                        // This branch emits exactly one parsed response.
                        collector.emit(welcomeResponse)
                    }
                } else {
                    // Each status branch fills this list with the decoded message and hands it to
                    // viewModel.errorList. The 422 branch is the exception and passes its own
                    // list.
                    val errorList = ArrayList<String>()
                    // statusCode is compared as a string, so only these exact literals match. Any
                    // other value, such as "409", falls to else.
                    when (result.data.statusCode) {
                        "400" -> {
                            // Every status branch repeats the same decrypt, reader and Gson steps.
                            // Only the target class and the errorList flag differ between them.
                            val loginResponse = PellaVelCrypto.aesDecrypt(result.data.result)
                            val jsonReader =
                                    NativeUtils.getJsonReader(loginResponse)
                            val errorResponse = Gson().fromJson(
                                    jsonReader,
                                    LoginResponse::class.java
                            )
                            // A 400 whose message is exactly "Unauthorized" is reported with the
                            // true flag. Any other 400 uses the default, and a null message throws.
                            if (errorResponse.message!! == "Unauthorized") {
                                errorList.add(errorResponse.message!!)
                                viewModel.errorList(errorList, true)
                            } else {
                                errorList.add(errorResponse.message!!)
                                viewModel.errorList(errorList)
                            }
                        }
                        "401" -> {
                            val loginResponse = PellaVelCrypto.aesDecrypt(result.data.result)
                            val jsonReader =
                                    NativeUtils.getJsonReader(loginResponse)
                            val errorResponse = Gson().fromJson(
                                    jsonReader,
                                    LoginResponse::class.java
                            )
                            // A 401 uses the default flag, while a 403 passes true whatever its
                            // message says.
                            errorList.add(errorResponse.message!!)
                            viewModel.errorList(errorList)
                        }
                        "403" -> {
                            val loginResponse = PellaVelCrypto.aesDecrypt(result.data.result)
                            val jsonReader =
                                    NativeUtils.getJsonReader(loginResponse)
                            val errorResponse = Gson().fromJson(
                                    jsonReader,
                                    LoginResponse::class.java
                            )
                            errorList.add(errorResponse.message!!)
                            // A 403 always reports with the true flag.
                            viewModel.errorList(errorList, true)
                        }
                        "404" -> {
                            val loginResponse = PellaVelCrypto.aesDecrypt(result.data.result)
                            val jsonReader =
                                    NativeUtils.getJsonReader(loginResponse)
                            val errorResponse = Gson().fromJson(
                                    jsonReader,
                                    LoginResponse::class.java
                            )
                            errorList.add(errorResponse.message!!)
                            viewModel.errorList(errorList)
                        }
                        "406" -> {
                            val loginResponse = PellaVelCrypto.aesDecrypt(result.data.result)
                            val jsonReader =
                                    NativeUtils.getJsonReader(loginResponse)
                            val errorResponse = Gson().fromJson(
                                    jsonReader,
                                    LoginResponse::class.java
                            )
                            errorList.add(errorResponse.message!!)
                            // The payload is decrypted a second time just for this log line, and
                            // the parsed object is logged as well.
                            Log.e("response", PellaVelCrypto.aesDecrypt(result.data.result))
                            Log.e("response", "" + errorResponse)
                            viewModel.errorList(errorList)
                        }
                        "422" -> {
                            val loginResponse = PellaVelCrypto.aesDecrypt(result.data.result)
                            val jsonReader =
                                    NativeUtils.getJsonReader(loginResponse)
                            // A 422 body is parsed as ErrorResponse instead of LoginResponse, and
                            // its errorResponseList is passed through unchanged.
                            val errorResponse = Gson().fromJson(
                                    jsonReader,
                                    ErrorResponse::class.java
                            )
                            // The let only scopes the call and does not skip a null list.
                            errorResponse.errorResponseList.let {
                                viewModel.errorList(it)
                            }
                        }
                        "500" -> {
                            val loginResponse = PellaVelCrypto.aesDecrypt(result.data.result)
                            val jsonReader =
                                    NativeUtils.getJsonReader(loginResponse)
                            val errorResponse = Gson().fromJson(
                                    jsonReader,
                                    LoginResponse::class.java
                            )
                            errorList.add(errorResponse.message!!)
                            viewModel.errorList(errorList)
                        }
                        else -> {
                            val loginResponse = PellaVelCrypto.aesDecrypt(result.data.result)
                            val jsonReader =
                                    NativeUtils.getJsonReader(loginResponse)
                            val errorResponse = Gson().fromJson(
                                    jsonReader,
                                    LoginResponse::class.java
                            )
                            // Unlisted codes get the same handling as 404 and 500: the message is
                            // reported with the default flag.
                            errorList.add(errorResponse.message!!)
                            viewModel.errorList(errorList)
                        }
                    }
                }
            }
            is ResourceResult.Error -> {
                // A timeout is shown as "<code> - Timeout - <exception>", joining the response
                // code, message and exception text.
                if (result.errorMessage == "Timeout") {
                    showError(
                            MainApplication.applicationContext(),
                            "${result.responseCode} - ${result.errorMessage} - ${result.exception}"
                    )
                } else if (result.errorMessage == "Job was Cancelled") {
                    // A cancelled job is shown to the user as "Timeout" too.
                    showError(MainApplication.applicationContext(), "Timeout")
                } else {
                    // Any other error message is taken to be encrypted JSON. org.json throws if
                    // the decrypted text is not a JSON object.
                    val errorObject =
                            JSONObject(PellaVelCrypto.aesDecrypt(result.errorMessage))
                    // When the object has no "message" key, nothing is shown.
                    if (errorObject.has("message")) {
                        showError(
                                MainApplication.applicationContext(),
                                errorObject.getString("message")
                        )
                    }
                }
            }
            is ResourceResult.Loading -> {}
        }
    }

}
