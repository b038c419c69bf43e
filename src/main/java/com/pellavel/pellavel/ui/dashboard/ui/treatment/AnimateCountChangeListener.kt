/*
 * Chains two animations: when the animation this listener is attached to ends, it starts the
 * downward translation animator it was given.
 */
package com.pellavel.pellavel.ui.dashboard.ui.treatment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator

class AnimateCountChangeListener(private val translationYDown: ObjectAnimator) :
    AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        translationYDown.start()
    }
}
