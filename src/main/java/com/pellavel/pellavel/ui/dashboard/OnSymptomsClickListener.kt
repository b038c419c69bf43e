/*
 * Callback for a tapped symptom; the list adapter passes its name.
 */
package com.pellavel.pellavel.ui.dashboard

interface OnSymptomsClickListener {
     fun onSymptomsClicked(symptomsId: String)
}
