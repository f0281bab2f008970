/*
 * Maps the single anchor quick chat path to its dialog class; Router scans this table at index 19.
 */
package app.route

import com.calviren.misu.anchor.dialog.AnchorQuickChatDialog

/**
 * 主播路由表
 */
class AnchorRouteTable : RouteTable {

    private val routes: Map<String, Class<*>> = HashMap<String, Class<*>>().apply {
        put("/anchor_quick_chat", AnchorQuickChatDialog::class.java)
    }

    override fun getRoutes(): Map<String, Class<*>> = routes
}
