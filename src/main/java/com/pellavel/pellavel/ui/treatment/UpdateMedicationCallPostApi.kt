/*
 * Sends a POST with the given JSON body through the repository and passes the outcome to the
 * caller's collector. It sets the view model's loader state around the call. The response flow is
 * collected by UpdateMedicationFlowCollector.
 */
package com.pellavel.pellavel.ui.treatment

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

suspend inline fun updateMedicationCallPostApi(
    model: PellaVelBaseViewModel,
    baseRepositoryInterface: BaseRepositoryInterface,
    url: String, jsonObject: JSONObject,
    collector: FlowCollector<ImageUploadResponse>,
) {
    try {
        model._errorListMutable
            .emit(BaseState(showLoader = true))
        baseRepositoryInterface.callPost(
            url,
            jsonObject
        )
            .collect(
                UpdateMedicationFlowCollector(
                    model,
                    collector
                )
            )

    } catch (e: CancellationException) {
        // Cancellation is rethrown so the coroutine stops normally instead of being reported as an
        // API failure.
        throw e
    } catch (e: Exception) {
        // Any other failure, including one thrown while a collector handles a value, hides the
        // loader, shows a generic message and logs the exception. Nothing is emitted to the
        // caller.
        model._errorListMutable
            .emit(BaseState(showLoader = false))
        MainApplication.applicationContext().showError("Issue in Response")
        Log.e("API issues", e.toString())
    }
}
