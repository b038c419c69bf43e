/*
 * Maps a JSON "errors" array of strings to a list.
 */
package com.pellavel.pellavel.base.remote.model

import com.google.gson.annotations.SerializedName

data class ErrorResponse(
        @SerializedName("errors") val errorResponseList: List<String>
)
