/*
 * Fetches each profile's allergen list and saves edited allergen details through two POST
 * endpoints, and exposes the results to the screen as state flows. Each public call first checks
 * connectivity and builds the endpoint URL. It then runs a cold flow in viewModelScope that turns
 * the shared loader state on, collects the repository response and passes every result to
 * handleCallResult. That helper decrypts and parses the payload with Gson on success, or sends the
 * server's message to errorList according to the status code. Only a parsed success reaches
 * onEach, which publishes the value and then resets the flow to null; exceptions other than
 * cancellation end in a generic error toast and a log line.
 */
package com.pellavel.pellavel.ui.onboarding_allergen_details

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.pellavel.pellavel.MainApplication
import com.pellavel.pellavel.base.PellaVelBaseViewModel
import com.pellavel.pellavel.base.BaseState
import com.pellavel.pellavel.base.remote.model.ErrorResponse
import com.pellavel.pellavel.base.remote.model.LoginResponse
import com.pellavel.pellavel.base.repository.BaseRepositoryInterface
import com.pellavel.pellavel.base.repository.model.CommonResult
import com.pellavel.pellavel.base.repository.model.ResourceResult
import com.pellavel.pellavel.extension.showError
import com.pellavel.pellavel.model.ImageUploadResponse
import com.pellavel.pellavel.model.ProfileAllergenListResponse
import com.pellavel.pellavel.model.Profiles
import com.pellavel.pellavel.utils.PellaVelCrypto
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

