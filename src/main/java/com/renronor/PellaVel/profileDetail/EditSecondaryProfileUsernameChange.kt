/*
 * Passes each username it receives, unchanged, to the stored setter; nothing is trimmed or
 * validated here.
 */
package com.renronor.PellaVel.profileDetail

class EditSecondaryProfileUsernameChange 
    : Function1<String, Unit> {
    private val setUsername: Function1<String, Unit>
    constructor(setUsername: Function1<String, Unit>) {
        this.setUsername = setUsername
    }
    override fun invoke(username: String) {
        setUsername.invoke(username)
    }
}
