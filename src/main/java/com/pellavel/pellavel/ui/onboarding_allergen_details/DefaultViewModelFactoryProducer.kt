/*
 * Adapts the activity into a zero-argument function, so it can be passed wherever a factory
 * producer is expected.
 */
package com.pellavel.pellavel.ui.onboarding_allergen_details

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * Supplies the activity's default ViewModel factory.
 */
internal class DefaultViewModelFactoryProducer(private val activity: ComponentActivity) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
