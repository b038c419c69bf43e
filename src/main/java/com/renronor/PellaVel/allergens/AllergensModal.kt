/*
 * A view model that sends six allergy-related requests for a profile and exposes their results as
 * Compose state. Each public method builds a JSON body from device information and request ids,
 * then encrypts it. It clears its own response field and the shared errorMessage, then launches a
 * coroutine in viewModelScope that posts to an allergies endpoint with a bearer token and writes
 * the outcome back. Every request has its own state, loading and response fields, but all of them
 * share one errorMessage, so the latest request to start or fail decides its text. The factory at
 * the end builds the view model for Compose.
 */
package com.renronor.PellaVel.allergens

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renronor.PellaVel.network.LoginResponse
import com.renronor.PellaVel.signin.ApiResult
import com.renronor.PellaVel.signin.User
import com.renronor.PellaVel.signin.UserRepository
import com.renronor.PellaVel.utils.PellaVelCrypto
import com.renronor.PellaVel.utils.AppUtils
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import androidx.lifecycle.ViewModelProvider

/**
 * The repository is handed in, so every request here goes through the same instance and its
 * fetchInformation call.
 */
class AllergensModal(val userRepository: UserRepository) : ViewModel() {


    /**
     * Starts at 0 and becomes 1 once the list request ends, whether it succeeded, failed or threw.
     * Nothing here sets it back to 0, so after the first call it stays 1.
     */
    var state by mutableStateOf(0)
    /**
     * The methods here only ever set this flag and its siblings to false, when a request finishes.
     * None of them sets it to true.
     */
    var isLoading by mutableStateOf(false)
    /**
     * Holds empty data until a successful list reply replaces it. With state at 1, empty data here
     * together with a non-empty errorMessage means the request failed.
     */
    var loginResponse by mutableStateOf<LoginResponse>(LoginResponse(data = ""))
    /**
     * Holds the error body text, or the exception message. Each request clears it when it
     * starts.
     */
    var errorMessage by mutableStateOf("")

    /**
     * Sends the device fields plus profile_id to allergies/list. For example, profileId "42" gives
     * the device JSON with "profile_id":"42" added, which is encrypted and wrapped in User.
     */
    fun fetchAllergensList(context: Context, token : String, profileId : String) {
        val jsonData = AppUtils.getDeviceInformation(context)
        jsonData.put("profile_id",profileId)
        System.out.println(jsonData)
        System.out.println("ALLERGENS LIST")
        // Encryption runs on the calling thread before the coroutine starts, and only the
        // encrypted string leaves this method.
        val encryptedData = PellaVelCrypto.encrypt(jsonData.toString())
        // Reset response
        loginResponse = LoginResponse(data = "")
        errorMessage = ""
        // The launch is tied to viewModelScope, so when the view model is cleared the request is
        // cancelled and none of these fields is written.
        viewModelScope.launch {
            val url = com.pellavel.pellavel.utils.NativeUtils.getAppDomainURL("allergies/list")
            // The token gets the "Bearer " prefix here, so callers pass it bare: "abc" is sent as
            // "Bearer abc".
            val result = userRepository.fetchInformation("Bearer $token", url, User(encryptedData))
            when (result) {
                is ApiResult.Success -> {
                    // The cast is not checked at compile time. If the data were of another type it
                    // would throw here, before state or the loading flag changed.
                    loginResponse = result.data as LoginResponse
                    state = 1
                    isLoading = false
                }
                is ApiResult.Error -> {
                    // On a server error the response field keeps the empty value set before
                    // launch, and only errorMessage carries the body text.
                    errorMessage = result.errorResponse.data
                    state = 1 // Update state to indicate completion
                    isLoading = false
                }

                is ApiResult.Exception -> {
                    // An exception with no message still leaves a non-empty errorMessage, because
                    // of the fallback text.
                    errorMessage = result.exception.message ?: "An unknown error occurred"
                    state = 1 // Update state to indicate completion
                    isLoading = false
                }
                else -> {}
            }

        }
    }

    /**
     * Same pattern as above, but for the allergies/add-lists request.
     */
    var seasonState by mutableStateOf(0)
    var seasonIsLoading by mutableStateOf(false)
    var seasonResponse by mutableStateOf<LoginResponse>(LoginResponse(data = ""))


