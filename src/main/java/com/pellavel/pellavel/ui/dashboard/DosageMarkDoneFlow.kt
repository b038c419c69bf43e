/*
 * Sends jsonObject to url through the repository's callPost and feeds each item of the returned
 * flow into DosageMarkDoneResultCollector, so parsed SaveLocationResponse values reach the
 * caller's collector. BaseState(true) goes to the model's _errorListMutable before the call. Any
 * exception raised in the chain ends up here, including those from the handler, the forwarder or
 * the caller's collector.
 */
package com.pellavel.pellavel.ui.dashboard

import android.util.Log
import com.pellavel.pellavel.MainApplication
import com.pellavel.pellavel.base.PellaVelBaseViewModel
import com.pellavel.pellavel.base.BaseState
import com.pellavel.pellavel.base.repository.BaseRepositoryInterface
import com.pellavel.pellavel.base.repository.model.CommonResult
import com.pellavel.pellavel.base.repository.model.ResourceResult
import com.pellavel.pellavel.extension.showError
import com.pellavel.pellavel.model.SaveLocationResponse
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONObject

class DosageMarkDoneFlow(
    private val model: PellaVelBaseViewModel,
    private val baseRepositoryInterface: BaseRepositoryInterface,
    private val url: String,
    private val jsonObject: JSONObject
) {
    suspend operator fun invoke(collector: FlowCollector<SaveLocationResponse>) {
        try {
            model._errorListMutable.emit(BaseState(true))
            val pellavelFlow: Flow<ResourceResult<CommonResult>> =
                baseRepositoryInterface.callPost(url, jsonObject)
            pellavelFlow.collect(DosageMarkDoneResultCollector(model, collector))
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Exception) {
            // Emits BaseState(false) before the generic message and the log, so the state ends as
            // false even when the handler never got to emit it.
            model._errorListMutable.emit(BaseState(false))
            showError(
                MainApplication.applicationContext(), "Issue in Response"
            )
            Log.e("API issues", exception.toString())
        }
    }
}
