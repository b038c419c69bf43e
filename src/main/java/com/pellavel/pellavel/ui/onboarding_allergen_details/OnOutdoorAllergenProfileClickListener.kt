/*
 * Callback receiving a nullable Int for a tapped outdoor allergen.
 */
package com.pellavel.pellavel.ui.onboarding_allergen_details

interface OnOutdoorAllergenProfileClickListener{
    fun onOutdoorAllergen(selectedPos:Int?)
}
