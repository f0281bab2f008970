package com.calviren.misu.bag.stat

import app.main.frame.stat.StatAction
import com.calviren.frame.statistics.BaseStatEvent

/**
 * Reported under the event name "send_bag_gift" with the action given at construction.
 */
class SendBagGiftStatEvent(private val action: StatAction) : BaseStatEvent("send_bag_gift") {

    private val roomId = ParamSetter("room_id")
    /**
     * Unlike the other parameters this reference is reassignable.
     */
    private var toUid = ParamSetter("to_uid")
    private val giftId = ParamSetter("gift_id")
    private val num = ParamSetter("num")
    private val currencyType = ParamSetter("currency_type")
    private val currencyCount = ParamSetter("currency_count")
    private val location = ParamSetter("location")
    private val result = ParamSetter("result")


    /**
     * The value string is what gets reported; desc is only a readable label.
     */
    enum class Action(private val value: String, private val desc: String) : StatAction {
        SEND_GIFT("send_gift", "送礼");

        override fun getValue(): String = value

        fun getDesc() = desc
    }

    enum class Location(private val value: String, private val desc: String) : StatAction {
        /**
         * Location values are reported as the strings "1" and "2", not the enum names.
         */
        ROOM_PROFILE("1", "房间用户资料卡"), GIFT_BOX("2", "礼物栏");

        override fun getValue(): String = value

        fun getDesc() = desc
    }

    override fun getAction() = action

    fun getRoomId() = roomId

    fun getToUid() = toUid

    fun getGiftId() = giftId

    fun getNum() = num

    fun getCurrencyType() = currencyType

    fun getCurrencyCount() = currencyCount

    fun getLocation() = location

    fun getResult() = result
}
