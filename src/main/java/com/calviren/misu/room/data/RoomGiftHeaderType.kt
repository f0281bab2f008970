/*
 * A single room gift header kind, LuckyGift, with no code attached.
 */
package com.calviren.misu.room.data

enum class RoomGiftHeaderType {
    LuckyGift
}
