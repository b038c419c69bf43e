/*
 * Runs one POST request for monthly data and feeds its results into the given collector while
 * managing the shared loader state. fetch shows the loader, gets a flow of results from the
 * repository and collects it through MonthlyDataResultCollector, which handles and forwards each
 * result in turn.
 */
package com.pellavel.pellavel.ui.dashboard.ui.treatment

import android.util.Log

import com.pellavel.pellavel.MainApplication
import com.pellavel.pellavel.base.PellaVelBaseViewModel
import com.pellavel.pellavel.base.BaseState
import com.pellavel.pellavel.base.repository.BaseRepositoryInterface
import com.pellavel.pellavel.base.repository.model.CommonResult
import com.pellavel.pellavel.base.repository.model.ResourceResult
import com.pellavel.pellavel.extension.showError
import com.pellavel.pellavel.model.MonthlyDataViewResponse

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import org.json.JSONObject

class MonthlyDataFetcher(
    private val model: PellaVelBaseViewModel,
    private val baseRepositoryInterface: BaseRepositoryInterface,
    private val url: String,
    private val jsonObject: JSONObject
) {
    suspend fun fetch(collector: FlowCollector<MonthlyDataViewResponse>) {
        try {
            model._errorListMutable.emit(BaseState(showLoader = true))
            val upstream: Flow<ResourceResult<CommonResult>> =
                baseRepositoryInterface.callPost(url, jsonObject)
            upstream.collect(MonthlyDataResultCollector(model, collector))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Any other failure, from the request or from handling a result, hides the loader
            // shown above and shows a generic message.
            model._errorListMutable.emit(BaseState(showLoader = false))
            MainApplication.applicationContext().showError("Issue in Response")
            Log.e("API issues", e.toString())
        }
    }
}
