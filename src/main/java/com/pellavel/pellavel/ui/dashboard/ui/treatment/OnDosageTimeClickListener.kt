/*
 * Callback that receives the index of a tapped dosage row.
 */
package com.pellavel.pellavel.ui.dashboard.ui.treatment

interface OnDosageTimeClickListener {
    fun onDosageTimeClick(selectedPos: Int)
}
