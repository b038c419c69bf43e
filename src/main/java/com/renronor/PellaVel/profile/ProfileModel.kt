/*
 * Holds the Compose-observable state for five profile requests: list, create, edit, image upload
 * and delete. Each request method builds its payload, launches a coroutine in viewModelScope and
 * calls UserRepository. Whether the result is Success, Error or Exception, it stores either the
 * response or an error text, sets its own state flag to 1 and sets isLoading to false. Screens
 * read a response field together with its matching flag. All five requests share the single
 * errorMessage field.
 */
package com.renronor.PellaVel.profile

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renronor.PellaVel.network.LoginResponse
import com.renronor.PellaVel.network.UploadImageResponse
import com.renronor.PellaVel.signin.ApiResult
import com.renronor.PellaVel.signin.User
import com.renronor.PellaVel.signin.UserRepository
import com.renronor.PellaVel.utils.PellaVelCrypto
import com.renronor.PellaVel.utils.AppUtils
import kotlinx.coroutines.launch
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.json.JSONArray
import androidx.lifecycle.ViewModelProvider

/**
 * Each method calls the repository through with(userRepository), so its suspend members run inside
 * the launched coroutine, not on the caller.
 */
class ProfileModel( val userRepository: UserRepository) : ViewModel() {

    /**
     * This blank LoginResponse stands in until fetchProfileList succeeds, so readers see it while
     * state is still 0 and after any failed call.
     */
    var loginResponse by mutableStateOf(LoginResponse(""))
    var isLoading by mutableStateOf(false)
    /**
     * Shared by every request. It is set on failure paths and cleared when a request starts, or
     * on success for deleteProfile.
     */
    var errorMessage by mutableStateOf("")
    /**
     * Each flag starts at 0, and its request sets it to 1 on every outcome. This class never sets
     * a flag back to 0, so a caller that repeats a request must reset the flag itself to notice
     * the next completion.
     */
    var state by mutableStateOf(0)
    /**
     * Holds the result of uploadImage, and uploadState is the flag that marks when it arrives.
     */
    var uploadImageResponse by mutableStateOf(UploadImageResponse(""))
    var uploadState by mutableStateOf(0)
    /**
     * Holds the result of deleteProfile. Unlike the other responses, it is not cleared before its
     * request runs.
     */
    var deleteResponse by mutableStateOf(LoginResponse(""))
    var deletestate by mutableStateOf(0)
    /**
     * Create and edit keep separate response fields and flags (addstate and editstate), so screens
     * can tell the two requests apart.
     */
    var addProfileResponse by mutableStateOf(LoginResponse(""))
    var editProfileResponse by mutableStateOf(LoginResponse(""))
    var addstate by mutableStateOf(0)
    var editstate by mutableStateOf(0)

    fun fetchProfileList(context: Context, token: String) {
        // The device information is sent encrypted as the request payload
        val requestBody = AppUtils.getDeviceInformation(context)
        // The JSON is turned into a string, encrypted, and then wrapped in User as the only
        // request body.
        val params = PellaVelCrypto.encrypt(requestBody.toString())

             // The old list is cleared before the request runs, so a failed fetch does not leave
             // the previous profiles on display.
             loginResponse = LoginResponse("")
             errorMessage = ""
        viewModelScope.launch {
            // The when branches on the returned ApiResult, and each branch finishes with the same
            // state = 1 and isLoading = false.
            when (val result = with(userRepository) {
                fetchInformation("Bearer $token",com.pellavel.pellavel.utils.NativeUtils.getAppDomainURL("profile-list"), User(params))

            }) {
                is ApiResult.Success -> {
                    // This cast assumes the repository hands back a LoginResponse for this
                    // endpoint. Any other type would throw inside the coroutine, and neither state
                    // nor isLoading would be updated.
                    loginResponse = result.data as LoginResponse
                    // Handle success (e.g., update state to show response)
                    state = 1
                    isLoading = false
                }
                is ApiResult.Error -> {
                    // On an Error result, the text stored here is the data field of the error
                    // response body.
                    errorMessage = result.errorResponse.data
                    // Handle error (e.g., show error message)
                    state = 1
                    isLoading = false
                }
                is ApiResult.Exception -> {
                    val exception = result.exception
                    // An exception with a null message still leaves a readable, non-empty error
                    // text.
                    errorMessage = exception.message ?: "An unknown error occurred"
                    // Handle exception (e.g., show error message)
                    state = 1
                    isLoading = false
                }
            }
        }



    }


    /**
     * The array is added under the "profiles" key of the device information object before
     * encryption, giving a payload like {device fields..., "profiles": [...]}.
     */
    fun fetchAddProfile(context: Context, token: String,jsonArray:JSONArray) {
        val requestBody = AppUtils.getDeviceInformation(context)
        requestBody.put("profiles",jsonArray)

        // The whole object, including the profiles array, is encrypted into the single string that
        // User carries.
        val params = PellaVelCrypto.encrypt(requestBody.toString())

        addProfileResponse = LoginResponse("")
        errorMessage = ""
        viewModelScope.launch {
            when (val result = with(userRepository) {
                fetchInformation("Bearer $token",com.pellavel.pellavel.utils.NativeUtils.getAppDomainURL("create-profile"), User(params))

            }) {
                is ApiResult.Success -> {
                    addProfileResponse = result.data as LoginResponse
                    // Handle success (e.g., update state to show response)
                    addstate = 1
                    isLoading = false
                }
                is ApiResult.Error -> {
                    errorMessage = result.errorResponse.data
                    // Handle error (e.g., show error message)
                    addstate = 1
                    isLoading = false
                }
                is ApiResult.Exception -> {
                    val exception = result.exception
                    errorMessage = exception.message ?: "An unknown error occurred"
                    // Handle exception (e.g., show error message)
                    addstate = 1
                    isLoading = false
                }
            }
        }



    }

