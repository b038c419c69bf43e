package com.renronor.PellaVel.network

import com.google.gson.annotations.SerializedName

/**
 * The answer to an image upload; data is not encrypted.
 */
data class UploadImageResponse(
    var statusCode: String = "",
    var error: Boolean? = null,
    var data: UploadImageData? = null
)

data class UploadImageData(
    @SerializedName("image_url") var imageUrl: String? = null,
    @SerializedName("message") var message: String? = null
)
