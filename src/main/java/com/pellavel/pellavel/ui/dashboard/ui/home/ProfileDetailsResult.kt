/*
 * Turns one repository result into either a parsed DashboardResponse sent to the collector or an
 * error report on the view model. When a Success result is not flagged as an error, its result
 * field is AES-decrypted by PellaVelCrypto and parsed with Gson. Flagged results are decrypted as
 * well, and their message goes to model.errorList according to the status code string. Error
 * results show a toast instead. Loading state is cleared on entry, so branches that emit nothing
 * still leave it off.
 */
package com.pellavel.pellavel.ui.dashboard.ui.home

import android.util.Log
import com.pellavel.pellavel.MainApplication
import com.pellavel.pellavel.base.PellaVelBaseViewModel
import com.pellavel.pellavel.base.BaseState
import com.pellavel.pellavel.base.remote.model.ErrorResponse
import com.pellavel.pellavel.base.remote.model.LoginResponse
import com.pellavel.pellavel.base.repository.model.CommonResult
import com.pellavel.pellavel.base.repository.model.ResourceResult
import com.pellavel.pellavel.extension.showError
import com.pellavel.pellavel.model.DashboardResponse
import com.pellavel.pellavel.utils.PellaVelCrypto
import com.pellavel.pellavel.utils.NativeUtils
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONObject

