/*
 * Returns the activity's default view model factory on each call, for use wherever a factory
 * producer is expected.
 */
package com.pellavel.pellavel.ui.profile_details

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProducer(private val activity: ComponentActivity) :
Function0<ViewModelProvider.Factory> {
    override fun invoke()= activity.defaultViewModelProviderFactory
}
