/*
 * Writes each rating it receives into the shared MutableState, so anything reading that state
 * recomposes with the new value.
 */
package com.renronor.PellaVel.profileDetail

import androidx.compose.runtime.MutableState

class FeedBackRatingChange 
    : Function1<Int, Unit> {
    private val ratingState: MutableState<Int>
    constructor(ratingState: MutableState<Int>) {
        this.ratingState = ratingState
    }
    override fun invoke(rating: Int) {
        setFeedBackRating(ratingState, rating)
    }
}

/**
 * Stores any Int exactly as given, with no range check.
 */
private fun setFeedBackRating(ratingState: MutableState<Int>, rating: Int) {
    ratingState.value = rating
}
