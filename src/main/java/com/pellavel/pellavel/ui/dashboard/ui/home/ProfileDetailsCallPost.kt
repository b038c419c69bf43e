/*
 * Sends a profile-details POST and feeds each result to a ProfileDetailsFlowCollector, which emits
 * DashboardResponse values to the receiving collector; state is set to true first and back to
 * false on failure.
 */
package com.pellavel.pellavel.ui.dashboard.ui.home

import android.util.Log
import com.pellavel.pellavel.MainApplication
import com.pellavel.pellavel.base.PellaVelBaseViewModel
import com.pellavel.pellavel.base.BaseState
import com.pellavel.pellavel.base.repository.BaseRepositoryInterface
import com.pellavel.pellavel.extension.showError
import com.pellavel.pellavel.model.DashboardResponse
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONObject

/**
 * Wraps the POST so that any exception other than cancellation is shown as a message and logged, instead of reaching the
 * caller.
 */
suspend fun FlowCollector<DashboardResponse>.profileDetailsCallPost(viewModel: PellaVelBaseViewModel, baseRepositoryInterface: BaseRepositoryInterface, url: String,  jsonObject: JSONObject)
{
    try {
        // Emitted before callPost, so it comes ahead of any result from the request.
        viewModel._errorListMutable.emit(BaseState(true))
        baseRepositoryInterface.callPost(url, jsonObject).collect(
            ProfileDetailsFlowCollector (
                viewModel, this))
    } catch (e: Exception) {
        // Rethrown so coroutine cancellation still stops the caller instead of being reported as a
        // response issue.
        if (e is CancellationException) throw e
        viewModel._errorListMutable.emit(BaseState(false))
        // If applicationContext() returns null, the failure is only logged.
        MainApplication.applicationContext()?.showError("Issue in Response")
        Log.e("API issues", e.toString())
    }
}
