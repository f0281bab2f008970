/*
 * Maps the key "share/bottom_share", written without a leading slash, to BottomShareDialog and
 * exposes it through getRoutes.
 */
package app.route

import com.calviren.misu.share.ui.BottomShareDialog

class ShareRouteTable : RouteTable {
	private val routes: Map<String, Class<*>>

	init {
		routes = hashMapOf<String, Class<*>>(
				"share/bottom_share" to BottomShareDialog::class.java
		)
	}

	override fun getRoutes(): Map<String, Class<*>> = routes
}
