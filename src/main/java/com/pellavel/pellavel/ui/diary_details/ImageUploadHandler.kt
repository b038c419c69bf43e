/*
 * Closes the details screen once an image upload response arrives; a null response leaves it open.
 */
package com.pellavel.pellavel.ui.diary_details

import com.pellavel.pellavel.model.ImageUploadResponse

internal class ImageUploadHandler(
    private val activity: DiaryLogDetailsActivity
) {

    fun handle(response: ImageUploadResponse?) {
        response?.let { activity.finish() }
    }
}
