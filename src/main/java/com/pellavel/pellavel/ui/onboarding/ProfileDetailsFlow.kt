package com.pellavel.pellavel.ui.onboarding

import android.util.Log
import com.pellavel.pellavel.MainApplication
import com.pellavel.pellavel.base.PellaVelBaseViewModel
import com.pellavel.pellavel.base.BaseState
import com.pellavel.pellavel.base.repository.BaseRepositoryInterface
import com.pellavel.pellavel.extension.showError
import com.pellavel.pellavel.model.ProfileSwitchResponse
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONObject

class ProfileDetailsFlow(
    private val model: PellaVelBaseViewModel,
    private val baseRepositoryInterface: BaseRepositoryInterface,
    private val url: String,
    private val jsonObject: JSONObject
) {
    /**
     * Shows loading before the POST. Cancellation is rethrown. Any other exception from the call or from collecting its results is
     * caught here: loading is hidden, a generic message is shown and it is logged, not rethrown.
     */
    suspend operator fun invoke(collector: FlowCollector<ProfileSwitchResponse>) {
        try {
            model._errorListMutable.emit(BaseState(true))
            val flow = baseRepositoryInterface.callPost(url, jsonObject)
            flow.collect(UpdateProfileResultCollector(model, collector))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Hide the loading state before reporting the failure
            model._errorListMutable.emit(BaseState(false))
            showError(MainApplication.applicationContext(), "Issue in Response")
            Log.e("API issues", e.toString())
        }
    }
}
