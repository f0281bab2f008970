package com.calviren.misu.bag.data

/**
 * 背包礼物列表项的类型
 */
enum class ItemBagGiftType(val type: Int) {
    /**
     * Declared order differs from the type values, so ordinal never equals type.
     */
    VEHICLES(3), // 座驾
    FRAME(2), // 头像框
    THEME(1), // 主题
    TEXT_BUBBLE(4), // 消息气泡
    SPECIAL(5), // 特殊礼物
    NOBLE(6)
}
