/*
 * Posts jsonObject to url and passes each response through DeleteAccountFlowCollector into the
 * calling flow. Before the request it emits BaseState(true) to the view model's _errorListMutable.
 */
package com.pellavel.pellavel.ui.profile_details

import android.util.Log

import com.pellavel.pellavel.MainApplication
import com.pellavel.pellavel.base.PellaVelBaseViewModel
import com.pellavel.pellavel.base.BaseState
import com.pellavel.pellavel.base.repository.BaseRepositoryInterface
import com.pellavel.pellavel.extension.showError

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector

import org.json.JSONObject

suspend  inline fun <reified T> FlowCollector<T>.deleteAccountCall( model: PellaVelBaseViewModel,baseRepositoryInterface: BaseRepositoryInterface,url:String,jsonObject: JSONObject ) {

     try {

         model._errorListMutable.emit(BaseState(true))

        baseRepositoryInterface.callPost( url, jsonObject).collect(DeleteAccountFlowCollector(model, this))

    } catch (ex: CancellationException) {
        // Cancellation is rethrown so the coroutine can still stop; the general Exception catch
        // below would otherwise swallow it.
        throw ex
    } catch (ex: Exception) {

        // On any other failure the state is reset to false, an error is shown and logged, and
        // nothing reaches the caller's flow.
        model._errorListMutable.emit(BaseState(false))
        MainApplication.applicationContext().showError("Issue in Response");
        Log.e("API issues", ex.toString());
    }
}
