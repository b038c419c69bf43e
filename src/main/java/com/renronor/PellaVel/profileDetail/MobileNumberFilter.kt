/*
 * Stores text in the mobile number state only when its length is at most maxMobileNumber; with a
 * limit of 10, an 11-character input is ignored.
 */
package com.renronor.PellaVel.profileDetail

import androidx.compose.runtime.MutableState

class MobileNumberFilter(
    private val maxMobileNumber: Int,
    private val mobileNumberState: MutableState<String>
) : (String) -> Unit {
    override fun invoke(it: String) {
        if (it.length <= maxMobileNumber) {
            mobileNumberState.value = it
        }
    }
}
