/*
 * Data binding adapters that layout attributes call to set a view's background tint, text color,
 * text, visibility or image from bound values; in the color adapters a null value leaves the view
 * untouched.
 */
package com.pellavel.pellavel

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.BindingAdapter

import com.renronor.PellaVel.profileDetail.Profiles
import com.bumptech.glide.Glide

@BindingAdapter("profileBackground")
fun setProfileBackground(view: View, colorCode: String?) {
    if (colorCode != null) {
        // Parse the color from the string
        try {
            val color = Color.parseColor(colorCode)

            // mutate() gives this view its own drawable state, so setColor does not recolor other
            // views using the same circle drawable.
            val background =
                view.context.getDrawable(R.drawable.bg_circle_profile_view)?.mutate() as GradientDrawable
            background.setColor(color)
            view.background = background
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }
}

@BindingAdapter("textColorCode")
fun setTextColor(view: TextView, fontCode: String?) {
    if (fontCode != null) {
        view.setTextColor(Color.parseColor(fontCode))
    }
}

@BindingAdapter("stringOrDefault")
fun setStringOrDefault(view: TextView, email: String?) {
    if (email.isNullOrEmpty()) {
        view.text = "--"
    } else {
        view.text = email
    }
}

@BindingAdapter("visibleIfLessThanTwo")
fun setVisibleIfLessThanTwo(view: View, profiles: List<Profiles>?) {
    val profilesLength = profiles?.size?:0
    // Visible for null, 0, 1 or 2 profiles; a list of 3 or more hides the view.
    if (profilesLength > 2) {
        view.visibility = View.GONE
    } else {
        view.visibility = View.VISIBLE
    }
}

@BindingAdapter("loadImage")
fun setLoadImage(imageView: ImageView, imgUrl: String) {
    if (imgUrl != "") {
        Glide.with(imageView.context).load(imgUrl).into(imageView)
    }
}

@BindingAdapter("app:isVisibleIfUserProfile")
fun View.isVisibleIfUserProfile(profile: Profiles?) {
    // Only isDefault equal to 1 shows the view; a null profile hides it.
    val isProfileOwner = profile?.isDefault == 1

    this.visibility = if (isProfileOwner) View.VISIBLE else View.GONE
}
