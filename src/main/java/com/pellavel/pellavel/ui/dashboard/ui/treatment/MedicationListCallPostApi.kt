package com.pellavel.pellavel.ui.dashboard.ui.treatment

import android.util.Log
import com.pellavel.pellavel.MainApplication
import com.pellavel.pellavel.base.PellaVelBaseViewModel
import com.pellavel.pellavel.base.BaseState
import com.pellavel.pellavel.base.repository.BaseRepositoryInterface
import com.pellavel.pellavel.extension.showError
import com.pellavel.pellavel.model.MedicationListResponse
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONObject

suspend fun callPostApiForMedicationList(
    viewModel: PellaVelBaseViewModel,
    repository: BaseRepositoryInterface,
    urlAppend: String,
    params: JSONObject,
    collector: FlowCollector<MedicationListResponse>
) {
    try {
        // Marks the request as in progress before it is sent; the catch below sets it back to
        // false if anything other than cancellation throws.
        viewModel._errorListMutable.emit(BaseState(true))
        repository.callPost(urlAppend, params).collect(
            MedicationListCollector(
                viewModel,
                collector
            )
        )
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // Any other exception from the request or its collection lands here: the user sees a generic
        // message, and the details go only to the log.
        viewModel._errorListMutable.emit(BaseState(false))
        showError(MainApplication.applicationContext(), "Issue in Response")
        Log.e("API issues", e.toString())
    }
}
