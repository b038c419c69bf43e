// A stand-in for the page indicator (com.zhpan.indicator), which no registry serves; written from the app's calls.
package com.zhpan.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import androidx.viewpager.widget.ViewPager;

/**
 * One dot per page of a ViewPager, the current page's dot in the checked colour and width. Every
 * slide mode moves the checked dot at once; every style draws the dots as ovals.
 */
public class IndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF dot = new RectF();
    private float normalWidth = 16f;
    private float checkedWidth = 16f;
    private float sliderHeight = 16f;
    private int normalColor = Color.LTGRAY;
    private int checkedColor = Color.DKGRAY;
    private ViewPager viewPager;
    private int current;
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            current = position;
            requestLayout();
            invalidate();
        }
    };

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSliderWidth(float normalWidth, float checkedWidth) {
        this.normalWidth = normalWidth;
        this.checkedWidth = checkedWidth;
        requestLayout();
    }

    public void setSliderHeight(float sliderHeight) {
        this.sliderHeight = sliderHeight;
        requestLayout();
    }

    public void setSliderColor(int normalColor, int checkedColor) {
        this.normalColor = normalColor;
        this.checkedColor = checkedColor;
        invalidate();
    }

    /**
     * The mode is dropped. The library's modes, such as SMOOTH or WORM, animate the checked dot
     * between pages.
     */
    public void setSlideMode(int slideMode) {
    }

    /**
     * The style is dropped, so dots stay ovals. The library's styles (CIRCLE, DASH, ROUND_RECT)
     * each draw a different shape.
     */
    public void setIndicatorStyle(int indicatorStyle) {
    }

    public void setupWithViewPager(ViewPager viewPager) {
        if (this.viewPager != null) this.viewPager.removeOnPageChangeListener(pageListener);
        this.viewPager = viewPager;
        current = viewPager.getCurrentItem();
        viewPager.addOnPageChangeListener(pageListener);
        requestLayout();
        invalidate();
    }

    private int pageCount() {
        return viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = pageCount();
        // The gap between two dots is one normal dot width.
        float width = count == 0 ? 0 : (count - 1) * normalWidth * 2 + checkedWidth;
        setMeasuredDimension(resolveSize((int) Math.ceil(width) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
            resolveSize((int) Math.ceil(sliderHeight) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float x = getPaddingLeft();
        float top = getPaddingTop();
        for (int i = 0; i < pageCount(); i++) {
            float width = i == current ? checkedWidth : normalWidth;
            paint.setColor(i == current ? checkedColor : normalColor);
            dot.set(x, top, x + width, top + sliderHeight);
            canvas.drawOval(dot, paint);
            x += width + normalWidth;
        }
    }
}
