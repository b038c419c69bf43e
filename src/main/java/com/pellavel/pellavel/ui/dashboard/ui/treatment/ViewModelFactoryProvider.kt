/*
 * Supplies the ViewModel factory. It uses the lazily resolved owner's default factory when the
 * owner implements HasDefaultViewModelProviderFactory, and otherwise the given fragment's default
 * factory. Reading ownerDelegate.value forces the Lazy owner on the first invoke.
 */
package com.pellavel.pellavel.ui.dashboard.ui.treatment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelFactoryProvider(
    private val thisViewModels: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : (() -> ViewModelProvider.Factory) {
    override fun invoke(): ViewModelProvider.Factory =
        (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: thisViewModels.defaultViewModelProviderFactory
}
