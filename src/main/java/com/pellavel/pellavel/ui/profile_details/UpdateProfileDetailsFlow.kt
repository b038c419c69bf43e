/*
 * Builds a cold flow that, once collected, sets BaseState(true), posts json to url through the
 * repository and lets ProfileDetailsUpdateResultCollector emit ProfileSwitchResponse values into
 * it. Nothing is sent before collection.
 */
package com.pellavel.pellavel.ui.profile_details

import android.util.Log

import com.pellavel.pellavel.MainApplication
import com.pellavel.pellavel.base.PellaVelBaseViewModel
import com.pellavel.pellavel.base.BaseState
import com.pellavel.pellavel.base.repository.BaseRepositoryInterface
import com.pellavel.pellavel.extension.showError
import com.pellavel.pellavel.model.ProfileSwitchResponse

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import org.json.JSONObject

suspend fun updateProfileDetailsFlow(
    viewmodel: PellaVelBaseViewModel,
    repository: BaseRepositoryInterface,
    url: String,
    json: JSONObject
): Flow<ProfileSwitchResponse> {
    return flow {
        try {
            // Show the loading state before the request starts
            viewmodel._errorListMutable.emit(BaseState(true))
            repository.callPost(url, json).collect(
                ProfileDetailsUpdateResultCollector(model = viewmodel, collector = this)
            )
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the generic handler below does not swallow it and the
            // collecting coroutine can stop.
            throw e
        } catch (e: Exception) {
            // Any other exception raised during the request or its collection resets BaseState to
            // false, shows a generic message and logs it, and then the flow completes normally.
            viewmodel._errorListMutable.emit(BaseState(false))
            showError(MainApplication.applicationContext(), "Issue in Response")
            Log.e("API issues", e.toString())
        }
    }
}
