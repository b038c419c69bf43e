/*
 * Sends a POST with the given JSON body through the repository and passes each result, cast to
 * ProfileSwitchResponse, on to the caller's flow collector. DeleteProfileDetailsResultCollector
 * receives the view model and a forwarding lambda. Loading is set to true first. Any failure other
 * than cancellation sets loading back to false, shows an "Issue in Response" message and logs the
 * exception.
 */
package com.pellavel.pellavel.ui.profile_details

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

class DeleteProfileDetailsCallPostApi(
        private val viewModel: PellaVelBaseViewModel,
        private val baseRepositoryInterface: BaseRepositoryInterface,
        private val url: String,
        private val jsonObject: JSONObject,
) {
    suspend operator fun invoke(collector: FlowCollector<ProfileSwitchResponse>) {
        try {
            // Loading is raised before any network work, so the catch branch must lower it again
            // when the call fails.
            viewModel._errorListMutable.emit(BaseState(true))
            baseRepositoryInterface.callPost(url, jsonObject)
                    .collect(DeleteProfileDetailsResultCollector(viewModel) { collector.emit(it as ProfileSwitchResponse) })
        } catch (exception: CancellationException) {
            // Cancellation is rethrown so that the coroutine stops normally and is not reported to
            // the user as a bad response.
            throw exception
        } catch (exception: Exception) {
            viewModel._errorListMutable.emit(BaseState(false))
            showError(MainApplication.applicationContext(), "Issue in Response")
            Log.e("API issues", exception.toString())
        }
    }
}
