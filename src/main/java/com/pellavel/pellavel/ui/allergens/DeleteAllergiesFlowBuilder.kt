/*
 * Sends one POST request with a fixed JSON body and turns the encrypted reply into
 * ImageUploadResponse values for a caller, while it publishes loader and error state on the shared
 * view model. collectInto starts the cold flow in flowImageUpload. That flow turns the loader on,
 * calls callPost, and for each ResourceResult builds and collects an inner flow. The inner flow
 * clears the loader, decrypts the payload, and either emits a parsed ImageUploadResponse or
 * reports errors through model.errorList or showError. Parsed values reach the caller through a
 * DownstreamErrorCollector wrapped around the outer flow. Other exceptions, except cancellation
 * and any error held by that collector, end in a generic message with no value emitted.
 */
package com.pellavel.pellavel.ui.allergens

import android.util.Log
import com.pellavel.pellavel.MainApplication
import com.pellavel.pellavel.base.PellaVelBaseViewModel
import com.pellavel.pellavel.base.BaseState
import com.pellavel.pellavel.base.DownstreamErrorCollector
import com.pellavel.pellavel.base.remote.model.ErrorResponse
import com.pellavel.pellavel.base.remote.model.LoginResponse
import com.pellavel.pellavel.base.repository.BaseRepositoryInterface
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
 * The URL and JSON body are fixed at construction, so every collection of this builder posts the
 * same request to the same endpoint.
 */
