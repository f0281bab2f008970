/*
 * Gives each VIP-gated action, sending a VIP gift and opening super mic, its integer type code.
 */
package com.calviren.misu.level.data

enum class VipBlockType(val type: Int) {
    SendVipGift(1),
    OpenSuperMic(2);
}
