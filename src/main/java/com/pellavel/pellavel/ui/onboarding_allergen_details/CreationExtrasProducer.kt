package com.pellavel.pellavel.ui.onboarding_allergen_details

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Supplies the given creation extras, falling back to the activity's defaults.
 */
internal class CreationExtrasProducer(
    private val extrasProducer: Function0<CreationExtras>?,
    private val activity: ComponentActivity
) :
    Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // If extrasProducer is null, the activity's default extras are used; a supplied producer
        // is called on every invoke.
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
