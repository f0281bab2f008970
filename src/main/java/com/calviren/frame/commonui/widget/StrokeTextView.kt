/*
 * Text view that paints a thick stroked outline beneath its normal filled text. onDraw draws each
 * laid-out line with its own stroke paint at the positions the view will fill, then calls super to
 * draw the fill on top. A second TextView, outlineTextView, is kept in step by mirroring text,
 * measurement, layout and layout params. When the text changes, onMeasure also applies the bold
 * italic typeface to both views.
 */
package com.calviren.frame.commonui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import app.util.DisplayUtils

open class StrokeTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatTextView(context, attrs, defStyleAttr) {
    private val outlineTextView: TextView
    private var strokePaint: TextPaint? = null

    init {
        outlineTextView = TextView(context, attrs, defStyleAttr)
        setupOutlineView()
    }

    private fun setupOutlineView() {
        val outlinePaint = outlineTextView.paint
        outlinePaint.strokeWidth = 3f
        outlinePaint.style = Paint.Style.STROKE
        // Gravity is copied once during construction, so later gravity changes on this view are
        // not mirrored to the outline view.
        outlineTextView.setTextColor(Color.parseColor("#000000"))
        outlineTextView.gravity = gravity
    }

    override fun onDraw(canvas: Canvas?) {
        // Same family and style as in onMeasure, so the stroke glyphs match the filled ones.
        val font = Typeface.create("rubik_extra_bolditalic", Typeface.BOLD_ITALIC)
        // The paint is created once and reused; its size, flags and alpha are copied from the
        // view's paint on every draw so later changes carry over.
        if (strokePaint == null) strokePaint = TextPaint()

        val drawingPaint = paint
        strokePaint?.textSize = drawingPaint.textSize
        strokePaint?.typeface = font
        strokePaint?.flags = drawingPaint.flags
        strokePaint?.alpha = drawingPaint.alpha
        strokePaint?.style = Paint.Style.STROKE
        strokePaint?.color = Color.parseColor("#593d3d")
        strokePaint?.strokeWidth = DisplayUtils.dpToPx(6f).toFloat()
        val text = text.toString()
        strokePaint?.also {
            // Follows the view's own layout, so each line is stroked where the filled text lands,
            // honouring gravity and padding.
            val textLayout = layout
            if (textLayout != null) {
                // Worked case: a view baseline of 40 with a layout first baseline of 30 gives
                // offsetY 10, which is added to every line's baseline.
                val offsetY = baseline.toFloat() - textLayout.getLineBaseline(0)
                for (line in 0 until textLayout.lineCount) {
                    // Using the visible end leaves trailing whitespace and line breaks out of each
                    // stroked line.
                    val lineText = textLayout.text.subSequence(textLayout.getLineStart(line), textLayout.getLineVisibleEnd(line)).toString()
                    val lineX = compoundPaddingLeft + textLayout.getLineLeft(line)
                    val lineY = offsetY + textLayout.getLineBaseline(line)
                    canvas!!.drawText(lineText, lineX, lineY, it)
                }
            }
        }
        // Drawing the fill after the stroke lets the fill cover the inner half of the stroke.
        super.onDraw(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        outlineTextView.layout(left, top, right, bottom)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val font = Typeface.create("rubik_extra_bolditalic", Typeface.BOLD_ITALIC)
        // Text is copied and the typeface reset only when the text differs; postInvalidate then
        // redraws with the new font.
        if (outlineTextView.text == null || !outlineTextView.text.equals(text)) {
            outlineTextView.text = text
            outlineTextView.typeface = font
            typeface = font
            postInvalidate()
        }
        outlineTextView.measure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun setLayoutParams(params: ViewGroup.LayoutParams?) {
        super.setLayoutParams(params)
        outlineTextView.layoutParams = params
    }
}
