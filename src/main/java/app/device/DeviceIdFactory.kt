/*
 * Builds a DeviceIdManager from a config and returns it only through the DeviceIdProvider
 * interface.
 */
package app.device

@Synchronized
fun createDeviceId(
    config: DeviceIdConfig,
): DeviceIdProvider = DeviceIdManager(config)
