/*
 * Supplies the CreationExtras used when a ViewModel is created for the home fragment, resolving
 * the owner lazily.
 */
package com.pellavel.pellavel.ui.dashboard.ui.home

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class HomeFragmentViewModelsExtrasProducer(
            val extrasProducer: (() -> CreationExtras)?,
            val ownerDelegate: Lazy<ViewModelStoreOwner>
        ) : () -> CreationExtras {
            override fun invoke(): CreationExtras {
                // Takes the explicit producer first, then the owner's default extras if the owner
                // has a default factory, and otherwise falls back to Empty.
                return extrasProducer?.invoke()
                    ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                    ?: CreationExtras.Empty
            }
        }
