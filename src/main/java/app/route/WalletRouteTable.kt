/*
 * Maps three wallet paths to the wallet, Google wallet and order-history screens. The map is built
 * once in init, and getRoutes returns it directly to every caller.
 */
package app.route

import com.calviren.misu.wallet.GoogleWalletActivity
import com.calviren.misu.wallet.WalletActivity
import com.calviren.misu.wallet.orderhistory.OrderHistoryActivity

class WalletRouteTable : RouteTable {
	private val routes: Map<String, Class<*>>

	init {
		routes = hashMapOf<String, Class<*>>(
				"/wallet" to WalletActivity::class.java,
				"/google_wallet" to GoogleWalletActivity::class.java,
				"/order_history" to OrderHistoryActivity::class.java //order history
		)
	}

	override fun getRoutes(): Map<String, Class<*>> = routes
}
