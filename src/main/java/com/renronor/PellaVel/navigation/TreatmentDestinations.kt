/*
 * Holds the treatment route as one named string constant.
 */
package com.renronor.PellaVel.navigation

object TreatmentDestinations {
    const val TREATMENT_ROUTE = "root"
}