    /**
     * The payload is built the same way as in fetchAddProfile, with the array under "profiles".
     * Only the response field and the flag differ (editProfileResponse and editstate).
     */
    fun fetchEditProfile(context: Context, token: String,jsonArray:JSONArray) {
        val requestBody = AppUtils.getDeviceInformation(context)
        requestBody.put("profiles",jsonArray)

        val params = PellaVelCrypto.encrypt(requestBody.toString())

        editProfileResponse = LoginResponse("")
        errorMessage = ""
        viewModelScope.launch {
            when (val result = with(userRepository) {
                fetchInformation("Bearer $token",com.pellavel.pellavel.utils.NativeUtils.getAppDomainURL("create-profile"), User(params))

            }) {
                is ApiResult.Success -> {
                    editProfileResponse = result.data as LoginResponse
                    // Handle success (e.g., update state to show response)
                    editstate = 1
                    isLoading = false
                }
                is ApiResult.Error -> {
                    errorMessage = result.errorResponse.data
                    // Handle error (e.g., show error message)
                    editstate = 1
                    isLoading = false
                }
                is ApiResult.Exception -> {
                    val exception = result.exception
                    errorMessage = exception.message ?: "An unknown error occurred"
                    // Handle exception (e.g., show error message)
                    editstate = 1
                    isLoading = false
                }
            }
        }



    }


    /**
     * The multipart part and deviceType go to the repository as they are. Unlike the other
     * requests, no encrypted User body is built here.
     */
    fun uploadImage(context: Context, body: MultipartBody.Part, token: String,deviceType:RequestBody) {
        AppUtils.getDeviceInformation(context)


        // The previous upload result is cleared before the new upload starts.
        uploadImageResponse = UploadImageResponse("")
        errorMessage = ""
        viewModelScope.launch {
                        when (val result = with(userRepository) {
                            uploadImage("Bearer $token", com.pellavel.pellavel.utils.NativeUtils.getAppDomainURL("upload-image"),  body,deviceType)

                        }) {
                            is ApiResult.Success -> {
                                // This cast assumes the repository returns an UploadImageResponse
                                // for the upload call.
                                uploadImageResponse = result.data as UploadImageResponse
                                // Handle success (e.g., update state to show response)
                                uploadState = 1
                                isLoading = false
                            }
                            is ApiResult.Error -> {
                                errorMessage = result.errorResponse.data
                                // Handle error (e.g., show error message)
                                uploadState = 1
                                isLoading = false
                            }
                            is ApiResult.Exception -> {
                                val exception = result.exception
                                errorMessage = exception.message ?: "An unknown error occurred"
                                // Handle exception (e.g., show error message)
                                uploadState = 1
                                isLoading = false
                            }
                        }

        }


    }

    /**
     * The given ProfileId goes into the device information under the "id" key, and that object is
     * then encrypted. For example, an id of "42" adds "id": "42".
     */
    fun deleteProfile(context: Context, token: String,ProfileId:String) {
        val message = AppUtils.getDeviceInformation(context)
        message.put("id",ProfileId)
        val params = PellaVelCrypto.encrypt(message.toString())


        // No field is cleared before this launch, so deleteResponse and errorMessage keep their
        // earlier values until the request finishes.
        viewModelScope.launch {
            when (val result = with(userRepository) {
                fetchInformation("Bearer $token", com.pellavel.pellavel.utils.NativeUtils.getAppDomainURL("profile/delete"), User(params))

            }) {
                is ApiResult.Success -> {
                    // errorMessage is cleared only here, on success, so a delete that follows a
                    // failed request still shows the old error until it succeeds.
                    deleteResponse = result.data as LoginResponse
                    errorMessage = ""
                    // Handle success (e.g., update state to show response)
                    deletestate = 1
                    isLoading = false
                }
                is ApiResult.Error -> {
                    errorMessage = result.errorResponse.data
                    // Handle error (e.g., show error message)
                    deletestate = 1
                    isLoading = false
                }
                is ApiResult.Exception -> {
                    val exception = result.exception
                    errorMessage = exception.message ?: "An unknown error occurred"
                    // Handle exception (e.g., show error message)
                    deletestate = 1
                    isLoading = false
                }
            }
        }


    }



}

/**
 * Builds ProfileModel on the shared UserRepository, for viewModel(factory = ...).
 */
class ProfileModelFactory : ViewModelProvider.Factory {
    /**
     * The cast is unchecked because create always returns a ProfileModel, whatever modelClass asks
     * for.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = ProfileModel(UserRepository) as T
}
