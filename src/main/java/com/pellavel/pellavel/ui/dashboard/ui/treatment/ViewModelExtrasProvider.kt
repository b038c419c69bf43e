/*
 * Supplies CreationExtras for ViewModel creation. It uses the explicit producer when one is given.
 * Otherwise it uses the owner's default extras if the owner has a default factory, and otherwise
 * CreationExtras.Empty. The lazy owner is resolved only in the fallback.
 */
package com.pellavel.pellavel.ui.dashboard.ui.treatment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : (() -> CreationExtras) {
    override fun invoke(): CreationExtras = extrasProducer?.invoke()
        ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
        ?: CreationExtras.Empty
}
