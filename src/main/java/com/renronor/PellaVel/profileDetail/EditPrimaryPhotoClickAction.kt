/*
 * Function object that forwards each click to the stored photo callback.
 */
package com.renronor.PellaVel.profileDetail

class EditPrimaryPhotoClickAction(private val onPhotoClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        onPhotoClick()
    }
}
