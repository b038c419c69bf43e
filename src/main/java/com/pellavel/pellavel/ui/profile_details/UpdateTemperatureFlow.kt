/*
 * Runs one POST request and feeds its result to a flow collector. collectTemperature raises the
 * view model's error-list state with BaseState(true), calls callPost on the repository, and
 * collects the returned flow through a TemperatureCollector that wraps the receiving collector.
 * Any failure other than cancellation lowers the state, shows "Issue in Response" and logs the
 * exception text.
 */
package com.pellavel.pellavel.ui.profile_details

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

/**
 * The url and request body are fixed at construction, so each instance always posts the same
 * request.
 */
class UpdateTemperatureFlow(
    private val viewModel: PellaVelBaseViewModel,
    private val baseRepositoryInterface: BaseRepositoryInterface,
    private val url: String,
    private val jsonObject: JSONObject
) {


    suspend fun FlowCollector<ImageUploadResponse>.collectTemperature() {
        try {
            // Sets the state to true before the call; every exit path below except cancellation sets it back to false.
            viewModel._errorListMutable.emit(BaseState(true))
            val deferredResult = baseRepositoryInterface.callPost(url, jsonObject)

            // The receiving collector is handed to TemperatureCollector as its downstream.
            val collector = TemperatureCollector(viewModel, this)
            deferredResult.collect(collector)
        } catch (e: CancellationException) {
            // CancellationException is itself an Exception, so without this rethrow the catch
            // below would swallow coroutine cancellation.
            throw e
        } catch (e: Exception) {
            viewModel._errorListMutable.emit(BaseState(false))
            MainApplication.applicationContext().showError("Issue in Response")
            e.toString().let {
                Log.e("API issues", it)
            }
        }
    }
}
