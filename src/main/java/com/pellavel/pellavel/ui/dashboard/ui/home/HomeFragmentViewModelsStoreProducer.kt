/*
 * Gives the ViewModelStore of the lazily resolved owner.
 */
package com.pellavel.pellavel.ui.dashboard.ui.home

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class HomeFragmentViewModelsStoreProducer(
            val ownerDelegate: Lazy<ViewModelStoreOwner>
        ) : () -> ViewModelStore {
            override fun invoke(): ViewModelStore {
                // Reading value resolves the owner on first use; later calls reuse that same
                // owner.
                return ownerDelegate.value.viewModelStore
            }
        }
