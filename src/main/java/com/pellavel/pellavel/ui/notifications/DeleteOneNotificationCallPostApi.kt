package com.pellavel.pellavel.ui.notifications

import android.util.Log
import com.pellavel.pellavel.MainApplication
import com.pellavel.pellavel.base.PellaVelBaseViewModel
import com.pellavel.pellavel.base.BaseState
import com.pellavel.pellavel.base.DownstreamErrorCollector
import com.pellavel.pellavel.base.repository.BaseRepositoryInterface
import com.pellavel.pellavel.extension.showError
import com.pellavel.pellavel.model.ImageUploadResponse
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.flow
import org.json.JSONObject

/**
 * Cold flow: nothing is posted until it is collected, and each new collection posts the request
 * again.
 */
internal fun deleteOneNotificationCallPostApi(model: PellaVelBaseViewModel, baseRepositoryInterface: BaseRepositoryInterface, url: String, jsonObject: JSONObject) = flow<ImageUploadResponse> {
    val downstream = DownstreamErrorCollector(this)
    try {
        // Emitted before the request starts; every later path emits BaseState(false), so this
        // state is always cleared again.
        model._errorListMutable.emit(BaseState(true))
        baseRepositoryInterface.callPost(url, jsonObject).collect(
            DeleteOneNotificationResultCollector(model, downstream))
    } catch (e: Exception) {
        // Handles failures from the request and from the result collector, such as a null
        // message; cancellation and downstream failures are rethrown. The flow then ends without
        // emitting a value.
        model._errorListMutable.emit(BaseState(false))
        if (e is CancellationException) throw e
        downstream.error?.let { throw it }
        showError(MainApplication.applicationContext(), "Issue in Response")
        Log.e("API issues", e.toString())
    }
}
