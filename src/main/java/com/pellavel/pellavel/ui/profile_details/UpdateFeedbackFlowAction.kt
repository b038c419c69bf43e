/*
 * Runs one POST request for the given url and JSON body and delivers the decoded
 * ImageUploadResponse to a caller's collector. Invoking it marks the view model as loading. It
 * then collects the repository flow through UpdateFeedbackResultCollector, which decodes each
 * result and forwards successes through UpdateFeedbackCollector.
 */
package com.pellavel.pellavel.ui.profile_details

import android.util.Log
import com.pellavel.pellavel.MainApplication
import com.pellavel.pellavel.base.PellaVelBaseViewModel
import com.pellavel.pellavel.base.BaseState
import com.pellavel.pellavel.base.repository.BaseRepositoryInterface
import com.pellavel.pellavel.extension.showError
import com.pellavel.pellavel.model.ImageUploadResponse
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.cancellation.CancellationException
import org.json.JSONObject

class UpdateFeedbackFlowAction(
    private val model: PellaVelBaseViewModel,
    private val baseRepositoryInterface: BaseRepositoryInterface,
    private val url: String,
    private val jsonObject: JSONObject
) {
    suspend operator fun invoke(collector: FlowCollector<ImageUploadResponse>){
    try {
        //set model state - Loading
        model._errorListMutable.emit(BaseState(true))
        baseRepositoryInterface
            .callPost(url, jsonObject)
            .collect(UpdateFeedbackResultCollector(model, collector))
    }catch (e : CancellationException){
        // Cancellation is rethrown so that coroutine cancellation keeps propagating. Without this,
        // the handler below would catch it and show it as a response error.
        throw e
    }catch (e : Exception){
        // Any other exception from the request, decryption or parsing ends here. Loading is cleared and
        // a generic message replaces the detail.
        model._errorListMutable.emit(BaseState(false))
        showError(MainApplication.applicationContext(), "Issue in Response")
        Log.e("API issues", e.toString())
    }
    }


}
