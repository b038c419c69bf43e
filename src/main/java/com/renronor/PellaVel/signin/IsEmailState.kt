/*
 * Each call returns a new Compose integer state that starts at 0.
 */
package com.renronor.PellaVel.signin

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf

internal object IsEmailState : () -> MutableIntState {
    override fun invoke(): MutableIntState {
        return mutableIntStateOf(0)
    }
}
