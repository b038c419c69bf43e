/*
 * Uploads a local image through the repository and passes each result on to the caller's
 * collector. A loader state goes out on the view model's shared _errorListMutable before the
 * request. This function itself emits the hiding state only on failure, together with an error
 * message and a log entry.
 */
package com.pellavel.pellavel.ui.profile_details

import android.util.Log

import com.pellavel.pellavel.MainApplication
import com.pellavel.pellavel.base.PellaVelBaseViewModel
import com.pellavel.pellavel.base.BaseState
import com.pellavel.pellavel.base.repository.BaseRepositoryInterface
import com.pellavel.pellavel.extension.showError
import com.pellavel.pellavel.model.ImageUploadResponse

import java.io.File

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Sends the file at filePath to url as a multipart upload, feeding each mapped result into
 * collector; any exception other than cancellation ends in the catch below.
 */
suspend fun PellaVelBaseViewModel.uploadProfileImageFlow(
    collector: FlowCollector<ImageUploadResponse>,
    filePath: String,
    baseRepositoryInterface: BaseRepositoryInterface,
    url: String
) {
    try {
        // Emitted first, so the loader also shows when building the request throws.
        _errorListMutable.emit(BaseState(showLoader = true))

        val file = File(filePath)
        val requestFile = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
        val body = MultipartBody.Part.createFormData("image", file.name, requestFile)
        // The text part always carries the fixed value "Android".
        val user_id = "Android".toRequestBody("text/plain".toMediaTypeOrNull())

        // Each emitted result is mapped, then fed to the caller through a wrapper built around
        // collector.
        baseRepositoryInterface.uploadFile(url, body, user_id).collect{result ->
            uploadProfileImageResult(result)
                .collect(uploadProfileImageCollector(collector))
        }
    }catch (e: CancellationException){
        // Rethrown so that coroutine cancellation is not reported as an upload error.
        throw e
    }catch (e: Exception){
        //Showing error message
        _errorListMutable.emit(BaseState(showLoader = false))
        MainApplication.applicationContext().showError("Issue in Response")
        Log.e("API issues", e.toString())
    }
}
