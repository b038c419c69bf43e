package com.pellavel.pellavel.base.repository.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The server's envelope: result is the encrypted answer, or the encrypted error when error is true.
 */
data class CommonResult(
    @Expose @SerializedName("error") val error: Boolean? = null,
    @Expose @SerializedName("result") val result: String? = null,
    @Expose @SerializedName("statusCode") val statusCode: String? = null
)
