package com.pellavel.pellavel.ui.diary_details

import android.util.Log
import com.pellavel.pellavel.MainApplication
import com.pellavel.pellavel.base.PellaVelBaseViewModel
import com.pellavel.pellavel.base.BaseState
import com.pellavel.pellavel.base.DownstreamErrorCollector
import com.pellavel.pellavel.base.repository.BaseRepositoryInterface
import com.pellavel.pellavel.extension.showError
import com.pellavel.pellavel.model.DiaryLogDetailsResponse
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import org.json.JSONObject

/**
 * Cold flow: each collection raises the loading flag again. Request exceptions are caught here, so a
 * failed call ends the flow without emitting anything.
 */
inline fun fetchDiaryLogDetails(
    model: PellaVelBaseViewModel,
    repository: BaseRepositoryInterface,
    url: String,
    jsonObject: JSONObject,
) = flow<DiaryLogDetailsResponse> {
    val downstream = DownstreamErrorCollector(this)
    try {
        model._errorListMutable.emit(BaseState(showLoader = true))
        repository.callPost(
            url,
            jsonObject,
        ).collect {
            // Each response is turned into its own flow before being passed on
            flow<DiaryLogDetailsResponse> {
                handleDiaryLogDetailsResult(model, it)
            }.collect { temp ->
                model._errorListMutable.emit(BaseState(showLoader = false))
                // Loading is cleared before each value is emitted, so collectors never receive
                // data while loading is still set.
                downstream.emit(temp)
            }
        }
    } catch (ex: Exception) {
        if (ex is CancellationException) throw ex
        downstream.error?.let { throw it }
        // Without this, loading stays set after a failure.
        model._errorListMutable.emit(BaseState(showLoader = false))
        MainApplication.applicationContext().showError("Issue in Response")
        Log.e("API issues", ex.toString())
    }
}
