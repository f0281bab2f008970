/*
 * Image view that acts as an on/off toggle by showing one of two drawables. The init block reads
 * the drawables and the starting state from XML and shows the matching image. Clicks then go
 * through handleClick into applyChecked, which isChecked also uses, so the listener fires only
 * when the state really changes and learns whether the user caused it.
 */
package com.calviren.frame.commonui.widget.switchbutton

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.calviren.frame.commonui.R

class SwitchButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    var checkChangedListener: OnCheckChangedListener? = null

    var checkedDrawableResId = R.drawable.ui_switch_on

    var unCheckedDrawableResId = R.drawable.ui_switch_off

    private var checked = false

    private var isLocked = false

    init {
        context.obtainStyledAttributes(attrs, R.styleable.SwitchButton).apply {
            checkedDrawableResId =
                getResourceId(R.styleable.SwitchButton_checked_drawable, checkedDrawableResId)

            unCheckedDrawableResId =
                getResourceId(R.styleable.SwitchButton_un_checked_drawable, unCheckedDrawableResId)

            checked = getBoolean(R.styleable.SwitchButton_is_checked, checked)
            setImageResource(if (checked) checkedDrawableResId else unCheckedDrawableResId)
            recycle()
        }

        setOnClickListener(this::handleClick)
    }

    private fun handleClick(v: View) {
        // Once lock has been called, clicks no longer toggle, but applyChecked and isChecked still
        // change the state.
        if (isLocked) return
        applyChecked(!checked, true)
    }

    fun lock() {
        isLocked = true
    }

    fun applyChecked(checked: Boolean, fromUser: Boolean) {

        // Setting the current state again does nothing and does not notify the listener.
        if (this.checked == checked) return

        if (checked) {
            this.checked = true
            setImageResource(checkedDrawableResId)
            checkChangedListener?.onCheckChanged(true, fromUser)
        } else {
            this.checked = false
            setImageResource(unCheckedDrawableResId)
            checkChangedListener?.onCheckChanged(false, fromUser)
        }
    }

    var isChecked: Boolean
        get() = checked
        set(value) {
            // Changes made from code are reported with fromUser false.
            applyChecked(value, false)
        }

    interface OnCheckChangedListener {
        fun onCheckChanged(checked: Boolean, fromUser: Boolean)
    }
}
