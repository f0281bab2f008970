/*
 * Implements DeviceIdConfig with an empty body, so it adds nothing beyond the interface.
 */
package app.config2

import app.device.DeviceIdConfig

class DefaultAppConfig : DeviceIdConfig
