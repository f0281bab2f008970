/*
 * Maps a share kind to its integer code. Room sharing is the only kind.
 */
package com.calviren.misu.share.data

enum class UserShareType(val type: Int) {
    ROOM_SHARE(1),  // 分享直播间
}
