/*
 * Reacts to a diary-save result by closing the activity's open bottom sheets, showing a success
 * toast at the bottom of the root view and, when the diary screen is current, asking the hosted
 * DiaryFragment to refresh. It reads and dismisses dialog fields owned by DashboardActivity, so
 * those dialogs must already exist when a result arrives.
 */
package com.pellavel.pellavel.ui.dashboard

import android.view.Gravity
import android.view.ViewGroup
import androidx.navigation.NavController
import com.pellavel.pellavel.R
import com.pellavel.pellavel.model.SaveLocationResponse
import com.pellavel.pellavel.ui.dashboard.ui.diary.DiaryFragment
import com.pellavel.pellavel.utils.successToastShow
import kotlinx.coroutines.flow.FlowCollector

internal class DiaryCreatedCollector(
    private val activity: DashboardActivity,
    private val navController: NavController
) : FlowCollector<SaveLocationResponse?> {
    override suspend fun emit(value: SaveLocationResponse?) {
        // A null emission does nothing.
        value?.run {

                with(activity) {

                    // Allergen sheets are dismissed only when no logs exist yet or the add button
                    // was used; saving from the outdoor sheet closes just that sheet, otherwise
                    // both close.
                    if (logCount == 0 || isAddButtonClicked) {
                        if (isSaveButtonClickedInOutdoor) {
                            dialogBsdOutdoorAllergen!!.dismiss()
                        } else {
                            dialogBsdIndoorAllergen!!.dismiss()
                            dialogBsdOutdoorAllergen!!.dismiss()
                        }
                    }
                    dialogBsdSeverity!!.dismiss()
                    dialogBsdAddSymptoms!!.dismiss()
                    val message = getString(R.string.diary_fragment_diary_created)
                    successToastShow(
                        activity,
                        message,
                        findViewById<ViewGroup>(R.id.root_view),
                        Gravity.BOTTOM
                    )

                    //Refresh Diary Screen if Open
                    if (navController.currentDestination!!.id == R.id.navigation_diary) {
                        // Looks among the nav host's child fragments for a DiaryFragment; if none
                        // is attached, the refresh is skipped.
                        val fragmentManager =
                            activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_dashboard)

                        (fragmentManager?.childFragmentManager?.fragments?.firstOrNull { fragment -> fragment is DiaryFragment } as? DiaryFragment)?.updateRefreshDate()
                    }
                }
            }
    }
}
