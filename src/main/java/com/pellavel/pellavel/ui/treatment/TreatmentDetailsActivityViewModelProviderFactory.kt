/*
 * Returns the activity's default ViewModel factory each time it is invoked, acting as a lazily
 * evaluated supplier.
 */
package com.pellavel.pellavel.ui.treatment

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class TreatmentDetailsActivityViewModelProviderFactory(
    private val activity: ComponentActivity
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
