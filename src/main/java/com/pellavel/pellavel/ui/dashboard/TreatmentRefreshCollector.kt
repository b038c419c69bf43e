/*
 * When a save result arrives and the treatment destination is current, finds the TreatmentFragment
 * among the nav host's child fragments and asks it to update its list. Only whether the emission
 * is non-null matters; its content is never read.
 */
package com.pellavel.pellavel.ui.dashboard

import androidx.navigation.NavController
import com.pellavel.pellavel.R
import com.pellavel.pellavel.model.SaveLocationResponse
import com.pellavel.pellavel.ui.dashboard.ui.treatment.TreatmentFragment
import kotlinx.coroutines.flow.FlowCollector

internal class TreatmentRefreshCollector(
    private val navController: NavController,
    private val activity: DashboardActivity
) : FlowCollector<SaveLocationResponse?> {
    override suspend fun emit(value: SaveLocationResponse?) {
        // A null emission is ignored; a null current destination throws.
        value?.run {

            //refresh treatment list
            if (navController.currentDestination!!.id == R.id.navigation_treatment) {

                val fragmentManager = activity.supportFragmentManager
                val navHostFragment = fragmentManager.findFragmentById(R.id.nav_host_fragment_activity_dashboard)

                // If no TreatmentFragment is attached, the as? cast yields null and nothing is
                // refreshed.
                val activeFragment = navHostFragment
                    ?.childFragmentManager
                    ?.fragments
                    ?.firstOrNull { fragment -> fragment is TreatmentFragment }

                (activeFragment as? TreatmentFragment)?.updateTreatmentList()

            }
        }

    }
}
