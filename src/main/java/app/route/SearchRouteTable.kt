/*
 * Maps "/search" to SearchActivity, the only entry, built in init and returned by getRoutes.
 */
package app.route

import com.calviren.misu.search.SearchActivity

class SearchRouteTable : RouteTable {
	private val routes: Map<String, Class<*>>

	init {
		routes = hashMapOf<String, Class<*>>(
				"/search" to SearchActivity::class.java
		)
	}

	override fun getRoutes(): Map<String, Class<*>> = routes
}
