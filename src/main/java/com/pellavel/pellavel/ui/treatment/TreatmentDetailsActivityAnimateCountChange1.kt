/*
 * Starts the downward translation as soon as the watched animation ends, so the two animations run
 * one after the other.
 */
package com.pellavel.pellavel.ui.treatment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator

class TreatmentDetailsActivityAnimateCountChange1(
    private val translationYDown: ObjectAnimator
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        translationYDown.start()
    }
}
