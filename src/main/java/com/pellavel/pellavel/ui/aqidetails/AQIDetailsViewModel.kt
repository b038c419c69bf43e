/*
 * Fetches the AQI forecast for the stored profile and publishes it through a state flow that holds
 * each decoded result only briefly before returning to null. getAQIForecastDetails builds a JSON
 * body, posts it through the repository and decodes each returned result in an inner flow:
 * successes are decrypted and parsed with Gson, while error codes and failures are turned into
 * messages for errorList or showError. A BaseState flag is emitted on the inherited
 * _errorListMutable flow, true before the request and false after each result or failure. Each
 * call launches its own collection in viewModelScope.
 */
package com.pellavel.pellavel.ui.aqidetails

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.pellavel.pellavel.MainApplication
import com.pellavel.pellavel.base.PellaVelBaseViewModel
import com.pellavel.pellavel.base.BaseState
import com.pellavel.pellavel.base.remote.model.ErrorResponse
import com.pellavel.pellavel.base.remote.model.LoginResponse
import com.pellavel.pellavel.base.repository.BaseRepositoryInterface
import com.pellavel.pellavel.base.repository.model.ResourceResult
import com.pellavel.pellavel.extension.showError
import com.pellavel.pellavel.model.AqiWeatherDetailsResponse
import com.pellavel.pellavel.utils.PellaVelCrypto
import com.pellavel.pellavel.utils.PellaVelPreferenceManager
import com.pellavel.pellavel.utils.NativeUtils
import com.google.gson.Gson
import com.lanvitia.wmsscanner.utils.NetworkConnectivity
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.json.JSONObject
import kotlinx.coroutines.yield
import kotlinx.coroutines.CancellationException

/**
 * Hilt view model that receives the repository by injection and inherits _errorListMutable and
 * errorList from PellaVelBaseViewModel, both of which every error path here relies on.
 */
