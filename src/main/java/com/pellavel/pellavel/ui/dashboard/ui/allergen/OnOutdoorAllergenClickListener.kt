/*
 * Single-method callback interface that passes a String for an outdoor allergen.
 */
package com.pellavel.pellavel.ui.dashboard.ui.allergen

interface OnOutdoorAllergenClickListener {
    fun onOutdoorAllergen(selectedPos: String)
}
