// A stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves; written from the app's calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.LineData;

public class BarChart extends Chart<BarData> {
    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    BarData barData() {
        return getData();
    }

    @Override
    LineData lineData() {
        return null;
    }
}
