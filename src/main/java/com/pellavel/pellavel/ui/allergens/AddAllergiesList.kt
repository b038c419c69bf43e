package com.pellavel.pellavel.ui.allergens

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

/**
 * Sets the state flag to true before posting. If the request or its collection throws anything
 * other than cancellation, the flag goes back to false and a generic message is shown.
 */
suspend fun FlowCollector<AllergiesAddListResponse>.addAllergiesList(
    viewModel: PellaVelBaseViewModel,
    repository: BaseRepositoryInterface,
    url :String,
    jsonObject : JSONObject
) {
    try {
        viewModel._errorListMutable.emit(BaseState(true))
        // The try covers both the request and the downstream collection, so a failure while
        // collecting is handled here too.
        repository.callPost(
            url, jsonObject)
            .collect(AddAllergiesListEmitter(viewModel, this))
    }catch (e : CancellationException){
        throw e
    }catch (e : Exception){
        viewModel._errorListMutable.emit(BaseState(false))
        showError(MainApplication.applicationContext(), "Issue in Response")
        Log.e("API issues" , e.toString())
    }
}
