/*
 * Maps red packet and roulette paths, all under the "/game/" prefix, to their dialogs and
 * activities; Router scans this table at index 14.
 */
package app.route

import com.calviren.misu.game.redpacket.RedPacketGrabResultActivity
import com.calviren.misu.game.redpacket.dialog.GrabRedPacketDialog
import com.calviren.misu.game.redpacket.dialog.SendRedPacketDialog
import com.calviren.misu.game.redpacket.history.RedPacketHistoryActivity
import com.calviren.misu.game.roulette.dialog.RouletteDialog
import com.calviren.misu.game.roulette.dialog.RouletteRuleDialog
import com.calviren.misu.game.roulette.dialog.RouletteWinnerDialog

class GameRouteTable : RouteTable {

    private val routes: Map<String, Class<*>> = HashMap<String, Class<*>>().apply {
        // Router.findPageRouter makes a page handler only for RouteHandler or Activity instances,
        // so a dialog class here gives no handler unless it implements RouteHandler, though
        // Router.newTarget can still create it.
        put("/game/grab_red_packet", GrabRedPacketDialog::class.java)
        put("/game/send_red_packet", SendRedPacketDialog::class.java)
        put("/game/roulette_rule", RouletteRuleDialog::class.java)
        put("/game/red_packet_history", RedPacketHistoryActivity::class.java)
        put("/game/roulette_winner", RouletteWinnerDialog::class.java)
        put("/game/roulette", RouletteDialog::class.java)
        put("/game/grab_result", RedPacketGrabResultActivity::class.java)
    }

    override fun getRoutes(): Map<String, Class<*>> {
        return routes
    }
}
