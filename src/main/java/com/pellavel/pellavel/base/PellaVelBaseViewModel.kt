/*
 * Base ViewModel that sends POST, GET and multipart upload requests through a
 * BaseRepositoryInterface and turns each encrypted reply into either a parsed value of the
 * caller's type or an error state. Each call builder returns a cold flow. It emits a BaseState
 * with true, collects the repository results and passes each one to validateAPIResponse. That
 * method emits BaseState false, then decrypts the payload and either emits the parsed T or sends
 * the server's messages to errorList. Screens collect errorListLiveData for states and the
 * returned flow for data, and failures end in a showError message rather than an exception.
 */
package com.pellavel.pellavel.base

import android.util.Log
import androidx.lifecycle.ViewModel
import com.pellavel.pellavel.MainApplication
import com.pellavel.pellavel.base.remote.model.ErrorResponse
import com.pellavel.pellavel.base.remote.model.LoginResponse
import com.pellavel.pellavel.base.repository.BaseRepositoryInterface
import com.pellavel.pellavel.base.repository.model.CommonResult
import com.pellavel.pellavel.base.repository.model.ResourceResult
import com.pellavel.pellavel.extension.showError
import com.pellavel.pellavel.utils.PellaVelCrypto
import com.pellavel.pellavel.utils.NativeUtils
import com.google.gson.Gson
import java.io.File
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.flow
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import org.json.JSONObject

/**
 * Open so feature ViewModels can extend it and use the protected request builders, which share one
 * state flow per instance.
 */
open class PellaVelBaseViewModel : ViewModel() {
    /**
     * Public because the protected inline functions below read it, and Kotlin does not let a
     * non-private inline function reach private members. With no replay, a value emitted while
     * nothing is collecting is dropped. The buffer keeps an emit from waiting for the screen's
     * collector: without it the call resumed from inside that collector, and a result it then emitted
     * and reset to null at once was never seen by the screen.
     */
    val _errorListMutable = MutableSharedFlow<BaseState>(extraBufferCapacity = 64)
    /**
     * Read-only view of the same flow; being a SharedFlow with no replay, a collector that starts
     * late gets none of the earlier states.
     */
    val errorListLiveData: SharedFlow<BaseState> = _errorListMutable


    /**
     * A null list emits nothing, while an empty list still emits a state. isForceLogOut is true
     * only for a 400 reply with the message "Unauthorized" and for every 403 reply.
     */
    suspend fun errorList(
        errorListValues: List<String>?,
        isForceLogOut: Boolean = false){
        errorListValues?.let {
            _errorListMutable.emit(BaseState(false, it, isForceLogOut))
        }
    }

    /**
     * Nothing runs until the returned flow is collected, and each collection sends a new request.
     */
    protected inline fun <reified T> callPostApi(
        baseRepositoryInterface: BaseRepositoryInterface,
        url: String?,
        jsonObject: JSONObject,
    ): Flow<T> = flow {
        // Parsed values pass through this wrapper around the flow's collector, and its error field
        // is checked in the catch below.
        val downstream = DownstreamErrorCollector(this)
        try {
            // Emitted before the request starts; validateAPIResponse emits the matching false
            // state once each result arrives.
            _errorListMutable.emit(BaseState(true))
            baseRepositoryInterface.callPost(url, jsonObject)
                .collect { result ->
                    validateAPIResponse<T>(result).collect(downstream)
                }
        } catch (except: Exception) {
            // Cancellation is rethrown so that cancelling the collecting coroutine stops the flow
            // instead of being reported as a response issue.
            if (except is CancellationException) throw except
            // An error held by the wrapper is rethrown unchanged, so it reaches the flow's
            // collector with no false state and no "Issue in Response" message.
            downstream.error?.let { throw it }
            // Resets the state here because the failure may come before validateAPIResponse runs,
            // for example when callPost itself throws.
            _errorListMutable.emit(BaseState(false))
            // Any request or response failure lands here, including a null message hitting a !!
            // or a failed decrypt or parse inside validateAPIResponse.
            MainApplication.applicationContext().showError("Issue in Response")
            Log.e("API issues", except.toString())
        }
    }