internal suspend fun FlowCollector<DashboardResponse>.profileDetailsResult(
    model: PellaVelBaseViewModel,
    it: ResourceResult<CommonResult>
) {
    // This runs before any branch, so error paths that return without emitting still clear the
    // state. Parsed values get a second BaseState(false) from ProfileDetailsCollector.
    model._errorListMutable.emit(BaseState(false))
    when (it) {
        is ResourceResult.Success -> {
            // error is a nullable Boolean: null and false both take the parse path, and only an
            // explicit true takes the status-code branch. data is asserted non-null, so a Success
            // with null data throws here.
            if(it.data!!.error!=true){
            val decryptResponseString: String = PellaVelCrypto.aesDecrypt(it.data!!.result)
            // The decrypted text may hold a single object or an array of them, and
            // NativeUtils.isJsonArray chooses the Gson target type.
            if (NativeUtils.isJsonArray(decryptResponseString)) {

                // Only the first element is used. An empty array emits nothing, so the downstream
                // collector gets no value for this result.
                Gson().fromJson(decryptResponseString, Array<DashboardResponse>::class.java).firstOrNull()?.let { emit(it) }
            } else {

                emit(
                    Gson().fromJson(
                        NativeUtils.getJsonReader(decryptResponseString),
                        DashboardResponse::class.java
                    )
                )


            }
            } else {

                // Holds the single message passed to model.errorList for every status except 422,
                // which supplies its own list.
                val errorList = mutableListOf<String>()
                // statusCode is matched as an exact string. Every case decrypts result and reads
                // it as a LoginResponse whose message is asserted non-null, except 422, which
                // reads an ErrorResponse.
                when (it.data!!.statusCode) {
                    "400" -> {
                        val decryptResponseString: String = PellaVelCrypto.aesDecrypt(it.data!!.result)

                        val responseModel = Gson().fromJson(NativeUtils.getJsonReader(
                            decryptResponseString
                            ), LoginResponse::class.java)


                        // A 400 whose message is exactly "Unauthorized" passes true as the extra
                        // argument, like 403; any other 400 message is reported without it.
                        if (responseModel.message!! == "Unauthorized") {
                            errorList.add(responseModel.message!!)
                            model.errorList(errorList, true)
                        } else {
                            errorList.add(responseModel.message!!)
                            model.errorList(errorList)
                        }
                        // Each case returns right after reporting, so no DashboardResponse is
                        // emitted for a flagged result.
                        return
                    }

                    "401" -> {

                        val decryptResponseString: String = PellaVelCrypto.aesDecrypt(it.data!!.result)
                        val responseModel = Gson().fromJson(
                            NativeUtils.getJsonReader(
                                decryptResponseString
                            ), LoginResponse::class.java
                        )

                        errorList.add(responseModel.message!!)
                        model.errorList(errorList)
                        return
                    }
                    "403" -> {
                        val decryptResponseString: String = PellaVelCrypto.aesDecrypt(it.data!!.result)
                        val responseModel = Gson().fromJson(
                            NativeUtils.getJsonReader(
                                decryptResponseString
                            ), LoginResponse::class.java
                        )

                        errorList.add(responseModel.message!!)
                        // 403 always passes true, the same flag an exact "Unauthorized" 400 gets.
                        // 401, 404, 406, 500 and unlisted codes use the one-argument form.
                        model.errorList(errorList, true)
                        return
                    }
                    "404" -> {
                        val decryptResponseString: String = PellaVelCrypto.aesDecrypt(it.data!!.result)
                        val responseModel = Gson().fromJson(
                            NativeUtils.getJsonReader(
                                decryptResponseString
                            ), LoginResponse::class.java
                        )


                        errorList.add(responseModel.message!!)
                        model.errorList(errorList)
                        return
                    }
                    "406" -> {
                        val decryptResponseString: String = PellaVelCrypto.aesDecrypt(it.data!!.result)
                        val responseModel = Gson().fromJson(
                            NativeUtils.getJsonReader(
                                decryptResponseString
                            ), LoginResponse::class.java
                        )

                        errorList.add(responseModel.message!!)
                        // The result is decrypted a second time only for logging, and both the
                        // decrypted text and the parsed model go to the error log.
                        Log.e("response","${PellaVelCrypto.aesDecrypt(it.data!!.result)}")
                        Log.e("response","$responseModel")
                        model.errorList(errorList)
                        return
                    }
                    "422" -> {
                        val decryptResponseString: String = PellaVelCrypto.aesDecrypt(it.data!!.result)
                        val responseModel = Gson().fromJson(
                            NativeUtils.getJsonReader(
                                decryptResponseString
                            ), ErrorResponse::class.java
                        )


                        // The 422 body already carries a list, which is passed as-is, so errorList
                        // stays empty here.
                        model.errorList(responseModel.errorResponseList)
                        return
                    }
                    "500" -> {
                        val decryptResponseString: String = PellaVelCrypto.aesDecrypt(it.data!!.result)
                        val responseModel = Gson().fromJson(
                            NativeUtils.getJsonReader(
                                decryptResponseString
                            ), LoginResponse::class.java
                        )

                        errorList.add(responseModel.message!!)
                        model.errorList(errorList)
                        return
                    }
                    else -> {
                        val decryptResponseString: String = PellaVelCrypto.aesDecrypt(it.data!!.result)
                        val responseModel = Gson().fromJson(
                            NativeUtils.getJsonReader(
                                decryptResponseString
                            ), LoginResponse::class.java
                        )

                        errorList.add(responseModel.message!!)
                        model.errorList(errorList)
                        return
                    }
                }
            }
        }

        is ResourceResult.Error -> {

            // errorMessage chooses how the failure is shown. An exact "Timeout" joins code,
            // message and exception with dashes, for example responseCode 408 and no exception
            // give "408 - Timeout - null".
            when (it.errorMessage) {
                "Timeout" -> {
                    MainApplication.applicationContext().showError(
                        "${it.responseCode} - ${it.errorMessage} - ${it.exception}",
                    )
                }
                "Job was Cancelled" -> {
                    // A cancelled job is shown to the user as the single word Timeout.
                    MainApplication.applicationContext().showError(
                        "Timeout",
                    )
                }
                else -> {
                    // Any other message is treated as encrypted JSON and shown only if it has a
                    // message key; otherwise nothing is shown. Text that does not parse as JSON
                    // makes JSONObject throw out of this function.
                    val responseJsonObject = JSONObject(PellaVelCrypto.aesDecrypt(it.errorMessage))
                    if (responseJsonObject.has("message")) MainApplication.applicationContext()
                        .showError(
                            responseJsonObject.getString("message")
                        )




                }
            }
        }

        else -> {
        }
    }
}
