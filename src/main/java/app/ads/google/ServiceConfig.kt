package app.ads.google

/**
 * Receives the loaded identifier, which is null when none could be loaded.
 */
interface ServiceConfig {
    fun onIdLoaded(id: String?)
}
