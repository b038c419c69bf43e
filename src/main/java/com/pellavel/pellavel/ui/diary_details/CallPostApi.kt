package com.pellavel.pellavel.ui.diary_details

import android.util.Log
import com.pellavel.pellavel.MainApplication
import com.pellavel.pellavel.base.PellaVelBaseViewModel
import com.pellavel.pellavel.base.BaseState
import com.pellavel.pellavel.base.DownstreamErrorCollector
import com.pellavel.pellavel.base.repository.BaseRepositoryInterface
import com.pellavel.pellavel.extension.showError
import com.pellavel.pellavel.model.SaveLocationResponse
import kotlinx.coroutines.flow.flow
import kotlin.coroutines.cancellation.CancellationException
import org.json.JSONObject

// Posts the location and toggles the loading state; failures are shown to the user and logged.
fun callPostApi(
    viewModel: PellaVelBaseViewModel,
    baseRepositoryInterface: BaseRepositoryInterface,
    url: String,
    jsonObject: JSONObject
) = flow<SaveLocationResponse> {
  val downstream = DownstreamErrorCollector(this)
  try {
    // Sets the loading state before the request; the catch below clears it if the call or its
    // collection throws.
    viewModel._errorListMutable.emit(BaseState(true))
    baseRepositoryInterface.callPost(
        url, jsonObject
    ).collect(SaveLocationResultCollector(viewModel, downstream))
  } catch (e: Exception) {
    // Clears the loading flag set above so a failed request does not leave it on.
    viewModel._errorListMutable.emit(BaseState(false))
    // Cancellation and the collector's own exceptions go on to the caller.
    if (e is CancellationException) throw e
    downstream.error?.let { throw it }
    showError(MainApplication.applicationContext(), "Issue in Response")
    Log.e("API issues", e.toString())
  }

}
