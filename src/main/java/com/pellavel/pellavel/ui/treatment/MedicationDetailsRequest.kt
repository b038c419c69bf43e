package com.pellavel.pellavel.ui.treatment

import android.util.Log

import com.pellavel.pellavel.MainApplication
import com.pellavel.pellavel.base.PellaVelBaseViewModel
import com.pellavel.pellavel.base.BaseState
import com.pellavel.pellavel.base.repository.BaseRepositoryInterface
import com.pellavel.pellavel.extension.showError
import com.pellavel.pellavel.model.TreatmentDetailsResponse

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector

import org.json.JSONObject

/**
 * Posts the payload to the URL and forwards the parsed response to the supplied collector.
 * Failures are shown to the user and logged.
 */
internal class MedicationDetailsRequest(
    private val viewModel: PellaVelBaseViewModel,
    private val repository: BaseRepositoryInterface,
    private val url: String,
    private val jsonObject: JSONObject
) {
    suspend operator fun invoke(
        collector: FlowCollector<TreatmentDetailsResponse>
    ) {
        try {
            // Raise the loading flag before the request so it is visible while the call runs.
            viewModel._errorListMutable.emit(BaseState(showLoader = true))
            val flow = repository.callPost(urlPath = url, jsonObject = jsonObject)
            flow.collect(MedicationDetailsCollector(viewModel, collector))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Any other exception thrown by the request or its collection lands here. The loading flag
            // is cleared, the user sees a generic message, and the exception is only logged.
            viewModel._errorListMutable.emit(BaseState(showLoader = false))
            MainApplication.applicationContext().showError("Issue in Response")
            Log.e("API issues", "$e")
        }
    }
}
