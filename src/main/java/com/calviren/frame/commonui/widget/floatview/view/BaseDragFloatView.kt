/*
 * Base for floating windows the user can drag. It intercepts every touch and moves its window by
 * the finger's raw screen delta, clamped so the view stays on screen. On release, the gesture is
 * either a drag, which may snap the window sideways, or a click routed to a child view. Subclasses
 * supply the window size, an optional start position, whether snapping is enabled and which
 * children take clicks; these also shape the initial window parameters.
 */
package com.calviren.frame.commonui.widget.floatview.view

import android.animation.ValueAnimator
import android.graphics.PixelFormat
import android.graphics.Point
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.WindowManager
import app.log.Logger2
import app.util.DisplayUtils
import app.util.ViewLocationUtils
import floatwindow.mode.data.FloatData

abstract class BaseDragFloatView(baseFloatData: FloatData): BaseFloatView(baseFloatData) {
  /**
   * If either of layoutParamX or layoutParamY is null, getWindowLayoutParams places the window
   * with getFixedLocation instead.
   */
  abstract val layoutParamX: Int?
  abstract val layoutParamY: Int?
  abstract val layoutParamWidth: Int
  abstract val layoutParamHeight: Int
  /**
   * When false, dragging still moves the window, but release leaves it where it is instead of
   * snapping to a side.
   */
  abstract val isMovable: Boolean
  /**
   * 触摸不会改变浮窗位置的各个子View的[View]
   */
  abstract val clickableViews: List<View>?

  private val touchSlop = ViewConfiguration.get(context).scaledPagingTouchSlop
  /**
   * pressPoint holds the raw position at ACTION_DOWN, and lastPoint holds the previous sample,
   * which is used to compute each move delta.
   */
  private val pressPoint = Point()
  private val lastPoint = Point()
  private val currentPoint = Point()
  /**
   * On each move this is reset to the larger of the previous and current coordinates, so it
   * reflects only the latest step, not the whole gesture.
   */
  private val maxPoint = Point()

  var toLeftAnim: ValueAnimator? = null
  var toRightAnim: ValueAnimator? = null

