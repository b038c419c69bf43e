/*
 * Builds a multipart upload of the file at filePath and collects the repository's result with
 * UploadProfileImageCollector, handing it the model and this flow collector. BaseState(true) is
 * emitted on the model's error flow before the request, and BaseState(false) if any step throws,
 * followed by an error message and a log entry.
 */
package com.pellavel.pellavel.ui.onboarding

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
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

internal suspend fun FlowCollector<ImageUploadResponse>.uploadProfileImage(
    model: PellaVelBaseViewModel,
    filePath: String,
    repository: BaseRepositoryInterface,
    url: String
) {
    try {
        model._errorListMutable.emit(BaseState(true))
        val file = File(filePath)
        val requestBody = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
        // Sent under the form field "image" with the file's own name.
        val part = MultipartBody.Part.createFormData("image", file.name, requestBody)
        val platform =
            RequestBody.create("text/plain".toMediaTypeOrNull(), "Android")
        repository.uploadFile(
            url,
            part,
            platform
        ).collect(UploadProfileImageCollector(model, this))
    } catch (cancel: CancellationException) {
        // Cancellation must escape, since the Exception branch below would otherwise swallow it.
        throw cancel
    } catch (fallback: Exception) {
        model._errorListMutable.emit(BaseState(false))
        showError(MainApplication.applicationContext(), "Issue in Response")
        Log.e("API issues", fallback.toString())
    }
}
