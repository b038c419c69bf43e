/*
 * Calls the producer on each invoke and casts its result to ViewModelStoreOwner; a result of
 * another type throws ClassCastException.
 */
package com.pellavel.pellavel.ui.dashboard.ui.treatment

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerProvider(
    private val ownerProducer: () -> Any
) : (() -> ViewModelStoreOwner) {
    override fun invoke(): ViewModelStoreOwner = ownerProducer() as ViewModelStoreOwner
}
