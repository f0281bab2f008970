/*
 * Spaces the cells of a gift wall grid. Full-width items get no offset; other cells get edge and
 * column gaps split by column, a row gap above each row after the first, and extra bottom space
 * under the last row. Positions are counted after the first EntranceHolder.sharedEntrance adapter
 * positions, and left and right are swapped for right-to-left layouts.
 */
package app.profile.giftwall

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.resource.ResourceUtils
import app.util.DisplayUtils
import com.calviren.misu.profile.R
import com.calviren.misu.profile.userprofile.EntranceHolder

class GiftWallSpacingDecoration : RecyclerView.ItemDecoration() {
    private val columnGap =
        DisplayUtils.dpToPx(12f)

    private val rowGap =
        DisplayUtils.dpToPx(16f)

    private val bottomHeight = ResourceUtils.getDimension(R.dimen.user_profile_gift_wall_bottom_height).toInt()
    private val edgeMargin =
        DisplayUtils.dpToPx(16f)


    fun getSpanCount(parent: RecyclerView): Int {
        val layoutManager = parent.layoutManager

        if (layoutManager is GridLayoutManager)
            return layoutManager.spanCount
        else if (layoutManager is StaggeredGridLayoutManager)
            return layoutManager.spanCount

        // With neither grid manager, both helpers return -1, so getItemOffsets returns at the
        // equality check.
        return -1
    }

    fun getSpanSize(parent: RecyclerView, position: Int): Int {
        val layoutManager = parent.layoutManager

        if (layoutManager is GridLayoutManager)
            return layoutManager.spanSizeLookup.getSpanSize(position)
        else if (layoutManager is StaggeredGridLayoutManager)
            return 1

        return -1
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val itemCount = state.itemCount
        val position = parent.getChildAdapterPosition(view)
        val spanSize = getSpanSize(parent, position)
        val spanCount = getSpanCount(parent)
        //如果占满全屏 不处理
        if (spanCount==spanSize){
            return
        }

        // Skipping that many leading positions makes the first counted cell column 0 of row 1.
        val realItemCount = itemCount - EntranceHolder.sharedEntrance
        val realPosition = position - EntranceHolder.sharedEntrance

        // Not a cell width but the total horizontal offset each cell gets, so all cells stay the
        // same width; with 4 columns in dp it is (32 + 36) / 4 = 17.
        val itemWidth = (edgeMargin * 2 + columnGap * (spanCount - 1)) / spanCount

        val column = realPosition % spanCount

        //获取当前布局是否是从右到左
        val isLayoutRTL = parent.layoutDirection == View.LAYOUT_DIRECTION_RTL

        //获取左右margin值
        val leftGap: Int
        val rightGap: Int


        // For 4 columns in dp this gives left/right offsets of 16/1, 11/6, 6/11 and 1/16, so
        // neighbouring offsets add up to the 12 dp column gap.
        when (column) {
            0 -> {
                leftGap = edgeMargin
                rightGap = itemWidth - leftGap
            }

            1 -> {
                leftGap = columnGap - (itemWidth - edgeMargin)
                rightGap = itemWidth - leftGap
            }

            2 -> {
                rightGap = columnGap - (itemWidth - edgeMargin)
                leftGap = itemWidth - rightGap
            }

            else -> {
                rightGap = edgeMargin
                leftGap = itemWidth - rightGap
            }
        }

        if (isLayoutRTL) {
            outRect.left = rightGap
            outRect.right = leftGap

        } else {
            outRect.left = leftGap
            outRect.right = rightGap
        }

        if (realPosition >= spanCount) {
            outRect.top = rowGap
        }

        // Ceiling division; for example, 9 cells in 4 columns make 3 rows, so the cell at counted
        // position 8 gets bottomHeight added.
        val totalRow = if (realItemCount % spanCount == 0) realItemCount / spanCount else realItemCount / spanCount + 1
        val curRow = realPosition / spanCount + 1
        if (curRow == totalRow) {
            outRect.bottom += bottomHeight
        }

    }
}
