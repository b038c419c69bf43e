/*
 * Supplies a new Compose integer state starting at zero on each invocation.
 */
package com.renronor.PellaVel.signup

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf

private object IsEmailState : () -> MutableIntState {
    override fun invoke(): MutableIntState = mutableIntStateOf(0)
}
