/*
 * Lists entrance positions with integer codes; the view model keys entrance configs by these
 * codes.
 */
package com.calviren.misu.operation.rechargepackage.data

/**
 * 入口位置
 * 0-显示在钱包金币页入口
 * 1. 显示在房间内的活动接口里也要显示
 * 2. 在送礼面板上的第一排送礼列表中购买
 * 3. 优先显示在送礼面板上的第一排送礼列表中购买
 */
enum class EntranceType(val value: Int) {
    WALLET_COIN(0),
    ROOM_OPERATION(1),
    GIFT_PANEL(2),
    GIFT_PANEL_FIRST(3);

    companion object
}