  /**
   * Largest origin that keeps the whole view on screen. For example, a 1080-wide screen with a
   * 200-wide view gives maxX 880, and moveWindowBy then clamps x to 0..879.
   */
  var maxX = DisplayUtils.getScreenWidth() - layoutParamWidth
  var maxY = DisplayUtils.getScreenHeight() - layoutParamHeight

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    val mw = getDefaultSize(0, widthMeasureSpec)
    val mh = getDefaultSize(0, heightMeasureSpec)
    setMeasuredDimension(mw, mh)
    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
  }

  /**
   * Returning true takes every gesture away from the children, so they are clicked only through
   * the clickableViews hit test on ACTION_UP.
   */
  override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
    return true
  }

  override fun onTouchEvent(event: MotionEvent): Boolean {
    when (event.action) {
      MotionEvent.ACTION_DOWN -> {
        // Raw screen coordinates are used because the window moves under the finger; view-relative
        // coordinates would shift along with it.
        pressPoint.set(event.rawX.toInt(), event.rawY.toInt())
        lastPoint.set(pressPoint.x, pressPoint.y)
      }
      MotionEvent.ACTION_MOVE -> {
        currentPoint.set(event.rawX.toInt(), event.rawY.toInt())
        // Example: last (100,300) and current (112,295) move the window by (12,-5).
        moveWindowBy(currentPoint.x - lastPoint.x, currentPoint.y - lastPoint.y)
        maxPoint.x = maxOf(lastPoint.x, currentPoint.x)
        maxPoint.y = maxOf(lastPoint.y, currentPoint.y)
        lastPoint.set(currentPoint.x, currentPoint.y)
      }
      MotionEvent.ACTION_UP -> {
        // A release is a drag only if maxPoint is more than touchSlop away from the press on some
        // axis and the final point differs from the press. For example, with a slop of 16, a press
        // at (100,100) and a last move to (130,100) give 30 > 16, so it is a drag.
        if ((Math.abs(maxPoint.x - pressPoint.x) > touchSlop ||
                        Math.abs(maxPoint.y - pressPoint.y) > touchSlop) &&
                !(lastPoint.x == pressPoint.x && lastPoint.y == pressPoint.y)) {
          if (isMovable) {
            moveToLocation()
          }
          return true
        }
        // The first clickable child containing the release point gets performClick; if none
        // matches or the list is null, the float view itself is clicked.
        clickableViews?.find {
          ViewLocationUtils.isPointInView(it, event.rawX.toInt(), event.rawY.toInt())
        }?.also { it.performClick() } ?: performClick()
      }
      else -> {
        Logger2.d(TAG, "onTouchEvent: else")
      }
    }
    return true
  }

  /**
   * Each axis is clamped and written only when its maximum is positive; otherwise that coordinate
   * stays unchanged. The layout update is skipped while windowManager is null.
   */
  private fun moveWindowBy(dx: Int, dy: Int) {
    val newX = floatLayoutParams.x + dx
    val newY = floatLayoutParams.y + dy
    if (maxX > 0) {
      floatLayoutParams.x = newX.coerceIn(0, maxX - 1)
    }

    if (maxY > 0) {
      floatLayoutParams.y = newY.coerceIn(0, maxY - 1)
    }
    windowManager?.updateViewLayout(this, floatLayoutParams)
  }

  /**
   * Steps one pixel per call, lastPoint.x times, each step clamped at 0 and each triggering
   * updateViewLayout; a finger at x 500 means 500 window updates.
   */
  private fun moveToLeft() {
    var x = lastPoint.x
    while (x > 0) {
      moveWindowBy(-1, 0)
      x--
    }
  }

  /**
   * Reached from moveToLocation only if an override of getFixedLocation sets bit 4; the default
   * returns just 1 or 2.
   */
  private fun moveToTop() {
    var y = lastPoint.y
    while (y > 0) {
      moveWindowBy(0, -1)
      y--
    }
  }

  /**
   * Steps right by screen width minus finger x, with each step stopped at maxX - 1 by the clamp in
   * moveWindowBy.
   */
  private fun moveToRight() {
    var x = DisplayUtils.getScreenWidth() - lastPoint.x
    while (x > 0) {
      moveWindowBy(1, 0)
      x--
    }
  }

  /**
   * Reached from moveToLocation only if an override of getFixedLocation sets bit 8.
   */
  private fun moveToBottom() {
    var y = DisplayUtils.getScreenHeight() - lastPoint.y
    while (y > 0) {
      moveWindowBy(0, 1)
      y--
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    // Both animators are cancelled and dropped so they hold no reference after destruction.
    toLeftAnim?.cancel()
    toLeftAnim = null
    toRightAnim?.cancel()
    toRightAnim = null
  }

  /**
   * Returns 1 when the view's horizontal centre is at or left of the screen centre, else 2; both
   * layout-direction branches apply the same test. Example: on a 1080-wide screen, a 200-wide view
   * at x 400 gives 400+100=500 ≤ 540, so 1.
   */
  open fun getFixedLocation(): Int {
    val location = IntArray(2)
    getLocationOnScreen(location)
    val isLeft = when (context.resources.configuration.layoutDirection) {
      View.LAYOUT_DIRECTION_RTL -> location[0] + layoutParamWidth / 2 <= DisplayUtils.getScreenWidth() / 2
      else -> location[0] + layoutParamWidth / 2 <= DisplayUtils.getScreenWidth() / 2
    }
    return if (isLeft) 1 else 2
  }

  private fun moveToLocation() {
    Logger2.d(TAG, "moveToLocation")
    getFixedLocation().apply {
      // The result is read as bit flags: 1 left, 2 right, 4 top, 8 bottom. Horizontal and vertical
      // are checked independently, so one value can request both.
      if (this and 1 != 0) {
        moveToLeft()
      } else if (this and 2 != 0) {
        moveToRight()
      }
      if (this and 4 != 0) {
        moveToTop()
      } else if (this and 8 != 0) {
        moveToBottom()
      }
    }
  }

  override fun getWindowLayoutParams(): WindowManager.LayoutParams {
    val mWindowParams = WindowManager.LayoutParams()
    mWindowParams.width = layoutParamWidth
    mWindowParams.height = layoutParamHeight
    mWindowParams.format = PixelFormat.TRANSLUCENT
    // Not focusable keeps key focus with the app beneath; not touch modal passes touches outside
    // the window to windows behind; watch outside touch still reports them as ACTION_OUTSIDE.
    mWindowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or
            WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
    // With the START and TOP gravity, x and y are offsets from the top-start corner, matching the
    // 0..max clamping in moveWindowBy.
    mWindowParams.gravity = Gravity.START or Gravity.TOP
    val x = layoutParamX
    val y = layoutParamY
    if (x != null && y != null) {
      mWindowParams.x = x
      mWindowParams.y = y
    } else {
      // With the default getFixedLocation, x is 0 or right-aligned. The y test compares against 4,
      // which the default never returns, so y defaults to the bottom edge.
      mWindowParams.x = if (getFixedLocation() == 1) 0 else DisplayUtils.getScreenWidth() - mWindowParams.width
      mWindowParams.y = if (getFixedLocation() == 4) 0 else DisplayUtils.getScreenHeight() - mWindowParams.height
    }
    return mWindowParams
  }

  companion object {
    private const val TAG = "BaseDragFloatView"
  }
}
