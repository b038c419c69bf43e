/*
 * Returns the activity's view model store on each call, scoping view models to that activity.
 */
package com.pellavel.pellavel.ui.profile_details

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProducer(private val activity: ComponentActivity) :
    Function0<ViewModelStore> {
    override fun invoke()= activity.viewModelStore
}
