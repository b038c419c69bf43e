package com.pellavel.pellavel.materialcalendarview.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public final class DrawableUtils {
    private DrawableUtils() {
    }

    /** A filled circle with a 2dp ring; the colours are colour values, not resource ids. */
    public static Drawable getDayCircle(Context context, int borderColor, int fillColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(fillColor);
        drawable.setStroke((int) (2 * context.getResources().getDisplayMetrics().density), borderColor);
        return drawable;
    }
}
