/*
 * Discards every upload result it receives; collecting with it only drives the upstream flow.
 */
package com.pellavel.pellavel.ui.onboarding_allergen_details

import com.pellavel.pellavel.model.ImageUploadResponse

import kotlinx.coroutines.flow.FlowCollector

internal object UploadResultCollector : FlowCollector<ImageUploadResponse> {
    override suspend fun emit(value: ImageUploadResponse) {
    }
}
