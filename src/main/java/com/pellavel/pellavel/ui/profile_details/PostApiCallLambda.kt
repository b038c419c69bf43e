/*
 * A suspend function object meant to be used as a flow body: around one POST of a JSON body it
 * drives the view model's shared loader state, and it routes repository results through
 * PostApiResultCollector into the caller's collector.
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

// Shows loading, posts the request and forwards the result; on failure hides loading and reports the error.
class PostApiCallLambda(private val model: PellaVelBaseViewModel, private val baseRepositoryInterface: BaseRepositoryInterface , private val url:String, private val jsonObject: JSONObject): suspend (FlowCollector<ImageUploadResponse?>) -> Unit {
    override suspend fun invoke(resultCollector: FlowCollector<ImageUploadResponse?>) {
        try {
            model._errorListMutable.emit(value = BaseState(showLoader = true))
            // Collection suspends until the repository flow ends; the loader is switched off later
            // only when PostApiEmitCollector forwards a value.
            baseRepositoryInterface.callPost(urlPath = url,jsonObject).collect(PostApiResultCollector(model, resultCollector))
        } catch (ex: CancellationException) {
            // CancellationException extends Exception, so this catch must come first; rethrowing
            // lets cancellation propagate instead of being reported as an API error.
            throw ex
        } catch (ex: Exception) {
            model._errorListMutable.emit(value = BaseState(showLoader = false));
            showError(MainApplication.applicationContext(), "Issue in Response")
            Log.e("API issues", ex.toString())
        }
    }
}
