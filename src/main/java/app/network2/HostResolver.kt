/*
 * Maps a full request URL to the URL that is sent instead.
 */
package app.network2

interface HostResolver {
    fun resolveHost(originHost: String): String
}
