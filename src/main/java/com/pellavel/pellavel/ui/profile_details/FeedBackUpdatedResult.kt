/*
 * Holds an upload response on success or an Int error; both start null.
 */
package com.pellavel.pellavel.ui.profile_details

import com.pellavel.pellavel.model.ImageUploadResponse

data class FeedBackUpdatedResult(
    val success : ImageUploadResponse? = null,
    val error : Int? = null
)
