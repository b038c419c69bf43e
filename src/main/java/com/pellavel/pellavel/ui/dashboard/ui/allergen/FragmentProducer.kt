package com.pellavel.pellavel.ui.dashboard.ui.allergen

import androidx.fragment.app.Fragment

// Supplies the fragment itself as the default view model store owner.
class FragmentProducer(
    private val thisViewModels: Fragment,
) : Function0<Fragment> {

    /**
     * Returns the same fragment on every call, never a new instance.
     */
    override fun invoke(): Fragment = thisViewModels
}
