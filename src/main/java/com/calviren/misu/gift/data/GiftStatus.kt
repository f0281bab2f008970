/*
 * Gift availability as an integer status: 0 for OFFLINE and 1 for ONLINE.
 */
package com.calviren.misu.gift.data

enum class GiftStatus(val status: Int) {

    OFFLINE(0),
    ONLINE(1);

}
