/*
 * Configuration passed to LocationService.createProvider; it exposes only a name.
 */
package app.location.config

interface LocationConfig {
    fun getName(): String
}
