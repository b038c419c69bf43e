/*
 * Sends the profile JSON by POST through the repository and passes each result to
 * AddProfileResultAdapter, which emits decoded responses to this flow's collector. Any other
 * failure resets the view model's state flag and shows a generic error.
 */
package com.pellavel.pellavel.ui.onboarding

import android.util.Log
import com.pellavel.pellavel.MainApplication
import com.pellavel.pellavel.base.PellaVelBaseViewModel
import com.pellavel.pellavel.base.BaseState
import com.pellavel.pellavel.base.repository.BaseRepositoryInterface
import com.pellavel.pellavel.extension.showError
import com.pellavel.pellavel.model.AddProfileResponse
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONObject

/**
 * Posts the profile details and emits the decoded [AddProfileResponse].
 */
suspend fun FlowCollector<AddProfileResponse>.addProfileCall(
    model: PellaVelBaseViewModel, baseRepositoryInterface: BaseRepositoryInterface, url: String,
    jsonObject: JSONObject,
) {
    try {
        // Set to true before the request; the adapter and the catch below set it back to false.
        model._errorListMutable.emit(BaseState(true))
        baseRepositoryInterface.callPost(url, jsonObject).collect(
            AddProfileResultAdapter(
                model, this
            )
        )
    } catch (e: CancellationException) {
        // Rethrown so the coroutine still cancels, because CancellationException is an Exception
        // and the next catch would otherwise swallow it.
        throw e
    } catch (e: Exception) {
        model._errorListMutable.emit(BaseState(false))
        showError(MainApplication.applicationContext(), "Issue in Response")
        Log.e("API issues", e.toString())
    }
}
