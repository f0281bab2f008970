/*
 * Receives taps on the vehicle card or its grid, with no arguments.
 */
package app.profile.showcase

interface VehicleClickListener {
    fun onVehicleClick()
}
