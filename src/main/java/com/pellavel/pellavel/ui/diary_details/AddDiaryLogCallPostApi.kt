package com.pellavel.pellavel.ui.diary_details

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

class AddDiaryLogCallPostApi(
    private val model: PellaVelBaseViewModel,
    private val baseRepositoryInterface: BaseRepositoryInterface,
    private val url: String,
    private val jsonObject: JSONObject
) {
    /**
     * Posts jsonObject to url and forwards the results through DiaryLogDetailsViewModelAddDiaryLogCollector.
     * Any exception other than cancellation, including one thrown while collecting, is handled here rather than passed to
     * the caller.
     */
    suspend operator fun invoke(collector: FlowCollector<SaveLocationResponse>) {
        try {
            // Show the loading state before the request starts
            model._errorListMutable.emit(BaseState(true))
            val result = baseRepositoryInterface.callPost(
                url, jsonObject
            )
            result.collect(
                DiaryLogDetailsViewModelAddDiaryLogCollector(
                    model,
                    collector
                )
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Clear loading so the indicator does not stay on after a failure.
            model._errorListMutable.emit(BaseState(false))
            showError(MainApplication.applicationContext(), "Issue in Response")
            Log.e("API issues", e.toString())
        }
    }
}
