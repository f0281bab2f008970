/*
 * Four removal kinds with codes 0 to 3 in value.
 */
package com.calviren.misu.room.data

/**
 * 踢出房间类型 0管理员，1房主，2黑名单，3踢出房间
 */
enum class RemoveType(val value: Int) {
    ADMIN(0),
    HOST(1),
    BLACKLIST(2),
    KICKOUT(3)
}
