/*
 * Posts the given JSON to url through the repository and passes each parsed SaveLocationResponse
 * to the caller's collector. Results from callPost go through SaveLocationResultCollector, then
 * SaveLocationResultHandler, then SaveLocationForwarder, then to the collector. Each step shares
 * the model's _errorListMutable, which raises and lowers the loader.
 */
package com.pellavel.pellavel.ui.location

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

class SaveLocationCallBlock(
    private val model: PellaVelBaseViewModel,
    private val baseRepositoryInterface: BaseRepositoryInterface,
    private val url: String,
    private val jsonObject: JSONObject,
) {
    suspend fun collectResponse(
        collector: FlowCollector<SaveLocationResponse>,
    ) {
        try {
            // The loader is shown before the request, and the handler hides it again for each
            // result.
            model._errorListMutable.emit(BaseState(showLoader = true))
            val resultFlow: Flow<ResourceResult<CommonResult>> =
                baseRepositoryInterface.callPost(url, jsonObject)
            val forwarder = SaveLocationResultCollector(model, collector)
            resultFlow.collect(forwarder)
        } catch (e: CancellationException) {
            // CancellationException is an Exception, so it is rethrown here to keep the generic
            // catch below from swallowing coroutine cancellation.
            throw e
        } catch (e: Exception) {
            // Log the exception and handle it appropriately
            model._errorListMutable.emit(BaseState(showLoader = false))
            showError(
                MainApplication.applicationContext(),
                "Issue in Response"
            )
            Log.e("API issues", "" + e)
        }

    }

}
