/*
 * Posts a JSON body to the given URL through the repository and collects the resulting flow with
 * AddAllergiesListCollector. The call is bracketed by BaseState flags on the model's error-list
 * flow.
 */
package com.pellavel.pellavel.ui.dashboard.ui.allergen

import android.util.Log

import com.pellavel.pellavel.MainApplication
import com.pellavel.pellavel.base.PellaVelBaseViewModel
import com.pellavel.pellavel.base.BaseState
import com.pellavel.pellavel.base.repository.BaseRepositoryInterface
import com.pellavel.pellavel.extension.showError
import com.pellavel.pellavel.model.AllergiesAddListResponse

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector

import org.json.JSONObject

suspend fun FlowCollector<AllergiesAddListResponse>.callAddAllergiesList(
    model: PellaVelBaseViewModel,
    baseRepositoryInterface: BaseRepositoryInterface,
    url: String,
    jsonObject: JSONObject) {
    try{
        // Raised before the request; the generic failure branch below lowers it again.
        model._errorListMutable.emit(BaseState(true))
         val result = baseRepositoryInterface.callPost(
             url,
             jsonObject
          )
        result.collect (AddAllergiesListCollector(model,this))
    }catch (e: CancellationException) {
        // Rethrown so coroutine cancellation is not swallowed and treated as an API failure by the
        // Exception handler below.
        throw e
    }catch (e: Exception) {
        // Clears the flag raised above, so a failed request does not leave it set.
        model._errorListMutable.emit(BaseState(false))
        showError(MainApplication.applicationContext(), "Issue in Response")
        Log.e("API issues",e.toString())
    }

}
