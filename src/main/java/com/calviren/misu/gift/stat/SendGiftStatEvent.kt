/*
 * Describes a send-gift statistics event under the "send_gift" event name, whose action is
 * supplied by the caller. It exposes the room, recipient, gift, count, currency, location and
 * result parameters as ParamSetter fields, and the caller fills these in on an instance.
 */
package com.calviren.misu.gift.stat

import com.calviren.frame.statistics.BaseStatEvent
import com.calviren.frame.statistics.StatAction

class SendGiftStatEvent(override val action: StatAction) : BaseStatEvent("send_gift") {

    enum class Action(override val value: String, val desc: String) : StatAction {
        SEND_GIFT("send_gift", "送礼")
    }
    enum class Location(override val value: String, val desc: String) : StatAction {
        ROOM_PROFILE("1", "房间用户资料卡"),
        GIFT_BOX("2", "礼物栏")
    }

    val roomId = ParamSetter("room_id")
    var toUid = ParamSetter("to_uid")
    val giftId = ParamSetter("gift_id")
    val num = ParamSetter("num")
    val currencyType = ParamSetter("currency_type")
    val currencyCount = ParamSetter("currency_count")
    val location = ParamSetter("location")
    val result = ParamSetter("result")


}
