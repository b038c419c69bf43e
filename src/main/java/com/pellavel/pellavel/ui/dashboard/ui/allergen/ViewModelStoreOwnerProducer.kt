/*
 * Wraps an owner-producing lambda as a Function0 and calls it afresh on each invoke, without
 * caching the owner.
 */
package com.pellavel.pellavel.ui.dashboard.ui.allergen

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProducer(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner = ownerProducer.invoke()
}
