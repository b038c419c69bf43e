/*
 * Sends a POST with the given JSON body through the repository and passes each result to
 * SaveLocationResultCollector, which forwards parsed responses to the caller's collector. The
 * loader is switched on before the call, and that collector switches it off. Cancellation is
 * rethrown, and any other failure is handled here, including exceptions thrown while decoding
 * results.
 */
package com.pellavel.pellavel.ui.dashboard

import android.util.Log

import com.pellavel.pellavel.MainApplication
import com.pellavel.pellavel.base.PellaVelBaseViewModel
import com.pellavel.pellavel.base.BaseState
import com.pellavel.pellavel.base.repository.BaseRepositoryInterface
import com.pellavel.pellavel.extension.showError
import com.pellavel.pellavel.model.SaveLocationResponse

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector

import org.json.JSONObject

class SaveLocationRequest (private val model: PellaVelBaseViewModel, private val baseRepositoryInterface: BaseRepositoryInterface, private val url: String,
                           private val jsonObject: JSONObject){
    suspend fun collectTo(collector: FlowCollector<SaveLocationResponse>) {
        try {
            // Must come before the call so the loader shows while the request is in flight;
            // nothing here turns it off on success.
            model._errorListMutable.emit(BaseState(showLoader = true))
            baseRepositoryInterface.callPost(url, jsonObject).collect(
                SaveLocationResultCollector(
                    model,
                    collector
                )
            )
        } catch (e: CancellationException) {
            // Rethrown before the general catch so that coroutine cancellation still stops the
            // caller and is not reported as an API error.
            throw e
        } catch (e: Exception) {
            model._errorListMutable.emit(BaseState(showLoader = false))
            showError(
                MainApplication.applicationContext(),
                "Issue in Response"
            )
            Log.e("API issues", e.toString())

        }

    }
}
