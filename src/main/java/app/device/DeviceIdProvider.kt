package app.device

/**
 * Implementations may return null when no id can be produced.
 */
interface DeviceIdProvider {

    fun getDeviceId(): String?

}
