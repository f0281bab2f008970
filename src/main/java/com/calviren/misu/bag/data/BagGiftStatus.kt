package com.calviren.misu.bag.data

/**
 * Compare by status, not ordinal: values start at 1.
 */
enum class BagGiftStatus(val status: Int) {
    // 礼物未生效未过期
    INIT(1),
    // 礼物激活中
    ACTIVATE_IN_USE(2),
    // 礼物已激活未使用
    ACTIVATE_NOT_USE(3),
    // 礼物过期
    EXPIRE(4)
}
