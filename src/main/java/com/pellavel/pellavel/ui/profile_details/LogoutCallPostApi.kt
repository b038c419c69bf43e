/*
 * Runs one POST request with the given URL and JSON body for a view model. It turns the loader on
 * first, then passes every result the repository flow emits to a
 * ProfileDetailsLogoutResultCollector built from the view model and the caller's collector.
 */
package com.pellavel.pellavel.ui.profile_details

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

class LogoutCallPostApi(
    private val model: PellaVelBaseViewModel,
    private val baseRepositoryInterface: BaseRepositoryInterface,
    private val url: String,
    private val jsonObject: JSONObject
) {

    suspend fun invoke(collector: FlowCollector<ImageUploadResponse>) {

        try {
            model._errorListMutable.emit(BaseState(showLoader = true))
            baseRepositoryInterface.callPost(url, jsonObject).collect(ProfileDetailsLogoutResultCollector(model, collector))

        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine stops normally, rather than being caught
            // below and shown to the user as a response issue.
            throw e
        } catch (e: Exception) {
            // Any other exception from the request or its collection clears loading, shows a generic
            // message and is logged, not rethrown.
            model._errorListMutable.emit(BaseState(showLoader = false))
            showError(MainApplication.applicationContext(), "Issue in Response")
            Log.e("API issues", e.toString())
        }
    }
}
