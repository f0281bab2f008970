package app.brand

import app.router.model.RouteTarget

/**
 * Route target whose path is the vendor string and whose class name is the app name.
 */
class BrandInfo : RouteTarget {
    val vendor  = "brightwave"
    val appName = "lumo"

    override fun getPath(): String  = vendor
    override fun getClassName(): String = appName
}
