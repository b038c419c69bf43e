/*
 * Posts the JSON body to the given URL through the repository and passes the flow to
 * DeleteMedicationDetailsCollector along with the caller's collector. Any failure other than
 * cancellation ends with the loader hidden, a generic message and a log entry.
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

/**
 * Loading is switched on before the request; the catch switches it off again so a failed request does
 * not leave it on.
 */
suspend fun PellaVelBaseViewModel.deleteMedicationDetailsRequest(
    baseRepository: BaseRepositoryInterface,
    url: String,
    jsonObject: JSONObject,
    collector: FlowCollector<ImageUploadResponse>
) {
    try {
        _errorListMutable.emit(BaseState(showLoader = true))
        baseRepository.callPost(url,jsonObject).collect(DeleteMedicationDetailsCollector(this, collector))
    } catch (e: CancellationException) {
        // CancellationException is itself an Exception, so it has to be caught first and rethrown.
        // Otherwise cancelling the coroutine would be swallowed and reported as an API issue.
        throw e
    } catch (e: Exception) {
        _errorListMutable.emit(BaseState(showLoader = false))
        showError(MainApplication.applicationContext(), "Issue in Response")
        Log.e("API issues", e.toString())
    }
}
