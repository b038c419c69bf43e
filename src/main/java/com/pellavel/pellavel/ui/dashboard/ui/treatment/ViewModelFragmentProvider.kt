/*
 * Returns the fragment it was constructed with on each invocation, for callers expecting a
 * producer.
 */
package com.pellavel.pellavel.ui.dashboard.ui.treatment

import androidx.fragment.app.Fragment

class ViewModelFragmentProvider(
    private val thisViewModels: Fragment
) : (() -> Fragment) {
    override fun invoke(): Fragment = thisViewModels
}
