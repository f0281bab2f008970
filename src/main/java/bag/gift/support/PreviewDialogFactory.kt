/*
 * Chooses a preview dialog route from the gift's subType and attaches the gift as a parcelable
 * under "extra_bag_gift_info". It returns null for an unknown subType, or when the router returns
 * an unexpected class.
 */
package bag.gift.support

import android.os.Bundle
import app.bag.listener.GiftPreviewHost
import app.route.Router
import com.calviren.misu.bag.data.BagGiftInfo
import com.calviren.misu.bag.frames.FramesPreviewDialog
import com.calviren.misu.bag.textbubble.BubblePreviewDialog
import com.calviren.misu.bag.theme.ThemesPreviewDialog
import com.calviren.misu.bag.vehicles.VehiclesPreviewDialog
import com.calviren.misu.store.data.StoreGoodType

object PreviewDialogFactory {

    fun createPreviewDialog(bagGiftInfo: BagGiftInfo): GiftPreviewHost? {
        // Each branch's as? yields null if the router target is not the expected dialog class. In
        // that case also is skipped and null is returned.
        return when (bagGiftInfo.subType) {
            StoreGoodType.CAR.type ->
                Router.newTarget("/vehicles_preview") as? VehiclesPreviewDialog

            StoreGoodType.FRAME.type ->
                Router.newTarget("/frame_preview") as? FramesPreviewDialog

            StoreGoodType.THEME.type ->
                Router.newTarget("/theme_preview") as? ThemesPreviewDialog

            StoreGoodType.TEXT_BUBBLE.type ->
                Router.newTarget("/bubble_preview") as? BubblePreviewDialog

            else -> null
        }?.also { fragment ->
            fragment.arguments = Bundle().apply {
                putParcelable("extra_bag_gift_info", bagGiftInfo)
            }
        } as? GiftPreviewHost
    }
}
