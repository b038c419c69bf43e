/*
 * After a save response arrives, a success toast showing its message is placed at the bottom of
 * the main view. The screen then either closes or reloads its details, depending on the activity's
 * diaryLogId. A null response does nothing.
 */
package com.pellavel.pellavel.ui.diary_details

import android.view.Gravity
import com.pellavel.pellavel.R
import com.pellavel.pellavel.model.SaveLocationResponse
import com.pellavel.pellavel.utils.successToastShow
import kotlinx.coroutines.flow.FlowCollector

internal class SaveLocationFlowCollector(
    private val activity: DiaryLogDetailsActivity
) : FlowCollector<SaveLocationResponse?> {

    override suspend fun emit(response: SaveLocationResponse?) {
        response?.let {
            successToastShow(
                activity,
                it.message.toString(),
                activity.findViewById(R.id.main),
                Gravity.BOTTOM
            )
            // With diaryLogId 0 the screen closes; any other id reloads the details in place after
            // the open sheets are dismissed.
            if (activity.diaryLogId==0){
                activity.dialogBsdSeverity!!.dismiss()
                activity.dialogBsdAddSymptoms!!.dismiss()
                activity.finish()
            }else{
                // Only the indoor allergen sheet is null-checked; the other sheets are
                // dereferenced with !! and must exist here.
                if (activity.dialogBsdIndoorAllergen != null) {
                    activity.dialogBsdIndoorAllergen!!.dismiss()
                }
                activity.dialogBsdOutdoorAllergen!!.dismiss()
                activity.dialogBsdSeverity!!.dismiss()
                activity.dialogBsdAddSymptoms!!.dismiss()
                activity.getLogDetails()
            }
        }
    }
}
