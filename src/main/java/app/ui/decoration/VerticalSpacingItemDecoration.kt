/*
 * Gives every item a bottom offset of spacing in pixels, except the adapter's last item, which
 * gets lastSpacing (equal to spacing unless set). No other side is set.
 */
package app.ui.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class VerticalSpacingItemDecoration(
    private val spacing: Int,
    private val lastSpacing: Int = spacing
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect, view: View,
        parent: RecyclerView, state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        val lastPosition = parent.adapter!!.itemCount - 1

        if (position == lastPosition) {
            outRect.bottom = lastSpacing
        } else {
            outRect.bottom = spacing
        }
    }

}
