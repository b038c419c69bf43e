/*
 * Supplies CreationExtras for view model creation. An explicit producer wins; otherwise the
 * owner's default extras are used when the owner offers a default factory, and
 * CreationExtras.Empty covers the remaining cases.
 */
package com.pellavel.pellavel.ui.dashboard.ui.allergen

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : Function0<CreationExtras> {

    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: (if (ownerDelegate.value is HasDefaultViewModelProviderFactory)
            (ownerDelegate.value as HasDefaultViewModelProviderFactory?)?.defaultViewModelCreationExtras
        else CreationExtras.Empty) ?: CreationExtras.Empty
}
