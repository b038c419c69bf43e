/*
 * Holds the allergens route as one named string constant.
 */
package com.renronor.PellaVel.navigation

object AllergensDestinations {
    const val ALLERGENS_ROUTE = "root"
}
