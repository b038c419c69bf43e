/*
 * Callback that receives a selected date as a string.
 */
package com.pellavel.pellavel.ui.dashboard.ui.treatment

interface OnTreatmentDateClickListener {
    fun onTreatmentDateClick(selectedData: String)
}
