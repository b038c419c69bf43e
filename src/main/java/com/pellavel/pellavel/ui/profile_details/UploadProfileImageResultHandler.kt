/*
 * Turns one repository result into at most one ImageUploadResponse on the receiving flow
 * collector, or into error reports on the view model. handleResult always lowers the view model's
 * error-list state first, then branches on the result. A Success whose error flag is not true is
 * decrypted, parsed and emitted. A Success flagged as an error has its status code mapped to
 * messages for viewModel.errorList. An Error has its message shown. Only the first case emits, so
 * collectors see nothing on failure and must rely on the view model's error state.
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
import com.pellavel.pellavel.model.ImageUploadResponse
import com.pellavel.pellavel.utils.PellaVelCrypto
import com.pellavel.pellavel.utils.NativeUtils
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONObject

/**
 * Holds a single result given at construction; nothing here changes it, so calling handleResult
 * twice repeats the same emissions and reports.
 */
class UploadProfileImageResultHandler(
    private val viewModel: PellaVelBaseViewModel, private val result: ResourceResult<CommonResult>
) {
    /**
     * As an extension on FlowCollector it needs a collector receiver, and each emit below goes to
     * that receiver.
     */
    suspend fun FlowCollector<ImageUploadResponse>.handleResult() {

        viewModel._errorListMutable.emit(BaseState(false))
        when (result) {
            is ResourceResult.Success -> {
                // The flag is nullable: null and false both count as success, and only an explicit
                // true reaches the status-code branch.
                if (result.data.error == null || !result.data.error) {

                    // The payload arrives encrypted; the decrypted text is checked for its JSON
                    // shape before parsing.
                    val data = PellaVelCrypto.aesDecrypt(result.data.result)

                    // An array payload emits only its first element, so [a, b] yields a, and an
                    // empty array emits nothing because firstOrNull returns null.
                    if (NativeUtils.isJsonArray(data)) {
                        Gson().fromJson(
                            /* json = */ data, Array<ImageUploadResponse>::class.java
                        ).firstOrNull()?.let { emit(it) }
                    } else {
                        // A non-array payload is read as one object through the JsonReader from
                        // NativeUtils and emitted as is.
                        emit(
                            Gson().fromJson<ImageUploadResponse>(
                                /* json = */ NativeUtils.getJsonReader(data), /* typeOfT = */
                                ImageUploadResponse::class.java
                            )
                        )
                    }

                } else {

                    // Each branch below adds one message to this list, except 422, which passes
                    // its own list from the response.
                    val errorList = ArrayList<String>()
                    // Codes are matched as exact strings against the literals below.
                    when (result.data.statusCode) {
                        "406" -> {
                            // The payload is decrypted here for parsing and again below only for
                            // logging.
                            val response = Gson().fromJson<LoginResponse>(
                                /* json = */ NativeUtils.getJsonReader(
                                    PellaVelCrypto.aesDecrypt(
                                        result.data.result
                                    )
                                ),
                                /* typeOfT = */ LoginResponse::class.java
                            )
                            // The !! throws NullPointerException when the decrypted response has
                            // no message; nothing in this method catches it, so it reaches the
                            // caller, and the other branches follow the same rule.
                            errorList.add(response.message!!)
                            Log.e("response", PellaVelCrypto.aesDecrypt(result.data.result))
                            Log.e("response", "" + response)
                            viewModel.errorList(errorList)
                        }

                        "401" -> {
                            val data = PellaVelCrypto.aesDecrypt(result.data.result)

                            val errorLists = Gson().fromJson<LoginResponse>(
                                NativeUtils.getJsonReader(data),
                                LoginResponse::class.java
                            )
                            val error = errorLists.message!!
                            errorList.add(error)
                            viewModel.errorList(errorList)
                        }

                        "422" -> {
                            val data = PellaVelCrypto.aesDecrypt(result.data.result)
                            val errorLists = Gson().fromJson<ErrorResponse>(
                                NativeUtils.getJsonReader(data),
                                ErrorResponse::class.java
                            )
                            // A 422 carries a list of messages in ErrorResponse, passed whole
                            // through the named argument instead of the local errorList.
                            val errorResponse = errorLists.errorResponseList
                            viewModel.errorList(
                                errorListValues = errorResponse
                            )
                        }

                        "400" -> {
                            val data = PellaVelCrypto.aesDecrypt(result.data.result)

                            val errorLists = Gson().fromJson<LoginResponse>(
                                NativeUtils.getJsonReader(data),
                                LoginResponse::class.java
                            )
                            val error: String = errorLists.message!!


                            // A 400 whose message equals "Unauthorized" forces logout; any other
                            // 400 message is reported without it.
                            if (error == "Unauthorized") {
                                val error = errorLists.message!!
                                errorList.add(error)
                                // 400 and 403 pass isForceLogOut = true; the other codes use the
                                // default.
                                viewModel.errorList(errorList, isForceLogOut = true)
                            } else {
                                errorList.add(error)
                                viewModel.errorList(errorList)
                            }

                        }

                        "403" -> {
                            // Here logout is forced whatever the message says.
                            val data = PellaVelCrypto.aesDecrypt(result.data.result)

                            val errorLists = Gson().fromJson<LoginResponse>(
                                NativeUtils.getJsonReader(data),
                                LoginResponse::class.java
                            )
                            val error = errorLists.message!!
                            errorList.add(error)
                            viewModel.errorList(errorList, isForceLogOut = true)
                        }

                        "404" -> {
                            val data = PellaVelCrypto.aesDecrypt(result.data.result)

                            val errorLists = Gson().fromJson<LoginResponse>(
                                NativeUtils.getJsonReader(data),
                                LoginResponse::class.java
                            )
                            val error = errorLists.message!!
                            errorList.add(error)
                            viewModel.errorList(errorList)
                        }

                        "500" -> {
                            val data = PellaVelCrypto.aesDecrypt(result.data.result)

                            val errorLists = Gson().fromJson<LoginResponse>(
                                NativeUtils.getJsonReader(data),
                                LoginResponse::class.java
                            )
                            val error = errorLists.message!!
                            errorList.add(error)
                            viewModel.errorList(errorList)
                        }

                        else -> {
                            // Any unlisted code, for example "409", is parsed as a LoginResponse
                            // and its message reported without forcing logout.
                            val data = PellaVelCrypto.aesDecrypt(result.data.result)

                            val errorLists = Gson().fromJson<LoginResponse>(
                                NativeUtils.getJsonReader(data),
                                LoginResponse::class.java
                            )
                            val error = errorLists.message!!
                            errorList.add(error)
                            viewModel.errorList(errorList)
                        }
                    }
                }
            }

            is ResourceResult.Error -> {

                // errorMessage doubles as a marker: the two literals are handled directly, and any
                // other value is treated as an encrypted JSON body.
                when (result.errorMessage) {
                    "Timeout" -> {
                        // With responseCode 408 and a null exception, the shown text is "408 -
                        // Timeout - null".
                        val errorMessage = "${result.responseCode} - ${result.errorMessage} - ${result.exception}"

                        errorMessage.let { MainApplication.applicationContext().showError(it) }
                    }
                    "Job was Cancelled" -> {
                        // A cancelled job is shown to the user as the plain word "Timeout", with
                        // no code or exception.
                        val errorMessage = "Timeout"

                        errorMessage.let { MainApplication.applicationContext().showError(it) }
                    }

                    else -> {

                        // If the decrypted text is not a JSON object, the JSONObject constructor
                        // throws JSONException, which is not caught here.
                        val jsonObject = JSONObject(
                            PellaVelCrypto.aesDecrypt(
                                result.errorMessage
                            )
                        )
                        // A body without a "message" key shows nothing, so the only trace of that
                        // error is the state lowered at the start.
                        if (jsonObject.has("message")) {
                            val errorMessage = (jsonObject.getString("message"))
                            errorMessage.let { MainApplication.applicationContext().showError(it) }
                        }
                    }
                }
            }

            is ResourceResult.Loading -> {
            }

        }

    }
}
