/*
 * Runs one POST request for the symptoms list inside a flow body. It raises the busy state first
 * and hands each repository result to CallPostApiResultCollector. Any exception thrown along that
 * chain lands in the catch here, which clears the busy state and shows a generic error. That
 * includes parse failures and null messages in the handler.
 */
package com.pellavel.pellavel.ui.dashboard

import android.util.Log
import com.pellavel.pellavel.MainApplication
import com.pellavel.pellavel.base.PellaVelBaseViewModel
import com.pellavel.pellavel.base.BaseState
import com.pellavel.pellavel.base.repository.BaseRepositoryInterface
import com.pellavel.pellavel.extension.showError
import com.pellavel.pellavel.model.SymptomsListResponse
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONObject

class CallPostApiFlow(
    private val viewModel: PellaVelBaseViewModel,
    private val baseRepositoryInterface: BaseRepositoryInterface,
    private val url: String,
    private val jsonObject: JSONObject
) {
    // Body of the symptoms list flow: posts the request and forwards the parsed results
    suspend operator fun invoke(collector: FlowCollector<SymptomsListResponse>) {
        try {
            viewModel._errorListMutable.emit(BaseState(true))
            baseRepositoryInterface.callPost(url,jsonObject).collect(
                CallPostApiResultCollector(viewModel, collector)
            )

        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation is not swallowed by the generic catch below.
            throw e
        } catch (e: Exception) {
            viewModel._errorListMutable.emit(BaseState(false))
            MainApplication.applicationContext().showError("Issue in Response")
            Log.e("API issues",e.toString())
        }
    }
}
