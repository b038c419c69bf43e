/*
 * Callback for passing a chosen date, as text, to a listener.
 */
package com.pellavel.pellavel.ui.dashboard

interface OnDateSelectedListener {
     fun onDateSelected(date: String)
}
