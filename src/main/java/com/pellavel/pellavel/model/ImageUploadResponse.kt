/*
 * Reads an upload reply: text from either message or msg, plus image_url.
 */
package com.pellavel.pellavel.model

import com.google.gson.annotations.SerializedName

data class ImageUploadResponse(
    @SerializedName(value = "message",
        alternate = ["msg"])
    var message: String? = null,
    @SerializedName("image_url")
    var imageUrl: String? = null
)
