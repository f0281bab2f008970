/*
 * Default host mic seat view, which takes all decor setup unchanged from BaseDefaultSeatView.
 */
package com.calviren.misu.room.micseat.defaults

import android.content.Context
import android.util.AttributeSet

/**
 * 默认主持麦位View控件
 */
class DefaultOwnerSeatView(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : BaseDefaultSeatView(context, attributeSet, defStyle) {

    /**
     * This matches the (Context, AttributeSet) signature Android uses when inflating the view from
     * XML.
     */
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    override fun initDecorViews() {
        super.initDecorViews()
    }
}
