/*
 * Builds the preview dialog for a goods item. Its goodsType picks a router path, the routed target
 * is cast to the matching dialog class, the goods info is attached as fragment arguments, and the
 * dialog is returned as a PreviewLauncher. The result is null when the type is unknown or the cast
 * fails.
 */
package store.review

import android.os.Bundle
import app.route.Router
import com.calviren.frame.commonui.dialogfragment.BaseDialogFragment
import com.calviren.misu.store.bubble.BubblePreviewDialog
import com.calviren.misu.store.card.CarReviewDialog
import com.calviren.misu.store.data.StoreGoodType
import com.calviren.misu.store.data.StoreGoodsInfo
import com.calviren.misu.store.frame.FrameReviewDialog
import com.calviren.misu.store.theme.ThemeReviewDialog
import store.listener.PreviewLauncher

object ReviewDialogFactory {

    fun createReviewDialog(goodsInfo: StoreGoodsInfo): PreviewLauncher? {
        // Each branch stores the same instance twice: as a fragment, so its arguments can be set,
        // and as a launcher for the return value.
        val pair: Pair<BaseDialogFragment?, PreviewLauncher?> = when {
            goodsInfo.goodsType == StoreGoodType.CAR.type -> {
                val instance = Router
                    .newTarget("/car_review") as? CarReviewDialog
                instance to instance
            }

            goodsInfo.goodsType == StoreGoodType.FRAME.type -> {
                val instance = Router
                    .newTarget("/frame_review") as? FrameReviewDialog
                instance to instance
            }

            goodsInfo.goodsType == StoreGoodType.THEME.type -> {
                val instance = Router
                    .newTarget("/theme_review") as? ThemeReviewDialog
                instance to instance
            }

            goodsInfo.goodsType == StoreGoodType.TEXT_BUBBLE.type -> {
                val instance = Router.newTarget("/bubble_review")
                    as? BubblePreviewDialog
                instance to instance
            }

            else -> {
                null to null
            }
        }

        if (pair.first != null) {
            val args = Bundle().apply {
                // The info travels as a Parcelable under the key extra_good_info.
                putParcelable("extra_good_info", goodsInfo)
            }
            pair.first?.arguments = args
        }
        // Null when no dialog was created; e.g. a TEXT_BUBBLE goods item returns the
        // BubblePreviewDialog with its arguments already set.
        return if (pair.first is PreviewLauncher) {
            pair.second
        } else {
            null
        }
    }
}
