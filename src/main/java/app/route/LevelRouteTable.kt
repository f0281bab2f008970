/*
 * Maps level and VIP paths to the level detail screen and three dialogs; Router scans this table
 * at index 3. Keys like "/levelDetail" are camelCase while "/vip_join" uses underscores, and
 * lookups must match exactly.
 */
package app.route

import com.calviren.misu.level.LevelDetailActivity
import com.calviren.misu.level.LevelUpgradeDialog
import com.calviren.misu.level.dialog.VipGuideDialog
import com.calviren.misu.level.dialog.VipJoinDialog

/**
 * 等级跳转路由表
 */
class LevelRouteTable : RouteTable {

    private val routes: Map<String, Class<*>> = HashMap<String, Class<*>>().apply {
        put("/levelUpgradeDialog", LevelUpgradeDialog::class.java)
        put("/vip_guide", VipGuideDialog::class.java)
        put("/levelDetail", LevelDetailActivity::class.java)
        put("/vip_join", VipJoinDialog::class.java)
    }

    override fun getRoutes(): Map<String, Class<*>> = routes
}
