/*
 * Shows each date delivered through the date-selected callback as the log-date label's text.
 */
package com.pellavel.pellavel.ui.dashboard

import android.widget.TextView

class LogDateSelectedListener(private val tvLogDate: TextView): OnDateSelectedListener {
    override fun onDateSelected(date: String) {
        tvLogDate.text = date
    }
}
