/*
 * An EditText that replaces its own drawing (super.onDraw is not called, the cursor and background
 * are off) with numberOfFields boxes across the content width, each showing one entered character
 * centred in it. Setting numberOfFields swaps the input filters for a length limit of that size.
 * Each text change passes the text and a completeness flag to both listener kinds, then redraws.
 * Subclasses change a box's shape through drawField, using fieldPaint and the fieldRect that
 * onDraw fills for each box.
 */
package com.calviren.frame.commonui.widget.pinedittext

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * A numeric code input of numberOfFields single-digit fields, drawn side by side with a line under
 * each; the field to be typed next is drawn in the accent of the text colour. The listeners hear
 * every edit and whether the code is complete.
 */
open class PinField @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    /**
     * The setter replaces every input filter with a single length filter, so any filter set
     * earlier is dropped.
     */
    var numberOfFields = 4
        set(value) {
            field = value
            filters = arrayOf(InputFilter.LengthFilter(value))
            invalidate()
        }

    private var inputListener: InputListener? = null
    /**
     * The two listener slots have separate setOnInputListener overloads, and both are called on
     * each change.
     */
    private var onInputListener: OnInputListener? = null

    protected val fieldPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        // 2 dp stroke; SquarePinField insets its boxes by half of it.
        strokeWidth = resources.displayMetrics.density * 2
    }

    protected val fieldRect = RectF()

    init {
        inputType = InputType.TYPE_CLASS_NUMBER
        filters = arrayOf(InputFilter.LengthFilter(numberOfFields))
        isCursorVisible = false
        // With no background the default underline is gone, and the boxes drawn in onDraw stand in
        // for it.
        background = null
    }

    fun setOnInputListener(listener: InputListener?) {
        inputListener = listener
    }

    fun setOnInputListener(listener: OnInputListener?) {
        onInputListener = listener
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        val entered = text?.toString() ?: ""
        // Complete only when the text has exactly numberOfFields characters.
        val complete = entered.length == numberOfFields
        // Called from the TextView constructor too, before the listeners can be set.
        inputListener?.onInputChanged(complete, entered)
        onInputListener?.onInput(complete, entered)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val count = numberOfFields
        // Returning here also guards the division by count below, so zero fields draws an empty
        // view.
        if (count <= 0) return
        val gap = resources.displayMetrics.density * 8
        val contentWidth = width - paddingLeft - paddingRight
        // Example: content 300 px, density 2 (16 px gap), 4 fields gives (300 − 48) / 4 = 63 px
        // per field.
        val fieldWidth = (contentWidth - gap * (count - 1)) / count
        val top = paddingTop.toFloat()
        val bottom = (height - paddingBottom).toFloat()
        val entered = text?.toString() ?: ""
        // TextView's own paint is reused, so the text size and typeface follow the view's
        // settings; the colour and alignment are overwritten on each draw.
        val textPaint = paint
        textPaint.color = currentTextColor
        textPaint.textAlign = Paint.Align.CENTER
        for (i in 0 until count) {
            val left = paddingLeft + i * (fieldWidth + gap)
            fieldRect.set(left, top, left + fieldWidth, bottom)
            fieldPaint.color = currentTextColor
            // Only the box at the next input index is opaque, and only while the view has focus.
            // Once every box is filled, entered.length equals count, so no box is highlighted.
            fieldPaint.alpha = if (i == entered.length && hasFocus()) 255 else 100
            drawField(canvas, fieldRect)
            if (i < entered.length) {
                // Ascent is negative, so subtracting half of ascent plus descent centres the glyph
                // vertically on the box.
                val baseline = fieldRect.centerY() - (textPaint.descent() + textPaint.ascent()) / 2
                canvas.drawText(entered, i, i + 1, fieldRect.centerX(), baseline, textPaint)
            }
        }
    }

    /**
     * Draws the frame of one field.
     */
    protected open fun drawField(canvas: Canvas, rect: RectF) {
        // The line lies on the bottom edge of the content area, so half of the stroke falls into
        // the bottom padding.
        canvas.drawLine(rect.left, rect.bottom, rect.right, rect.bottom, fieldPaint)
    }

    interface InputListener {
        fun onInputChanged(isComplete: Boolean, enteredText: String)
    }

    interface OnInputListener {
        fun onInput(isCompleted: Boolean, enteredText: String)
    }
}
