/*
 * Turns the results of saving a diary log into SaveLocationResponse values for a downstream
 * collector. For each result it builds a small inner flow and collects it at once. That inner flow
 * clears the loader, shows or reports errors, and decrypts and parses successful payloads. Any
 * parsed response goes to an inner collector, which clears the loader again and then forwards the
 * value. Error results and error payloads never reach the downstream collector.
 */
package com.pellavel.pellavel.ui.diary_details

import android.util.Log

import com.pellavel.pellavel.MainApplication
import com.pellavel.pellavel.base.PellaVelBaseViewModel
import com.pellavel.pellavel.base.BaseState
import com.pellavel.pellavel.base.remote.model.ErrorResponse
import com.pellavel.pellavel.base.remote.model.LoginResponse
import com.pellavel.pellavel.base.repository.model.CommonResult
import com.pellavel.pellavel.base.repository.model.ResourceResult
import com.pellavel.pellavel.extension.showError
import com.pellavel.pellavel.model.SaveLocationResponse
import com.pellavel.pellavel.utils.PellaVelCrypto
import com.pellavel.pellavel.utils.NativeUtils
import com.google.gson.Gson

import kotlinx.coroutines.flow.FlowCollector

import org.json.JSONObject

/**
 * Wraps the downstream collector. The model supplies the loader state stream and the errorList
 * reporting used for server-side errors.
 */
