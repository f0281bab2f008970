/*
 * Implements GlobalBroadcastConfig by returning itself as its own service.
 */
package app.broadcast

class DefaultGlobalBroadcastConfig : GlobalBroadcastConfig {
    override fun getService(): GlobalBroadcastConfig = this
}
