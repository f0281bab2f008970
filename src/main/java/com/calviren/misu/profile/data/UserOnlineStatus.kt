/*
 * Online state, mapped to the integer status codes 0 to 2.
 */
package com.calviren.misu.profile.data

enum class UserOnlineStatus(val status:Int) {
    /**
     * 离线
     */
    OFFLINE(0),

    /**
     * 在线
     */
    ONLINE(1),

    /**
     * 房间内
     */
    IN_ROOM(2)
}
