/*
 * Returns a cold flow that, when collected, turns the loader on and posts the JSON body to the URL
 * through the repository. Each repository result goes to UpdateSeasonForwardCollector, which turns
 * it into the values this flow emits. Any failure other than cancellation turns the loader off,
 * shows a generic error and logs it, and emits nothing.
 */
package com.pellavel.pellavel.ui.allergens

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

internal fun <T : BaseRepositoryInterface> updateSeasonCallPost(
    model: PellaVelBaseViewModel,
    baseRepositoryInterface: T,
    url: String,
    jsonObject: JSONObject
): Flow<ImageUploadResponse> = flow {
    try {
        model._errorListMutable.emit(value = BaseState(showLoader = true))
        baseRepositoryInterface.callPost(url, jsonObject)
            .collect(UpdateSeasonForwardCollector(model, this))
    } catch (e: CancellationException) {
        // Cancellation is rethrown so the coroutine actually stops, instead of the general handler
        // below reporting it as an API error.
        throw e
    } catch (e: Exception) {
        model._errorListMutable.emit(value = BaseState(showLoader = false))
        showError(MainApplication.applicationContext(), "Issue in Response")
        Log.e("API issues", e.toString())
    }
}
