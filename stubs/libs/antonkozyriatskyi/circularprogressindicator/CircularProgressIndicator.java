// A stand-in for CircularProgressIndicator (antonkozyriatskyi.circularprogressindicator), which no registry serves; written from the app's calls.
package antonkozyriatskyi.circularprogressindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** A ring with an arc for progress / max, clockwise from the top, and a dot at the arc's end. */
public class CircularProgressIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final float strokeWidth;
    private double progress;
    private double maxProgress = 100.0;
    private int progressColor = Color.parseColor("#3F51B5");
    private int progressBackgroundColor = Color.parseColor("#E0E0E0");
    private int dotColor = progressColor;

    public CircularProgressIndicator(Context context) {
        this(context, null);
    }

    public CircularProgressIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokeWidth = 8 * getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setProgress(double current, double max) {
        this.progress = current;
        this.maxProgress = max;
        invalidate();
    }

    public int getProgressColor() {
        return progressColor;
    }

    public void setProgressColor(int color) {
        this.progressColor = color;
        invalidate();
    }

    public int getDotColor() {
        return dotColor;
    }

    public void setDotColor(int color) {
        this.dotColor = color;
        invalidate();
    }

    /**
     * This onDraw draws no progress text, unlike the library's indicator, which by default shows
     * the current value in the centre of the ring.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        float inset = strokeWidth;
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2f + inset;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f + inset;
        oval.set(left, top, left + size - 2 * inset, top + size - 2 * inset);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(progressBackgroundColor);
        canvas.drawArc(oval, 0f, 360f, false, paint);
        float sweep = maxProgress > 0 ? (float) (360.0 * Math.max(0.0, Math.min(progress, maxProgress)) / maxProgress) : 0f;
        paint.setColor(progressColor);
        canvas.drawArc(oval, 270f, sweep, false, paint);
        double end = Math.toRadians(270f + sweep);
        paint.setStrokeWidth(strokeWidth * 2);
        paint.setColor(dotColor);
        canvas.drawPoint(oval.centerX() + (float) (oval.width() / 2 * Math.cos(end)),
            oval.centerY() + (float) (oval.height() / 2 * Math.sin(end)), paint);
    }
}
