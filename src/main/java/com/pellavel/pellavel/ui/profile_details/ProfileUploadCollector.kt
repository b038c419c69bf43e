/*
 * On a successful upload, stores the returned image URL on the activity before calling
 * setUpImageUploaded, so the URL is already set when it runs.
 */
package com.pellavel.pellavel.ui.profile_details

import kotlinx.coroutines.flow.FlowCollector

class ProfileUploadCollector(private val activity: ProfileDetailsActivity) : FlowCollector<ProfileUploadResult> {
    override suspend fun emit(result: ProfileUploadResult) {
        result.success?.let {
            activity.profileUrl = it.imageUrl
            activity.setUpImageUploaded()
        }
    }


}
