/*
 * Keeps the feedback submit button usable only while the typed text is non-empty and the rating
 * bar shows a rating above zero. Otherwise the button is disabled, given dark text and a gray
 * background.
 */
package com.pellavel.pellavel.ui.profile_details

import android.text.Editable
import android.text.TextWatcher
import android.widget.RatingBar
import android.widget.TextView
import com.pellavel.pellavel.R

class FeedbackTextWatcher(private val ratingBar: RatingBar, private val submitButton: TextView,
private val activity: ProfileDetailsActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // The rating is read only here, so this watcher rechecks the button on text edits alone.
        if (s.toString().isNotEmpty() && ratingBar.rating > 0) {
            submitButton.isEnabled = true
            submitButton.setTextColor(activity.getColor(R.color.white))
            submitButton.background = activity.getDrawable(R.drawable.bg_common_button_green)
        } else {
            submitButton.isEnabled = false
            submitButton.setTextColor(activity.getColor(R.color.c1D1B20))
            submitButton.background = activity.getDrawable(R.drawable.bg_common_profile_gray)
        }
    }
}