    /**
     * Sends the same body as fetchAllergensList (device fields plus profile_id) to a different
     * endpoint and writes only the season fields. It does touch the shared errorMessage.
     */
    fun fetchSeasonList(context: Context, token : String, profileId : String) {
        val jsonData = AppUtils.getDeviceInformation(context)
        jsonData.put("profile_id",profileId)
        val encryptedData = PellaVelCrypto.encrypt(jsonData.toString())
        // Reset response
        seasonResponse = LoginResponse(data = "")
        // Clearing the shared errorMessage here also wipes an error left by any other request that
        // has not yet been read.
        errorMessage = ""

        viewModelScope.launch {
            val url = com.pellavel.pellavel.utils.NativeUtils.getAppDomainURL("allergies/add-lists")
            val result = userRepository.fetchInformation("Bearer $token", url, User(encryptedData))
            when (result) {
                is ApiResult.Success -> {
                    seasonResponse = result.data as LoginResponse
                    seasonState = 1
                    seasonIsLoading = false
                }
                is ApiResult.Error -> {
                    errorMessage = result.errorResponse.data
                    seasonState = 1 // Update state to indicate completion
                    seasonIsLoading = false
                }

                is ApiResult.Exception -> {
                    errorMessage = result.exception.message ?: "An unknown error occurred"
                    seasonState = 1 // Update state to indicate completion
                    seasonIsLoading = false
                }
                else -> {}
            }

        }
    }

    /**
     * Result fields for allergies/create.
     */
    var createState by mutableStateOf(0)
    var createIsLoading by mutableStateOf(false)
    var createResponse by mutableStateOf<LoginResponse>(LoginResponse(data = ""))


    /**
     * The three arrays are put as JSONArray values, so they are sent nested as arrays under
     * allergens_general, allergens_indoor and seasons. They are not turned into strings.
     */
    fun createAllergens(context: Context, token: String, profileId: String, seasonArray: JSONArray, generalArray:JSONArray, indoorArray : JSONArray) {
        val jsonData = AppUtils.getDeviceInformation(context)
        jsonData.put("profile_id",profileId)
        jsonData.put("allergens_general",generalArray)
        jsonData.put("allergens_indoor",indoorArray)
        jsonData.put("seasons",seasonArray)
        // The arrays are serialized into the string at this point. Changing them after this call
        // does not alter what is sent.
        val encryptedData = PellaVelCrypto.encrypt(jsonData.toString())
        // Reset response
        createResponse = LoginResponse(data = "")
        errorMessage = ""

        viewModelScope.launch {
            val url = com.pellavel.pellavel.utils.NativeUtils.getAppDomainURL("allergies/create")
            val result = userRepository.fetchInformation("Bearer $token", url, User(encryptedData))
            when (result) {
                is ApiResult.Success -> {
                    createResponse = result.data as LoginResponse
                    createState = 1
                    createIsLoading = false
                }
                is ApiResult.Error -> {
                    errorMessage = result.errorResponse.data
                    createState = 1 // Update state to indicate completion
                    createIsLoading = false
                }

                is ApiResult.Exception -> {
                    errorMessage = result.exception.message ?: "An unknown error occurred"
                    createState = 1 // Update state to indicate completion
                    createIsLoading = false
                }
                else -> {}
            }

        }
    }

    /**
     * Result fields for allergies/update.
     */
    var editState by mutableStateOf(0)
    var editIsLoading by mutableStateOf(false)
    var editResponse by mutableStateOf<LoginResponse>(LoginResponse(data = ""))


    /**
     * Updates one allergen by allergen_id and sends only its seasons. No general or indoor arrays
     * are part of this body.
     */
    fun editAllergens(context: Context, token: String, profileId: String, seasonArray: JSONArray, allergenId : String) {
        val jsonData = AppUtils.getDeviceInformation(context)
        jsonData.put("profile_id",profileId)
        jsonData.put("allergen_id",allergenId)
        jsonData.put("seasons",seasonArray)
        val encryptedData = PellaVelCrypto.encrypt(jsonData.toString())
        // Reset response
        editResponse = LoginResponse(data = "")
        errorMessage = ""

        viewModelScope.launch {
            val url = com.pellavel.pellavel.utils.NativeUtils.getAppDomainURL("allergies/update")
            val result = userRepository.fetchInformation("Bearer $token", url, User(encryptedData))
            when (result) {
                is ApiResult.Success -> {
                    editResponse = result.data as LoginResponse
                    editState = 1
                    editIsLoading = false
                }
                is ApiResult.Error -> {
                    errorMessage = result.errorResponse.data
                    editState = 1 // Update state to indicate completion
                    editIsLoading = false
                }

                is ApiResult.Exception -> {
                    errorMessage = result.exception.message ?: "An unknown error occurred"
                    editState = 1 // Update state to indicate completion
                    editIsLoading = false
                }
                else -> {}
            }

        }
    }

