/*
 * Sends a POST request and delivers its parsed results to the caller's collector, turning the view
 * model's loader on before the call. The repository flow is collected through
 * UpdateDosageIntakeResultCollector, which wraps a DownstreamErrorCollector around the caller's
 * collector. Any other failure hides the loader, shows a generic error message and logs the
 * exception.
 */
package com.pellavel.pellavel.ui.dashboard.ui.treatment

import android.util.Log
import com.pellavel.pellavel.MainApplication
import com.pellavel.pellavel.base.PellaVelBaseViewModel
import com.pellavel.pellavel.base.BaseState
import com.pellavel.pellavel.base.DownstreamErrorCollector
import com.pellavel.pellavel.base.repository.BaseRepositoryInterface
import com.pellavel.pellavel.extension.showError
import com.pellavel.pellavel.model.ImageUploadResponse
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONObject

class UpdateDosageIntakePostFlow(
    private val model: PellaVelBaseViewModel,
    private val baseRepositoryInterface: BaseRepositoryInterface,
    private val url: String,
    private val jsonObject: JSONObject
) {
    suspend operator fun invoke(collector: FlowCollector<ImageUploadResponse>) {
        val downstream = DownstreamErrorCollector(collector)
        try {
            model._errorListMutable.emit(BaseState(showLoader = true))
            val result = baseRepositoryInterface.callPost(url, jsonObject)
            // Exceptions thrown by the caller's collector are kept, so the catch below rethrows
            // them instead of showing them as a failed request.
            result.collect(UpdateDosageIntakeResultCollector(model, downstream))
        } catch (e: CancellationException) {
            // Cancellation is rethrown first so the broad Exception catch below never swallows
            // coroutine cancellation.
            throw e
        } catch (e: Exception) {
            // Such a rethrow skips the loader reset, message and log that follow.
            downstream.error?.let { throw it }
            // The loader is turned off here because a failed request may never reach the collector
            // that hides it.
            model._errorListMutable.emit(BaseState(showLoader = false))
            showError(MainApplication.applicationContext(), "Issue in Response")
            Log.e("API issues", e.toString())
        }
    }
}
