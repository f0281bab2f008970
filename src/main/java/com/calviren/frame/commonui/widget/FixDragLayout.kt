/*
 * A FrameLayout that asks its parent to stop intercepting touches once a gesture becomes a drag
 * along the configured orientation, so a nested draggable child keeps the gesture. It never
 * intercepts events itself and returns the FrameLayout result. Between events it only tracks the
 * down point and a drag flag.
 */
package com.calviren.frame.commonui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import com.calviren.frame.commonui.R
import kotlin.math.abs

/**
 * 嵌套拖拽视图的包裹容器，可处理一些嵌套冲突的问题
 * */
class FixDragLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Half the system touch slop, so a drag is recognised sooner; for example, a scaled slop of
     * 16px gives 8px.
     */
    private val touchSlop: Int // 滑动距离判定阈值

    private var downX = 0f // 按下时的X坐标
    private var downY = 0f // 按下时的Y坐标

    private var isDragging = false // 是否是拖拽事件

    /**
     * 指定拖动方向, 0: 左右, 1: 上下
     * */
    private var orientation = 1

    init {
        // 获取 View 配置信息
        val viewConfiguration = ViewConfiguration.get(context)
        // 返回可以认为是滚动的最小距离
        touchSlop = viewConfiguration.scaledTouchSlop / 2

        val a = context.obtainStyledAttributes(attrs, R.styleable.FixDragLayout)
        // Read from android:orientation with a default of 1 (vertical); any value other than 0 or
        // 1 never marks a drag.
        this.orientation = a.getInt(R.styleable.FixDragLayout_android_orientation, 1)
        a.recycle()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                // 记录按下时的坐标
                downX = ev.x
                downY = ev.y
                isDragging = false
            }

            MotionEvent.ACTION_MOVE -> {
                // Once set, the flag stays true until UP, CANCEL or the next DOWN. With
                // orientation 1 and a slop of 8, dy 12 with dx 5 counts as a drag, while dy 12
                // with dx 15 does not.
                if (!isDragging) {
                    val dx = abs(ev.x - downX)
                    val dy = abs(ev.y - downY)
                    if (orientation == 0) {
                        // 水平方向拖动判定
                        isDragging = dx > touchSlop && dx > dy
                    } else if (orientation == 1) {
                        // 垂直方向拖动判定
                        isDragging = dy > touchSlop && dy > dx
                    }
                }

                // Called on every move, so the parent may keep intercepting until the movement
                // passes the slop in the chosen direction.
                parent.requestDisallowInterceptTouchEvent(isDragging)
            }

            MotionEvent.ACTION_UP -> {
                isDragging = false
                // Releasing the request on UP and CANCEL lets the parent intercept normally in the
                // next gesture.
                parent.requestDisallowInterceptTouchEvent(false)
            }

            MotionEvent.ACTION_CANCEL -> {
                isDragging = false
                parent.requestDisallowInterceptTouchEvent(false)
            }

            else -> {}
        }
        return super.onInterceptTouchEvent(ev)
    }
}
