/*
 * Posts jsonObject to url through the repository and turns each reply into either an emitted
 * RegisterResponse or error messages passed to the view model. A loading flag is raised on
 * model._errorListMutable before the call and cleared when a result arrives, before each emit and
 * on failure. Each ResourceResult from callPost is handled inside a small inner flow that is built
 * and collected straight away, so values it emits are passed on to this function's own collector.
 * Success bodies are AES-decrypted and parsed with Gson, the error branch picks a parser by status
 * code, and any exception other than cancellation ends in a generic message.
 */
package com.pellavel.pellavel.ui.verifyotp

import android.util.Log
import com.pellavel.pellavel.MainApplication
import com.pellavel.pellavel.base.PellaVelBaseViewModel
import com.pellavel.pellavel.base.BaseState
import com.pellavel.pellavel.base.remote.model.ErrorResponse
import com.pellavel.pellavel.base.remote.model.LoginResponse
import com.pellavel.pellavel.base.repository.BaseRepositoryInterface
import com.pellavel.pellavel.base.repository.model.ResourceResult
import com.pellavel.pellavel.extension.showError
import com.pellavel.pellavel.model.RegisterResponse
import com.pellavel.pellavel.utils.PellaVelCrypto
import com.pellavel.pellavel.utils.NativeUtils
import com.google.gson.Gson
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONObject

/**
 * @param jsonObject body
 */
