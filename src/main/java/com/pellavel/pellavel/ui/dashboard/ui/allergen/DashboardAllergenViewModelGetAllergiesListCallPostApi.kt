/*
 * Sends a POST with the given URL and JSON body through the repository and passes each result it
 * emits to DashboardAllergenViewModelGetAllergiesListCollector, which forwards typed values to the
 * caller's collector. It emits BaseState(true) on the view model's _errorListMutable before the
 * request, and BaseState(false) only when the request or its collection fails.
 */
package com.pellavel.pellavel.ui.dashboard.ui.allergen

import android.util.Log
import com.pellavel.pellavel.MainApplication
import com.pellavel.pellavel.base.PellaVelBaseViewModel
import com.pellavel.pellavel.base.BaseState
import com.pellavel.pellavel.base.repository.BaseRepositoryInterface
import com.pellavel.pellavel.extension.showError
import com.pellavel.pellavel.model.AllergiesListResponse
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONObject

internal class DashboardAllergenViewModelGetAllergiesListCallPostApi(
    private val model: PellaVelBaseViewModel,
    private val baseRepositoryInterface: BaseRepositoryInterface,
    private val url: String,
    private val jsonObject: JSONObject
) {
    /**
     * Any exception from the request or from the downstream collectors, other than cancellation,
     * stops here and is not rethrown. The user sees a generic message and the collector gets no value.
     */
    suspend fun collect(collector: FlowCollector<AllergiesListResponse>) {
        try {
            // Emitted before the request is built, so observers of _errorListMutable see
            // BaseState(true) first on every call.
            model._errorListMutable.emit(BaseState(true))
            baseRepositoryInterface
                .callPost(url, jsonObject)
                .collect(
                    DashboardAllergenViewModelGetAllergiesListCollector(
                        model = model,
                        collector = collector
                    )
                )
        } catch (e: CancellationException) {
            // CancellationException is a subclass of Exception, so without this rethrow the branch
            // below would catch a cancelled coroutine and show the generic error.
            throw e
        } catch (e: Exception) {
            model._errorListMutable.emit(BaseState(false))
            MainApplication.applicationContext().showError("Issue in Response")
            Log.e("API issues", "" + e)
        }
    }
}
