/*
 * Builds a cold flow that posts the JSON body to the given URL and routes each repository result
 * through DeleteProfileResultCollector back into this flow. Any failure clears loading and shows a
 * generic error instead of emitting.
 */
package com.pellavel.pellavel.ui.onboarding

import android.util.Log
import com.pellavel.pellavel.MainApplication
import com.pellavel.pellavel.base.PellaVelBaseViewModel
import com.pellavel.pellavel.base.BaseState
import com.pellavel.pellavel.base.repository.BaseRepositoryInterface
import com.pellavel.pellavel.extension.showError
import com.pellavel.pellavel.model.ProfileSwitchResponse
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.flow
import org.json.JSONObject

fun PellaVelBaseViewModel.requestDeleteProfile(
    baseRepositoryInterface: BaseRepositoryInterface,
    url: String,
    jsonObject: JSONObject
) = flow<ProfileSwitchResponse> {
    try {
        // Loading is switched on before the call. Every way the request can end, other than
        // cancellation, switches it off again.
        _errorListMutable.emit(BaseState(true))
        baseRepositoryInterface.callPost(url, jsonObject).collect(
            DeleteProfileResultCollector(this@requestDeleteProfile, this)
        )
    } catch (e: CancellationException) {
        // Cancellation is rethrown so the generic Exception branch below does not swallow it and
        // the coroutine stops as requested.
        throw e
    } catch (e: Exception) {
        // Exceptions thrown while handling a result, such as a failed !! assertion in
        // handleDeleteProfileResult, also land here, and the flow then completes without a value.
        _errorListMutable.emit(BaseState(false))
        MainApplication.applicationContext().showError("Issue in Response")
        Log.e("API issues", e.toString())
    }
}