suspend fun FlowCollector<RegisterResponse>.createUserCallFlow(
    model: PellaVelBaseViewModel,
    baseRepositoryInterface: BaseRepositoryInterface, url: String,
    jsonObject: JSONObject
) {
    // Every path below emits BaseState(false), so the loading state raised here does not stay set
    // after a result, an error or an exception.
    try {
        model._errorListMutable.emit(BaseState(true))
        // The inner flow builder is cold; it runs only when the collect at the end of this block
        // collects it, once for each value from callPost.
        baseRepositoryInterface.callPost(url, jsonObject).collect { apiCommonResult ->
            kotlinx.coroutines.flow.flow<RegisterResponse> {
                // Cleared for every result type, including Loading, before any parsing starts.
                model._errorListMutable.emit(BaseState(false))
                if (apiCommonResult is ResourceResult.Success) {
                    // A null error flag counts as success, so only an explicit true reaches the
                    // status-code branch.
                    if (apiCommonResult.data.error == null || apiCommonResult.data.error == false) {
                        //Success response without error
                        val jobj = PellaVelCrypto.aesDecrypt(apiCommonResult.data.result)
                        // The decrypted text may hold an array or a single object, and each form
                        // needs its own Gson call.
                        if (NativeUtils.isJsonArray(jobj)) {

                            //json Array
                            val jsonArray = Gson()
                                .fromJson(jobj, Array<RegisterResponse>::class.java).firstOrNull()
                            // Only the first element of an array is emitted, and an empty array
                            // emits nothing.
                            jsonArray?.let { emit(it) }
                        } else {
                            //json object
                            val jsonObject = Gson()
                                .fromJson<RegisterResponse>(NativeUtils.getJsonReader(jobj), RegisterResponse::class.java)
                            // The object form is emitted as parsed, with no null check on the Gson
                            // result.
                            emit(jsonObject)
                        }
                    } else {
                        //Success response with error
                        val errorList = ArrayList<String>()
                        // statusCode is matched as a string, so "422" selects the ErrorResponse
                        // parser while an unlisted code such as "409" falls to the else branch.
                        when (apiCommonResult.data.statusCode) {
                            //UnauthorizedException statusCode
                            "400" -> {
                                val loginResponse =
                                    Gson().fromJson<LoginResponse>(
                                        NativeUtils.getJsonReader(
                                            PellaVelCrypto
                                                .aesDecrypt(apiCommonResult.data.result)
                                        ),
                                        LoginResponse::class.java
                                    )

                                // The exact message "Unauthorized" is reported with true. Any other
                                // 400 message is reported with the default. A null message throws
                                // and ends in the catch below.
                                if (loginResponse.message!! == "Unauthorized") {
                                    errorList.add(loginResponse.message!!)
                                    // The second argument true is passed only here and for 403;
                                    // every other branch uses the errorList default.
                                    model.errorList(errorList, true)
                                } else {
                                    errorList.add(loginResponse.message!!)
                                    model.errorList(errorList)
                                }
                            }

                            //Authorize exception
                            "401" -> {
                                // The !! on message throws when the decrypted body has no message,
                                // and that exception ends in the outer catch, which shows "Issue
                                // in Response".
                                val message = Gson().fromJson<LoginResponse>(
                                    NativeUtils.getJsonReader(
                                        PellaVelCrypto
                                            .aesDecrypt(apiCommonResult.data.result)
                                    ),
                                    LoginResponse::class.java
                                ).message!!
                                errorList.add(message)

                                // The list passed here always holds exactly one message.
                                model.errorList(errorList)
                            }

                            //Forbidden exception
                            "403" -> {
                                val message = Gson().fromJson<LoginResponse>(
                                    NativeUtils.getJsonReader(
                                        PellaVelCrypto
                                            .aesDecrypt(apiCommonResult.data.result)
                                    ),
                                    LoginResponse::class.java
                                ).message!!
                                errorList.add(message)

                                // 403 is reported with the same true flag as an exact
                                // "Unauthorized" 400.
                                model.errorList(errorList, true)
                            }

                            //Not found
                            "404" -> {
                                val message = Gson().fromJson<LoginResponse>(
                                    NativeUtils.getJsonReader(
                                        PellaVelCrypto
                                            .aesDecrypt(apiCommonResult.data.result)
                                    ),
                                    LoginResponse::class.java
                                ).message!!
                                errorList.add(message)


                                model.errorList(errorList)
                            }

                            //not acceptable statusCode
                            "406" -> {
                                // The 406 branch keeps the parsed object, not just its message, so
                                // it can be logged below.
                                val loginResponse = Gson().fromJson<LoginResponse>(
                                    NativeUtils.getJsonReader(
                                        PellaVelCrypto
                                            .aesDecrypt(apiCommonResult.data.result)
                                    ),
                                    LoginResponse::class.java
                                )
                                val message = loginResponse.message!!
                                errorList.add(message)

                                // The result is decrypted a second time just for logging, and the
                                // parsed object is logged after it.
                                Log.e(
                                    "response",
                                    PellaVelCrypto.aesDecrypt(apiCommonResult.data.result)
                                )
                                Log.e("response", "" + loginResponse)
                                model.errorList(errorList)
                            }

                            //ModelValidationException statusCode
                            "422" -> {
                                // 422 bodies use ErrorResponse, which carries a list of messages
                                // instead of a single message.
                                val errorResponse = Gson().fromJson<ErrorResponse>(
                                    NativeUtils.getJsonReader(
                                        PellaVelCrypto
                                            .aesDecrypt(apiCommonResult.data.result)
                                    ),
                                    ErrorResponse::class.java
                                )

                                val list = errorResponse.errorResponseList
                                // The parsed list goes to errorList as it stands, without passing
                                // through the local errorList.
                                model.errorList(list)
                            }

                            "500" -> {
                                // 500 is parsed the same way as 401 and 404; it has its own branch
                                // only to keep the codes apart.
                                val message =
                                    Gson().fromJson<LoginResponse>(
                                        NativeUtils.getJsonReader(
                                            PellaVelCrypto.aesDecrypt
                                                (apiCommonResult.data.result)
                                        ),
                                        LoginResponse::class.java
                                    ).message!!
                                errorList.add(message)


                                model.errorList(errorList)
                            }

                            else -> {
                                // Any status code not listed above is treated as a LoginResponse
                                // carrying one message.
                                val message = Gson().fromJson<LoginResponse>(
                                    NativeUtils.getJsonReader(
                                        PellaVelCrypto
                                            .aesDecrypt(apiCommonResult.data.result)
                                    ),
                                    LoginResponse::class.java
                                ).message!!

                                errorList.add(message)
                                model.errorList(errorList)
                            }
                        }
                    }

                } else if (apiCommonResult is ResourceResult.Error) {
                    // errorMessage is compared to exact strings, so a different case or extra text
                    // falls through to the decrypt path.
                    if (apiCommonResult.errorMessage == "Timeout") {
                        // Shows the response code, message and exception joined with " - ".
                        showError(
                            MainApplication.applicationContext(),
                            apiCommonResult.responseCode.toString() + " - "
                                    + apiCommonResult.errorMessage + " - "
                                    + apiCommonResult.exception
                        )
                    } else if (apiCommonResult.errorMessage == "Job was Cancelled") {
                        // A cancelled job is reported to the user as "Timeout".
                        showError(
                            MainApplication.applicationContext(),
                            "Timeout"
                        )
                    } else {
                        // In every other case errorMessage is treated as encrypted JSON; if it
                        // fails to decrypt or parse, the exception goes to the outer catch.
                        val errorMessage = JSONObject(
                            PellaVelCrypto.aesDecrypt
                                (apiCommonResult.errorMessage)
                        )

                        // When the decrypted JSON has no "message" key, nothing is shown.
                        if (errorMessage.has("message")) {
                            showError(
                                MainApplication.applicationContext(),
                                errorMessage.getString("message")
                            )
                        }
                    }
                } else if (apiCommonResult is ResourceResult.Loading) {

                }
            }.collect { result ->
                model._errorListMutable.emit(BaseState(false))
                // The loading state is cleared again before each value is passed on to the outer
                // collector.
                emit(result)
            }
        }
    } catch (e: Exception) {
        // Cancellation is rethrown so it reaches the caller and is not reported as a response
        // problem.
        if (e is CancellationException) throw e
        // Clears the loading state, because the exception may have cut short the clears inside the
        // flow.
        model._errorListMutable.emit(BaseState(false))
        showError(
            MainApplication.applicationContext(),
            "Issue in Response"
        )
        // Only the exception's string form is logged; the user sees the fixed message above.
        Log.e("API issues", e.toString())
    }
}