class DiaryLogDetailsViewModelAddDiaryLogCollector(
    private val model: PellaVelBaseViewModel,
    private val collector: kotlinx.coroutines.flow.FlowCollector<SaveLocationResponse>
) : kotlinx.coroutines.flow.FlowCollector<ResourceResult<CommonResult>> {
  /**
   * A new inner flow is built and fully collected for every value, so all handling, including the
   * downstream emit, finishes before this method returns.
   */
  override suspend fun emit(value: ResourceResult<CommonResult>) {
    // Inside this builder, emit resolves to the builder's own FlowCollector receiver, not this
    // class's emit, so parsed responses go to the anonymous collector below.
    kotlinx.coroutines.flow.flow {
          // Clear the loading state before handling the result
          model._errorListMutable.emit(BaseState(showLoader = false))
          when (value) {
            is ResourceResult.Error -> {
              // Only this exact message shows response code, message and exception together.
              if (value.errorMessage == "Timeout") {
                showError(
                    MainApplication.applicationContext(),
                    "${value.responseCode} - ${value.errorMessage} - ${value.exception}")
              } else if (value.errorMessage == "Job was Cancelled") {
                // A cancelled job is shown to the user as "Timeout".
                showError(MainApplication.applicationContext(), "Timeout")
              } else {
                // Any other error message is treated as an encrypted JSON body; if the decrypted
                // text is not a JSON object, JSONObject throws and the exception leaves emit.
                val jsonObject = JSONObject(PellaVelCrypto.aesDecrypt(value.errorMessage))
                // Without a "message" key nothing is shown.
                if (jsonObject.has("message")) {
                  showError(
                      MainApplication.applicationContext(), jsonObject.getString("message"))
                }
              }
            }
            is ResourceResult.Loading -> {}
            is ResourceResult.Success -> {
              // A null or false error flag both count as success; only true goes to the
              // status-code branches.
              if (value.data.error != true) {
                val result = PellaVelCrypto.aesDecrypt(value.data.result)
                // For an array payload only the first element is used, and an empty array emits
                // nothing.
                if (NativeUtils.isJsonArray(result)) {
                  val saveLocationList = Gson().fromJson(result, Array<SaveLocationResponse>::class.java).firstOrNull()
                  saveLocationList?.let { emit(it) }
                } else {
                  val saveLocationResponse =
                      Gson()
                          .fromJson(
                              NativeUtils.getJsonReader(result), SaveLocationResponse::class.java)
                  emit(saveLocationResponse)
                }
              } else {
                // For every code except 422, this list holds exactly one message before it is
                // reported.
                val errorResponse = ArrayList<String>()
                // Status codes are matched as strings; any code not listed falls to the else
                // branch, which reports the same way as 401 and 404.
                when (value.data.statusCode) {
                  "400" -> {
                    val response = PellaVelCrypto.aesDecrypt(value.data.result)
                    // Every branch that reads LoginResponse uses message!!, so a body without a
                    // message throws NullPointerException instead of reporting.
                    val loginResponse =
                        Gson()
                            .fromJson(
                                NativeUtils.getJsonReader(response), LoginResponse::class.java)
                    // A 400 only triggers logout when the message is exactly "Unauthorized". Other
                    // 400 messages are reported without logout.
                    if (loginResponse.message!! == "Unauthorized") {
                      errorResponse.add(loginResponse.message!!)
                      model.errorList(errorResponse, isForceLogOut = true)
                    } else {
                      errorResponse.add(loginResponse.message!!)
                      model.errorList(errorResponse)
                    }
                  }
                  "500" -> {
                    val response = PellaVelCrypto.aesDecrypt(value.data.result)
                    val loginResponse =
                        Gson()
                            .fromJson(
                                NativeUtils.getJsonReader(response), LoginResponse::class.java)
                    errorResponse.add(loginResponse.message!!)
                    model.errorList(errorResponse)
                  }
                  "422" -> {
                    val response = PellaVelCrypto.aesDecrypt(value.data.result)
                    val loginResponse =
                        Gson()
                            .fromJson(
                                NativeUtils.getJsonReader(response), ErrorResponse::class.java)
                    // A 422 body is read as ErrorResponse and its whole errorResponseList is
                    // reported, so several messages can appear at once.
                    model.errorList(loginResponse.errorResponseList)
                  }
                  "401" -> {
                    val response = PellaVelCrypto.aesDecrypt(value.data.result)
                    val loginResponse =
                        Gson()
                            .fromJson(
                                NativeUtils.getJsonReader(response), LoginResponse::class.java)
                    errorResponse.add(loginResponse.message!!)
                    model.errorList(errorResponse)
                  }
                  "403" -> {
                    val response = PellaVelCrypto.aesDecrypt(value.data.result)
                    val loginResponse =
                        Gson()
                            .fromJson(
                                NativeUtils.getJsonReader(response), LoginResponse::class.java)
                    errorResponse.add(loginResponse.message!!)
                    // Unlike 400, a 403 forces logout whatever the message says.
                    model.errorList(errorResponse, isForceLogOut = true)
                  }
                  "406" -> {
                    val response = PellaVelCrypto.aesDecrypt(value.data.result)
                    val loginResponse =
                        Gson()
                            .fromJson(
                                NativeUtils.getJsonReader(response), LoginResponse::class.java)
                    errorResponse.add(loginResponse.message!!)
                    // Logs the decrypted body and the parsed object under the tag "response"; the
                    // body is decrypted a second time here.
                    Log.e("response", PellaVelCrypto.aesDecrypt(value.data.result) + "")
                    Log.e("response", loginResponse.toString() + "")

                    model.errorList(errorResponse)
                  }
                  "404" -> {
                    val response = PellaVelCrypto.aesDecrypt(value.data.result)
                    val loginResponse =
                        Gson()
                            .fromJson(
                                NativeUtils.getJsonReader(response), LoginResponse::class.java)
                    errorResponse.add(loginResponse.message!!)
                    model.errorList(errorResponse)
                  }
                  else -> {
                    val response = PellaVelCrypto.aesDecrypt(value.data.result)
                    val loginResponse =
                        Gson()
                            .fromJson(
                                NativeUtils.getJsonReader(response),
                               LoginResponse::class.java)
                    errorResponse.add(loginResponse.message!!)
                    model.errorList(errorResponse)
                  }
                }
              }
            }
          }
        }
        .collect(
            object : FlowCollector<SaveLocationResponse> {
              // The loader is cleared here as well, so a successful response clears it twice
              // before reaching the downstream collector.
              override suspend fun emit(value: SaveLocationResponse) {
                model._errorListMutable.emit(BaseState(showLoader = false))

                // Suspends until the downstream collector has handled the response.
                collector.emit(
                    value)
              }
            })
  }
}
