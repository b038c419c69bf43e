/*
 * Returns the ViewModelStore of the lazily resolved owner, resolving the Lazy on the first invoke.
 */
package com.pellavel.pellavel.ui.dashboard.ui.treatment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : (() -> ViewModelStore) {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
