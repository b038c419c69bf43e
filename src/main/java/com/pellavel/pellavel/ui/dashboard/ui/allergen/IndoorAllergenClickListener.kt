/*
 * Callback used by InDoorAllergenListAdapter to receive the tapped allergen's name.
 */
package com.pellavel.pellavel.ui.dashboard.ui.allergen

interface IndoorAllergenClickListener {
    fun onIndoorAllergen(selectedPos: String)
}