    /**
     * Result fields for allergies/delete.
     */
    var deleteState by mutableStateOf(0)
    var deleteIsLoading by mutableStateOf(false)
    var deleteResponse by mutableStateOf<LoginResponse>(LoginResponse(data = ""))


    /**
     * The body carries both profile_id and allergen_id, identifying the allergen within that
     * profile.
     */
    fun deleteAllergens(context: Context, token: String, profileId: String, allergenId : String) {
        val jsonData = AppUtils.getDeviceInformation(context)
        jsonData.put("profile_id",profileId)
        jsonData.put("allergen_id",allergenId)
        val encryptedData = PellaVelCrypto.encrypt(jsonData.toString())
        // Reset response
        deleteResponse = LoginResponse(data = "")
        errorMessage = ""

        viewModelScope.launch {
            val url = com.pellavel.pellavel.utils.NativeUtils.getAppDomainURL("allergies/delete")
            val result = userRepository.fetchInformation("Bearer $token", url, User(encryptedData))
            when (result) {
                is ApiResult.Success -> {
                    deleteResponse = result.data as LoginResponse
                    deleteState = 1
                    deleteIsLoading = false
                }
                is ApiResult.Error -> {
                    errorMessage = result.errorResponse.data
                    deleteState = 1 // Update state to indicate completion
                    deleteIsLoading = false
                }

                is ApiResult.Exception -> {
                    errorMessage = result.exception.message ?: "An unknown error occurred"
                    deleteState = 1 // Update state to indicate completion
                    deleteIsLoading = false
                }
                else -> {}
            }

        }
    }

    /**
     * Result fields for allergies/view.
     */
    var viewState by mutableStateOf(0)
    var viewIsLoading by mutableStateOf(false)
    var viewResponse by mutableStateOf<LoginResponse>(LoginResponse(data = ""))

    /**
     * Unlike the other methods, allergenId comes before profileId here. Since both are String,
     * swapped arguments would still compile but send the ids under the wrong keys.
     */
    fun fetchAllergenView(context: Context, token : String, allergenId: String, profileId: String) {
        val jsonData = AppUtils.getDeviceInformation(context)
        jsonData.put("profile_id",profileId)
        jsonData.put("allergen_id",allergenId)
        val encryptedData = PellaVelCrypto.encrypt(jsonData.toString())
        // Reset response
        viewResponse = LoginResponse(data = "")
        // Clears errorMessage as well, so the screen reading it sees only this view request's
        // failure, unless another request fails later.
        errorMessage = ""

        viewModelScope.launch {
            val url = com.pellavel.pellavel.utils.NativeUtils.getAppDomainURL("allergies/view")
            val result = userRepository.fetchInformation("Bearer $token", url , User(encryptedData))
            when (result) {
                is ApiResult.Success -> {
                    viewResponse = result.data as LoginResponse
                    viewState = 1
                    viewIsLoading = false
                }
                is ApiResult.Error -> {
                    errorMessage = result.errorResponse.data
                    viewState = 1 // Update state to indicate completion
                    viewIsLoading = false
                }

                is ApiResult.Exception -> {
                    errorMessage = result.exception.message ?: "An unknown error occurred"
                    viewState = 1 // Update state to indicate completion
                    viewIsLoading = false
                }
                else -> {}
            }

        }
    }


}

/**
 * Builds AllergensModal on the shared UserRepository, for viewModel(factory = ...).
 */
class AllergensModalFactory : ViewModelProvider.Factory {
    /**
     * The factory ignores modelClass and always returns an AllergensModal. The cast to T is
     * unchecked, so asking it for another ViewModel type would only fail where the caller uses the
     * result.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = AllergensModal(UserRepository) as T
}
