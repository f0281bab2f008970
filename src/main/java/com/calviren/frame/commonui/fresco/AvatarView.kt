/*
 * A NetworkImageView that turns on circle rounding and sets the default avatar drawable as its
 * placeholder as soon as it is constructed.
 */
package com.calviren.frame.commonui.fresco

import android.content.Context
import android.util.AttributeSet

/**
 * 用于显示圆形头像
 */
class AvatarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : NetworkImageView(context, attrs, defStyleAttr) {
    init {
        setIsAsCircle(true)
        setDefaultImageResId(com.calviren.frame.commonui.R.drawable.commonui_default_avatar_ic)
    }
}
