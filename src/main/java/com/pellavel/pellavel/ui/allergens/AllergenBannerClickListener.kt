/*
 * Callback contract the allergen banner adapter invokes when a banner's action button is tapped.
 */
package com.pellavel.pellavel.ui.allergens

interface AllergenBannerClickListener {

    fun allergenBannerClick()
}
