/*
 * Builds a first_recharge statistics event whose action is the entry point the user came from,
 * with a source parameter setter.
 */
package com.calviren.misu.operation.rechargepackage.stat

import com.calviren.frame.statistics.StatAction
import com.calviren.frame.statistics.BaseStatEvent

class RechargePackageStatEvent(override val action: StatAction) : BaseStatEvent("first_recharge") {

    val source = ParamSetter("source")

    /**
     * Each value is the code sent with the event; desc is only a readable label.
     */
    enum class Source(override val value: String, val desc: String) : StatAction {
        ROOM_OPERATION("1", "房间活动"),
        GIFT_PANEL("2", "礼物面板"),
        WALLET_COIN("3", "钱包金币页")
    }
}
