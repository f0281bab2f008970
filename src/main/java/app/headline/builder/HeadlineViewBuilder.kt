/*
 * Builds the on-screen view for one global room broadcast. Callers chain setContext,
 * setHeadlineNotify and optionally setHeadlineOpListener, then call createHeadlineView, which
 * picks a headline view class from the notification's broadcastUri and hands it the stored click
 * listener. The context and the notification must both be set first, or no view is made. The
 * builder keeps all three values between calls, so the same builder can make another view after
 * its notification is replaced.
 */
package app.headline.builder

import android.content.Context
import app.broadcast.data.GlobalRoomBroadcastNotify
import app.headline.listener.HeadlineClickListener
import com.calviren.misu.globalheadline.view.BagGoodGlobalHeadline
import com.calviren.misu.globalheadline.view.CommonGlobalHeadline
import com.calviren.misu.globalheadline.view.GreedyAnimalGlobalHeadline
import com.calviren.misu.globalheadline.view.LuckyBoxGlobalHeadline
import com.calviren.misu.globalheadline.view.LuckyFruitGlobalHeadline
import com.calviren.misu.globalheadline.view.NobleJoinGlobalHeadline
import com.calviren.misu.globalheadline.view.RedPacketGlobalHeadline
import com.calviren.misu.globalheadline.view.SendGiftGlobalHeadline
import com.calviren.misu.globalheadline.view.SmashGoldenEggGlobalHeadline
import com.calviren.misu.globalheadline.view.SvipUpgradeGlobalHeadline
import com.calviren.misu.headline.data.HeadlineType
import com.calviren.misu.headline.view.BaseHeadlineView

class HeadlineViewBuilder {
    /**
     * Copied into each view when it is created, so changing it later does not reach views already
     * returned.
     */
    private var headlineOpListener: HeadlineClickListener? = null
    private var context: Context? = null
    private var headlineNotify: GlobalRoomBroadcastNotify? = null

    fun createHeadlineView(): BaseHeadlineView? {
        // Returns null when setContext or setHeadlineNotify was never called; the local copies
        // give non-null values that the branch below can use.
        val context = this.context ?: return null
        val headlineNotify = this.headlineNotify ?: return null
        val headlineView: BaseHeadlineView? = when (headlineNotify.broadcastUri) {
            HeadlineType.TreasureOpen.uri -> LuckyBoxGlobalHeadline(context)
            // Normal gifts and bag gifts share one view class; a uri that matches no case falls to
            // else and yields null, which callers must handle.
            HeadlineType.SendGift.uri, HeadlineType.SendBagGift.uri -> SendGiftGlobalHeadline(context)
            HeadlineType.SendRedPacket.uri -> RedPacketGlobalHeadline(context)
            HeadlineType.LuckyFruit.uri -> LuckyFruitGlobalHeadline(context)
            HeadlineType.NobelJoin.uri -> NobleJoinGlobalHeadline(context)
            HeadlineType.SmashGoldenEgg.uri -> SmashGoldenEggGlobalHeadline(context)
            HeadlineType.UserSvipUpgrade.uri -> SvipUpgradeGlobalHeadline(context)
            HeadlineType.SendBagGood.uri -> BagGoodGlobalHeadline(context)
            HeadlineType.GreedyAnimal.uri -> GreedyAnimalGlobalHeadline(context)
            HeadlineType.COMMON_GLOBAL_ROOM_BROADCAST_NOTIFY.uri -> CommonGlobalHeadline(context)
            else -> null
        }
        // Only a view that was created gets the listener; a null result passes through unchanged.
        headlineView?.apply {
            this.headlineOpListener = this@HeadlineViewBuilder.headlineOpListener
        }
        return headlineView
    }

    fun setContext(context: Context) = this.apply {
        this.context = context
    }

    fun setHeadlineOpListener(headlineOpListener: HeadlineClickListener?) = this.apply {
        this.headlineOpListener = headlineOpListener
    }

    fun setHeadlineNotify(headlineNotify: GlobalRoomBroadcastNotify) = this.apply {
        this.headlineNotify = headlineNotify
    }
}
