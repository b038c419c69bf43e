/*
 * Supplies creation extras for a view model: the given producer's result when one is present,
 * otherwise the activity's default extras.
 */
package com.pellavel.pellavel.ui.profile_details

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelExtrasProducer(private val extrasProducer: (() -> CreationExtras)?, private val activity: ComponentActivity) : Function0<CreationExtras> {
    override fun invoke()=extrasProducer?.invoke()?: activity.defaultViewModelCreationExtras
}
