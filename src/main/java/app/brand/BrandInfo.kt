package app.brand

import app.router.model.RouteTarget

/**
 * Route target whose path is the vendor string and whose class name is the app name: the scheme and
 * host of the app's links (calviren://misu/<route>, as the manifest, widgets and entrances name them).
 */
class BrandInfo : RouteTarget {
    val vendor  = "calviren"
    val appName = "misu"

    override fun getPath(): String  = vendor
    override fun getClassName(): String = appName
}
