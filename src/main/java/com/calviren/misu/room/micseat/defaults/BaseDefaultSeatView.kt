/*
 * Shared base for the default member and owner seat views; it adds no behaviour and keeps
 * BaseSeatView's decor setup as is.
 */
package com.calviren.misu.room.micseat.defaults

import android.content.Context
import android.util.AttributeSet
import com.calviren.misu.room.micseat.BaseSeatView

/**
 * 默认的麦位View控件
 */
open class BaseDefaultSeatView(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : BaseSeatView(context, attributeSet, defStyle) {

    /**
     * This two-argument form serves XML inflation, with defStyle fixed at 0.
     */
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    override fun initDecorViews() {
        super.initDecorViews()
    }
}