class DeleteAllergiesFlowBuilder(
    private val model: PellaVelBaseViewModel,
    private val baseRepositoryInterface: BaseRepositoryInterface,
    private val url: String,
    private val jsonObject: JSONObject
) {

    /**
     * Built with the flow builder, so it is cold: nothing is sent until collectInto collects it,
     * and each collection runs the whole request again.
     */
    private val flowImageUpload = flow<ImageUploadResponse> {
        // Wraps this outer collector so the inner flow's values are emitted through it; its error
        // property is read in the catch block below.
        val downstream = DownstreamErrorCollector(this)
        try {
            // The loader is switched on before the request, and every later path clears it again,
            // including the catch block.
            model._errorListMutable.emit(
                BaseState(
                    showLoader =  true
                )
            )
            val response =
                baseRepositoryInterface.callPost(
                    url,
                    jsonObject
                )

            // Each result from the repository is handled by building a nested flow and collecting
            // it at once, so the value it emits is forwarded to downstream within the same
            // iteration.
            response.collect { result ->
                flow<ImageUploadResponse> {
                    // This runs before the result type is checked, so even a Loading result clears
                    // the loader that was turned on above.
                    model._errorListMutable.emit(BaseState(showLoader = false))
                    when (result) {
                        is ResourceResult.Success -> {
                            // Only an explicit true marks a failure; a null error flag falls
                            // through to the success parsing below.
                            if (result.data.error == true) {
                                // A new list is created for each result, so messages from earlier
                                // results are never carried into this report.
                                val errorList: MutableList<String> = mutableListOf<String>()
                                // The status code is compared as a string; a null code skips the
                                // when and goes to the run block below.
                                result.data.statusCode?.let {
                                    when (it) {
                                        "400" -> {
                                            val response =
                                                Gson().fromJson(
                                                    NativeUtils.getJsonReader(
                                                        PellaVelCrypto.aesDecrypt(
                                                            (result.data.result)
                                                        )
                                                    ), LoginResponse::class.java
                                                )
                                            // A 400 is reported, with logout, only when the
                                            // message is exactly "Unauthorized". Any other 400
                                            // message is reported without logout. A missing message
                                            // throws here and ends in the generic "Issue in
                                            // Response" error.
                                            if (response.message!! == "Unauthorized") {
                                                errorList.add(response.message!!)
                                                model.errorList(
                                                    errorListValues = errorList,
                                                    isForceLogOut = true
                                                )
                                            } else {
                                                errorList.add(response.message!!)
                                                model.errorList(errorList)
                                            }

                                        }


                                        "401" -> {
                                            val response =
                                                Gson().fromJson(
                                                    NativeUtils.getJsonReader(
                                                        PellaVelCrypto.aesDecrypt(
                                                            (result.data.result)
                                                        )
                                                    ), LoginResponse::class.java
                                                )
                                            // Unlike 403, a 401 reports its message without
                                            // forcing a logout.
                                            errorList.add(response.message!!)
                                            model.errorList(errorList)


                                        }

                                        "403" -> {
                                            val response =
                                                Gson().fromJson(
                                                    NativeUtils.getJsonReader(
                                                        PellaVelCrypto.aesDecrypt(
                                                            (result.data.result)
                                                        )
                                                    ), LoginResponse::class.java
                                                )
                                            // A 403 always forces a logout, whatever message the
                                            // server sends.
                                            errorList.add(response.message!!)
                                            model.errorList(
                                                errorListValues = errorList,
                                                isForceLogOut = true
                                            )

                                        }

                                        "404" -> {
                                            val response =
                                                Gson().fromJson(
                                                    NativeUtils.getJsonReader(
                                                        PellaVelCrypto.aesDecrypt(
                                                            (result.data.result)
                                                        )
                                                    ), LoginResponse::class.java
                                                )
                                            // A 404 is reported as a plain error, with no logout.
                                            errorList.add(response.message!!)
                                            model.errorList(errorList)



                                        }

                                        "406" -> {
                                            val response =
                                                Gson().fromJson(
                                                    NativeUtils.getJsonReader(
                                                        PellaVelCrypto.aesDecrypt(
                                                            (result.data.result)
                                                        )
                                                    ), LoginResponse::class.java
                                                )
                                            errorList.add(response.message!!)

                                            Log.e(
                                                "response",PellaVelCrypto.aesDecrypt(
                                                    (result.data.result)
                                                ))
                                            Log.e("response",""+response)

                                            model.errorList(errorList)
                                        }

                                        "422" -> {
                                            val response =
                                                Gson().fromJson(
                                                    NativeUtils.getJsonReader(
                                                        PellaVelCrypto.aesDecrypt(
                                                            (result.data.result)
                                                        )
                                                    ), ErrorResponse::class.java
                                                )
                                            // For 422 the decrypted body is parsed as
                                            // ErrorResponse, and its list is passed on as is, so
                                            // errorList stays unused on this path.
                                            model.errorList(response.errorResponseList)
                                        }

                                        "500" -> {
                                            val response =
                                                Gson().fromJson(
                                                    NativeUtils.getJsonReader(
                                                        PellaVelCrypto.aesDecrypt(
                                                            (result.data.result)
                                                        )
                                                    ), LoginResponse::class.java
                                                )
                                            // A 500 is reported the same way as 404, with the
                                            // single server message and no logout.
                                            errorList.add(response.message!!)
                                            model.errorList(errorList)


                                        }

                                        else -> {
                                            // Unknown status code: report the server message
                                            val response =
                                                Gson().fromJson(
                                                    NativeUtils.getJsonReader(
                                                        PellaVelCrypto.aesDecrypt(
                                                            (result.data.result)
                                                        )
                                                    ), LoginResponse::class.java
                                                )
                                            errorList.add(response.message!!)
                                            model.errorList(errorList)
                                        }

                                    }
                                } ?: run {
                                    // With no status code, the decrypted body is still read as
                                    // LoginResponse, and its message is reported without logout.
                                    val response =
                                        Gson().fromJson(
                                            NativeUtils.getJsonReader(
                                                PellaVelCrypto.aesDecrypt(
                                                    (result.data.result)
                                                )
                                            ), LoginResponse::class.java
                                        )
                                    errorList.add(response.message!!)
                                    model.errorList(errorList)
                                }


                            } else {
                                // The payload is decrypted once to test its shape and again to
                                // parse it, so both steps see the same plaintext only if
                                // aesDecrypt is deterministic for this input.
                                if (NativeUtils.isJsonArray(
                                        PellaVelCrypto.aesDecrypt(
                                            (result.data.result)
                                        )
                                    )
                                ) {

                                    // An array payload yields only its first element. For
                                    // "[{...},{...}]" one value is emitted, and for "[]"
                                    // firstOrNull gives null, so nothing is emitted and the caller
                                    // receives no value.
                                    val response =
                                        Gson().fromJson(
                                            PellaVelCrypto.aesDecrypt((result.data.result)),
                                            Array<ImageUploadResponse>::class.java
                                        ).firstOrNull()

                                    response?.let { emit(it) }
                                } else {
                                    // A non-array payload is read as a single object and always
                                    // emitted; a decryption or parse failure here jumps to the
                                    // catch block.
                                    val response =
                                        Gson().fromJson(
                                            NativeUtils.getJsonReader(
                                                PellaVelCrypto.aesDecrypt(
                                                    (result.data.result)
                                                )
                                            ), ImageUploadResponse::class.java
                                        )

                                    emit(response)

                                }
                            }


                        }

                        is ResourceResult.Error -> {

                            // The error message selects the branch: the two literal strings are
                            // matched first, and anything else is treated as an encrypted JSON
                            // body.
                            when (result.errorMessage) {

                                "Timeout" -> {
                                    // Shows code, message and exception joined by " - ". For
                                    // example, a response code of 504 gives text that starts with
                                    // "504 - Timeout - ".
                                    showError(
                                        MainApplication.applicationContext(),
                                        result.responseCode.toString() + " - " + result.errorMessage + " - " + result.exception
                                    )

                                }

                                "Job was Cancelled" -> {
                                    // A cancelled job is shown to the user as "Timeout", with no
                                    // code or exception.
                                    showError(
                                        MainApplication.applicationContext(), "Timeout"
                                    )

                                }

                                else -> {
                                    // If the decrypted text is not a JSON object, the constructor
                                    // throws and the catch block shows the generic error instead.
                                    val jsonError =
                                        JSONObject(
                                            PellaVelCrypto
                                                .aesDecrypt((result.errorMessage))
                                        )

                                    // When the JSON has no "message" key, nothing is shown for
                                    // this error.
                                    if (jsonError.has("message")) {
                                        showError(
                                            MainApplication.applicationContext(),
                                            jsonError.getString("message")

                                        )

                                    }
                                }
                            }
                        }

                        is ResourceResult.Loading -> {

                        }


                    }
                }.collect {

                    // The loader is cleared again for each value that reaches the caller, on top
                    // of the clear at the start of the inner flow.
                    model._errorListMutable.emit(BaseState(showLoader =  false))


                    // Forwards the parsed value to the outer flow's collector, which collectInto
                    // passes on to the caller.
                    downstream.emit(it)

                }
            }

        } catch (e: Exception) {
            // Cancellation is rethrown so that the coroutine stops normally instead of showing an
            // error.
            if (e is CancellationException) throw e
            // An error held by downstream is rethrown to the caller rather than being reported as
            // a response issue.
            downstream.error?.let { throw it }
            // Any exception from the request, decryption, parsing or a null message ends
            // the flow. It clears the loader, shows a generic error and logs it, and the caller
            // receives no value.
            model._errorListMutable.emit(BaseState(showLoader =  false))
            showError(
                MainApplication.applicationContext(),
                "Issue in Response"
            )
            Log.e("API issues", e.toString())


        }
    }

    /**
     * Each call collects flowImageUpload anew, so each call sends a new POST and shows its own
     * loader and error state. Values are passed one by one to the given collector.
     */
    suspend fun collectInto(collector: FlowCollector<ImageUploadResponse>) {
        flowImageUpload.collect { value ->
            collector.emit(value)
        }
    }


}
