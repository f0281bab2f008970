/*
 * Spaces the items of a grid with spanCount columns; the column is position % spanCount, which
 * assumes that each item fills one span. Horizontal spacing is split between neighbours. With
 * includeEdge, the outer columns also get spacing, every row gets edgeSpacing below it and the
 * first row gets edgeSpacing above it. Without includeEdge, only rows after the first get
 * edgeSpacing above them. A value of -1 disables lastRowBottom and firstRowTop; any other value
 * adds extra space.
 */
package app.ui.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridSpacingItemDecoration(
    private val spanCount: Int,
    private val spacing: Int,
    private val edgeSpacing: Int,
    private val includeEdge: Boolean,
    private val lastRowBottom: Int = -1,
    private val firstRowTop: Int = -1
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect, view: View,
        parent: RecyclerView, state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val itemCount = state.itemCount
        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount

        val isRtl = parent.layoutDirection == View.LAYOUT_DIRECTION_RTL
        if (includeEdge) {
            // With spanCount 3 and spacing 30, the columns get left/right 30/10, 20/20 and 10/30,
            // so each inner gap is 10+20=30 and each outer edge is 30.
            val left = spacing - column * spacing / spanCount
            val right = (column + 1) * spacing / spanCount
            if (isRtl) {
                outRect.left = right
                outRect.right = left
            } else {
                outRect.left = left
                outRect.right = right
            }
            if (position < spanCount) {
                outRect.top = edgeSpacing
            }
            outRect.bottom = edgeSpacing
        } else {
            // With spanCount 3 and spacing 30, the columns get 0/20, 10/10 and 20/0, so inner gaps
            // stay 30 and outer edges are 0.
            val left = column * spacing / spanCount
            val right = spacing - (column + 1) * spacing / spanCount
            if (isRtl) {
                outRect.left = right
                outRect.right = left
            } else {
                outRect.left = left
                outRect.right = right
            }
            if (position >= spanCount) {
                outRect.top = edgeSpacing
            }
        }

        if (lastRowBottom != -1) {
            val lastCount = itemCount % spanCount
            // itemCount 7 over 3 columns leaves 1 item in the last row, and a full last row counts
            // as spanCount. Position 6 has 7-1-6=0 items after it, which is less than 1, so it is
            // in the last row.
            val lastRowChildCount = if (lastCount != 0) lastCount else spanCount
            if (itemCount - 1 - position < lastRowChildCount) {
                outRect.bottom += lastRowBottom
            }
        }
        if (firstRowTop != -1 && position < spanCount) {
            outRect.top += firstRowTop
        }
    }

}
