/*
 * Lists the three save states, each paired with an integer code.
 */
package com.calviren.misu.profile.photo.data

enum class SaveState (val value: Int) {
    COMPLETE(0),
    SAVING(1),
    FAILED(2)
}
