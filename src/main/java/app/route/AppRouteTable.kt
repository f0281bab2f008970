/*
 * Maps the debug, main and global headline paths to their classes; Router scans this table at
 * index 13, so the tables at lower indexes are searched first.
 */
package app.route

import com.calviren.misu.MainActivity
import com.calviren.misu.debug.DebugActivity
import com.calviren.misu.globalheadline.fragment.GlobalHeadlineFragment

class AppRouteTable : RouteTable {
    private val routes: Map<String, Class<*>> = HashMap<String, Class<*>>().apply {
        put("/debug", DebugActivity::class.java)
        put("/main", MainActivity::class.java)
        put("/global/fragment", GlobalHeadlineFragment::class.java)
    }

    override fun getRoutes(): Map<String, Class<*>> = routes
}
