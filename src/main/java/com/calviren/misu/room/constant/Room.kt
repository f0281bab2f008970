/*
 * Holds room constants; each gift-sending entrance carries a fixed integer code.
 */
package com.calviren.misu.room.constant

object Room {

    enum class SendGiftEntrance(val entrance: Int) {
        NORMAL(0),
        PROFILE_BTN(1),
        PROFILE_CP(2),
        IM_1V1(3)
    }
}
