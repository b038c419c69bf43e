/*
 * Function object returning its integer argument unchanged, e.g. 3 gives 3.
 */
package com.renronor.PellaVel.profileInfo

private object IndexIdentity : (Int) -> Int {
    override fun invoke(value: Int) = value
}
