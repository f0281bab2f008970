/*
 * Draws a pie of equal wedges sized by the view's width, colouring wedge i from colors in turn.
 * onSizeChanged puts center in the middle of the view. onDraw moves the origin there and sweeps
 * the wedges clockwise through drawPartition, which fixes each index's colour the first time it is
 * drawn.
 */
package com.calviren.frame.commonui.widget.roulette.panel

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

class RoulettePanelView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {


    private var partitionCount = 0

    var colors = defaultColors

    private var paint = Paint()

    var center = Point(0, 0)


    private val bounds = RectF()

    private val colorCache = mutableListOf<Int>()

    private fun initPaint() {
        paint.color = colors[0]
        paint.style = Paint.Style.FILL
        paint.isAntiAlias = true
    }

    /**
     * Sweep of one wedge: 6 partitions give 60f, and zero or fewer give a full 360f circle.
     */
    val eachPartitionDegree get() = if (partitionCount <= 0) 360f else 360f / partitionCount


    private fun drawPartition(canvas: Canvas?, index: Int, degree: Float) {
        val color = if (index < colorCache.size) {
            colorCache[index]
        } else {
            colors[index % colors.size].also {
                colorCache.add(it)
            }
        }
        paint.color = color

        canvas?.drawArc(bounds, degree, eachPartitionDegree, true, this.paint)
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas?.translate(center.x.toFloat(), center.y.toFloat())
        // drawArc measures 0 degrees at three o'clock, so turning by -90 makes the first wedge
        // start at twelve o'clock.
        canvas?.rotate(-90f)
        // Radius is half the width, so width 200 with padding 10 on every side gives bounds from
        // -90 to 90 on both axes.
        val radius = (width / 2).toFloat()
        bounds.set(
            -radius + paddingLeft,
            -radius + paddingTop,
            radius - paddingRight,
            radius - paddingBottom
        )

        // With no partitions the whole disc is drawn once in the colour for index 0.
        if (partitionCount == 0) {
            drawPartition(canvas, 0, eachPartitionDegree)
            return
        }

        var startDegree = 0f
        for (index in 0 until partitionCount) {
            drawPartition(canvas, index, startDegree)
            startDegree += eachPartitionDegree
        }

    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        center.x = w / 2
        center.y = h / 2
    }

    companion object {
        val defaultColors = listOf(
            Color.WHITE,
            Color.parseColor("#FFFFE2F4"),
            Color.parseColor("#FFFFF2F3")
        )
    }

    init {
        initPaint()
    }

}
