/*
 * An abstract banner indicator View that owns one IndicatorConfig and one anti-aliased Paint for
 * its subclasses and tracks the current page and the swipe fraction. updateIndicator stores the
 * page count, shows the view only when the config is visible and there are at least two pages, and
 * asks for a new layout. The page callbacks only store position and offset and trigger a redraw,
 * so each subclass does its drawing in onDraw from these fields.
 */
package com.calviren.frame.commonui.widget.banner.indicator;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import j.m.a.d.p.l.indicator.IndicatorConfig;
import j.m.a.d.p.l.indicatorapi.Indicator;

/**
 * An indicator view that keeps its config and redraws when the banner's page or page count
 * changes.
 */
public abstract class BaseIndicator extends View implements Indicator {
    /**
     * Returned to the banner through getIndicatorConfig; subclasses read the count, sizes and
     * colours from it on every measure and draw.
     */
    protected final IndicatorConfig config = new IndicatorConfig();
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected int currentPosition;
    /**
     * Fraction of the swipe toward the next page, as reported by onPageScrolled; onPageSelected
     * resets it to 0.
     */
    protected float offset;

    public BaseIndicator(Context context) {
        this(context, null);
    }

    public BaseIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public View getIndicatorView() {
        return this;
    }

    @Override
    public IndicatorConfig getIndicatorConfig() {
        return config;
    }

    @Override
    public void updateIndicator(int position, int count) {
        config.setCount(count);
        currentPosition = position;
        // A single page gets no indicator: with a count of 1 the view is GONE even when the config
        // is visible.
        setVisibility(config.isVisible() && count > 1 ? VISIBLE : GONE);
        // Subclass sizes depend on the count, so a new layout pass is needed; invalidate alone
        // would redraw at the old size.
        requestLayout();
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        currentPosition = position;
        offset = 0;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        currentPosition = position;
        offset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