@HiltViewModel
class AQIDetailsViewModel @Inject constructor(
    private val baseRepositoryInterface: BaseRepositoryInterface
) : PellaVelBaseViewModel() {

    /**
     * Null whenever no result is being published; a decoded response sits here only between the
     * two emits in onEach.
     */
    private val _aqiForecastResult = MutableStateFlow<AqiWeatherDetailsResponse?>(null)
    /**
     * Read-only view for observers; only this class writes through the backing field.
     */
    val aqiForecastResult: StateFlow<AqiWeatherDetailsResponse?> =
        _aqiForecastResult

    /** To get the AQI forecast details */
    fun getAQIForecastDetails() {
        // When the connectivity check fails nothing is launched and no state or error is emitted,
        // so observers see no change.
        if (NetworkConnectivity.checkInternet()) {
            val jsonObject = JSONObject()
            // The stored id is read as text with an empty default and sent as an integer, so a
            // stored "42" gives the body {"profile_id":42}.
            val userId = PellaVelPreferenceManager.getString("com_pellavel_alleraiduser_id", "")
            jsonObject.put("profile_id", Integer.parseInt(userId!!))
            // The endpoint path is turned into the full request URL by NativeUtils.
            val url = NativeUtils.getAppDomainURL("dashboard/aqi-forecast")
            // Cold flow that runs only once launchIn starts it below; every call to this method
            // starts a separate request, and repeated calls can run at the same time.
            flow<AqiWeatherDetailsResponse?> {
                try {
                    // Emitted before the repository call so the flag is set for the whole time the
                    // request is in flight.
                    _errorListMutable.emit(BaseState(true))
                    // callPost yields a flow of ResourceResult values, and each value is handled
                    // to completion before the next.
                    baseRepositoryInterface.callPost(url, jsonObject).collect { result ->
                        // Each result is decoded (or reported as an error) before being passed on
                        flow<AqiWeatherDetailsResponse?> {
                            // Cleared for every result, Loading included, because this runs before
                            // the branch on the result type.
                            _errorListMutable.emit(BaseState(false))
                            when (result) {
                                is ResourceResult.Success -> {
                                    // Both false and a missing error field count as success here;
                                    // only an explicit true goes to the status-code handling.
                                    if (result.data.error != true) {
                                        val response = result.data
                                        val decryptResponse =
                                            PellaVelCrypto.aesDecrypt(response.result)
                                        var reportsResponse: AqiWeatherDetailsResponse?
                                        if (NativeUtils.isJsonArray(decryptResponse)) {
                                            reportsResponse = Gson().fromJson(decryptResponse, Array<AqiWeatherDetailsResponse>::class.java).firstOrNull()
                                        }
                                        else {
                                            // A single object is parsed through a reader built by
                                            // NativeUtils rather than from the raw string.
                                            val reader =
                                                NativeUtils.getJsonReader(decryptResponse)
                                            reportsResponse = Gson().fromJson(
                                                reader,
                                                AqiWeatherDetailsResponse::class.java
                                            )
                                        }
                                        // Emitted even when null, so an empty array still reaches
                                        // onEach.
                                        emit(reportsResponse)
                                    } else {
                                        // Collects the messages handed to errorList; every branch
                                        // except 422 fills it with exactly one message.
                                        val errorResponseList = ArrayList<String>()
                                        // Status codes are matched as strings, so a code outside
                                        // the listed ones falls to the else branch.
                                        when (result.data.statusCode) {
                                            "400" -> {

                                                // Error bodies are encrypted too and are decoded as
                                                // LoginResponse only to read their message field.
                                                val response = Gson().fromJson(
                                                    NativeUtils.getJsonReader(
                                                        PellaVelCrypto.aesDecrypt(
                                                            result.data.result
                                                        )
                                                    ), LoginResponse::class.java
                                                )
                                                val message = response.message!!
                                                // An Unauthorized message is reported with true; any other without it
                                                if (message == "Unauthorized") {
                                                    errorResponseList.add(message)
                                                    errorList(
                                                        errorResponseList,
                                                        true
                                                    )
                                                } else {
                                                    errorResponseList.add(message)
                                                    errorList(
                                                        errorResponseList
                                                    )
                                                }

                                            }
                                            "404" -> {

                                                // A 404 passes its decrypted message to errorList
                                                // without the extra flag.
                                                errorResponseList.add(
                                                    Gson().fromJson(
                                                        NativeUtils.getJsonReader(
                                                            PellaVelCrypto.aesDecrypt(
                                                                result.data.result
                                                            )
                                                        ), LoginResponse::class.java
                                                    ).message!!
                                                )
                                                errorList(errorResponseList)
                                            }
                                            "500" -> {

                                                // A 500 is handled the same way as a 404.
                                                errorResponseList.add(
                                                    Gson().fromJson(
                                                        NativeUtils.getJsonReader(
                                                            PellaVelCrypto.aesDecrypt(
                                                                result.data.result
                                                            )
                                                        ), LoginResponse::class.java
                                                    ).message!!
                                                )
                                                errorList(errorResponseList)
                                            }
                                            "406" -> {

                                                // A 406 is parsed once for its message and, apart
                                                // from the other codes, also writes the decrypted
                                                // text and the parsed object to the log.
                                                val response = Gson().fromJson(
                                                    NativeUtils.getJsonReader(
                                                        PellaVelCrypto.aesDecrypt(
                                                            result.data.result
                                                        )
                                                    ), LoginResponse::class.java
                                                )
                                                errorResponseList.add(
                                                    response.message!!
                                                )
                                                Log.e(
                                                    "response",
                                                    PellaVelCrypto.aesDecrypt(result.data.result)
                                                )
                                                Log.e("response", "" + response)
                                                errorList(
                                                    errorResponseList
                                                )
                                            }
                                            "403" -> {

                                                // A 403 is always reported with the flag set to
                                                // true, the same way the 400 branch reports an
                                                // Unauthorized message.
                                                errorResponseList.add(
                                                    Gson().fromJson(
                                                        NativeUtils.getJsonReader(
                                                            PellaVelCrypto.aesDecrypt(
                                                                result.data.result
                                                            )
                                                        ), LoginResponse::class.java
                                                    ).message!!
                                                )
                                                errorList(
                                                    errorResponseList, true
                                                )
                                            }
                                            "401" -> {

                                                // A 401 is reported without the flag, unlike a 403.
                                                errorResponseList.add(
                                                    Gson().fromJson(
                                                        NativeUtils.getJsonReader(
                                                            PellaVelCrypto.aesDecrypt(
                                                                result.data.result
                                                            )
                                                        ), LoginResponse::class.java
                                                    ).message!!
                                                )
                                                errorList(
                                                    errorResponseList
                                                )
                                            }
                                            "422" -> {
                                                // A 422 body has its own shape: it is parsed as
                                                // ErrorResponse and its list of messages goes to
                                                // errorList as it is.
                                                val reader = NativeUtils.getJsonReader(
                                                    PellaVelCrypto.aesDecrypt(
                                                        result.data.result
                                                    )
                                                )
                                                val errorResponse = Gson().fromJson(
                                                    reader,
                                                    ErrorResponse::class.java
                                                )
                                                errorList(
                                                    errorResponse.errorResponseList
                                                )
                                            }
                                            else -> {
                                                // Every code not listed above is treated like a
                                                // plain 404, one message with no flag.
                                                val response = Gson().fromJson(
                                                    NativeUtils.getJsonReader(
                                                        PellaVelCrypto.aesDecrypt(
                                                            result.data.result
                                                        )
                                                    ), LoginResponse::class.java
                                                )
                                                errorResponseList.add(
                                                    response.message!!
                                                )
                                                errorList(errorResponseList)
                                            }
                                        }
                                    }

                                }
                                is ResourceResult.Error -> {
                                    // For a timeout the toast joins response code, message and
                                    // exception with " - ", giving text of the form "code -
                                    // Timeout - exception".
                                    if (result.errorMessage == "Timeout") {
                                        showError(
                                            MainApplication.applicationContext(),
                                            result.responseCode.toString() + " - " + result.errorMessage + " - " + result.exception
                                        )
                                    } else if (result.errorMessage == "Job was Cancelled") {
                                        // A cancelled job is shown to the user simply as
                                        // "Timeout".
                                        showError(MainApplication.applicationContext(), "Timeout")
                                    } else {
                                        // Any other error message is taken to be encrypted JSON;
                                        // if decrypting or parsing throws, the outer catch shows
                                        // "Issue in Response" instead.
                                        val errorJson = JSONObject(PellaVelCrypto.aesDecrypt(result.errorMessage))
                                        // When the decoded JSON has no message key, nothing is
                                        // shown.
                                        if (errorJson.has("message")) {
                                            showError(
                                                MainApplication.applicationContext(),
                                                errorJson.getString("message")
                                            )
                                        }
                                    }
                                }
                                is ResourceResult.Loading -> {
                                }
                            }
                        }.collect {
                            // The inner flow emits only on the success path, so this runs once per
                            // decoded response and clears the flag a second time.
                            _errorListMutable.emit(BaseState(false))
                            emit(it)
                        }
                    }
                } catch (e: Exception) {
                    // The flag is cleared before anything else so that a failure during the
                    // request does not leave it set to true.
                    _errorListMutable.emit(BaseState(false))
                    // Cancellation is rethrown so that clearing viewModelScope or cancelling the
                    // job still stops the coroutine instead of being shown as a response error.
                    if (e is CancellationException) throw e
                    // Parsing errors, decryption errors and null assertions in any branch all end
                    // here with the same generic toast plus a log line.
                    showError(MainApplication.applicationContext(), "Issue in Response")
                    Log.e("API issues", e.toString())
                }
            }.onEach {
                // Each decoded result, null included, is written to the state flow; error paths
                // emit nothing, so the flow keeps its current value for them.
                _aqiForecastResult.emit(it)
                yield() // lets a queued collector take the result before the reset
                // Returning to null means a later identical response is still a new value for the
                // StateFlow instead of being merged with the one already held.
                _aqiForecastResult.emit(null)
            }.launchIn(viewModelScope)
        }
    }
}