    protected inline fun <reified T> callGetApi(
        baseRepositoryInterface: BaseRepositoryInterface,
        url: String?,
        jsonObject: JSONObject,
    ): Flow<T> = flow {
        // Follows the same order as callPostApi, but results go straight to this flow's collector,
        // so an exception thrown by that collector is also caught below.
        try {
            _errorListMutable.emit(BaseState(true))
            baseRepositoryInterface.callGet(url, jsonObject)
                .collect { result ->
                    validateAPIResponse<T>(result).collect(this@flow)
                }
        } catch (except: Exception) {
            if (except is CancellationException) throw except
            _errorListMutable.emit(BaseState(false))
            MainApplication.applicationContext().showError("Issue in Response")
            Log.e("API issues", except.toString())
        }
    }

    protected inline fun <reified T> callFileUpload(
        baseRepositoryInterface: BaseRepositoryInterface,
        url: String?,
        filePath: String,
    ): Flow<T> = flow {
        try {
            _errorListMutable.emit(BaseState(true))
            // The file becomes a form part named "image" under its own file name, and a plain-text
            // body "Android" is passed as the repository's filename argument.
            val fileUpload = File(filePath)
            // OkHttp reads the file only when the body is written, so a missing path is not
            // detected while these parts are built.
            val requestBody: RequestBody = fileUpload.asRequestBody("multipart/form-data".toMediaTypeOrNull())
            val bodyToUpload = MultipartBody.Part.createFormData("image", fileUpload.name, requestBody)
            val filename = RequestBody.create("text/plain".toMediaTypeOrNull(), "Android")
            baseRepositoryInterface.uploadFile(url, bodyToUpload, filename)
                .collect { result ->
                    validateAPIResponse<T>(result).collect(this@flow)
                }
        } catch (except: Exception) {
            if (except is CancellationException) throw except
            _errorListMutable.emit(BaseState(false))
            MainApplication.applicationContext().showError("Issue in Response")
            Log.e("API issues", except.toString())
        }
    }

