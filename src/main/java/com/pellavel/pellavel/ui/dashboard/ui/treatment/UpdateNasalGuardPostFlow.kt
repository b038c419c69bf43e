/*
 * Runs the POST for the given url and JSON body. It emits BaseState(true) to the view model before
 * the call, then collects the repository flow through UpdateNasalGuardResultCollector into this
 * collector. Any failure other than cancellation emits BaseState(false), shows an error and logs
 * it.
 */
package com.pellavel.pellavel.ui.dashboard.ui.treatment

import android.util.Log
import com.pellavel.pellavel.MainApplication
import com.pellavel.pellavel.base.PellaVelBaseViewModel
import com.pellavel.pellavel.base.BaseState
import com.pellavel.pellavel.base.repository.BaseRepositoryInterface
import com.pellavel.pellavel.extension.showError
import com.pellavel.pellavel.model.ImageUploadResponse
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONObject

suspend fun FlowCollector<ImageUploadResponse>.updateNasalGuardPost(
    viewModel: PellaVelBaseViewModel,
    baseRepositoryInterface: BaseRepositoryInterface,
    url: String,
    jsonObject: JSONObject
) {
    try {
        viewModel._errorListMutable.emit(BaseState(true))
        baseRepositoryInterface.callPost(url, jsonObject)
            .collect(UpdateNasalGuardResultCollector(viewModel, this))
    } catch (ex: CancellationException) {
        // Rethrown so coroutine cancellation still propagates instead of being swallowed by the
        // generic catch below.
        throw ex
    } catch (ex: Exception) {
        viewModel._errorListMutable.emit(BaseState(false))
        showError(MainApplication.applicationContext(), "Issue in Response")
        Log.e("API issues", ex.toString())
    }
}
