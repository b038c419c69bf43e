package com.pellavel.pellavel.ui.dashboard.ui.treatment

import android.util.Log
import com.pellavel.pellavel.MainApplication
import com.pellavel.pellavel.base.PellaVelBaseViewModel
import com.pellavel.pellavel.base.BaseState
import com.pellavel.pellavel.base.repository.BaseRepositoryInterface
import com.pellavel.pellavel.base.repository.model.CommonResult
import com.pellavel.pellavel.base.repository.model.ResourceResult
import com.pellavel.pellavel.extension.showError
import com.pellavel.pellavel.model.ImageUploadResponse
import com.pellavel.pellavel.utils.PellaVelCrypto
import com.google.gson.Gson
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import org.json.JSONObject

/**
 * Emits one ImageUploadResponse for each Success result from callPost. Error results emit nothing
 * downstream and instead clear the loader and show the message.
 */
suspend fun FlowCollector<ImageUploadResponse>.callPostApi(
    viewModel: PellaVelBaseViewModel,
    baseRepositoryInterface: BaseRepositoryInterface,
    url: String,
    jsonObject: JSONObject
) {
    try {
        // Signals loading before the request starts.
        viewModel._errorListMutable.emit(BaseState(true))
        baseRepositoryInterface.callPost(url, jsonObject).collect(object : FlowCollector<ResourceResult<CommonResult>> {
            override suspend fun emit(value: ResourceResult<CommonResult>) {
                // The decrypted payload is read back as ImageUploadResponse, so fields are matched
                // by their JSON names.
                flow<String> {
                    when (value) {
                        is ResourceResult.Success -> {
                            viewModel._errorListMutable.emit(BaseState(false))

                            emit(PellaVelCrypto.aesDecrypt(value.data.result))
                        }

                        is ResourceResult.Error -> {
                            viewModel._errorListMutable.emit(BaseState(false))

                            showError(MainApplication.applicationContext(),value.message)

                        }

                        is ResourceResult.Loading -> {}
                    }
                }.collect(object : FlowCollector<String> {
                    // Map the response JSON onto the expected model and pass it on
                    override suspend fun emit(value: String) {
                        this@callPostApi.emit(Gson().fromJson(value, ImageUploadResponse::class.java))
                    }
                })
            }
        })
    } catch (ex: CancellationException) {
        throw ex
    } catch (ex: Exception) {
        // Catches failures from the request, the parsing and the downstream collector alike, and
        // shows one generic message for all of them.
        viewModel._errorListMutable.emit(BaseState(false))
        showError(MainApplication.applicationContext(),"Issue in Response")
        Log.e("API issues",ex.toString())
    }
}
