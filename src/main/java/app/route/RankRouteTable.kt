/*
 * Maps "/rank" to RankActivity and "rank/room", which lacks the leading slash, to
 * RoomRankFragment, so each must be looked up in exactly that form.
 */
package app.route

import com.calviren.misu.rank.RankActivity
import com.calviren.misu.rank.ranklist.fragment.RoomRankFragment

class RankRouteTable : RouteTable {
	private val routes: Map<String, Class<*>>

	init {
		routes = hashMapOf<String, Class<*>>(
				"/rank" to RankActivity::class.java
				, "rank/room" to RoomRankFragment::class.java
		)
	}

	override fun getRoutes(): Map<String, Class<*>> = routes
}
