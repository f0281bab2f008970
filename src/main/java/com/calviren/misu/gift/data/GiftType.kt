package com.calviren.misu.gift.data

enum class GiftType(val type: Int) {

    /**
     * Type numbers are explicit, so matching relies on the type field, not ordinal.
     */
    GOLD_COIN(0), // 金币礼物
    DIAMOND(1), // 钻石礼物
    CP(2),
    CUSTOM(3),
    FLAG(4), // 国旗礼物
    LUCKY(5),

}
