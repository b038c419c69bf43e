/*
 * Picks the ViewModelProvider.Factory for the home fragment's ViewModels, preferring the lazily
 * resolved owner's default factory over the fragment's own.
 */
package com.pellavel.pellavel.ui.dashboard.ui.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class HomeFragmentViewModelsFactoryProducer(
            private val thisViewModels: Fragment,
            private val ownerDelegate: Lazy<ViewModelStoreOwner>
        ) : () -> ViewModelProvider.Factory {
            override fun invoke(): ViewModelProvider.Factory {
                // An owner that does not implement HasDefaultViewModelProviderFactory yields null
                // here, so the fragment's default factory is used instead.
                return (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: thisViewModels.defaultViewModelProviderFactory
            }
        }
