/*
 * Lays out a vertical list of text rows around the view's centre line and hands touch input and
 * scroll animation to the WheelScroller it owns. onMeasure sizes the view to visibleItems rows of
 * itemHeight. onDraw asks the scroller for how many whole rows have scrolled past and the leftover
 * pixels, then places each row relative to the centre. Each row is painted through drawItem, which
 * subclasses override to change how a row looks.
 */
package com.calviren.frame.commonui.widget.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import j.m.a.d.p.wheel.OnWheelChangedListener;
import j.m.a.d.p.wheel.WheelScroller;

/**
 * A vertical picker over a list of text entries. The scroller keeps the offset; the entry nearest
 * the centre line is the current one and is drawn dark, the others light.
 */
public class WheelView extends View {
    /**
     * 40dp in pixels, for example 120 px at density 3. Both measuring and drawing read it, and
     * onDraw draws nothing while it is 0.
     */
    public int itemHeight;
    protected final WheelScroller scroller;
    protected final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    protected List<String> entries = new ArrayList<>();
    /**
     * With 5 rows of 120 px, the wanted height is 600 px plus the vertical padding.
     */
    protected int visibleItems = 5;
    protected boolean cyclic;
    protected int selectedColor = Color.parseColor("#333333");
    protected int normalColor = Color.parseColor("#BBBBBB");

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        itemHeight = (int) (40 * density);
        textPaint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
        scroller = new WheelScroller(context, this);
    }

    public boolean isCyclic() {
        return cyclic;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public int getItemSize() {
        return entries.size();
    }

    public List<String> getEntries() {
        return entries;
    }

    /**
     * Replaces the entries and goes back to the first one.
     */
    public void setEntries(List<String> entries) {
        // The wheel keeps its own copy, so later edits to the caller's list do not reach it. A
        // null list becomes an empty one, which onDraw and onTouchEvent treat as nothing to draw
        // or scroll.
        this.entries = entries == null ? new ArrayList<>() : new ArrayList<>(entries);
        scroller.stopScroll();
        invalidate();
    }

    public int getCurrentIndex() {
        return scroller.getCurrentIndex();
    }

    public void setCurrentIndex(int index) {
        setCurrentIndex(index, false);
    }

    public void setCurrentIndex(int index, boolean animated) {
        scroller.scrollToIndex(index, animated);
    }

    public void setOnWheelChangedListener(OnWheelChangedListener listener) {
        scroller.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize returns the wanted height unless the parent's spec limits it. The result is
        // then passed down as EXACTLY.
        int height = resolveSize(itemHeight * visibleItems + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled or empty wheel returns false, so the touch is not consumed here.
        if (!isEnabled() || entries.isEmpty()) {
            return false;
        }
        // For the rest of a gesture the parent is asked not to intercept, so a scrolling container
        // cannot take the vertical drag. On UP or CANCEL the request is lifted.
        getParent().requestDisallowInterceptTouchEvent(event.getAction() != MotionEvent.ACTION_UP
                && event.getAction() != MotionEvent.ACTION_CANCEL);
        return scroller.handleTouchEvent(event);
    }

    @Override
    public void computeScroll() {
        scroller.updateScroll();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = getItemSize();
        if (size == 0 || itemHeight == 0) {
            return;
        }
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        int first = scroller.getScrolledItemCount();
        int remainder = scroller.getScrollRemainder();
        // Draws one extra row past each edge, so partly visible rows show while scrolling. With 5
        // visible rows, half is 3 and i runs from -3 to 3.
        int half = visibleItems / 2 + 1;
        int current = getCurrentIndex();
        for (int i = -half; i <= half; i++) {
            int index = first + i;
            if (cyclic) {
                // Wraps negative indices into range. With size 10 and index -2: -2 % 10 is -2,
                // plus 10 is 8, and 8 % 10 is 8.
                index = ((index % size) + size) % size;
            } else if (index < 0 || index >= size) {
                // Without cycling, rows before the first entry or after the last stay blank.
                continue;
            }
            // Row i sits i row-heights from the centre, moved up by the remainder. With itemHeight
            // 120 and remainder 30, row 1 is centred 90 px below centerY.
            float itemCenter = centerY + i * itemHeight - remainder;
            // Highlighting compares the wrapped index with the current index. In cyclic mode with
            // fewer entries than drawn rows, the current entry can appear and be highlighted more
            // than once.
            drawItem(canvas, entries.get(index), centerX, itemCenter, centerY, index == current);
        }
    }

    /**
     * Draws one entry centred on itemCenterY; the wheel's centre line is at centerY.
     */
    protected void drawItem(Canvas canvas, String text, float centerX, float itemCenterY, float centerY,
                            boolean selected) {
        textPaint.setColor(selected ? selectedColor : normalColor);
        // Centres the glyph box on the row. ascent is negative, so with ascent -40 and descent 10
        // the baseline falls 15 px below itemCenterY.
        float baseline = itemCenterY - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(text, centerX, baseline, textPaint);
    }
}
