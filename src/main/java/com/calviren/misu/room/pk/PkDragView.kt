/*
 * Frame that lets the user drag its inflated pkWidget child freely with ViewDragHelper. On release
 * it settles the widget back to its starting left edge and keeps its vertical position within the
 * screen limits. On each ACTION_DOWN the touch handling checks whether the press landed on the
 * widget, and only then routes the gesture to the helper. DragCallback records the captured left
 * and top and adds vertical movement to dragTop. It also publishes the drag state, which onLayout
 * and tryCaptureView read. resetPkWidgetPosition writes the dragged offset into the widget's top
 * margin, so later layouts keep it where it was left.
 */
package com.calviren.misu.room.pk

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.customview.widget.ViewDragHelper
import app.util.DisplayUtils
import app.ui.view.ViewUtils
import app.room.binding.PkDragViewBinding

class PkDragView @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
  var binding: PkDragViewBinding
  var preventPositionReset = false
  /**
   * Last ViewDragHelper state reported by DragCallback.
   */
  var mDraggingState = 0
  var originLeft = 0
  /**
   * Top of the widget during a drag: set to the child's top on capture and increased by each
   * vertical step.
   */
  var dragTop = 0
  /**
   * Top margin last written by resetPkWidgetPosition; the release limits are measured from it.
   */
  var marginTop = 0
  private val dragCallback by lazy {
    DragCallback(this)
  }
  private val dragHelper: ViewDragHelper by lazy {
    ViewDragHelper.create(this, dragCallback).apply {
      setEdgeTrackingEnabled(ViewDragHelper.EDGE_TOP)
    }
  }
  var enableSlide = false
  var touch = false

  init {
    binding = PkDragViewBinding.inflate(
      LayoutInflater.from(context), this, true
    )
    enableSlide = true
  }

  fun showPkWidget() {
    ViewUtils.show(binding.pkWidget)
  }

  /**
   * Drives the settle started in onViewReleased: each frame advances it and requests another frame
   * until it finishes.
   */
  override fun computeScroll() {
    super.computeScroll()
    if (dragHelper.continueSettling(true)) {
      this@PkDragView.invalidate()
    }
  }

  /**
   * Hides the widget, stores dragTop plus its current top margin as the new top margin (also kept
   * in marginTop) and resets dragTop for the next drag.
   */
  fun resetPkWidgetPosition() {
    ViewUtils.hide(binding.pkWidget)
    (binding.pkWidget.layoutParams as androidx.constraintlayout.widget.ConstraintLayout.LayoutParams).apply {
      marginTop = dragTop + topMargin
      setMargins(
        leftMargin,
        marginTop,
        rightMargin,
        bottomMargin,
      )
    }
    dragTop = 0
  }

  /**
   * Compares raw screen coordinates with the view's on-screen rectangle, edges included; a null
   * view never matches.
   */
  fun isTouchInside(view: View?, rawX: Float, rawY: Float): Boolean {
    view ?: return false
    val location = IntArray(2)
    //获取控件在屏幕中的位置，返回的数组分别为控件左顶点的 x、y 的值
    view.getLocationOnScreen(location)

    val left = location[0]
    val top = location[1]
    val right = left + view.measuredWidth
    val bottom = top + view.measuredHeight
    return rawY >= top && rawY <= bottom && rawX >= left && rawX <= right
  }

  override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
    // The hit test runs only on ACTION_DOWN, so the rest of the gesture follows that first
    // decision.
    if (ev.action == MotionEvent.ACTION_DOWN) {
      touch = isTouchInside(binding.pkWidget, ev.rawX, ev.rawY)
    }
    return if (!touch) {
      super.onInterceptTouchEvent(ev)
    } else {
      dragHelper.shouldInterceptTouchEvent(ev)
    }
  }

  /**
   * While dragging or settling, the layout pass is skipped so the widget is not put back at its
   * layout-param position during the gesture.
   */
  override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
    if (mDraggingState == ViewDragHelper.STATE_DRAGGING || mDraggingState == ViewDragHelper.STATE_SETTLING) {
      return
    }
    super.onLayout(changed, l, t, r, b)
  }

  override fun onTouchEvent(event: MotionEvent): Boolean {
    if (event.action == MotionEvent.ACTION_DOWN) {
      touch = isTouchInside(binding.pkWidget, event.rawX, event.rawY)
    }
    // Returning true for a press on the widget keeps the rest of that gesture coming here; other
    // presses are declined.
    return if (!touch) {
      super.onTouchEvent(event)
      false
    } else {
      dragHelper.processTouchEvent(event)
      true
    }
  }


  class DragCallback(private val view: PkDragView) : ViewDragHelper.Callback() {
    override fun onViewCaptured(capturedChild: View, activePointerId: Int) {
      super.onViewCaptured(capturedChild, activePointerId)
      view.originLeft = capturedChild.left
      view.dragTop = capturedChild.top
    }

    override fun onViewDragStateChanged(state: Int) {
      super.onViewDragStateChanged(state)
      view.mDraggingState = state
    }

    override fun onViewPositionChanged(
      changedView: View, left: Int, top: Int, dx: Int, dy: Int
    ) {
      super.onViewPositionChanged(changedView, left, top, dx, dy)
      view.dragTop += dy
    }

    /**
     * Capture starts only from the idle state, so a press during a settle does not grab the
     * widget.
     */
    override fun tryCaptureView(child: View, pointerId: Int): Boolean {
      return view.mDraggingState == ViewDragHelper.STATE_IDLE
    }

    /**
     * A non-zero range lets ViewDragHelper treat the child as draggable in that axis during its
     * touch-slop check.
     */
    override fun getViewVerticalDragRange(child: View): Int {
      return 1
    }

    override fun getViewHorizontalDragRange(child: View): Int {
      return 1
    }

    /**
     * No limits apply while dragging; they apply only on release.
     */
    override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int {
      return top
    }

    override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int {
      return left
    }

    /**
     * Takes the widget top as marginTop plus dragTop and keeps it between 0 and the screen height
     * minus 210dp. For example, with a 2000px screen and 630px for 210dp the limit is 1370. With
     * marginTop 100 and dragTop 1400 the top is 1500, which is over the limit, so the widget
     * settles at 1270.
     */
    override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
      super.onViewReleased(releasedChild, xvel, yvel)
      val bottomLimite = (DisplayUtils.screenHeight() - DisplayUtils.dpToPx(210f))
      val topMargin = view.marginTop + view.dragTop
      if (topMargin < 0) {
        view.dragHelper.settleCapturedViewAt(
          view.originLeft, -view.marginTop
        )
      } else if (topMargin > bottomLimite) {
        view.dragHelper.settleCapturedViewAt(
          view.originLeft, bottomLimite - view.marginTop
        )
      } else {
        view.dragHelper.settleCapturedViewAt(
          view.originLeft,
          view.dragTop
        )
      }
      view.invalidate()
    }
  }
}
