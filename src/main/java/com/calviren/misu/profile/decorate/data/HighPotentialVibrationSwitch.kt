/*
 * Gives each on/off state of the vibration prompt its integer switch value.
 */
package com.calviren.misu.profile.decorate.data

enum class HighPotentialVibrationSwitch(val switch: Int) {
    CLOSE(0),
    OPEN(1)
}
