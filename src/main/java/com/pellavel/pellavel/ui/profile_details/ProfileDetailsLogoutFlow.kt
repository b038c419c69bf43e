/*
 * Turns one logout ResourceResult into either an emitted ImageUploadResponse or user-facing
 * errors, and always emits BaseState(false) first. A Success whose error flag is not true is
 * decrypted and parsed. One with the flag set is decrypted and sent, by its status code, to
 * errorList. An Error goes to showError, and Loading does nothing. Only the first path emits to
 * the collector, so an error result sends no value downstream.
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

internal suspend fun PellaVelBaseViewModel.logoutResultFlow(
    result: ResourceResult<CommonResult>,
    collector: FlowCollector<Any?>
) {
    _errorListMutable.emit(BaseState(false))

    when (result) {
        is ResourceResult.Success -> {
            // The comparison is with true, so a null error flag counts as success here.
            if (result.data.error != true) {
                // The result field holds an encrypted payload, and every branch below decrypts it
                // before parsing.
                val adsResponse = PellaVelCrypto.aesDecrypt(result.data.result)
                // Both branches yield an ImageUploadResponse: the first element of an array parsed from
                // the raw string, or the object read through NativeUtils' reader.
                if (NativeUtils.isJsonArray(adsResponse)) {
                    // An empty array gives null from firstOrNull, and then nothing is emitted.
                    val uploadImageResponse = Gson().fromJson(adsResponse, Array<ImageUploadResponse>::class.java).firstOrNull()
                    uploadImageResponse?.let { collector.emit(it) }
                } else {
                    val bannerAdsResponse = Gson()
                        .fromJson(NativeUtils.getJsonReader(adsResponse), ImageUploadResponse::class.java)
                    collector.emit(bannerAdsResponse)
                }
            } else {
                // Each status branch adds at most one message to this list. The 422 branch passes
                // its own parsed list instead.
                val list = ArrayList<String>()
                // Codes are matched as strings. Any code not listed, null included, falls to else,
                // which reads the message the same way as 500.
                when (result.data.statusCode) {
                    "400" -> {

                        // Each status branch decrypts the same payload and reads a LoginResponse.
                        // If the payload has no message, message!! throws NullPointerException,
                        // and nothing in this function catches it.
                        val response = PellaVelCrypto.aesDecrypt(result.data.result)
                        val message = Gson()
                            .fromJson(NativeUtils.getJsonReader(response), LoginResponse::class.java).message!!
                        // For 400, every message is reported, "Unauthorized" included, and the
                        // logout goes on.
                        list.add(message)
                        // Only the 400 and 403 branches pass true as the second argument of
                        // errorList. The others use its default.
                        errorList(list, true)
                    }

                    "401" -> {
                        val response = PellaVelCrypto.aesDecrypt(result.data.result)
                        val message = Gson()
                            .fromJson(NativeUtils.getJsonReader(response), LoginResponse::class.java)
                            .message!!
                        list.add(message)
                        errorList(list)

                    }

                    "403" -> {

                        val response = PellaVelCrypto.aesDecrypt(result.data.result)
                        val message = Gson()
                            .fromJson(NativeUtils.getJsonReader(response), LoginResponse::class.java)
                            .message!!
                        list.add(message)
                        errorList(list, true)

                    }

                    "404" -> {
                        val response = PellaVelCrypto.aesDecrypt(result.data.result)
                        val message = Gson()
                            .fromJson(NativeUtils.getJsonReader(response), LoginResponse::class.java)
                            .message!!

                        list.add(message)
                        errorList(list)

                    }

                    "406" -> {
                        val response = PellaVelCrypto.aesDecrypt(result.data.result)
                        val loginResponse = Gson()
                            .fromJson(NativeUtils.getJsonReader(response), LoginResponse::class.java)
                        val message = loginResponse.message!!
                        list.add(message)
                        // For 406 only, the decrypted payload and the parsed object's toString are
                        // also logged.
                        Log.e("response", PellaVelCrypto.aesDecrypt(result.data.result))
                        Log.e("response", "" + loginResponse)
                        errorList(list)

                    }

                    "422" -> {
                        val response = PellaVelCrypto.aesDecrypt(result.data.result)
                        val errorResponse = Gson()
                            .fromJson(NativeUtils.getJsonReader(response), ErrorResponse::class.java)
                        // A 422 body carries a list of errors, so errorResponseList goes to
                        // errorList as it is, not wrapped in a one-message list.
                        errorList(errorResponse.errorResponseList)

                    }

                    "500" -> {
                        val response = PellaVelCrypto.aesDecrypt(result.data.result)

                        val message = Gson()
                            .fromJson(NativeUtils.getJsonReader(response), LoginResponse::class.java)
                            .message!!
                        list.add(message)
                        errorList(list)

                    }

                    else -> {

                        val response = PellaVelCrypto.aesDecrypt(result.data.result)
                        val message = Gson()
                            .fromJson(NativeUtils.getJsonReader(response), LoginResponse::class.java)
                            .message!!
                        list.add(message)
                        errorList(list)
                    }
                }

            }
        }
        is ResourceResult.Error -> {
            // The two literal strings below choose fixed messages. Any other errorMessage is
            // treated as an encrypted JSON body.
            when (result.errorMessage) {
                "Timeout" -> {
                    // The message reads "code - message - exception", joined from responseCode,
                    // errorMessage and exception.
                    showError(
                        MainApplication.applicationContext(), "${result.responseCode} - " +
                                "${result.errorMessage} - ${result.exception}"
                    )
                }
                "Job was Cancelled" -> {
                    // A cancelled job is shown to the user with the same word as a timeout.
                    showError(MainApplication.applicationContext(), "Timeout")
                }
                else -> {
                    // If the decrypted text is not a JSON object, JSONObject throws JSONException,
                    // and nothing catches it here.
                    val errorResponse = JSONObject(PellaVelCrypto.aesDecrypt(result.errorMessage))
                    // Without a message key, nothing is shown.
                    if (errorResponse.has("message")) {
                        showError(
                            MainApplication.applicationContext(),
                            errorResponse.getString("message")
                        )
                    }
                }
            }
        }
        is ResourceResult.Loading -> {

        }
    }
}
