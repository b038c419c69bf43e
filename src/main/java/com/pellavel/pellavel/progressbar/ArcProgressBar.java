/*
 * The constructor reads the colours, the stroke widths and the starting progress from the
 * CircleProgressBar attributes, and gives both paints round-capped strokes. onDraw fits the arc
 * into the largest square inside the padding, then draws the full bar and the progress over it.
 * The gradient shader is rebuilt on each size change and on each setLinearGradientProgress call,
 * because it spans the view's current width.
 */
package com.pellavel.pellavel.progressbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.pellavel.pellavel.R;

/**
 * A 270-degree arc open at the bottom: the bar, and over it the progress (0 to 100) from its
 * left end. The progress is drawn in progress_color, or, after setLinearGradientProgress(true,
 * colors), in those colours running from left to right across the view.
 */
public class ArcProgressBar extends View {
    /**
     * Canvas angles run clockwise from three o'clock, so the arc starts at the lower left and ends
     * at 405, that is 45 degrees, at the lower right, which leaves the bottom quarter open.
     */
    private static final float START_ANGLE = 135f;
    private static final float SWEEP_ANGLE = 270f;

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float progress;
    private boolean gradient;
    private int[] gradientColors;

    public ArcProgressBar(Context context) {
        this(context, null);
    }

    public ArcProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressBar);
        barPaint.setColor(a.getColor(R.styleable.CircleProgressBar_bar_color, Color.parseColor("#E0E0E0")));
        barPaint.setStrokeWidth(a.getDimension(R.styleable.CircleProgressBar_bar_width, 10 * density));
        progressPaint.setColor(a.getColor(R.styleable.CircleProgressBar_progress_color, Color.parseColor("#23BB00")));
        progressPaint.setStrokeWidth(a.getDimension(R.styleable.CircleProgressBar_progress_width, 10 * density));
        // XML can give only whole numbers here, while setProgress also takes fractions.
        progress = a.getInt(R.styleable.CircleProgressBar_progress, 0);
        a.recycle();
        for (Paint paint : new Paint[] {barPaint, progressPaint}) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
        }
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public void setLinearGradientProgress(boolean gradient, int[] colors) {
        this.gradient = gradient;
        this.gradientColors = colors;
        updateShader();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateShader();
    }

    private void updateShader() {
        // A null array or fewer than two colours falls back to the plain progress colour. The
        // gradient runs horizontally across the padded width, so the colour follows the x
        // position, not the angle.
        progressPaint.setShader(gradient && gradientColors != null && gradientColors.length > 1
            ? new LinearGradient(getPaddingLeft(), 0, getWidth() - getPaddingRight(), 0, gradientColors, null, Shader.TileMode.CLAMP)
            : null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = Math.max(barPaint.getStrokeWidth(), progressPaint.getStrokeWidth()) / 2f;
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // For example, a 200 by 150 content area with 10px strokes gives an inset of 5, a 140px
        // square, and offsets of 30 left and 5 top inside the padding.
        float size = Math.min(width, height) - 2 * inset;
        float left = getPaddingLeft() + (width - size) / 2f;
        float top = getPaddingTop() + (height - size) / 2f;
        oval.set(left, top, left + size, top + size);
        canvas.drawArc(oval, START_ANGLE, SWEEP_ANGLE, false, barPaint);
        // Progress is clamped to 0 to 100: 50 sweeps 135 degrees, 150 sweeps the full 270, and 0
        // or less draws no progress arc.
        float sweep = SWEEP_ANGLE * Math.max(0f, Math.min(progress, 100f)) / 100f;
        if (sweep > 0f) canvas.drawArc(oval, START_ANGLE, sweep, false, progressPaint);
    }
}
