/*
 * Maps gift paths to the lucky gift reward dialog, the gift wall and the send panel. The keys have
 * no leading slash, so callers must pass "gift/..." exactly.
 */
package app.route

import com.calviren.misu.gift.SendGiftPanelFragment
import com.calviren.misu.gift.luckygift.dialog.LuckGiftRewardDialog
import com.calviren.misu.gift.wall.GiftWallActivity

/**
 * 礼物
 */
class GiftRouteTable : RouteTable {
    private val routes: Map<String, Class<*>> = HashMap<String, Class<*>>().apply {
        put("gift/lucky_gift_reward", LuckGiftRewardDialog::class.java)
        put("gift/wall", GiftWallActivity::class.java)
        put("gift/send_panel", SendGiftPanelFragment::class.java)
    }

    override fun getRoutes(): Map<String, Class<*>> = routes

}
