/*
 * Sends one POST request for the symptoms list and turns each result it yields into either a
 * SymptomsListResponse for the caller's collector or an error report on the view model. invoke
 * raises the loader on viewModel._errorListMutable, then collects the flow returned by callPost
 * with an anonymous collector. That collector decrypts and parses each Success, sorts failed
 * responses by status code into viewModel.errorList, and shows Error results with showError. The
 * whole exchange runs inside one try, so a failure anywhere, even inside the caller's collector,
 * ends in the same generic error handling.
 */
package com.pellavel.pellavel.ui.diary_details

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
import com.pellavel.pellavel.model.SymptomsListResponse
import com.pellavel.pellavel.utils.PellaVelCrypto
import com.pellavel.pellavel.utils.NativeUtils
import com.google.gson.Gson

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector

import org.json.JSONObject

/**
 * Holds what one request needs: the view model for loader and error state, the repository that
 * performs the call, and the url path and JSON body passed unchanged to callPost. The same body is
 * sent each time invoke runs.
 */
class SymptomsListFetcher(
    private val viewModel: PellaVelBaseViewModel,
    private val baseRepositoryInterface: BaseRepositoryInterface,
    private val url: String,
    private val jsonObject: JSONObject
) {
    /**
     * Declared as an operator so an instance is called like a function with the target collector;
     * it suspends until the request flow completes or fails.
     */
    suspend operator fun invoke(collector: FlowCollector<SymptomsListResponse>) {
        try {
            // The loader is set on before the request. Every upstream emission and the catch block
            // set it back to false, so it stays true only until the first result or failure.
            viewModel._errorListMutable.emit(
                BaseState(
                    showLoader = true
                )
            )
            // callPost returns a flow, so each value it emits reaches the handler below in turn
            // once collect starts.
            val request = baseRepositoryInterface.callPost(
                urlPath = url,
                jsonObject = jsonObject
            )
            request.collect(object :FlowCollector<ResourceResult<CommonResult>>{
                override suspend fun emit(value: ResourceResult<CommonResult>) {
                    viewModel._errorListMutable.emit(
                        BaseState(
                            showLoader = false
                        )
                    )
                    if (value is ResourceResult.Success){
                        // data!! throws when a Success carries no data; the exception is caught
                        // below and shown as the generic response issue.
                        val data = value.data!!
                        val responseCode = data.statusCode
                        // Here the error flag is tested first, the reverse of the order in
                        // SaveLocationResultCollector; a null flag counts as success in both.
                        if (data.error!=null && data.error){
                            // Each branch builds its own list. A body whose message is null makes
                            // message!! throw, which the outer catch turns into the generic error
                            // toast. Codes not listed get the same single-message handling as 401.
                            when (responseCode) {
                                "400" -> {
                                    val errorList = arrayListOf<String>()
                                    val errorData = PellaVelCrypto.aesDecrypt(data.result)
                                    val loginResponse = Gson().fromJson<LoginResponse>(NativeUtils.getJsonReader(errorData), LoginResponse::class.java)
                                    if (loginResponse.message!! == "Unauthorized"){
                                        errorList.add(loginResponse.message!!)
                                        viewModel.errorList(errorList, true)
                                    } else {
                                        errorList.add(loginResponse.message!!)
                                        viewModel.errorList(errorList)
                                    }
                                }
                                "401" -> {
                                    val errorList = arrayListOf<String>()
                                    val errorData = PellaVelCrypto.aesDecrypt(data.result)
                                    val loginResponse = Gson().fromJson<LoginResponse>(NativeUtils.getJsonReader(errorData), LoginResponse::class.java)
                                    errorList.add(loginResponse.message!!)
                                    viewModel.errorList(errorList)
                                }
                                "403" -> {
                                    val errorList = arrayListOf<String>()
                                    val errorData = PellaVelCrypto.aesDecrypt(data.result)
                                    val loginResponse = Gson().fromJson<LoginResponse>(NativeUtils.getJsonReader(errorData), LoginResponse::class.java)
                                    errorList.add(loginResponse.message!!)
                                    viewModel.errorList(errorList, true)
                                }
                                "404" -> {
                                    val errorList = arrayListOf<String>()
                                    val errorData = PellaVelCrypto.aesDecrypt(data.result)
                                    val loginResponse = Gson().fromJson<LoginResponse>(NativeUtils.getJsonReader(errorData), LoginResponse::class.java)
                                    errorList.add(loginResponse.message!!)
                                    viewModel.errorList(errorList)
                                }
                                "406" -> {
                                    val errorList = arrayListOf<String>()
                                    val errorData = PellaVelCrypto.aesDecrypt(data.result)
                                    val loginResponse = Gson().fromJson<LoginResponse>(NativeUtils.getJsonReader(errorData), LoginResponse::class.java)
                                    errorList.add(loginResponse.message!!)
                                    // The 406 branch decrypts the body a second time only to log
                                    // it together with the parsed LoginResponse.
                                    Log.e("response", PellaVelCrypto.aesDecrypt(data.result)+"")
                                    Log.e("response", loginResponse.toString())
                                    viewModel.errorList(errorList)
                                }
                                "422" -> {
                                    val errorData = PellaVelCrypto.aesDecrypt(data.result)
                                    val errorResponse = Gson().fromJson<ErrorResponse>(NativeUtils.getJsonReader(errorData), ErrorResponse::class.java)
                                    // For 422 the parsed errorResponseList goes to the view model
                                    // as is, so several messages can be reported at once.
                                    viewModel.errorList(errorResponse.errorResponseList)
                                }
                                "500" -> {
                                    val errorList = arrayListOf<String>()
                                    val errorData = PellaVelCrypto.aesDecrypt(data.result)
                                    val loginResponse = Gson().fromJson<LoginResponse>(NativeUtils.getJsonReader(errorData), LoginResponse::class.java)
                                    errorList.add(loginResponse.message!!)
                                    viewModel.errorList(errorList)
                                }
                                else -> {
                                    val errorList = arrayListOf<String>()
                                    val errorData = PellaVelCrypto.aesDecrypt(data.result)
                                    val loginResponse = Gson().fromJson<LoginResponse>(NativeUtils.getJsonReader(errorData), LoginResponse::class.java)
                                    errorList.add(loginResponse.message!!)
                                    viewModel.errorList(errorList)
                                }
                            }
                        }
                        else {
                            val decryptedData = PellaVelCrypto.aesDecrypt(data.result)
                            // If the decrypted text is an array, only its first element is kept.
                            // An empty array gives null, and then nothing is emitted for this
                            // result, leaving the caller's collector without a value.
                            val response = if (NativeUtils.isJsonArray(decryptedData)){
                                Gson().fromJson(decryptedData, Array<SymptomsListResponse>::class.java).firstOrNull()
                            } else {
                                Gson().fromJson<SymptomsListResponse>(NativeUtils.getJsonReader(decryptedData), SymptomsListResponse::class.java)
                            }
                            // The loader was already cleared at the top of this handler; this
                            // clears it again right before the response is handed on.
                            viewModel._errorListMutable.emit(
                                BaseState(
                                    showLoader = false
                                )
                            )
                            // collector.emit runs inside the try, so an exception from the
                            // caller's own handling is also caught and shown as the generic
                            // response issue.
                            response?.let { collector.emit(it) }
                        }
                    } else if (value is ResourceResult.Error) {
                        // Error text is matched exactly: Timeout shows status code, message and
                        // exception joined by dashes, and Job was Cancelled is shown as Timeout.
                        // Loading values have no branch and only clear the loader.
                        if (value.errorMessage == "Timeout"){
                            showError(
                                context = MainApplication.applicationContext(),
                                message = "${value.responseCode} - ${value.errorMessage} - ${value.exception}"
                            )
                        } else if (value.errorMessage == "Job was Cancelled"){
                            showError(
                                context = MainApplication.applicationContext(),
                                message = "Timeout"
                            )
                        } else {
                            // Other error messages are decrypted and parsed as JSON; invalid JSON
                            // throws into the catch below, and a body without a message key shows
                            // nothing.
                            val reqResponseJson = JSONObject(PellaVelCrypto.aesDecrypt(value.errorMessage))
                            if (reqResponseJson.has("message")) {
                                showError(
                                    context = MainApplication.applicationContext(),
                                    message = reqResponseJson.getString("message")
                                )
                            }
                        }
                    }
                }

            })
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine stops normally instead of being reported
            // as a response issue by the general catch.
            throw e
        } catch (e: Exception) {
            // Any other failure clears the loader, which may still be on from the start, then
            // shows a fixed message and logs the exception.
            viewModel._errorListMutable.emit(
                BaseState(
                    showLoader = false
                )
            )
            showError(
                context = MainApplication.applicationContext(),
                message = "Issue in Response"
            )
            Log.e("API issues", e.toString())
        }
    }
}
