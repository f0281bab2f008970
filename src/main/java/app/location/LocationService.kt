/*
 * Process-wide holder of the most recently created provider. createProvider builds a
 * LocationManager from the config and replaces any stored one. getProvider returns that provider,
 * or null before any creation.
 */
package app.location

import com.calviren.frame.locale.location.LocationManager
import app.location.config.LocationConfig

object LocationService {

    private var provider: LocationProvider? = null

    @Synchronized
    fun createProvider(config: LocationConfig): LocationProvider {
        val locationProvider = LocationManager(config)
        this.provider = locationProvider
        return locationProvider
    }

    fun getProvider(): LocationProvider? {
        return provider
    }
}
