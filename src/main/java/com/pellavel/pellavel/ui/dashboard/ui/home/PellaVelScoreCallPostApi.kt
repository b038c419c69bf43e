package com.pellavel.pellavel.ui.dashboard.ui.home

import android.util.Log
import com.pellavel.pellavel.MainApplication
import com.pellavel.pellavel.base.PellaVelBaseViewModel
import com.pellavel.pellavel.base.BaseState
import com.pellavel.pellavel.base.repository.BaseRepositoryInterface
import com.pellavel.pellavel.extension.showError
import com.pellavel.pellavel.model.PellaVelScoreResponse
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONObject

/**
 * Shows loading before the request. Any exception from the request or from collecting its results
 * other than cancellation is not rethrown: it clears loading, shows a toast and is logged.
 */
suspend fun FlowCollector<PellaVelScoreResponse>.pellaVelScoreCallPostApi(
    model: PellaVelBaseViewModel,
    bri: BaseRepositoryInterface,
    url: String,
    jsonObject: JSONObject
) {
    try {
        model._errorListMutable.emit(BaseState(true))
        val flow = bri.callPost(
            url,
            jsonObject
        )
        flow.collect(DashboardHomeCallPostApiCollector(model, this))


    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        model._errorListMutable.emit(BaseState(false))
        MainApplication.applicationContext().showError("Issue in Response")
        Log.e("API issues", e.toString())
    }
}
