package com.calviren.misu.room.data

/**
 * 房间列表类型 0 热门，1 关注列表，2 游戏
 */
enum class RoomListType(val value: Int) {
    /**
     * Values 0 to 2 select the list tab sent to the server.
     */
    HOT(0),
    FOLLOW(1),
    GAME(2);
}
