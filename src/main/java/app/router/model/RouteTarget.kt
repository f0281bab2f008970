/*
 * Exposes a route path and a class name as two getters.
 */
package app.router.model

interface RouteTarget {
    fun getPath(): String
    fun getClassName(): String
}
