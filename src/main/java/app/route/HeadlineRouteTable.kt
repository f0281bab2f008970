/*
 * Maps the headline fragment path; getRoutes exposes the map as mutable through this class's type.
 */
package app.route

import com.calviren.misu.headline.fragment.HeadlineFragment

/**
 *头条路由表
 */
class HeadlineRouteTable : RouteTable {

    private val routes: MutableMap<String, Class<*>> = HashMap<String, Class<*>>().apply {
        put("/headline/fragment", HeadlineFragment::class.java)
    }

    override fun getRoutes(): MutableMap<String, Class<*>> = routes
}
