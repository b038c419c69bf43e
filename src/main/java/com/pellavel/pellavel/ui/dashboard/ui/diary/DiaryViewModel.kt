/*
 * Supplies the diary screen with the user profile, read from local preferences, and with the diary
 * list and calendar month data, fetched from two POST endpoints. The two network methods follow
 * the same path: check connectivity, post through the injected repository, decrypt the returned
 * result with PellaVelCrypto, parse it with Gson, and publish it into a StateFlow that is reset to
 * null straight after. Loader visibility and server error messages go through the base class's
 * _errorListMutable stream and its errorList helper, while transport errors and parse failures are
 * shown through showError on the application context. Each call launches its own flow in
 * viewModelScope, so calls made before an earlier one finishes run side by side.
 */
package com.pellavel.pellavel.ui.dashboard.ui.diary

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
import com.pellavel.pellavel.model.DiaryListResponse
import com.pellavel.pellavel.model.MonthlyDataViewResponse
import com.pellavel.pellavel.model.Profile
import com.pellavel.pellavel.utils.PellaVelCrypto
import com.pellavel.pellavel.utils.PellaVelPreferenceManager
import com.pellavel.pellavel.utils.NativeUtils
import com.renronor.PellaVel.utils.AppUtils
import com.google.gson.Gson
import com.lanvitia.wmsscanner.utils.NetworkConnectivity
import java.util.Objects
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.json.JSONObject
import kotlinx.coroutines.yield

/**
 * Hilt supplies the repository that performs both POST calls; views observe the three StateFlows
 * below together with the loader and error state the base class exposes.
 */
