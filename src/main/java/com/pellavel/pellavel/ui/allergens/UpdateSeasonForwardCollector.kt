/*
 * Maps each repository result through createUpdateSeasonFlow, and each mapped value goes to the
 * outer collector through UpdateSeasonResultCollector, which first turns the loader off.
 */
package com.pellavel.pellavel.ui.allergens

import com.pellavel.pellavel.base.PellaVelBaseViewModel
import com.pellavel.pellavel.base.repository.model.CommonResult
import com.pellavel.pellavel.base.repository.model.ResourceResult
import com.pellavel.pellavel.model.ImageUploadResponse
import kotlinx.coroutines.flow.FlowCollector

internal class UpdateSeasonForwardCollector(
    private val model: PellaVelBaseViewModel,
    private val collector: FlowCollector<ImageUploadResponse>
) : FlowCollector<ResourceResult<CommonResult>> {
    override suspend fun emit(value: ResourceResult<CommonResult>) {
        createUpdateSeasonFlow(model, value).collect(UpdateSeasonResultCollector(model, collector))
    }
}
