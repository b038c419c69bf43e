/*
 * Supplies ViewModel creation extras as a zero-argument function, preferring the caller's producer
 * and otherwise using the activity's default extras.
 */
package com.pellavel.pellavel.ui.treatment

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

/**
 * Lambda supplying ViewModel creation extras, falling back to the activity's defaults.
 */
class DefaultExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val thisViewModels: ComponentActivity
) : Lambda<CreationExtras>(0), () -> CreationExtras {

    override fun invoke(): CreationExtras {
        // Null both when no producer was given and when it returns null; either case falls back to
        // the defaults.
        val extras = extrasProducer?.invoke()
        return if (extras != null) {
            extras
        } else {
            thisViewModels.defaultViewModelCreationExtras
        }
    }
}
