/*
 * Gift tiers, each carrying an integer level from 0 to 2.
 */
package com.calviren.misu.gift.data

enum class GiftLevel(val level: Int) {

    NORMAL(0),
    MIDDLE(1),
    HIGH(2);

}
