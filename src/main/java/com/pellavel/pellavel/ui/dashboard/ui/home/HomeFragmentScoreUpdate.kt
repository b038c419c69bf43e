/*
 * Shows a score response on the home fragment's score card and rebuilds the tips banner from it,
 * and pellaVelScoreUpdater wraps this as a suspend handler for flow collection. A null response
 * leaves every view unchanged.
 */
package com.pellavel.pellavel.ui.dashboard.ui.home

import android.graphics.Color
import android.view.View
import com.pellavel.pellavel.model.PellaVelScoreResponse
import com.pellavel.pellavel.utils.startSparkAnimation

internal fun HomeFragment.updatePellaVelScore(result: PellaVelScoreResponse?) {
    if (result != null) {

        if (result.score != "--") {
            homeBinding.tvGetScore.visibility = View.GONE
            homeBinding.tvRefresh.visibility = View.VISIBLE
            // Progress runs out of 100, so a score of "72" fills 72 of 100.
            homeBinding.cpiPellaVelScore.setProgress(result.score?.toDouble() ?: 0.0, 100.0)
            startSparkAnimation(homeBinding.tvRefresh)
        } else {
            homeBinding.tvGetScore.visibility = View.VISIBLE
            homeBinding.tvRefresh.visibility = View.GONE
        }

        homeBinding.tvPellaVelScore.text = result.score
        homeBinding.tvScoreMessage.text = result.status

        // An empty tips list becomes a single placeholder tip, so the banner is never empty.
        tipsList = result.tips.ifEmpty {
            mutableListOf("Tips will appear here once Allergy - Free Score is available")
        }

        // parseColor throws IllegalArgumentException on a colour string it cannot read.
        homeBinding.cpiPellaVelScore.progressColor = Color.parseColor(result.circleColor)
        homeBinding.cpiPellaVelScore.dotColor=Color.parseColor(result.circleColor)
        // The adapter is cleared only after tipsList is set, so setUpSlidingBanner runs on the new
        // tips.
        homeBinding.viewPager.adapter = null
        setUpSlidingBanner()
    }
}

/**
 * The handler HomeFragment gives collectLatest for the score results: each one updates the score
 * card through updatePellaVelScore.
 */
internal fun pellaVelScoreUpdater(fragment: HomeFragment): suspend (PellaVelScoreResponse?) -> Unit =
    { result -> fragment.updatePellaVelScore(result) }
