/*
 * Turns a repository result into either an emitted AllergiesListResponse or error messages on the
 * model. Every call first emits BaseState(false) on the model's error-list flow. A success payload
 * that is not flagged as an error is AES-decrypted and parsed with Gson, either as an array whose
 * first element is emitted or as a single object. Error payloads are decrypted and parsed by
 * status code into message lists for model.errorList. Transport errors go to showError instead.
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
import com.pellavel.pellavel.model.AllergiesListResponse
import com.pellavel.pellavel.utils.PellaVelCrypto
import com.pellavel.pellavel.utils.NativeUtils
import com.google.gson.Gson

import kotlinx.coroutines.flow.FlowCollector

import org.json.JSONObject

suspend fun FlowCollector<AllergiesListResponse>.handleAllergiesListResult(model: PellaVelBaseViewModel, it: ResourceResult<CommonResult>) {
    // Emitted before branching, so the flag is cleared on every path, including Loading, which
    // does nothing else.
    model._errorListMutable.emit(BaseState(false))
    when (it) {
        is ResourceResult.Success -> {
            val response = it.data
            // Compared with != true, so a null error field counts as success.
            if(response.error != true) {
                val gson = Gson()
                val responseDecrypt = PellaVelCrypto.aesDecrypt(response.result)
                if (NativeUtils.isJsonArray(responseDecrypt)){
                    // Only the first element of an array is kept; an empty array yields null, and
                    // nothing is emitted.
                    val responseOfUser: AllergiesListResponse? = gson.fromJson(responseDecrypt, Array<AllergiesListResponse>::class.java).firstOrNull()
                    responseOfUser?.let { emit(it) }
                }else{
                    // A payload that is not an array is handed to NativeUtils.getJsonReader and
                    // parsed as a single object, which is always emitted.
                    val responseOfUser: AllergiesListResponse = gson.fromJson(NativeUtils.getJsonReader(responseDecrypt), AllergiesListResponse::class.java)
                    emit(responseOfUser)
                }
            }else{
                // Holds the single message for every status except 422, which takes its list from
                // the parsed ErrorResponse instead.
                val errorResponseArrayList = ArrayList<String>()
                // statusCode is matched as a string, so only exact text such as "403" selects a
                // branch.
                when(response.statusCode) {
                    "403"->{
                        val responseErr = PellaVelCrypto.aesDecrypt(response.result)
                        val gson = Gson()
                        val apiResponse = gson.fromJson(NativeUtils.getJsonReader(responseErr),LoginResponse::class.java)  //Object of response in gson
                        // The !! throws if the decrypted body has no message, and nothing in this
                        // function catches it.
                        errorResponseArrayList.add(apiResponse.message!!)
                        // 403 always passes true as the second argument; the only other path that
                        // does is a 400 whose message is Unauthorized.
                        model.errorList(errorResponseArrayList,true)
                    }

                    "500"->{
                        val responseErr = PellaVelCrypto.aesDecrypt(response.result)
                        val gson = Gson()
                        val apiResponse = gson.fromJson(NativeUtils.getJsonReader(responseErr),LoginResponse::class.java)  //Object of response in gson
                        errorResponseArrayList.add(apiResponse.message!!)
                        model.errorList(errorResponseArrayList)
                    }

                    "400"->{
                        val responseErr = PellaVelCrypto.aesDecrypt(response.result)
                        val gson = Gson()
                        val apiResponse = gson.fromJson(NativeUtils.getJsonReader(responseErr),LoginResponse::class.java)  //Object of response in gson
                        errorResponseArrayList.add(apiResponse.message!!)
                        // A 400 with any other message is handed to the model without the second
                        // argument.
                        if(apiResponse.message!! == "Unauthorized"){
                            model.errorList(errorResponseArrayList,true)
                        }else{
                            model.errorList(errorResponseArrayList)
                        }

                    }
                    "401"->{
                        val responseErr = PellaVelCrypto.aesDecrypt(response.result)
                        val gson = Gson()
                        val apiResponse = gson.fromJson(NativeUtils.getJsonReader(responseErr),LoginResponse::class.java)  //Object of response in gson
                        errorResponseArrayList.add(apiResponse.message!!)
                        model.errorList(errorResponseArrayList)
                    }

                    "406"->{
                        val responseErr = PellaVelCrypto.aesDecrypt(response.result)
                        val gson = Gson()
                        val apiResponse = gson.fromJson(NativeUtils.getJsonReader(responseErr),LoginResponse::class.java)  //Object of response in gson

                        errorResponseArrayList.add(apiResponse.message!!)
                        // Decrypts the body a second time just for logging, then logs the parsed
                        // object before reporting.
                        Log.e("response","" + PellaVelCrypto.aesDecrypt(response.result))
                        Log.e("response","" + apiResponse)
                        model.errorList(errorResponseArrayList)
                    }

                    "404"->{

                        val responseErr = PellaVelCrypto.aesDecrypt(response.result)
                        val gson = Gson()
                        val apiResponse = gson.fromJson(NativeUtils.getJsonReader(responseErr),LoginResponse::class.java)  //Object of response in gson

                        errorResponseArrayList.add(apiResponse.message!!)
                        model.errorList(errorResponseArrayList)
                    }

                    "422"->{
                        val responseErr = PellaVelCrypto.aesDecrypt(response.result)

                        val gson = Gson()
                        // 422 is parsed as ErrorResponse rather than LoginResponse, and its
                        // errorResponseList goes straight to the model without a !! check.
                        val apiResponse = gson.fromJson(NativeUtils.getJsonReader(responseErr),ErrorResponse::class.java)  //Object of response in gson
                        val responseErrorList = apiResponse.errorResponseList
                        model.errorList(responseErrorList)
                    }else->{
                    // Any status not listed above is handled like 500, with one message and no
                    // second argument.
                    val responseErr = PellaVelCrypto.aesDecrypt(response.result)
                    val gson = Gson()
                    val apiResponse = gson.fromJson(NativeUtils.getJsonReader(responseErr),LoginResponse::class.java) //Object of response in gson
                    errorResponseArrayList.add(apiResponse.message!!)
                    model.errorList(errorResponseArrayList)
                }
                }
            }

        }
        is ResourceResult.Loading -> {

        }
        is ResourceResult.Error -> {
            // Only the literal messages "Timeout" and "Job was Cancelled" get fixed handling. For
            // example, responseCode 504 with "Timeout" shows "504 - Timeout - " followed by the
            // exception text.
            if(it.errorMessage == "Timeout"){
                showError(MainApplication.applicationContext(),
                    it.responseCode.toString() + " - "+ it.errorMessage + " - "+ "${it.exception}"
                )
            }else if(it.errorMessage == "Job was Cancelled"){
                // A cancelled job is reported to the user as "Timeout", without the code or
                // exception.
                showError(MainApplication.applicationContext(), "Timeout")
            } else{
                // Any other errorMessage is treated as an encrypted JSON body. JSONObject throws
                // if the decrypted text is not valid JSON, and a body without a message key shows
                // nothing.
                val errorJson = JSONObject(PellaVelCrypto.aesDecrypt(it.errorMessage))
                if (errorJson.has("message")) {
                    showError(
                        MainApplication.applicationContext(),
                        errorJson.getString("message"),
                    )
                }
            }
        }
    }

}
