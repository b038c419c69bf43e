/*
 * Each call produces a new, separate mutable state that starts as an empty string.
 */
package com.renronor.PellaVel.allergens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

internal object EmptyStringStateFactory : () -> MutableState<String> {
    override fun invoke(): MutableState<String> = mutableStateOf("")
}
