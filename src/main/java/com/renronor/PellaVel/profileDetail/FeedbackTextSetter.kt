/*
 * Stores each string it receives into shared Compose state holding the feedback text.
 */
package com.renronor.PellaVel.profileDetail

import androidx.compose.runtime.MutableState

/** Writes the feedback message. */
internal class FeedbackTextSetter(
    private val feedback: MutableState<String>
) : (String) -> Unit {
    override fun invoke(it: String) {
        feedback.value = it
    }
}
