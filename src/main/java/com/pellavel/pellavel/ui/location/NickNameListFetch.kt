/*
 * Posts a JSON body through the repository and passes each result to NickNameListResultCollector,
 * which emits parsed string lists to this flow. BaseState(true) goes out on _errorListMutable
 * first; any non-cancellation failure flips it to false and shows a toast.
 */
package com.pellavel.pellavel.ui.location

import android.util.Log
import com.pellavel.pellavel.MainApplication
import com.pellavel.pellavel.base.PellaVelBaseViewModel
import com.pellavel.pellavel.base.BaseState
import com.pellavel.pellavel.base.repository.BaseRepositoryInterface
import com.pellavel.pellavel.extension.showError
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONObject

suspend fun FlowCollector<ArrayList<String>>.fetchNickNameList(
	model: PellaVelBaseViewModel,
	baseRepositoryInterface: BaseRepositoryInterface,
	url: String,
	jsonObject: JSONObject
){
	try {
		model._errorListMutable.emit(BaseState(true))
		baseRepositoryInterface.callPost(
			url,jsonObject
		).collect(NickNameListResultCollector(model, this))
	}catch (e: CancellationException){
		// Rethrown so coroutine cancellation is not swallowed by the generic handler below.
		throw e
	}catch (e: Exception){
		// Any other exception, including parse failures inside the collector, ends here with a generic
		// message.
		model._errorListMutable.emit(BaseState(false))
		MainApplication.applicationContext().showError("Issue in Response")
		Log.e("API issues",e.toString())
	}
}
