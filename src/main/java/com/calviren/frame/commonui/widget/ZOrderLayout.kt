/*
 * ConstraintLayout whose child drawing order can be supplied by an IntCombiner. When
 * childDrawingOrderListener is set, getChildDrawingOrder returns its combine(childCount,
 * drawingPosition) result, otherwise the default order.
 */
package com.calviren.frame.commonui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.widget.IntCombiner

class ZOrderLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {
    var childDrawingOrderListener: IntCombiner? = null

    init {
        // Without this, getChildDrawingOrder is not consulted during drawing.
        setChildrenDrawingOrderEnabled(true)
    }

    override fun getChildDrawingOrder(childCount: Int, drawingPosition: Int): Int {
        return childDrawingOrderListener?.run { combine(childCount, drawingPosition) } ?: super.getChildDrawingOrder(childCount, drawingPosition)
    }
}
