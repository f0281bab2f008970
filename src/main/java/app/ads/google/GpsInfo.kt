/*
 * Holds an advertising id and a tracking flag, and either one may be absent.
 */
package app.ads.google

data class GpsInfo(
    val gaid: String?,
    val trackingEnabled: Boolean?
)
