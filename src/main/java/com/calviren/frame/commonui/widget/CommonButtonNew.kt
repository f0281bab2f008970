package com.calviren.frame.commonui.widget

import android.content.Context
import android.util.AttributeSet

/**
 * The newer layouts' button; it behaves as CommonButton.
 */
class CommonButtonNew @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CommonButton(context, attrs, defStyleAttr)
