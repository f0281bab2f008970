/*
 * Moves the row by scrolling its own content. scrollX runs from 0 to menuWidth in left-to-right
 * layouts and from -menuWidth to 0 in right-to-left ones, and every change to it goes through
 * clamp or the scroller. onMeasure sums menuWidth, which clamp, the snap on release and smoothOpen
 * then read. onInterceptTouchEvent decides when a horizontal drag is taken from the children,
 * onTouchEvent moves the row, and computeScroll plays the snap animation frame by frame.
 */
package com.calviren.frame.commonui.menu

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.OverScroller
import kotlin.math.abs

/**
 * A list row whose first child is the content, as wide as the row, and whose other children are
 * menu buttons laid out after it (to its left in right-to-left layouts). A horizontal swipe slides
 * the menu into view; on release the row snaps open or closed, whichever is nearer.
 */
class SwipeMenuLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private val scroller = OverScroller(context)
    private var menuWidth = 0
    private var downX = 0f
    private var lastX = 0f
    private var dragging = false

    private val isRtl: Boolean
        get() = layoutDirection == LAYOUT_DIRECTION_RTL

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (childCount == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        val content = getChildAt(0)
        // The first measure finds the size the content wants within the row's limits. The content
        // is then measured again at exactly the row's resolved size, so it always fills the row.
        measureChild(content, widthMeasureSpec, heightMeasureSpec)
        val width = resolveSize(content.measuredWidth, widthMeasureSpec)
        val height = resolveSize(content.measuredHeight, heightMeasureSpec)
        content.measure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        )
        menuWidth = 0
        for (i in 1 until childCount) {
            val menu = getChildAt(i)
            // Each button takes the width it wants and the row's full height. For example, two
            // buttons of 80 and 60 px make menuWidth 140.
            menu.measure(
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
            )
            menuWidth += menu.measuredWidth
        }
        setMeasuredDimension(width, height)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        if (childCount == 0) return
        val content = getChildAt(0)
        // The content is laid out from 0 in the view's own coordinates. The menus sit outside the
        // measured width and come into view only by scrolling.
        content.layout(0, 0, content.measuredWidth, content.measuredHeight)
        var right = content.measuredWidth
        var left = 0
        for (i in 1 until childCount) {
            val menu = getChildAt(i)
            if (isRtl) {
                // In right-to-left layouts the buttons stack leftwards from 0 into negative x,
                // with the first button nearest the content.
                menu.layout(left - menu.measuredWidth, 0, left, menu.measuredHeight)
                left -= menu.measuredWidth
            } else {
                menu.layout(right, 0, right + menu.measuredWidth, menu.measuredHeight)
                right += menu.measuredWidth
            }
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                lastX = ev.x
                // Each touch starts undecided, so a tap, or a press on a button, is not taken over
                // by the row.
                dragging = false
            }
            // Only horizontal distance is checked. Once it passes the slop, the parent is told not
            // to intercept, and returning true hands the rest of the gesture to onTouchEvent.
            MotionEvent.ACTION_MOVE -> if (abs(ev.x - downX) > touchSlop) {
                dragging = true
                parent?.requestDisallowInterceptTouchEvent(true)
            }
        }
        return dragging
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                lastX = event.x
            }
            MotionEvent.ACTION_MOVE -> {
                // The finger's movement since the last event is added to scrollX, so moving left
                // opens a left-to-right row: lastX 200 to x 180 takes scrollX from 30 to 50, and
                // clamp keeps it within the menu. lastX is not updated while intercepting, so the
                // distance covered before the takeover is applied on the first move here.
                scrollTo(clamp(scrollX + (lastX - event.x).toInt()), 0)
                lastX = event.x
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // The row snaps to whichever end is nearer. With menuWidth 140, scrollX 71 opens
                // and 70 closes; in right-to-left layouts the same holds for -71 and -70.
                if (abs(scrollX) > menuWidth / 2) smoothOpen() else smoothClose()
                dragging = false
            }
        }
        // Always claims the event, so a down that no child takes still brings the rest of the
        // gesture here.
        return true
    }

    private fun clamp(x: Int): Int = if (isRtl) x.coerceIn(-menuWidth, 0) else x.coerceIn(0, menuWidth)

    fun smoothOpen() {
        val target = if (isRtl) -menuWidth else menuWidth
        // Starts from wherever the row is now, so a half-open row travels only the rest of the
        // way.
        scroller.startScroll(scrollX, 0, target - scrollX, 0)
        invalidate()
    }

    fun smoothClose() {
        scroller.startScroll(scrollX, 0, -scrollX, 0)
        invalidate()
    }

    override fun computeScroll() {
        // Each frame moves to the scroller's next position and asks for another frame, until the
        // scroll is finished.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.currX, 0)
            invalidate()
        }
    }
}
