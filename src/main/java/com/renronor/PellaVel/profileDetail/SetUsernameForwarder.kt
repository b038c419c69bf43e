/*
 * Function object that passes each new username string unchanged to setUsername.
 */
package com.renronor.PellaVel.profileDetail

class SetUsernameForwarder(private val setUsername: (String) -> Unit) : (String) -> Unit {
    override fun invoke(it: String) {
        setUsername(it)
    }

}
