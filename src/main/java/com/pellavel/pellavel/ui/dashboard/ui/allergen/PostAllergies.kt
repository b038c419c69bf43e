/*
 * Extension on a FlowCollector of ImageUploadResponse that posts a JSON body and sends the results
 * back into that same collector. It shows the loader, then collects the repository's flow through
 * AllergiesResultCollector, which hides the loader before each value is forwarded. If the request
 * or collection fails, the loader is hidden and an error message is shown. Because the function is
 * suspend and inline, it must be called from a coroutine, such as a flow builder.
 */
package com.pellavel.pellavel.ui.dashboard.ui.allergen

import android.util.Log
import com.pellavel.pellavel.MainApplication
import com.pellavel.pellavel.base.PellaVelBaseViewModel
import com.pellavel.pellavel.base.BaseState
import com.pellavel.pellavel.base.repository.BaseRepositoryInterface
import com.pellavel.pellavel.extension.showError
import com.pellavel.pellavel.model.ImageUploadResponse
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONObject

 suspend inline fun FlowCollector<ImageUploadResponse>.postAllergies(vm: PellaVelBaseViewModel,
                                                                            repository: BaseRepositoryInterface,
                                                                            url: String, param : JSONObject){

    try {
        // This is emitted before the request starts, so the loader appears even if callPost fails
        // right away.
        vm._errorListMutable.emit(BaseState(showLoader = true))
        repository.callPost(
            url,
            param
        ).collect(
            AllergiesResultCollector(
                vm,
                this
            )
        )
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // Other exceptions from the request or from downstream collection end up here. Loading is
        // cleared, a generic error is shown and the exception is logged.
        vm._errorListMutable.emit(BaseState(showLoader = false))
        MainApplication.applicationContext()
            .showError("Issue in Response")
        Log.e("API issues", e.toString())
    }
}
