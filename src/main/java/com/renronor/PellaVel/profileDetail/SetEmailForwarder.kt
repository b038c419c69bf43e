/*
 * Function object that passes each new email string unchanged to setEmail.
 */
package com.renronor.PellaVel.profileDetail

class SetEmailForwarder(private val setEmail: (String) -> Unit) : (String) -> Unit {
    override fun invoke(it: String) {
        setEmail(it)
    }

}
