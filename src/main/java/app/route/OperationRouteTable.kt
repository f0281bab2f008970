/*
 * Maps three operation keys, each written without a leading slash, to two dialog classes and one
 * fragment class; the map is built once in init and getRoutes returns it as it is.
 */
package app.route

import com.calviren.misu.operation.newcomerpackage.dialog.NewComerPackageDialog
import com.calviren.misu.operation.rechargepackage.RechargePackageFragment
import com.calviren.misu.operation.signin.SignInDialog

class OperationRouteTable : RouteTable {
	private val routes: Map<String, Class<*>>

	init {
		routes = hashMapOf<String, Class<*>>(
				"operation/sign_in" to SignInDialog::class.java
				, "operation/new_comer_package" to NewComerPackageDialog::class.java
				, "operation/recharge_package" to RechargePackageFragment::class.java
		)
	}

	override fun getRoutes(): Map<String, Class<*>> = routes
}