@HiltViewModel
class DiaryViewModel @Inject constructor(
    private val baseRepositoryInterface: BaseRepositoryInterface
) : PellaVelBaseViewModel() {

    /**
     * Starts as null, and only getProfileDetails ever sets it; it is never reset to null
     * afterwards.
     */
    private var _userDetailsResult: MutableStateFlow<Profile?> = MutableStateFlow(null)
    val userDetailsResult: StateFlow<Profile?> = _userDetailsResult

    /**
     * A parsed list stays here only briefly: getDairyList publishes it and then sets null again,
     * so collectors should read null as "nothing new" rather than as "no diary".
     */
    private var _diaryListResult: MutableStateFlow<DiaryListResponse?> = MutableStateFlow(null)
    val diaryListResult: StateFlow<DiaryListResponse?> = _diaryListResult

    /**
     * Goes through the same publish-then-null cycle as the diary list, driven by getMonthlyData.
     */
    private var _monthlyDataResult: MutableStateFlow<MonthlyDataViewResponse?> = MutableStateFlow(null)
    var monthlyDataResult: StateFlow<MonthlyDataViewResponse?> = _monthlyDataResult

    fun getProfileDetails(){
        // The stored profile is only published when it has "profile_name"; otherwise the current
        // value is kept. With nothing stored, the current value is kept as well.
        val profileDetails = PellaVelPreferenceManager.getString("com_pellavel_alleraiduser_profile_details","")!!
        // isNotEmpty is checked first, so the empty default never reaches JSONObject; any
        // non-empty stored text must parse as a JSON object, or JSONObject throws out of this
        // method with nothing to catch it.
        if (profileDetails.isNotEmpty() && JSONObject(profileDetails).has("profile_name")){
            // The preference is read a second time and passed through AppUtils.getJsonReader
            // rather than reusing profileDetails.
            _userDetailsResult.value = Gson().fromJson(AppUtils.getJsonReader(PellaVelPreferenceManager.getString(
                "com_pellavel_alleraiduser_profile_details","")), Profile::class.java)
        }
    }

    fun getDairyList(selectedDate: String){
        // Without connectivity the request is dropped silently: no loader, no error message, and
        // the StateFlow is not touched.
        if (NetworkConnectivity.checkInternet()){
            val diaryListInput = JSONObject()
            // An id not stored yet leaves profile_id out (the dashboard's own request sends it
            // empty then), and the server answers for the default profile.
            diaryListInput.put("profile_id",PellaVelPreferenceManager.getString("com_pellavel_alleraiduser_id","")!!.toIntOrNull())
            // An empty selectedDate leaves out the date key, so the body carries at most
            // profile_id; any other string is sent unchanged.
            if(selectedDate != ""){
                diaryListInput.put("date",selectedDate)
            }
            // The private overload owns the request, the decryption, the error reporting and the
            // publishing.
            getDairyList(diaryListInput)
        }
    }

    /**
     * Posts the body to the diary list endpoint and publishes each parsed DiaryListResponse to
     * _diaryListResult. Each ResourceResult from the repository is turned into an inner flow that
     * emits zero or one response, and every value that inner flow emits is passed on to the outer
     * flow and then to onEach.
     */
    private fun getDairyList(jsonObject: JSONObject){
        // The full URL is resolved once per call, before the flow starts.
        val appDomainURL = NativeUtils.getAppDomainURL("diary/list")
        flow { try {
            // Every path except cancellation must set loading back to false: the inner flow start, the emit below and
            // the catch all do so.
            _errorListMutable.emit(BaseState(showLoader = true))
            // callPost returns a flow, so collecting it here suspends until the repository has
            // finished sending results.
            baseRepositoryInterface.callPost(
                appDomainURL,
                jsonObject) .collect {
                // The loader is hidden as soon as any result arrives, Loading included, before the
                // result is inspected.
                flow { _errorListMutable.emit(BaseState(showLoader = false))
                    when (it){
                        is ResourceResult.Success -> {
                            // A missing error flag counts as success; only an explicit true takes
                            // the status-code branch.
                            if (it.data.error == null || !it.data.error){
                                val aesKey = PellaVelCrypto.aesDecrypt(it.data.result)
                                // The server may answer with an array or with a single object. For
                                // an array only the first element is published, and an empty array
                                // publishes nothing, which leaves the StateFlow unchanged.
                                if (NativeUtils.isJsonArray(aesKey)){
                                    Gson().fromJson(aesKey,Array<DiaryListResponse>::class.java).firstOrNull()?.let { emit(it) }
                                }else{
                                    emit(Gson().fromJson(NativeUtils.getJsonReader(aesKey),DiaryListResponse:: class.java))
                                }
                            }else{
                                val errorList = ArrayList<String>()
                                // Each listed code decodes its own message and returns early.
                                // Codes not listed, including a null statusCode, match no case and
                                // reach the fallback after this when.
                                when(it.data.statusCode) {
                                    "400" -> {
                                        val aesKey = PellaVelCrypto.aesDecrypt(it.data.result)
                                        // If message is null, the !! below throws, and the outer
                                        // catch shows "Issue in Response" instead of the server's
                                        // text.
                                        val loginResponse: LoginResponse = Gson().fromJson(NativeUtils.getJsonReader(aesKey), LoginResponse::class.java)
                                        // A 400 whose message is exactly "Unauthorized" passes
                                        // true; any other 400 is reported without it. The second
                                        // argument true is passed only here and for 403.
                                        if (loginResponse.message!! == "Unauthorized"){
                                            errorList.add(loginResponse.message!!)
                                            errorList(errorList, true)
                                        } else {
                                            errorList.add(loginResponse.message!!)
                                            errorList(errorList)
                                        }
                                        // return@flow ends only the inner flow builder, so nothing
                                        // is emitted for this result, but collection of any
                                        // further repository results goes on.
                                        return@flow
                                    }
                                    "401" -> {
                                        val aesKey = PellaVelCrypto.aesDecrypt(it.data.result)
                                        val loginResponse: LoginResponse = Gson().fromJson(NativeUtils.getJsonReader(aesKey), LoginResponse::class.java)
                                        errorList.add(loginResponse.message!!)
                                        errorList(errorList)
                                        return@flow
                                    }
                                    "403" -> {
                                        val aesKey = PellaVelCrypto.aesDecrypt(it.data.result)
                                        val loginResponse: LoginResponse = Gson().fromJson(NativeUtils.getJsonReader(aesKey), LoginResponse::class.java)
                                        errorList.add(loginResponse.message!!)
                                        errorList(errorList, true)
                                        return@flow
                                    }
                                    "404" -> {
                                        val aesKey = PellaVelCrypto.aesDecrypt(it.data.result)
                                        val loginResponse: LoginResponse = Gson().fromJson(NativeUtils.getJsonReader(aesKey), LoginResponse::class.java)
                                        errorList.add(loginResponse.message!!)
                                        errorList(errorList)
                                        return@flow
                                    }
                                    "406" -> {
                                        val aesKey = PellaVelCrypto.aesDecrypt(it.data.result)
                                        val loginResponse: LoginResponse = Gson().fromJson(NativeUtils.getJsonReader(aesKey), LoginResponse::class.java)
                                        errorList.add(loginResponse.message!!)
                                        // Besides reporting, a 406 logs the decrypted body,
                                        // decrypting result a second time for it, and the parsed
                                        // response.
                                        Log.e("response",PellaVelCrypto.aesDecrypt(it.data.result))
                                        Log.e("response",""+loginResponse)
                                        errorList(errorList)
                                        return@flow
                                    }
                                    "422" -> {
                                        val aesKey = PellaVelCrypto.aesDecrypt(it.data.result)
                                        val errorResponse: ErrorResponse = Gson().fromJson(NativeUtils.getJsonReader(aesKey), ErrorResponse::class.java)
                                        // For a 422 the server's whole list of messages is passed
                                        // on, rather than a one-item list built here.
                                        errorList(errorResponse.errorResponseList)
                                        return@flow
                                    }
                                    "500" -> {
                                        val aesKey = PellaVelCrypto.aesDecrypt(it.data.result)
                                        val loginResponse: LoginResponse = Gson().fromJson(NativeUtils.getJsonReader(aesKey), LoginResponse::class.java)
                                        errorList.add(loginResponse.message!!)
                                        errorList(errorList)
                                        return@flow
                                    }
                                }
                                // Fallback for an error flag with an unlisted status code: the
                                // body is decoded as a LoginResponse, the same way as in most of
                                // the listed cases.
                                val aesKey = PellaVelCrypto.aesDecrypt(it.data.result)
                                val loginResponse: LoginResponse = Gson().fromJson(NativeUtils.getJsonReader(aesKey), LoginResponse::class.java)
                                errorList.add(loginResponse.message!!)
                                errorList(errorList)
                            }
                        }

                        is ResourceResult.Error -> {
                            // Objects.equals accepts a null errorMessage; null matches neither
                            // string and goes to the decrypt branch.
                            if (Objects.equals(it.errorMessage, "Timeout")){
                                // For a timeout the response code, message and exception are shown
                                // joined by " - ".
                                MainApplication.applicationContext().showError("${it.responseCode} - ${it.errorMessage} - ${it.exception}")
                            }else if (Objects.equals(it.errorMessage, "Job was Cancelled")){
                                // A cancelled job is shown to the user as "Timeout".
                                MainApplication.applicationContext().showError("Timeout")
                            }else{
                                // Any other errorMessage is treated as encrypted JSON. If it does
                                // not decrypt to a JSON object, JSONObject throws and the outer
                                // catch shows "Issue in Response"; if the object has no message
                                // key, nothing is shown.
                                val aesDecryptJson: JSONObject = JSONObject(PellaVelCrypto.aesDecrypt(it.errorMessage))
                                if (aesDecryptJson.has("message")){
                                    MainApplication.applicationContext().showError(aesDecryptJson.getString("message"))
                                }
                            }
                        }

                        is ResourceResult.Loading -> {}
                    }
                }. collect {
                    // The loader is hidden again just before the value is handed to the outer
                    // flow.
                    _errorListMutable.emit(BaseState(showLoader = false))
                    emit (it)
                } }
        }catch (ee: CancellationException){
            // Cancellation is rethrown so that cancelling viewModelScope stops the flow instead of
            // being reported as a response issue. This catch must stay above the Exception catch,
            // because CancellationException is itself an Exception.
            throw ee
        }catch (ee: Exception){
            // Hides the loader after any failure thrown above, such as a failed decryption, a Gson
            // or JSONObject parse error, or a !! on a null message.
            _errorListMutable.emit(BaseState(showLoader = false))
            MainApplication.applicationContext().showError("Issue in Response")
            Log.e("API issues",ee.toString())
        }}. onEach {
            // StateFlow drops a value equal to its current one, so resetting to null afterwards
            // lets an identical response fetched later still reach collectors.
            _diaryListResult.emit(it)
            // clear again once the result has been delivered
            yield() // lets a queued collector take the result before the reset
            _diaryListResult.emit(null)
        }.launchIn(viewModelScope)
    }

    /**
     * Follows the same request, decrypt, parse and publish path as the private getDairyList, but
     * sends the caller's JSONObject exactly as built and does the connectivity check itself.
     * Offline, nothing happens.
     */
    fun getMonthlyData(monthlyData: JSONObject){
        if (NetworkConnectivity.checkInternet()){
            // Resolved only after the connectivity check passes, once per call.
            val appDomainURL = NativeUtils.getAppDomainURL("diary/get-calendar-data")
            flow { try {
                // Every exit except cancellation sets the loader back to false: the start of the
                // inner flow, the emit before forwarding, and the catch.
                _errorListMutable.emit(BaseState(showLoader = true))
                baseRepositoryInterface.callPost(
                    appDomainURL,
                    monthlyData) .collect {
                    flow { _errorListMutable.emit(BaseState(showLoader = false))
                        when (it){
                            is ResourceResult.Success -> {
                                // As for the diary list, a null error flag counts as success.
                                if (it.data.error == null || !it.data.error){
                                    val aesKey = PellaVelCrypto.aesDecrypt(it.data.result)
                                    if (NativeUtils.isJsonArray(aesKey)){
                                        // Only the first element of an array answer is published;
                                        // an empty array publishes nothing.
                                        Gson().fromJson(aesKey,Array<MonthlyDataViewResponse>::class.java).firstOrNull()?.let { emit(it) }
                                    }else{
                                        emit(Gson().fromJson(NativeUtils.getJsonReader(aesKey),MonthlyDataViewResponse:: class.java))
                                    }
                                }else{
                                    val errorList = ArrayList<String>()
                                    // Listed codes return early through return@flow; unlisted or
                                    // null codes reach the fallback below.
                                    when(it.data.statusCode) {
                                        "400" -> {
                                            val aesKey = PellaVelCrypto.aesDecrypt(it.data.result)
                                            val loginResponse: LoginResponse = Gson().fromJson(NativeUtils.getJsonReader(aesKey), LoginResponse::class.java)
                                            // A 400 whose message is exactly "Unauthorized" passes
                                            // true; any other 400 is reported without it.
                                            if (loginResponse.message!! == "Unauthorized"){
                                                errorList.add(loginResponse.message!!)
                                                errorList(errorList, true)
                                            } else {
                                                errorList.add(loginResponse.message!!)
                                                errorList(errorList)
                                            }
                                            return@flow
                                        }
                                        "401" -> {
                                            val aesKey = PellaVelCrypto.aesDecrypt(it.data.result)
                                            val loginResponse: LoginResponse = Gson().fromJson(NativeUtils.getJsonReader(aesKey), LoginResponse::class.java)
                                            errorList.add(loginResponse.message!!)
                                            errorList(errorList)
                                            return@flow
                                        }
                                        "403" -> {
                                            val aesKey = PellaVelCrypto.aesDecrypt(it.data.result)
                                            val loginResponse: LoginResponse = Gson().fromJson(NativeUtils.getJsonReader(aesKey), LoginResponse::class.java)
                                            errorList.add(loginResponse.message!!)
                                            // A 403 is reported with true as the second argument,
                                            // the same as an Unauthorized 400.
                                            errorList(errorList, true)
                                            return@flow
                                        }
                                        "404" -> {
                                            val aesKey = PellaVelCrypto.aesDecrypt(it.data.result)
                                            val loginResponse: LoginResponse = Gson().fromJson(NativeUtils.getJsonReader(aesKey), LoginResponse::class.java)
                                            errorList.add(loginResponse.message!!)
                                            errorList(errorList)
                                            return@flow
                                        }
                                        "406" -> {
                                            val aesKey = PellaVelCrypto.aesDecrypt(it.data.result)
                                            val loginResponse: LoginResponse = Gson().fromJson(NativeUtils.getJsonReader(aesKey), LoginResponse::class.java)
                                            errorList.add(loginResponse.message!!)
                                            Log.e("response",PellaVelCrypto.aesDecrypt(it.data.result))
                                            Log.e("response",""+loginResponse)
                                            errorList(errorList)
                                            return@flow
                                        }
                                        "422" -> {
                                            val aesKey = PellaVelCrypto.aesDecrypt(it.data.result)
                                            val errorResponse: ErrorResponse = Gson().fromJson(NativeUtils.getJsonReader(aesKey), ErrorResponse::class.java)
                                            // A 422 passes the server's full message list straight
                                            // to errorList.
                                            errorList(errorResponse.errorResponseList)
                                            return@flow
                                        }
                                        "500" -> {
                                            val aesKey = PellaVelCrypto.aesDecrypt(it.data.result)
                                            val loginResponse: LoginResponse = Gson().fromJson(NativeUtils.getJsonReader(aesKey), LoginResponse::class.java)
                                            errorList.add(loginResponse.message!!)
                                            errorList(errorList)
                                            return@flow
                                        }
                                    }
                                    // Fallback for an error flag with an unlisted status code; a
                                    // null message throws here and ends in the outer catch.
                                    val aesKey = PellaVelCrypto.aesDecrypt(it.data.result)
                                    val loginResponse: LoginResponse = Gson().fromJson(NativeUtils.getJsonReader(aesKey), LoginResponse::class.java)
                                    errorList.add(loginResponse.message!!)
                                    errorList(errorList)
                                }
                            }

                            is ResourceResult.Error -> {
                                if (Objects.equals(it.errorMessage, "Timeout")){
                                    MainApplication.applicationContext().showError("${it.responseCode} - ${it.errorMessage} - ${it.exception}")
                                }else if (Objects.equals(it.errorMessage, "Job was Cancelled")){
                                    MainApplication.applicationContext().showError("Timeout")
                                }else{
                                    // A non-JSON decryption throws into the outer catch, and a
                                    // JSON object without a message key shows nothing.
                                    val aesDecryptJson: JSONObject = JSONObject(PellaVelCrypto.aesDecrypt(it.errorMessage))
                                    if (aesDecryptJson.has("message")){
                                        MainApplication.applicationContext().showError(aesDecryptJson.getString("message"))
                                    }
                                }
                            }

                            is ResourceResult.Loading -> {}
                        }
                    }. collect {
                        _errorListMutable.emit(BaseState(showLoader = false))
                        emit (it)
                    } }
            }catch (ee: CancellationException){
                // Kept above the Exception catch so that cancellation propagates instead of
                // showing "Issue in Response".
                throw ee
            }catch (ee: Exception){
                _errorListMutable.emit(BaseState(showLoader = false))
                MainApplication.applicationContext().showError("Issue in Response")
                Log.e("API issues",ee.toString())
            }}. onEach {
                // Resetting to null after delivery lets an identical month response fetched later
                // still reach collectors, since StateFlow ignores equal values.
                _monthlyDataResult.emit(it)
                // clear again once the result has been delivered
                yield() // lets a queued collector take the result before the reset
                _monthlyDataResult.emit(null)
            }.launchIn(viewModelScope)
        }
    }

}
