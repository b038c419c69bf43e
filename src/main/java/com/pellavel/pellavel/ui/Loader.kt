/*
 * Keeps one app-wide modal progress dialog in the shared dialog field. show replaces any dialog
 * still showing with a freshly inflated loader whose spinner is tinted with the primary colour,
 * and hide dismisses whatever dialog the field currently holds.
 */
package com.pellavel.pellavel.ui

import android.app.Dialog
import android.content.Context
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.LayoutInflater
import androidx.core.content.res.ResourcesCompat
import com.pellavel.pellavel.R
import com.pellavel.pellavel.databinding.CustomLoaderBinding
import com.pellavel.pellavel.utils.NativeUtils

object Loader {

    var dialog: Dialog? = null

    fun hide() {
        try {
            // Nothing happens when no dialog exists or it is already hidden. Exceptions from
            // dismiss are logged and swallowed.
            if (dialog != null && dialog!!.isShowing)
                dialog!!.dismiss()
        } catch (e: Exception) {
            NativeUtils.ErrorLog("Error", "${e}")
            e.printStackTrace()
        }
    }

    fun show(context: Context, title: CharSequence? = null) {


        // Only one loader is shown at a time; a second show call dismisses the first before
        // building its replacement.
        if (dialog != null) if (dialog!!.isShowing) dialog!!.dismiss()
        val `in` =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val binding: CustomLoaderBinding = CustomLoaderBinding.inflate(`in`)

        if (title != null)
            binding.cpTitle.setText(title)

        binding.cpBgView.setBackgroundColor(Color.parseColor("#60000000"))
        binding.cpCardview.setCardBackgroundColor(Color.parseColor("#70000000"))

        val drawable: Drawable = binding.cpPbar.indeterminateDrawable
        setColorFilter(
            drawable,
            ResourcesCompat.getColor(context.resources, R.color.colorPrimary, null)
        )
        binding.cpTitle.setTextColor(Color.WHITE)

        // A Dialog needs a context that can host a window, normally an Activity.
        dialog = Dialog(context, R.style.CustomProgressBarTheme)
        dialog!!.setContentView(binding.root)
        dialog!!.show()
    }

    /**
     * API 29 and later use BlendModeColorFilter, while older versions fall back to the PorterDuff
     * overload. SRC_ATOP keeps the drawable's shape and alpha and replaces only its colour.
     */
    fun setColorFilter(drawable: Drawable, color: Int) {

        if (Build.VERSION.SDK_INT >= 29)
            drawable.colorFilter = BlendModeColorFilter(color, BlendMode.SRC_ATOP)
        else
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
    }
}
