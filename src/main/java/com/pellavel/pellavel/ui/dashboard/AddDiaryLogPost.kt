/*
 * Runs one POST for a diary log entry. It emits BaseState(true) on the view model, then collects
 * the repository's result flow through AddDiaryLogResultCollector, which parses each response and
 * forwards it to the caller's collector; on failure it resets the state.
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

class AddDiaryLogPost(private val model: PellaVelBaseViewModel, private val baseRepositoryInterface: BaseRepositoryInterface, private val url: String, private val jsonObject: JSONObject) {
    suspend operator fun invoke(collector: FlowCollector<SaveLocationResponse>){
            try {
                model._errorListMutable.emit(BaseState(true))
                baseRepositoryInterface.callPost(url, jsonObject)
                    .collect(AddDiaryLogResultCollector(model,collector))


            } catch (e: Exception) {
                // Cancellation is rethrown so that coroutine cancellation still propagates. Every
                // other exception, including decrypt or parse failures thrown inside the result
                // collector, becomes a generic error toast plus a BaseState(false).
                if (e is CancellationException) throw e
                model._errorListMutable.emit(BaseState(false))
                MainApplication.applicationContext().showError("Issue in Response")
                Log.e("API issues",e.toString())
            }
    }
}
