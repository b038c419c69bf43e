/*
 * Wraps the activity as a zero-argument function, so the store is read at invocation time, not at
 * construction.
 */
package com.pellavel.pellavel.ui.onboarding_allergen_details

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * Supplies the activity's ViewModel store.
 */
internal class ViewModelStoreProducer(private val activity: ComponentActivity) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
