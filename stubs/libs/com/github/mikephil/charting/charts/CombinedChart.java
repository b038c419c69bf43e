// A stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves; written from the app's calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.LineData;

/** Bars with a line drawn over them. */
public class CombinedChart extends Chart<CombinedData> {
    public CombinedChart(Context context) {
        super(context);
    }

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    BarData barData() {
        return getData() == null ? null : getData().getBarData();
    }

    @Override
    LineData lineData() {
        return getData() == null ? null : getData().getLineData();
    }
}
