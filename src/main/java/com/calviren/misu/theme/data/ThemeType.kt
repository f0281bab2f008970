/*
 * Theme type codes: 0 is free, 1 is claimable through an activity and 2 is purchasable.
 */
package com.calviren.misu.theme.data

enum class ThemeType(val type: Int) {

    /**
     * 默认（免费）
     */
    FREE(0),

    /**
     * 活动，可领取
     */
    ACTIVITY(1),

    /**
     * 可购买
     */
    PAY(2)

}
