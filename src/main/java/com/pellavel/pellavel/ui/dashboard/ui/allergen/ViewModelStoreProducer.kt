/*
 * Returns the ViewModelStore of a lazily resolved owner, resolving that owner only on the first
 * invoke and reusing it afterwards.
 */
package com.pellavel.pellavel.ui.dashboard.ui.allergen

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
