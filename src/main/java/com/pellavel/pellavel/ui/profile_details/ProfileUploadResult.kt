/*
 * Pairs an optional image upload response with an optional integer error code.
 */
package com.pellavel.pellavel.ui.profile_details

import com.pellavel.pellavel.model.ImageUploadResponse

data class ProfileUploadResult(
    val success: ImageUploadResponse? = null,
    val error: Int? = null
)
