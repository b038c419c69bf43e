/*
 * Posts a JSON body to a URL through the repository and streams the typed monthly data to the
 * caller's collector. fetch raises the loading state and collects callPost's results through
 * MonthlyDataResultCollector, which converts each result. On failure it lowers loading, shows a
 * generic message and logs the exception.
 */
package com.pellavel.pellavel.ui.treatment

import android.util.Log
import com.pellavel.pellavel.MainApplication
import com.pellavel.pellavel.base.PellaVelBaseViewModel
import com.pellavel.pellavel.base.BaseState
import com.pellavel.pellavel.base.repository.BaseRepositoryInterface
import com.pellavel.pellavel.extension.showError
import com.pellavel.pellavel.model.MonthlyDataViewResponse
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import org.json.JSONObject

class MonthlyDataFetcher(
    private val model: PellaVelBaseViewModel,
    private val baseRepositoryInterface: BaseRepositoryInterface,
    private val url: String,
    private val jsonObject: JSONObject
) {
    suspend fun fetch(collector: FlowCollector<MonthlyDataViewResponse>) {
        try {
            model._errorListMutable.emit(
                BaseState(
                    true
                )
            )

            // Collection suspends until callPost's flow completes, so fetch returns only after
            // every result has been handled.
            baseRepositoryInterface.callPost(
                url,
                jsonObject
            ).collect(
                MonthlyDataResultCollector(
                    model,
                    collector
                )
            )

        } catch (ex: CancellationException) {
            // Rethrowing keeps cancellation of the calling coroutine working. Without it, the
            // general catch below would swallow the cancellation and show an error.
            throw ex
        } catch (ex: Exception) {
            // Any other exception thrown while requesting or collecting, including parsing in the
            // handlers, ends up here. Loading is cleared so the screen does not stay busy.
            model._errorListMutable.emit(
                BaseState(
                    false
                )
            )

            showError(
                MainApplication.applicationContext(),
                "Issue in Response"
            )
            Log.e("API issues", ex.toString())
        }
    }
}