@HiltViewModel
class OnBoardingAllergenDetailsViewModel @Inject constructor
(
    private val baseRepositoryInterface: BaseRepositoryInterface
) : PellaVelBaseViewModel() {

    // Holds the profiles from the latest list response only briefly: it starts as null, receives
    // the list in onEach, and is set back to null right after, so null is its resting value rather
    // than a sign of an empty list.
    private val _profilesListResult = MutableStateFlow<List<Profiles>?>(null)
    val profilesListResult: StateFlow<List<Profiles>?> = _profilesListResult

    // Carries the response's skipProceedButton value and follows the same publish-then-reset cycle
    // as the profiles flow.
    private val _skipProceedButton = MutableStateFlow<Boolean?>(null)
    val skipProceedButton: StateFlow<Boolean?> = _skipProceedButton


    // Loads the allergen list of all profiles.
    fun getProfileListAllergen() {


        // Without a connection the method returns at once: no loader, no request and no error are
        // shown.
        if (NetworkConnectivity.checkInternet()) {

            val apiEndPoint = "profile-list-allergens"

            val url = NativeUtils.getAppDomainURL(apiEndPoint)
            // The list request posts an empty JSON object as its body.
            val allergenDetailsURLObject = JSONObject()

            // The flow is cold, so nothing runs until launchIn below collects it in
            // viewModelScope; each call starts a separate collection.
            flow {
                try {
                    // The loader is switched on before the request so it covers the whole network
                    // call.
                    _errorListMutable.emit(
                        BaseState(
                            showLoader = true,
                        )
                    )
                    // Every item the repository emits, including a Loading result, first turns the
                    // loader off and is then classified by handleCallResult.
                    baseRepositoryInterface.callPost(url, allergenDetailsURLObject)
                        .collect { profilesResult ->
                            _errorListMutable.emit(
                                BaseState(
                                    showLoader = false,
                                )
                            )
                            handleCallResult<ProfileAllergenListResponse>(profilesResult) {
                                _errorListMutable.emit(
                                    BaseState(
                                        showLoader = false,
                                    )
                                )
                                // This emit belongs to the outer flow builder, so only a
                                // successfully parsed response goes downstream; error status codes
                                // emit nothing and leave both state flows untouched.
                                emit(it)
                            }

                        }

                } catch (ex: CancellationException) {
                    // Cancellation is rethrown so that clearing viewModelScope stops the flow,
                    // instead of being caught below as an ordinary failure.
                    throw ex
                } catch (ex: Exception) {
                    // This catch also covers failures inside handleCallResult, such as a null
                    // message hitting !! or an error body that is not valid JSON; all of them end
                    // here with the loader off and a fixed toast.
                    _errorListMutable.emit(
                        BaseState(
                            showLoader = false,
                        )
                    )
                    showError(MainApplication.applicationContext(), "Issue in Response")
                    Log.e("API issues", ex.toString())
                }
            }.onEach {

                        // StateFlow only delivers values that differ from the current one, so the
                        // reset to null below lets a later, identical response still reach
                        // collectors, and keeps a collector that subscribes later from receiving a
                        // stale result.
                        _profilesListResult.emit(it.profiles)
                        _skipProceedButton.emit(it.skipProceedButton)
                        yield() // lets a queued collector take the result before the reset
                        _profilesListResult.emit(null)
                        _skipProceedButton.emit(null)

                }.launchIn(viewModelScope)
        }

    }
    // Unlike the list flows, this one is exposed through a var, but it is still assigned only here
    // and reset inside onEach.
    private var _saveAllergenProfileResult = MutableStateFlow<ImageUploadResponse?>(null)
    var saveAllergenProfileResult:
            StateFlow<ImageUploadResponse?> = _saveAllergenProfileResult

    // The caller builds the whole request body; it is posted as given, and the flow follows the
    // same loader, parsing and reset steps as getProfileListAllergen.
    fun saveAllergenDetails(allergenDetailsJson: JSONObject) {
        if (NetworkConnectivity.checkInternet()) {
            val apiEndPoint = "save-profile-allergens"
            val url = NativeUtils.getAppDomainURL(apiEndPoint)

            flow {
                try {
                    _errorListMutable.emit(
                        BaseState(
                            showLoader = true,
                        )
                    )
                    // Each repository result turns the loader off before handleCallResult decides
                    // whether it is a success.
                    baseRepositoryInterface.callPost(url, allergenDetailsJson).collect {
                        _errorListMutable.emit(
                            BaseState(
                                showLoader = false,
                            )
                        )
                        handleCallResult<ImageUploadResponse>(it) {
                            _errorListMutable.emit(
                                BaseState(
                                    showLoader = false,
                                )
                            )
                            emit(it)
                        }
                    }

                } catch (ex: CancellationException) {
                    throw ex
                } catch (ex: Exception) {
                    _errorListMutable.emit(
                        BaseState(
                            showLoader = false,
                        )
                    )
                    showError(MainApplication.applicationContext(), "Issue in Response")
                    Log.e("API issues", ex.toString())
                }
            }.onEach {
                // The response is published and then cleared, as with the profile flows, so two
                // identical save responses in a row both reach collectors.
                _saveAllergenProfileResult.emit(it)
                yield() // lets a queued collector take the result before the reset
                _saveAllergenProfileResult.emit(null)
            }.launchIn(viewModelScope)
        }
    }

    // Decrypts a successful response into T, or reports the server error by status code.
    private suspend inline fun <reified T : Any> handleCallResult(
        result: ResourceResult<CommonResult>,
        crossinline onSuccess: suspend (T) -> Unit
    ) {
        when (result) {
            is ResourceResult.Success -> {
                // Only an explicit error value of true counts as a failure; an error field that is
                // null or false is treated as success.
                if(result.data.error==null||result.data.error==false) {
                    val dataItems = PellaVelCrypto.aesDecrypt(result.data.result)

                    // The decrypted text is parsed from a String when NativeUtils reports a JSON
                    // array, and through NativeUtils' JsonReader otherwise; both paths produce a
                    // T.
                    val tData = if (NativeUtils.isJsonArray(dataItems)) {
                        Gson().fromJson(dataItems, T::class.java)
                    } else {
                        Gson().fromJson(
                            NativeUtils.getJsonReader(dataItems),
                            T::class.java
                        )
                    }
                    onSuccess(tData)
                }else{

                    val errorMsgList = ArrayList<String>()

                    var message= ""

                    // Status codes are matched as strings. For example, "403" calls errorList with
                    // true as the second argument, while "404" and "500" call it without that
                    // argument.
                    when(result.data.statusCode){
                        "406" -> {
                            val dataItems = PellaVelCrypto.aesDecrypt(result.data.result)
                            val response = Gson().fromJson<LoginResponse>(
                                NativeUtils.getJsonReader(dataItems),
                                LoginResponse::class.java
                            )
                            // The !! throws when the decrypted body has no message, and that
                            // exception is handled by the caller's catch block.
                            message = response.message!!
                            errorMsgList.add(message)
                            Log.e("response" , PellaVelCrypto.aesDecrypt(result.data.result))
                            Log.e("response" , "" + response)
                            errorList(errorMsgList)
                        }
                        "401"->{
                            val dataItems = PellaVelCrypto.aesDecrypt(result.data.result)
                            val response = Gson().fromJson<LoginResponse>(
                                NativeUtils.getJsonReader(dataItems),
                                LoginResponse::class.java
                            )
                            message = response.message!!
                            errorMsgList.add(message)
                            errorList(errorMsgList)
                        }
                        "404" -> {
                            val dataItems = PellaVelCrypto.aesDecrypt(result.data.result)
                            val response = Gson().fromJson<LoginResponse>(
                                NativeUtils.getJsonReader(dataItems),
                                LoginResponse::class.java
                            )
                            message = response.message!!
                            errorMsgList.add(message)
                            errorList(errorMsgList)
                        }"500"->{
                            val dataItems = PellaVelCrypto.aesDecrypt(result.data.result)
                            val response = Gson().fromJson<LoginResponse>(
                                NativeUtils.getJsonReader(dataItems),
                                LoginResponse::class.java
                            )
                            message = response.message!!
                            errorMsgList.add(message)
                            errorList(errorMsgList)
                        }
                        "403"->{
                            val dataItems = PellaVelCrypto.aesDecrypt(result.data.result)
                            val response = Gson().fromJson<LoginResponse>(
                                NativeUtils.getJsonReader(dataItems),
                                LoginResponse::class.java
                            )
                            message = response.message!!
                            errorMsgList.add(message)
                            errorList(errorMsgList, true)
                        }
                        "400"->{
                            val dataItems = PellaVelCrypto.aesDecrypt(result.data.result)
                            val response = Gson().fromJson<LoginResponse>(
                                NativeUtils.getJsonReader(dataItems),
                                LoginResponse::class.java
                            )
                            message = response.message!!
                            // A 400 with any other message is reported without true.
                            if(message=="Unauthorized"){
                                errorMsgList.add(message)
                                errorList(errorMsgList, true)
                            }else{
                                errorMsgList.add(message)
                                errorList(errorMsgList)
                            }
                        }
                        "422" -> {
                            // A 422 is decoded as an ErrorResponse, and its errorResponseList is
                            // passed on directly rather than wrapped in a new list.
                            val dataItems = PellaVelCrypto.aesDecrypt(result.data.result)
                            val response = Gson().fromJson<ErrorResponse>(
                                NativeUtils.getJsonReader(dataItems),
                                ErrorResponse::class.java
                            )
                            val errorResponseList = response.errorResponseList
                            errorList(errorResponseList)
                        }
                        else->{
                            // Any code not listed above, including a missing one, is handled like
                            // 404: the decrypted message becomes a one-item list for errorList.
                            val dataItems = PellaVelCrypto.aesDecrypt(result.data.result)
                            val response = Gson().fromJson<LoginResponse>(
                                NativeUtils.getJsonReader(dataItems),
                                LoginResponse::class.java
                            )
                            message = response.message!!
                            errorMsgList.add(message)
                            errorList(errorMsgList)
                        }
                    }
                }

            }

            is ResourceResult.Error -> {

                // Transport errors are shown as toasts, never sent to errorList. "Timeout" shows
                // the code, the message and the exception together, and "Job was Cancelled" is
                // shown as "Timeout".
                if(result.errorMessage=="Timeout"){
                    showError(MainApplication.applicationContext(), "${result.responseCode} - ${result.errorMessage} - ${result.exception}")
                }else if(result.errorMessage=="Job was Cancelled"){
                    showError(MainApplication.applicationContext(),"Timeout")
                }else{
                    // Any other error message is decrypted and read as JSON. If it has no
                    // "message" key, nothing is shown, and if it is not valid JSON, the JSONObject
                    // constructor throws into the caller's catch block.
                    val jsonObject = JSONObject(PellaVelCrypto.aesDecrypt(result.errorMessage))
                    if (jsonObject.has("message")) {
                        val errorMessage = jsonObject.getString("message")
                        showError(MainApplication.applicationContext(), errorMessage)
                    }

                }


            }

            is ResourceResult.Loading -> {

            }
        }
    }

}
