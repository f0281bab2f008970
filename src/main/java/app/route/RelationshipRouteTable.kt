/*
 * Maps the relationship path to RelationshipActivity; Router scans this table at index 12.
 */
package app.route

import com.calviren.misu.follow.RelationshipActivity

class RelationshipRouteTable : RouteTable {
    private val routes: Map<String, Class<*>> = HashMap<String, Class<*>>().apply {
        put("/relationship", RelationshipActivity::class.java)
    }

    override fun getRoutes(): Map<String, Class<*>> = routes
}
