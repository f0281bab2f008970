/*
 * Abstract ConstraintLayout base for headline views: each subclass renders one
 * GlobalRoomBroadcastNotify through bindHeadline, and callers may attach a nullable click listener
 * for the subclass to use.
 */
package com.calviren.misu.headline.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import app.broadcast.data.GlobalRoomBroadcastNotify
import app.headline.listener.HeadlineClickListener

abstract class BaseHeadlineView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    var headlineOpListener: HeadlineClickListener? = null

    abstract fun bindHeadline(headline: GlobalRoomBroadcastNotify)
}
