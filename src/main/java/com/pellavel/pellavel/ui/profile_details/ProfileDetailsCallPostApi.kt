/*
 * Runs a POST through the repository and passes each ProfileDetailsResponse to the caller's
 * collector. It first emits BaseState(true) on the view model's shared state flow. Any failure
 * other than cancellation emits BaseState(false), shows an error and logs the exception.
 */
package com.pellavel.pellavel.ui.profile_details

import android.util.Log
import com.pellavel.pellavel.MainApplication
import com.pellavel.pellavel.base.PellaVelBaseViewModel
import com.pellavel.pellavel.base.BaseState
import com.pellavel.pellavel.base.repository.BaseRepositoryInterface
import com.pellavel.pellavel.extension.showError
import com.renronor.PellaVel.profileDetail.ProfileDetailsResponse
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONObject

internal suspend fun PellaVelBaseViewModel.getProfileDetailsCallPostApi(
    baseRepositoryInterface: BaseRepositoryInterface,
    url: String,
    map: JSONObject,
    collector: FlowCollector<ProfileDetailsResponse>
) {
    try {
        _errorListMutable.emit(BaseState(true))
        // Each value from the POST flow goes through ProfileDetailsResultCollector, and the lambda
        // casts it to ProfileDetailsResponse before forwarding it.
        baseRepositoryInterface.callPost(url, map).collect(ProfileDetailsResultCollector(this) { collector.emit(it as ProfileDetailsResponse) })
    } catch (e: CancellationException) {
        // Cancellation is rethrown so the coroutine stops. Without this, the generic catch below
        // would report it as an API failure.
        throw e
    } catch (e: Exception) {
        _errorListMutable.emit(BaseState(false))
        showError(MainApplication.applicationContext(), "Issue in Response")
        Log.e("API issues", e.toString())
    }
}
