/*
 * Runs one login POST and feeds the parsed result to a caller's collector. The loader is switched
 * on, then the repository's flow is collected through LoginResultCollector. Each item then passes
 * through LoginResultHandler and LoginResultForwarder before it reaches the caller. The shared
 * state is the view model's _errorListMutable, which this class, the handler and the forwarder all
 * write loader flags to.
 */
package com.pellavel.pellavel.ui.verifyotp

import android.util.Log
import com.pellavel.pellavel.MainApplication
import com.pellavel.pellavel.base.PellaVelBaseViewModel
import com.pellavel.pellavel.base.BaseState
import com.pellavel.pellavel.base.repository.BaseRepositoryInterface
import com.pellavel.pellavel.extension.showError
import com.pellavel.pellavel.model.RegisterResponse
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONObject

internal class LoginCallFlow(
    private val model: PellaVelBaseViewModel,
    private val baseRepositoryInterface: BaseRepositoryInterface,
    private val url: String,
    private val jsonObject: JSONObject
) {
    /**
     * Sets loading before the request. Any exception but cancellation thrown while collecting, including parse
     * failures in LoginResultHandler and exceptions from the downstream collector, resets loading
     * and shows one generic message.
     */
    suspend fun collectInto(collector: FlowCollector<RegisterResponse>) {
        try {
            model._errorListMutable.emit(
                BaseState(
                    showLoader = true
                )
            )
            baseRepositoryInterface.callPost(url, jsonObject).collect(
                LoginResultCollector(model, collector)
            )
        } catch (e: CancellationException) {
            // Cancellation must propagate, otherwise the generic catch below would swallow it and
            // the coroutine would carry on as if the call had finished.
            throw e
        } catch (e: Exception) {
            model._errorListMutable.emit(
                BaseState(
                    showLoader = false
                )
            )
            MainApplication.applicationContext().showError("Issue in Response")
            Log.e("API issues", e.toString())
        }
    }
}
