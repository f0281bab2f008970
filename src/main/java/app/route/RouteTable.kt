/*
 * A path-to-class map; Router merges the map of each table it scans into one cache.
 */
package app.route

interface RouteTable {

    fun getRoutes(): Map<String, Class<*>>
}
