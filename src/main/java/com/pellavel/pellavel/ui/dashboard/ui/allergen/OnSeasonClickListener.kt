/*
 * Single-method callback interface that passes an Int, named for season clicks.
 */
package com.pellavel.pellavel.ui.dashboard.ui.allergen

interface OnSeasonClickListener {
    fun onSeasonClick(selectedPos: Int)
}
