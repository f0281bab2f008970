/*
 * Presence states coded 0 to 2, and the empty companion can take extension functions.
 */
package com.calviren.misu.follow.data

enum class FollowStatus(val status: Int) {
    OFFLINE(0),
    ONLINE(1),
    ROOM(2);

    companion object
}
