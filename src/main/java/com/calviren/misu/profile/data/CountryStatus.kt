/*
 * Three country states, each paired with an integer status code.
 */
package com.calviren.misu.profile.data

enum class CountryStatus(val status: Int) {
    OFFLINE(0),
    GRAY(1),
    ONLINE(2)
}
