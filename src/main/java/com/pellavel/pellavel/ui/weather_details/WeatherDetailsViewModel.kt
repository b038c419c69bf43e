/*
 * Fetches the weather forecast for the stored profile and exposes it to the screen as a one-shot
 * value. A call posts the profile id to the forecast endpoint through the injected repository.
 * Each repository result is decrypted and parsed into a WeatherDetailsResponse, or routed to error
 * reporting. Loader visibility goes out on the inherited _errorListMutable, and failures are
 * reported through errorList or showError. A parsed response is pushed into a StateFlow and then
 * reset to null, so the screen handles each result once.
 */
package com.pellavel.pellavel.ui.weather_details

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
import com.pellavel.pellavel.model.WeatherDetailsResponse
import com.pellavel.pellavel.utils.PellaVelCrypto
import com.pellavel.pellavel.utils.PellaVelPreferenceManager
import com.pellavel.pellavel.utils.NativeUtils
import com.google.gson.Gson
import com.lanvitia.wmsscanner.utils.NetworkConnectivity
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.yield
import org.json.JSONObject

/**
 * Hilt supplies the repository, and every network call here goes through it; the base class
 * provides _errorListMutable, errorList and the scope-bound flows.
 */
@HiltViewModel
class WeatherDetailsViewModel @Inject constructor(
    private val baseRepositoryInterface: BaseRepositoryInterface
) : PellaVelBaseViewModel() {

    /**
     * Null means no undelivered result; a value stays here only until the onEach block at the end
     * of getWeatherForecastDetails clears it again.
     */
    private var _weatherDetailsResult = MutableStateFlow<WeatherDetailsResponse?>(null)
    /**
     * Read-only view for the screen; only this class writes through the mutable backing flow.
     */
    val weatherDetailsResult: StateFlow<WeatherDetailsResponse?> = _weatherDetailsResult

    /**
     * Each call starts a separate collection in viewModelScope, so two quick calls run two
     * requests and deliver two results; when checkInternet returns false the call does nothing at
     * all, with no loader and no message.
     */
    fun getWeatherForecastDetails() {
        if (NetworkConnectivity.checkInternet()) {

            val jsonObject = JSONObject()
            // The stored id must be a decimal integer string; the conversion runs here, before the
            // flow and outside its try, so a failure is not turned into the "Issue in Response"
            // message below.
            jsonObject.put("profile_id", PellaVelPreferenceManager.getString("com_pellavel_alleraiduser_id", "")!!.toInt())
            val url = NativeUtils.getAppDomainURL("dashboard/weather-forecast")
            // The flow is cold; it only runs because launchIn at the end collects it in
            // viewModelScope.
            flow {
                try {
                    _errorListMutable.emit(BaseState(showLoader = true))
                    // Each emitted result is wrapped in an inner flow so that parsed responses can
                    // be forwarded to the outer flow through the collect at the end of this block.
                    baseRepositoryInterface.callPost(
                        url,
                        jsonObject
                    ).collect { baseResponse ->
                        flow {
                            _errorListMutable.emit(BaseState(showLoader = false))
                            when (baseResponse) {
                                is ResourceResult.Success -> {
                                    // A null error flag is treated the same as false, so a
                                    // response without the flag is parsed as data.
                                    when (baseResponse.data.error) {
                                        false, null -> {
                                            val responseData =
                                                PellaVelCrypto.aesDecrypt(baseResponse.data.result)
                                            // The decrypted payload may be an array or a single
                                            // object; for an array only the first element is used,
                                            // and an empty array emits nothing, so the result flow
                                            // stays null.
                                            if(NativeUtils.isJsonArray(responseData)) {
                                                Gson().fromJson(
                                                    responseData,
                                                    Array<WeatherDetailsResponse>::class.java
                                                ).firstOrNull()?.let { emit(it) }
                                            }  else {
                                                // The single-object case is read through a
                                                // JsonReader rather than a plain string.
                                                emit(
                                                    Gson().fromJson(
                                                        NativeUtils.getJsonReader(responseData),
                                                        WeatherDetailsResponse::class.java
                                                    )
                                                )
                                            }
                                        }
                                        else -> {
                                            // Every error status decrypts result and parses it; a
                                            // missing message makes the !! throw, which lands in
                                            // the catch at the bottom.
                                            val errorList = ArrayList<String>()
                                            // The status code is compared as text, so only these
                                            // exact strings match; any other code takes the else
                                            // branch, which reports the message like 401, 404 and
                                            // 500.
                                            when (baseResponse.data.statusCode) {
                                                "400" -> {
                                                    val response =
                                                        PellaVelCrypto.aesDecrypt(baseResponse.data.result)
                                                    val error = Gson().fromJson(
                                                        NativeUtils.getJsonReader(response),
                                                        LoginResponse::class.java
                                                    )
                                                    // A 400 whose message is exactly "Unauthorized"
                                                    // navigates. Any other 400 message is reported
                                                    // as an ordinary error.
                                                    if (error.message!! == "Unauthorized") {
                                                        errorList.add(error.message!!)
                                                        errorList(errorList, isForceLogOut = true)
                                                    } else {
                                                        errorList.add(error.message!!)
                                                        errorList(errorList)
                                                    }
                                                }
                                                "401" -> {
                                                    val response =
                                                        PellaVelCrypto.aesDecrypt(baseResponse.data.result)
                                                    val error = Gson().fromJson(
                                                        NativeUtils.getJsonReader(response),
                                                        LoginResponse::class.java
                                                    )
                                                    // Unlike 403 and an "Unauthorized" 400, a 401
                                                    // reports its message without forcing a logout.
                                                    errorList.add(error.message!!)
                                                    errorList(errorList)
                                                }
                                                "403" -> {
                                                    val response =
                                                        PellaVelCrypto.aesDecrypt(baseResponse.data.result)
                                                    val error = Gson().fromJson(
                                                        NativeUtils.getJsonReader(response),
                                                        LoginResponse::class.java
                                                    )
                                                    errorList.add(error.message!!)
                                                    // A 403 always forces a logout, whatever its message
                                                    // says.
                                                    errorList(errorList, isForceLogOut = true)
                                                }
                                                "404" -> {
                                                    val response =
                                                        PellaVelCrypto.aesDecrypt(baseResponse.data.result)
                                                    val error = Gson().fromJson(
                                                        NativeUtils.getJsonReader(response),
                                                        LoginResponse::class.java
                                                    )
                                                    errorList.add(error.message!!)
                                                    errorList(errorList)
                                                }
                                                "406" -> {
                                                    val response =
                                                        PellaVelCrypto.aesDecrypt(baseResponse.data.result)
                                                    val error = Gson().fromJson(
                                                        NativeUtils.getJsonReader(response),
                                                        LoginResponse::class.java
                                                    )
                                                    // Besides reporting the message, a 406 writes both
                                                    // the decrypted body and the parsed error to the
                                                    // log.
                                                    errorList.add(error.message!!)
                                                    Log.e(
                                                        "response",
                                                        PellaVelCrypto.aesDecrypt(
                                                            baseResponse.data.result
                                                        )
                                                    )
                                                    Log.e("response", "" + error)
                                                    errorList(errorList)
                                                }
                                                "422" -> {
                                                    val response =
                                                        PellaVelCrypto.aesDecrypt(baseResponse.data.result)
                                                    // Only the 422 case parses ErrorResponse and passes
                                                    // its list straight to errorList, so several
                                                    // messages can be shown at once.
                                                    val error = Gson().fromJson(
                                                        NativeUtils.getJsonReader(response),
                                                        ErrorResponse::class.java
                                                    )
                                                    errorList(error.errorResponseList)
                                                }
                                                "500" -> {
                                                    val response =
                                                        PellaVelCrypto.aesDecrypt(baseResponse.data.result)
                                                    val error = Gson().fromJson(
                                                        NativeUtils.getJsonReader(response),
                                                        LoginResponse::class.java
                                                    )
                                                    errorList.add(error.message!!)
                                                    errorList(errorList)
                                                }
                                                else -> {
                                                    val response =
                                                        PellaVelCrypto.aesDecrypt(baseResponse.data.result)
                                                    val error = Gson().fromJson(
                                                        NativeUtils.getJsonReader(response),
                                                        LoginResponse::class.java
                                                    )
                                                    errorList.add(error.message!!)
                                                    errorList(errorList)
                                                }
                                            }

                                        }
                                    }
                                }
                                is ResourceResult.Error -> {
                                    // Transport errors are told apart by exact errorMessage text;
                                    // only "Timeout" includes the response code and exception in
                                    // what the user sees.
                                    when (baseResponse.errorMessage) {
                                        "Timeout" -> showError(
                                            MainApplication.applicationContext(),
                                            "${baseResponse.responseCode} - ${baseResponse.errorMessage} - ${baseResponse.exception}"
                                        )

                                        "Job was Cancelled" -> {
                                            // A cancelled job is shown to the user as a plain
                                            // "Timeout".
                                            showError(
                                                MainApplication.applicationContext(),
                                                "Timeout"
                                            )
                                        }
                                        else -> {
                                            // Any other errorMessage is expected to be an
                                            // encrypted JSON object; this local jsonObject shadows
                                            // the request body. If decryption or parsing throws,
                                            // the catch below shows "Issue in Response".
                                            val jsonObject = JSONObject(
                                                PellaVelCrypto.aesDecrypt(
                                                    baseResponse.errorMessage
                                                )
                                            )
                                            // When the decrypted error has no "message" key,
                                            // nothing is shown and the loader is already hidden.
                                            if (jsonObject.has("message")) {
                                                showError(
                                                    MainApplication.applicationContext(),
                                                    jsonObject.getString("message")
                                                )
                                            }
                                        }
                                    }

                                }
                                is ResourceResult.Loading -> {
                                }
                            }
                        }.collect {
                            // Each response parsed by the inner flow passes through here on its
                            // way to the outer flow.
                            _errorListMutable.emit(BaseState(showLoader = false))
                            emit(it)
                        }
                    }
                } catch (e: Exception) {
                    // Cancellation is rethrown so that clearing viewModelScope stops the work
                    // instead of showing "Issue in Response" as the screen closes.
                    if (e is CancellationException) throw e
                    _errorListMutable.emit(BaseState(showLoader = false))
                    // Any decrypt, parse or !! failure ends here; the collect on callPost is
                    // abandoned, so later results from the repository are not handled.
                    showError(MainApplication.applicationContext(), "Issue in Response")
                    android.util.Log.e("API issues", e.toString())
                }
            }.onEach {
                // The screen's collector sees the parsed response as the flow's current value.
                _weatherDetailsResult.emit(it)
                // Clear the result once it has been delivered
                yield() // lets the screen's queued collector take the result before the reset
                // StateFlow skips a value equal to its current one, so returning to null lets an
                // identical response from a later call count as a new value and be delivered
                // again.
                _weatherDetailsResult.emit(null)
            }.launchIn(viewModelScope)

        }
    }
}
