/*
 * Sets only left and right offsets for items laid out in a row. Position 0 gets startInset on its
 * start side, the last position gets endInset on its end side, and every other side gets half of
 * spacing, so two neighbours add up to the full gap. When DisplayUtils.isRtl() is true, the start
 * side is the right edge.
 */
package app.ui.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util.DisplayUtils

class EdgeInsetItemDecoration(
    spacing: Int,
    private val startInset: Float,
    private val endInset: Float
) : RecyclerView.ItemDecoration() {

    /**
     * spacing goes through DisplayUtils.dpToPx once, at construction, while both insets go through
     * it on every getItemOffsets call.
     */
    private val spacing = DisplayUtils.dpToPx(spacing)

    override fun getItemOffsets(
        outRect: Rect, view: View,
        parent: RecyclerView, state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        val itemCount = parent.adapter!!.itemCount
        val lastItemPosition = itemCount - 1
        val isRtl = DisplayUtils.isRtl()
        if (isRtl) {
            // With a single item, position 0 is also the last position, but the first branch
            // matches, so only startInset applies and the end side gets spacing / 2.
            when (position) {
                0 -> {
                    outRect.right = DisplayUtils.dpToPx(startInset)
                    outRect.left = spacing / 2
                }
                lastItemPosition -> {
                    outRect.right = spacing / 2
                    outRect.left = DisplayUtils.dpToPx(endInset)
                }
                else -> {
                    outRect.right = spacing / 2
                    outRect.left = spacing / 2
                }
            }
        } else {
            when (position) {
                0 -> {
                    outRect.left = DisplayUtils.dpToPx(startInset)
                    outRect.right = spacing / 2
                }
                lastItemPosition -> {
                    outRect.left = spacing / 2
                    outRect.right = DisplayUtils.dpToPx(endInset)
                }
                else -> {
                    outRect.left = spacing / 2
                    outRect.right = spacing / 2
                }
            }
        }
    }
}
