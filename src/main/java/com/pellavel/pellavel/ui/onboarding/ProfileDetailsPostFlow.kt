package com.pellavel.pellavel.ui.onboarding

import android.util.Log
import com.pellavel.pellavel.MainApplication
import com.pellavel.pellavel.base.PellaVelBaseViewModel
import com.pellavel.pellavel.base.BaseState
import com.pellavel.pellavel.base.repository.BaseRepositoryInterface
import com.pellavel.pellavel.extension.showError
import com.renronor.PellaVel.profileDetail.ProfileDetailsResponse
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONObject

/**
 * Runs one POST and passes each result to GetProfileDetailsCollector. The loading flag is set
 * before the request starts.
 */
class ProfileDetailsPostFlow(
    val viewModel: PellaVelBaseViewModel,
    val baseRepositoryInterface: BaseRepositoryInterface,
    val url: String,
    val jsonObject: JSONObject
) {
    suspend operator fun invoke(collector: FlowCollector<ProfileDetailsResponse>) {
        try {
            viewModel._errorListMutable.emit(BaseState(showLoader = true))
            baseRepositoryInterface.callPost(url, jsonObject = jsonObject)
                .collect(
                    GetProfileDetailsCollector(viewModel, collector)
                )
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Exception) {
            // Any other exception from the request or the collector is caught here and not rethrown.
            // Loading is cleared and a generic message is shown.
            viewModel._errorListMutable.emit(BaseState(showLoader = false))
            MainApplication.applicationContext()
                .showError("Issue in Response")
            Log.e("API issues", exception.toString())
        }
    }
}