    /**
     * Must be inline and reified because T::class.java is needed at runtime. Each result yields at
     * most one T, and an error reply yields none, so the flow completes empty while its messages
     * travel through errorList.
     */
    protected inline fun <reified T> validateAPIResponse(it: ResourceResult<CommonResult>): Flow<T> =
        flow {
            // Every result resets the state to false, including Loading.
            _errorListMutable.emit(BaseState(false))
            when (it) {
                is ResourceResult.Success -> {
                    // Comparing with true means a null flag is handled like success and goes to
                    // the parsing branch.
                    if (it.data.error == true) {
                        val errorBody: MutableList<String> = ArrayList()
                        // The status code is matched as a string. For example, "400" decrypts
                        // result, parses a LoginResponse and reports its message.
                        when (it.data.statusCode) {
                            "400" -> {
                                val errorResponse = Gson().fromJson<LoginResponse>(
                                    NativeUtils.getJsonReader(PellaVelCrypto.aesDecrypt(it.data.result)),
                                    LoginResponse::class.java)

                                // Of all 400 replies, only an exact "Unauthorized" message forces
                                // logout. Any other 400 message is reported as an ordinary
                                // error.
                                if (errorResponse.message!! == "Unauthorized") {
                                    errorBody.add(errorResponse.message!!)
                                    this@PellaVelBaseViewModel.errorList(errorBody, true)
                                } else {
                                    errorBody.add(errorResponse.message!!)
                                    this@PellaVelBaseViewModel.errorList(errorBody)
                                }
                            }
                            "401" -> {
                                // Unlike 403 and a 400 "Unauthorized", a 401 reply does not force
                                // logout.
                                val errorResponse = Gson().fromJson<LoginResponse>(
                                    NativeUtils.getJsonReader(PellaVelCrypto.aesDecrypt(it.data.result)),
                                    LoginResponse::class.java)

                                errorBody.add(errorResponse.message!!)
                                this@PellaVelBaseViewModel.errorList(errorBody, false)
                            }

                            "403" -> {
                                // A 403 reply forces logout whatever its message says.
                                val errorResponse = Gson().fromJson<LoginResponse>(
                                    NativeUtils.getJsonReader(PellaVelCrypto.aesDecrypt(it.data.result)),
                                    LoginResponse::class.java)
                                errorBody.add(errorResponse.message!!)
                                this@PellaVelBaseViewModel.errorList(errorBody, true)
                            }
                            "404" -> {
                                val errorResponse = Gson().fromJson<LoginResponse>(
                                    NativeUtils.getJsonReader(PellaVelCrypto.aesDecrypt(it.data.result)),
                                    LoginResponse::class.java)
                                errorBody.add(errorResponse.message!!)
                                this@PellaVelBaseViewModel.errorList(
                                    errorBody,
                                    false
                                )
                            }

                            "406" -> {
                                val errorResponse = Gson().fromJson<LoginResponse>(
                                    NativeUtils.getJsonReader(PellaVelCrypto.aesDecrypt(it.data.result)),
                                    LoginResponse::class.java)

                                errorBody.add(errorResponse.message!!)

                                Log.e("response", "${PellaVelCrypto.aesDecrypt(it.data.result)}")
                                Log.e("response", "$errorResponse")
                                this@PellaVelBaseViewModel.errorList(
                                    errorBody,
                                    false
                                )
                            }
                            "422" -> {
                                // Validation replies carry a list of messages. A null
                                // errorResponseList makes errorList emit nothing.
                                val errorResponse = Gson().fromJson<ErrorResponse>(
                                    NativeUtils.getJsonReader(PellaVelCrypto.aesDecrypt(it.data.result)),
                                    ErrorResponse::class.java)
                                this@PellaVelBaseViewModel.errorList(
                                    errorResponse.errorResponseList,
                                    false
                                )
                            }

                            "500" -> {
                                val errorResponse = Gson().fromJson<LoginResponse>(
                                    NativeUtils.getJsonReader(PellaVelCrypto.aesDecrypt(it.data.result)),
                                    LoginResponse::class.java)
                                errorBody.add(errorResponse.message!!)
                                this@PellaVelBaseViewModel.errorList(
                                    errorBody,
                                    false
                                )
                            }
                            else    -> {
                                // Any other code, such as "409", is handled like 404 and 500: it
                                // reports the message without a logout.
                                val errorResponse = Gson().fromJson<LoginResponse>(
                                    NativeUtils.getJsonReader(PellaVelCrypto.aesDecrypt(it.data.result)),
                                    LoginResponse::class.java)
                                errorBody.add(errorResponse.message!!)
                                this@PellaVelBaseViewModel.errorList(
                                    errorBody,
                                    false
                                )
                            }
                        }
                    } else {
                        // decrypt response back
                        val decryptResponse = PellaVelCrypto.aesDecrypt(it.data.result)
                        // The decrypted text chooses the parse path: a JSON array is parsed from
                        // the string itself, anything else through NativeUtils' reader. Either way
                        // Gson gets only T's class, with no type arguments.
                        if (NativeUtils.isJsonArray(decryptResponse)) {
                            emit(
                                Gson().fromJson(
                                    decryptResponse,
                                    T::class.java
                                )
                            )
                        } else {
                            emit(
                                Gson().fromJson(
                                    NativeUtils.getJsonReader(decryptResponse),
                                    T::class.java
                                )
                            )
                        }
                    }

                }
                is ResourceResult.Error -> {
                    // Transport errors are told apart only by the exact errorMessage text. None of
                    // these branches calls errorList, so state collectors see only the false
                    // state.
                    if(it.errorMessage == "Timeout"){
                        MainApplication.applicationContext()
                            .showError(
                                "${it.responseCode} - ${it.errorMessage} - ${it.exception}"
                            )
                    }else if(it.errorMessage == "Job was Cancelled"){
                        MainApplication.applicationContext()
                            .showError("Timeout")
                    }else {
                        // error body is encrypted JSON
                        val jsonObject = JSONObject(PellaVelCrypto.aesDecrypt(it.errorMessage))
                        // An error body without a "message" key shows nothing.
                        if (jsonObject.has("message")) {
                            MainApplication.applicationContext().showError(jsonObject.getString("message"))
                        }
                    }
                }
                is ResourceResult.Loading -> {
                }
            }
        }

}
