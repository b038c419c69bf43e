/*
 * Runs the OTP request: it marks the state with BaseState(true), posts the JSON to the URL through
 * the repository and routes each result through SendOtpResultCollector into the caller's
 * collector. Cancellation and failures both reset the state to BaseState(false); cancellation is
 * rethrown, and other exceptions end with a shown message and a log entry.
 */
package com.pellavel.pellavel.ui.signup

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

class SendOtpFlow(
    private val model: PellaVelBaseViewModel,
    private val baseRepositoryInterface: BaseRepositoryInterface,
    private val url: String,
    private val jsonObject: JSONObject
) {
    suspend fun emitTo(collector: FlowCollector<ImageUploadResponse>) {
        try {
            model._errorListMutable.emit(BaseState(true))

            baseRepositoryInterface.callPost(
                    url,
                    jsonObject
                )
                .collect(SendOtpResultCollector(model, collector))
        } catch (e: CancellationException) {
            // Caught before the general Exception clause because CancellationException is an
            // Exception subclass, so the later clause would otherwise swallow cancellation instead
            // of rethrowing it.
            model._errorListMutable.emit(BaseState(false))
            throw e
        } catch (e: Exception){
            model._errorListMutable.emit(BaseState(false))
            showError(MainApplication.applicationContext(), "Issue in Response")
            Log.e("API issues",""+e)
        }
    }
}
