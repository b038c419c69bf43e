/*
 * Holds the diary route as one named string constant.
 */
package com.renronor.PellaVel.navigation

object DiaryDestinations {
    const val DIARY_ROUTE = "root"
}
