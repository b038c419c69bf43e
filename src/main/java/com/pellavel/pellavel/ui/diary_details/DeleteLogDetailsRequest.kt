package com.pellavel.pellavel.ui.diary_details

import android.util.Log
import com.pellavel.pellavel.MainApplication
import com.pellavel.pellavel.base.PellaVelBaseViewModel
import com.pellavel.pellavel.base.BaseState
import com.pellavel.pellavel.base.repository.BaseRepositoryInterface
import com.pellavel.pellavel.extension.showError
import com.pellavel.pellavel.model.ImageUploadResponse
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.json.JSONObject

fun deleteLogDetailsRequest(
    model: PellaVelBaseViewModel,
    bri: BaseRepositoryInterface,
    url: String,
    jsonObject: JSONObject,
): Flow<ImageUploadResponse> = flow {
    // BaseState(true) is set before the call. On any exception other than cancellation it is reset to false, a generic
    // message is shown, the exception is logged, and the flow completes without emitting.
    try {
        model._errorListMutable.emit(BaseState(true))
        bri.callPost(url, jsonObject).collect(DeleteLogDetailsCollector(model,this))
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        model._errorListMutable.emit(BaseState(false))
        showError(MainApplication.applicationContext(), "Issue in Response")
        Log.e("API issues", e.toString())
    }
}
