/*
 * Wraps a mutable list of Profiles entries, which starts empty when none is given.
 */
package com.renronor.PellaVel.modal

data class ProfileData(
    var profiles: ArrayList<Profiles> = ArrayList()
)
