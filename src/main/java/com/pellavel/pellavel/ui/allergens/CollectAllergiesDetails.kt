package com.pellavel.pellavel.ui.allergens

import android.util.Log

import com.pellavel.pellavel.MainApplication
import com.pellavel.pellavel.base.PellaVelBaseViewModel
import com.pellavel.pellavel.base.BaseState
import com.pellavel.pellavel.base.repository.BaseRepositoryInterface
import com.pellavel.pellavel.base.repository.model.CommonResult
import com.pellavel.pellavel.base.repository.model.ResourceResult
import com.pellavel.pellavel.extension.showError
import com.pellavel.pellavel.model.AllergensDetailsResponse

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

import org.json.JSONObject

suspend fun FlowCollector<AllergensDetailsResponse>.collectAllergiesDetails(
    model: PellaVelBaseViewModel,
    repository: BaseRepositoryInterface,
    url: String,
    jsonObject: JSONObject
) {
    try {
        // Sets the shared state to true before the request starts. Only the catch path below sets
        // it back to false here; the result handler may also do so.
        model._errorListMutable.emit(BaseState(true))
        repository.callPost(url, jsonObject)
            .collect(object : FlowCollector<ResourceResult<CommonResult>> {
                override suspend fun emit(value: ResourceResult<CommonResult>) {
                    // Each API result is parsed in its own flow and forwarded to the outer collector
                    flow {
                        handleAllergiesDetailsResult(model, value)
                    }
                        .collect(AllergiesDetailsCollector(model, this@collectAllergiesDetails))
                }
            })
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // Any exception other than cancellation from the request or from parsing a result ends up here. That includes a
        // throw inside the nested flow. The user sees a generic message, and this function emits
        // nothing further.
        model._errorListMutable.emit(BaseState(false))
        showError(MainApplication.applicationContext(), "Issue in Response")
        Log.e("API issues", e.toString())
    }
}
