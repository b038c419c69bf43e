/*
 * Forwards each invocation to the photo-click callback it was constructed with and adds no logic
 * of its own.
 */
package com.renronor.PellaVel.profileDetail

class EditSecondaryProfilePhotoClick 
    : Function0<Unit> {
    private val onPhotoClick: Function0<Unit>
    constructor(onPhotoClick: Function0<Unit>) {
        this.onPhotoClick = onPhotoClick
    }
    override fun invoke() {
        onPhotoClick.invoke()
    }
}
