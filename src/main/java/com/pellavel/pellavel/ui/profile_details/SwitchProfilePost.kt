package com.pellavel.pellavel.ui.profile_details

import android.util.Log
import com.pellavel.pellavel.MainApplication
import com.pellavel.pellavel.base.BaseState
import com.pellavel.pellavel.base.repository.BaseRepositoryInterface
import com.pellavel.pellavel.extension.showError
import com.pellavel.pellavel.model.ProfileSwitchResponse
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONObject

/**
 * Posts jsonObject to url and hands each response to SwitchProfileResultCollector; any other exception
 * is caught, shown as a generic message and logged, never rethrown. Cancellation is rethrown.
 */
suspend fun ProfileDetailsViewModel.switchProfilePost(
    collector: FlowCollector<ProfileSwitchResponse>,
    baseRepositoryInterface: BaseRepositoryInterface,
    url: String,
    jsonObject: JSONObject
) {
    try {
        _errorListMutable.emit(BaseState(true))
        baseRepositoryInterface.callPost(url, jsonObject)
            .collect(SwitchProfileResultCollector(this, collector))

    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // Resets the state set before the call, so a failed request does not leave it true.
        _errorListMutable.emit(BaseState(false))
        showError(MainApplication.applicationContext(), "Issue in Response")
        Log.e("API issues", e.toString())
    }
}
