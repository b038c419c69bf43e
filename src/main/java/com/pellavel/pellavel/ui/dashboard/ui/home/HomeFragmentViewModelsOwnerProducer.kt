/*
 * Forwards each call to the wrapped owner producer and returns the ViewModelStoreOwner it yields.
 */
package com.pellavel.pellavel.ui.dashboard.ui.home

import androidx.lifecycle.ViewModelStoreOwner

class HomeFragmentViewModelsOwnerProducer(val ownerProducer: () -> ViewModelStoreOwner) :
            () -> ViewModelStoreOwner {
            override fun invoke(): ViewModelStoreOwner {
                return ownerProducer()
            }
        }
