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
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import org.json.JSONObject

/**
 * Emits one ImageUploadResponse for each SUCCESS result from callPost. ERROR results emit nothing
 * downstream and instead push the status code to the UI state and show the message.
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
                // Round trip through JSON: value.data is written to a string, then read back as
                // ImageUploadResponse, so fields are matched by their JSON names.
                flow<String> {
                    when (value.status) {
                        ResourceResult.STATUS.SUCCESS -> {
                            viewModel._uiState.emit(BaseState(errorList = value.statusCode))

                            val gsonSecond = Gson()
                            val jsonInStringSecond = gsonSecond.toJson(value.data)
                            emit(jsonInStringSecond)
                        }

                        ResourceResult.STATUS.ERROR -> {
                            val gsonSecond = Gson()
                            // If statusCode is null, Gson writes "null" and toInt throws
                            // NumberFormatException, which lands in the catch below.
                            val jsonInStringSecond = gsonSecond.toJson(value.statusCode)
                            viewModel._uiState.emit(BaseState(errorList = jsonInStringSecond.toInt()))
                            viewModel._errorListMutable.emit(BaseState(false))

                            showError(MainApplication.applicationContext(),value.message)

                        }
                    }
                }.collect(object : FlowCollector<String> {
                    // Map the response JSON onto the expected model and pass it on
                    override suspend fun emit(value: String) {
                        this@callPostApi.emit(Gson().fromJson(value, ImageUploadResponse::class.java))
                    }
                })
            }
        })
    } catch (ex: Exception) {
        // Catches failures from the request, the parsing and the downstream collector alike, and
        // shows one generic message for all of them.
        viewModel._errorListMutable.emit(BaseState(false))
        showError(MainApplication.applicationContext(),"Issue in Response")
        Log.e("API issues",ex.toString())
    }
}
