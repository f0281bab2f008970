/*
 * Maps the single key "music/room", which has no leading slash, to MusicFragment and returns it
 * through getRoutes.
 */
package app.route

import com.calviren.misu.music.MusicFragment

class MusicRouteTable : RouteTable {
	private val routes: Map<String, Class<*>>


	init {
		routes = hashMapOf<String, Class<*>>(
				"music/room" to MusicFragment::class.java
		)
	}

	override fun getRoutes(): Map<String, Class<*>> = routes
}
