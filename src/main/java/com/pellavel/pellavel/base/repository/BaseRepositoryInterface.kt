/*
 * Declares three request forms: a POST and a GET that each take a JSON object, and a multipart
 * upload of one file part plus a device type part. Each returns a flow of ResourceResult wrapping
 * the CommonResult envelope.
 */
package com.pellavel.pellavel.base.repository

import com.pellavel.pellavel.base.repository.model.CommonResult
import com.pellavel.pellavel.base.repository.model.ResourceResult
import kotlinx.coroutines.flow.Flow
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.json.JSONObject

interface BaseRepositoryInterface {
    fun callPost(urlPath: String?, jsonObject: JSONObject): Flow<ResourceResult<CommonResult>>

    fun callGet(urlPath: String?, jsonObject: JSONObject): Flow<ResourceResult<CommonResult>>

    fun uploadFile(
        urlPath: String?,
        file: MultipartBody.Part,
        deviceType: RequestBody
    ): Flow<ResourceResult<CommonResult>>
}
