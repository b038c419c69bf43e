/*
 * Sends a POST through the repository and turns each result into either an ImageUploadResponse for
 * the caller's flow or error messages for the view model. collectPost is an extension on the
 * caller's FlowCollector, so it has to run inside a flow builder. It emits BaseState(true) on the
 * model's _errorListMutable and then handles each ResourceResult from callPost inside a local
 * flow, whose collector emits BaseState(false) again and passes the decoded response outward.
 * Success payloads and error bodies are AES-decrypted through PellaVelCrypto before Gson or
 * JSONObject reads them, and failures go to model.errorList or showError. Any exception other than
 * cancellation is caught at the top and shown as one generic message.
 */
package com.pellavel.pellavel.ui.notifications

import android.util.Log
import com.pellavel.pellavel.MainApplication
import com.pellavel.pellavel.base.PellaVelBaseViewModel
import com.pellavel.pellavel.base.BaseState
import com.pellavel.pellavel.base.remote.model.ErrorResponse
import com.pellavel.pellavel.base.remote.model.LoginResponse
import com.pellavel.pellavel.base.repository.BaseRepositoryInterface
import com.pellavel.pellavel.base.repository.model.CommonResult
import com.pellavel.pellavel.base.repository.model.ResourceResult
import com.pellavel.pellavel.extension.showError
import com.pellavel.pellavel.model.ImageUploadResponse
import com.pellavel.pellavel.utils.PellaVelCrypto
import com.pellavel.pellavel.utils.NativeUtils
import com.google.gson.Gson
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import org.json.JSONObject

/**
 * Holds the view model whose state flow and error list are written, the repository that sends the
 * request, and the url and JSON body passed to callPost unchanged.
 */
