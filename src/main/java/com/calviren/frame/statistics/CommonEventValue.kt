/*
 * Groups the fixed parameter values of stat events as enums that implement StatAction. Each
 * constant pairs the value string that is reported with a desc label. The EMPTY object exposes the
 * empty action as a plain StatAction for events that report none.
 */
package com.calviren.frame.statistics

/**
 * Parameter values shared by many stat events.
 */
object CommonEventValue {

    /**
     * EMPTY carries an empty value string. The EMPTY object below hands it out.
     */
    enum class Action(override val value: String, val desc: String) : StatAction {
        EMPTY("", "无"),
        SHOW("show", "展示"),
        CLICK("click", "点击"),
        BTN_CLICK("btn_click", "按钮点击"),
        ROOM_CLICK("room_click", "房间点击"),
        ENTER_ROOM("enter_room", "进房"),
        AUTH("auth", "授权"),
        CLOSE("close", "关闭"),
    }

    /**
     * The reported codes do not follow declaration order: SUCCESS is "1", FAILED "0", CANCEL "2"
     * and EMPTY "3". Reports take the value, not the ordinal.
     */
    enum class Result(override val value: String, val desc: String) : StatAction {
        SUCCESS("1", "成功"),
        FAILED("0", "失败"),
        CANCEL("2", "取消"),
        EMPTY("3", "为空"),
    }

    enum class PayResult(override val value: String, val desc: String) : StatAction {
        SUCCESS("1", "支付成功"),
        FAIL("0", "支付失败"),
    }

    enum class Switch(override val value: String, val desc: String) : StatAction {
        OPEN("1", "打开"),
        CLOSE("0", "关闭"),
    }

    /**
     * RoomFollow and DialogButton use "1" and "2", not the "1"/"0" pair of Switch and PayResult.
     */
    enum class RoomFollow(override val value: String, val desc: String) : StatAction {
        FOLLOW("1", "关注"),
        UNFOLLOW("2", "取关"),
    }

    enum class DialogButton(override val value: String, val desc: String) : StatAction {
        OK("1", "确定"),
        CANCEL("2", "取消"),
    }

    /**
     * Where a page was opened from; web pages pass the same value back as their extra.
     */
    enum class FROM(override val value: String, val desc: String) : StatAction {
        ME_ENTRANCE("me_entrance", "我的页入口"),
        GIFT_ENTRANCE("gift_entrance", "礼物面板入口"),
        PROFILE("profile", "个人主页"),
        ROOM_ENTRY("room_entry", "房间入口"),
        NOBLE_GIFT_GUIDE("noble_gift_guide", "贵族礼物引导"),
        STORE_VEHICLE("store_vehicle", "商城座驾"),
        STORE_FRAME("store_frame", "商城头像框"),
        STORE_THEME("store_theme", "商城主题"),
        STORE_BUBBLE("store_bubble", "商城气泡"),
    }
}

/**
 * The action of events that report no action of their own.
 */
object EMPTY {
    /**
     * The same instance as Action.EMPTY, typed as the interface so callers need not name the enum.
     */
    val EMPTY_VALUE: StatAction = CommonEventValue.Action.EMPTY
}
