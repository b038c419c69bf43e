/*
 * Returns the fragment it was built with, unchanged, each time it is invoked.
 */
package com.pellavel.pellavel.ui.dashboard.ui.home

import androidx.fragment.app.Fragment

class HomeFragmentViewModelsFragmentProducer(val thisViewModels: Fragment) : () -> Fragment {
            override fun invoke(): Fragment {
                return thisViewModels
            }
        }
