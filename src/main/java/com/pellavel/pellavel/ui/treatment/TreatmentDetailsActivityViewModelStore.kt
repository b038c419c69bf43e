/*
 * Returns the activity's ViewModelStore on each call, so ViewModels are scoped to the activity.
 */
package com.pellavel.pellavel.ui.treatment

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class TreatmentDetailsActivityViewModelStore(
    private val activity: ComponentActivity
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
