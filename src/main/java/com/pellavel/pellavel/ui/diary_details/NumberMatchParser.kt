/*
 * Turns a regex match into an Int; text outside the Int range throws NumberFormatException.
 */
package com.pellavel.pellavel.ui.diary_details

import kotlin.text.MatchResult

internal object NumberMatchParser : (MatchResult) -> Int {
    override fun invoke(match: MatchResult): Int {
        return match.value.toInt()
    }

}
