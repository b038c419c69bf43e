/*
 * Holds the home root route and home detail route as named strings.
 */
package com.renronor.PellaVel.navigation

object HomeDestinations {
    const val HOME_ROUTE = "root"
    const val HOME_DETAIL = "item"
}
