// A stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry serves; written from the app's calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import java.util.ArrayList;
import java.util.List;

/**
 * A plain chart view: it draws its bars and lines scaled to the view (x from the lowest to the
 * highest entry position, half a slot of room at each end; y over the left axis range), and no
 * axes, labels, grid, legend or description.
 */
public abstract class Chart<T extends ChartData<?>> extends View {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private T data;

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
        invalidate();
    }

    abstract BarData barData();

    abstract LineData lineData();

    /**
     * Drawing is all this stub's view does: it handles no touches, so MPAndroidChart's
     * highlighting on tap, dragging and pinch zoom do not happen.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no data this stub draws nothing, unlike MPAndroidChart, which shows its no-data
        // text.
        if (data == null) return;
        BarData bars = barData();
        LineData lines = lineData();
        List<Entry> all = new ArrayList<>();
        if (bars != null) for (BarDataSet set : bars.getDataSets()) all.addAll(set.getEntries());
        if (lines != null) for (LineDataSet set : lines.getDataSets()) all.addAll(set.getEntries());
        if (all.isEmpty()) return;
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (Entry e : all) {
            minX = Math.min(minX, e.getX());
            maxX = Math.max(maxX, e.getX());
            minY = Math.min(minY, e.getY());
            maxY = Math.max(maxY, e.getY());
        }
        // Only the left axis sets the y range, so a data set assigned to the right axis is scaled
        // by it too, whereas MPAndroidChart scales each set by the axis it depends on.
        float[] yRange = axisLeft.range(minY, maxY);
        float left = getPaddingLeft(), top = getPaddingTop();
        float width = getWidth() - left - getPaddingRight();
        float height = getHeight() - top - getPaddingBottom();
        float slot = width / (maxX - minX + 1f);
        float x0 = left + slot / 2f - minX * slot;
        float yScale = height / (yRange[1] - yRange[0]);
        float base = top + height + yRange[0] * yScale;

        paint.setStyle(Paint.Style.FILL);
        if (bars != null) {
            float half = bars.getBarWidth() * slot / 2f;
            for (BarDataSet set : bars.getDataSets()) {
                paint.setColor(set.getColor());
                for (BarEntry e : set.getEntries()) {
                    float x = x0 + e.getX() * slot;
                    float y = base - e.getY() * yScale;
                    canvas.drawRect(x - half, Math.min(y, base), x + half, Math.max(y, base), paint);
                }
            }
        }
        if (lines != null) {
            for (LineDataSet set : lines.getDataSets()) {
                Path path = new Path();
                List<Entry> entries = set.getEntries();
                for (int i = 0; i < entries.size(); i++) {
                    float x = x0 + entries.get(i).getX() * slot;
                    float y = base - entries.get(i).getY() * yScale;
                    if (i == 0) path.moveTo(x, y); else path.lineTo(x, y);
                }
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(set.getLineWidth() * getResources().getDisplayMetrics().density);
                paint.setColor(set.getColor());
                canvas.drawPath(path, paint);
                paint.setStyle(Paint.Style.FILL);
                float radius = set.getCircleRadius() * getResources().getDisplayMetrics().density;
                for (Entry e : entries) {
                    float x = x0 + e.getX() * slot;
                    float y = base - e.getY() * yScale;
                    paint.setColor(set.getCircleColor());
                    canvas.drawCircle(x, y, radius, paint);
                    paint.setColor(set.getCircleHoleColor());
                    canvas.drawCircle(x, y, radius / 2f, paint);
                }
            }
        }
    }
}
