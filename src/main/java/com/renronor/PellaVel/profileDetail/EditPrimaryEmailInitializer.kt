/*
 * Each call creates a fresh mutable string state holding a fixed sample email.
 */
package com.renronor.PellaVel.profileDetail

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object EditPrimaryEmailInitializer : () -> MutableState<String> {
    override fun invoke(): MutableState<String> {
        return mutableStateOf("user@mail.example")
    }

}
