/*
 * Defines the statistics event "send_bag_gift", whose action comes in through the constructor.
 * Each field is a ParamSetter built with one parameter key. The nested enums implement StatAction,
 * and each entry carries a value string plus a description that getDesc returns.
 */
package com.calviren.misu.bag.stat

import com.calviren.frame.statistics.StatAction
import com.calviren.frame.statistics.BaseStatEvent

class SendBagGiftStatEvent(override val action: StatAction) : BaseStatEvent("send_bag_gift") {

    val roomId = ParamSetter("room_id")
    var toUid = ParamSetter("to_uid")
    val giftId = ParamSetter("gift_id")
    val num = ParamSetter("num")
    val currencyType = ParamSetter("currency_type")
    val currencyCount = ParamSetter("currency_count")
    val location = ParamSetter("location")
    val result = ParamSetter("result")


    enum class Action(override val value: String, private val desc: String) : StatAction {
        SEND_GIFT("send_gift", "送礼");


        fun getDesc() = desc
    }

    enum class Location(override val value: String, private val desc: String) : StatAction {
        /**
         * These values are short codes, "1" and "2", rather than names.
         */
        ROOM_PROFILE("1", "房间用户资料卡"), GIFT_BOX("2", "礼物栏");


        fun getDesc() = desc
    }









}
