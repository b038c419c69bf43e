/*
 * Posts the JSON body through the repository and passes each response, with this flow collector,
 * to a SaveLocationResultCollector, emitting BaseState(true) on the view model's _errorListMutable
 * first and BaseState(false) afterwards.
 */
package com.pellavel.pellavel.ui.dashboard.ui.home

import android.util.Log

import com.pellavel.pellavel.MainApplication
import com.pellavel.pellavel.base.PellaVelBaseViewModel
import com.pellavel.pellavel.base.BaseState
import com.pellavel.pellavel.base.repository.BaseRepositoryInterface
import com.pellavel.pellavel.extension.showError
import com.pellavel.pellavel.model.SaveLocationResponse

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector

import org.json.JSONObject

suspend fun FlowCollector<SaveLocationResponse>.saveLocationCallPost(
    viewModel: PellaVelBaseViewModel,
    repository: BaseRepositoryInterface, url: String,
    jsonObject: JSONObject
) {
    try {
        viewModel._errorListMutable.emit(BaseState(true))

        repository.callPost(url, jsonObject).collect { s ->
            try {
                viewModel._errorListMutable.emit(BaseState(false))
                SaveLocationResultCollector(viewModel, this@saveLocationCallPost).emit(s)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Log.e(SaveLocationResponse::class.java.toString(), e.toString())
                MainApplication.applicationContext().showError("Issue in Response")
            }
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        viewModel._errorListMutable.emit(BaseState(false))
        MainApplication.applicationContext().showError("Issue in Response")
        Log.e("API issues", e.toString())
    }
}
