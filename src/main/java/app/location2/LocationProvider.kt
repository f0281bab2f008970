/*
 * Exposes the country code held by LocationLocalService as the LocationConfig name.
 */
package app.location2

import app.location.config.LocationConfig
import com.calviren.misu.location.datasource.local.LocationLocalService

class LocationProvider : LocationConfig {
    override fun getName(): String = LocationLocalService.countryCode
}