class ClearNotificationsCallPost(private val model: PellaVelBaseViewModel, private val baseRepositoryInterface: BaseRepositoryInterface, private val url: String, private val jsonObject: JSONObject) {
    /**
     * Emits at most one ImageUploadResponse for each Success result; error outcomes emit nothing
     * to the receiver and are reported through the model or showError instead.
     */
    suspend fun FlowCollector<ImageUploadResponse>.collectPost() {
        try {
            // Emitted before the request starts; each received result and the catch block emit
            // BaseState(false) afterwards.
            model._errorListMutable.emit(BaseState(true))
            // Each value from the repository flow is handled in turn, and an exception thrown
            // while handling one propagates out of collect to the catch at the end, for example a
            // NullPointerException from a !! on missing data or message.
            baseRepositoryInterface.callPost(url, jsonObject).collect(object: FlowCollector<ResourceResult<CommonResult>> {
                override suspend fun emit(value: ResourceResult<CommonResult>) {
                    // The local flow gives the decoding code its own
                    // FlowCollector<ImageUploadResponse>, so the emit calls inside it go to the
                    // collector attached below rather than to this object's emit.
                    flow {
                        // Sent for every result, Loading included, because it comes before the
                        // when.
                        model._errorListMutable.emit(BaseState(false))
                        when (value) {

                            is ResourceResult.Loading -> {
                            }

                            is ResourceResult.Success -> {

                                // Only an error flag equal to true takes the error branch; false
                                // and null both count as success.
                                if (value.data!!.error != true) {
                                    val jsonObject = PellaVelCrypto.aesDecrypt(value.data!!.result)

                                    // Both branches decode the same decrypted text into
                                    // ImageUploadResponse: an array here, whose first element is
                                    // taken, and a NativeUtils reader below.
                                    if (NativeUtils.isJsonArray(jsonObject)) {
                                        // An empty array gives null from firstOrNull, so nothing
                                        // is emitted for that result; any elements after the first
                                        // are dropped.
                                        val profile = Gson().fromJson(
                                            jsonObject,
                                            Array<ImageUploadResponse>::class.java
                                        ).firstOrNull()
                                        profile?.let { emit(it) }
                                    } else {
                                        val jsonReader =
                                            NativeUtils.getJsonReader(jsonObject)
                                        val profile = Gson().fromJson(
                                            jsonReader,
                                            ImageUploadResponse::class.java
                                        )
                                        emit(profile)
                                    }
                                } else {
                                    // Holds the single message handed to model.errorList; each
                                    // status case below adds one entry, except 422, which passes
                                    // the server's own list.
                                    val errorMessages: ArrayList<String> = arrayListOf()
                                    // The status code is compared as a string, so "400" matches
                                    // but null or any unlisted code falls through to else, which
                                    // still decrypts and parses the body as a LoginResponse.
                                    when (value.data?.statusCode) {

                                        "400" -> {
                                            val jsonObject =
                                                PellaVelCrypto.aesDecrypt(value.data!!.result)
                                            val loginResponse = Gson().fromJson(
                                                NativeUtils.getJsonReader(jsonObject),
                                                LoginResponse::class.java
                                            )

                                            // An unauthorized 400 is reported with true; other 400 responses without it
                                            if (loginResponse.message!! == "Unauthorized") {
                                                errorMessages.add(loginResponse.message!!)
                                                model.errorList(errorMessages, true)
                                            } else {
                                                errorMessages.add(loginResponse.message!!)
                                                model.errorList(errorMessages)
                                            }
                                        }

                                        "406" -> {
                                            val jsonObject =
                                                PellaVelCrypto.aesDecrypt(value.data!!.result)
                                            val loginResponse = Gson().fromJson(
                                                NativeUtils.getJsonReader(jsonObject),
                                                LoginResponse::class.java
                                            )
                                            // Unlike the other cases, 406 also logs the decrypted
                                            // body and the parsed LoginResponse under the tag
                                            // "response" before reporting the message.
                                            errorMessages.add(loginResponse.message!!)
                                            Log.e(
                                                "response",
                                                PellaVelCrypto.aesDecrypt(value.data?.result)
                                            )
                                            Log.e("response", "" + loginResponse)
                                            model.errorList(errorMessages)
                                        }
                                        "401" -> {
                                            val jsonObject =
                                                PellaVelCrypto.aesDecrypt(value.data!!.result)
                                            val profileResult = Gson().fromJson(
                                                NativeUtils.getJsonReader(jsonObject),
                                                LoginResponse::class.java
                                            )
                                            errorMessages.add(profileResult.message!!)
                                            model.errorList(errorMessages)
                                        }
                                        "403" -> {
                                            val jsonObject =
                                                PellaVelCrypto.aesDecrypt(value.data!!.result)
                                            val profileResult = Gson().fromJson(
                                                NativeUtils.getJsonReader(jsonObject),
                                                LoginResponse::class.java
                                            )
                                            errorMessages.add(profileResult.message!!)
                                            // Like an Unauthorized 400, a 403 passes true as the
                                            // second argument to errorList.
                                            model.errorList(errorMessages, true)
                                        }

                                        "404" -> {
                                            val jsonObject =
                                                PellaVelCrypto.aesDecrypt(value.data!!.result)
                                            val profileResult = Gson().fromJson(
                                                NativeUtils.getJsonReader(jsonObject),
                                                LoginResponse::class.java
                                            )
                                            errorMessages.add(profileResult.message!!)
                                            model.errorList(errorMessages)
                                        }

                                        "422" -> {
                                            // For 422 the body is read as ErrorResponse, and its
                                            // errorResponseList goes to errorList directly instead
                                            // of a one-element list.
                                            val loginResult =
                                                PellaVelCrypto.aesDecrypt(value.data!!.result)
                                            val loginResponse = Gson().fromJson(
                                                NativeUtils.getJsonReader(loginResult),
                                                ErrorResponse::class.java
                                            )
                                            model.errorList(loginResponse.errorResponseList)
                                        }

                                        "500" -> {
                                            val jsonObject =
                                                PellaVelCrypto.aesDecrypt(value.data!!.result)
                                            val profileResult = Gson().fromJson(
                                                NativeUtils.getJsonReader(jsonObject),
                                                LoginResponse::class.java
                                            )
                                            errorMessages.add(profileResult.message!!)
                                            model.errorList(errorMessages)
                                        }

                                        else -> {
                                            val jsonObject =
                                                PellaVelCrypto.aesDecrypt(value.data!!.result)
                                            val profileResult = Gson().fromJson(
                                                NativeUtils.getJsonReader(jsonObject),
                                                LoginResponse::class.java
                                            )
                                            errorMessages.add(profileResult.message!!)
                                            model.errorList(errorMessages)
                                        }
                                    }
                                }
                            }

                            is ResourceResult.Error -> {
                                // Repository errors are matched on the exact message text;
                                // "Timeout" shows code, message and exception joined by " - ", so
                                // a responseCode of 408 gives text beginning "408 - Timeout - ".
                                if (value.errorMessage == "Timeout")
                                    showError(
                                        MainApplication.applicationContext(),
                                            "${value.responseCode} - ${value.errorMessage} - ${value.exception}"
                                    )
                                else if (value.errorMessage == "Job was Cancelled")
                                    // A "Job was Cancelled" message is shown to the user as
                                    // "Timeout".
                                    showError(
                                        MainApplication.applicationContext(),
                                        "Timeout"
                                    )
                                else {
                                    // Any other error message is treated as an encrypted JSON
                                    // body, and only its "message" field is shown, so a body
                                    // without that field shows nothing. Decrypted text that is not
                                    // valid JSON makes JSONObject throw, which the outer catch
                                    // reports.
                                    val jsonObject =
                                        JSONObject(PellaVelCrypto.aesDecrypt(value.errorMessage))
                                    if (jsonObject.has("message"))
                                        showError(
                                            MainApplication.applicationContext(),
                                            jsonObject.getString("message")
                                        )
                                }
                            }
                        }
                    }.collect(object : FlowCollector<ImageUploadResponse> {
                        // Last step for a decoded response: BaseState(false) is emitted once more,
                        // then the response goes to the collector that collectPost extends, which
                        // is the only way a result leaves this class.
                        override suspend fun emit(value: ImageUploadResponse) {
                            model._errorListMutable.emit(BaseState(false))
                            this@collectPost.emit(value)
                        }

                    })
                }
            })
        } catch (e:Exception) {
            // Rethrowing CancellationException lets coroutine cancellation reach the caller;
            // catching it here would let the caller carry on as if the request had finished.
            if (e is CancellationException) throw e
            // Other failures, including parse errors and failed !! checks, emit BaseState(false),
            // show the fixed text "Issue in Response" and log the exception under "API issues".
            model._errorListMutable.emit(BaseState(false))
            showError(MainApplication.applicationContext(), "Issue in Response")
            Log.e("API issues", e.toString())
        }
    }
}
