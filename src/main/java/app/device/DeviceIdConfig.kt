/*
 * Marker type for device id settings, handed to the device id manager when it is built.
 */
package app.device

interface DeviceIdConfig
