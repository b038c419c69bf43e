/*
 * Receives the id of a tapped indoor allergen, possibly null.
 */
package com.pellavel.pellavel.ui.onboarding_allergen_details

interface IndoorAllergenProfileClickListener{
    fun onIndoorAllergen(selectedPos:Int?)
}
