/*
 * Places a gift can be sent from, each mapped to an integer scene code.
 */
package com.calviren.misu.gift.data

enum class GiftSendScene(val scene: Int) {

    IN_ROOM(0),
    USER_PROFILE(1),
    IM_1V1(2);

}
