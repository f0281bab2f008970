/*
 * Defines the me_tab_click statistics event for the "me" tab. It is built with the StatAction
 * being reported. The Page and Btn enums pair a string code with a Chinese description. The
 * pageStat and btnStat fields are ParamSetter objects keyed "page" and "btn".
 */
package com.calviren.misu.profile.stat

import com.calviren.frame.statistics.StatAction
import com.calviren.frame.statistics.BaseStatEvent

class MeTabStatEvent(override val action: StatAction) : BaseStatEvent(STAT_NAME) {
    private val pageStat = ParamSetter("page")
    val btnStat = ParamSetter("btn")

    enum class Page(override val value: String /*页面：1=我的页面*/, val desc: String) : StatAction {
        ME_TAB("1", "我的页面");
    }
    /**
     * Codes follow the inline list. Code 5 has no constant here.
     */
    enum class Btn(override val value: String /*按钮：1=头像 2=充值与收入 3=语言 4=反馈 6=粉丝入口 7=关注入口 7=设置 8=消息 9=等级 10=币商入口 11=工会长管理中心 12=主播中心 13=VIP页面*/, val desc: String) : StatAction {
        AVATAR("1", "头像"),
        FAN("6", "粉丝入口"),
        FOLLOW("7", "关注入口"),
        RECHARGE_AND_INCOME("2", "充值与收入"),
        LANGUAGE("3", "语言"),
        FEEDBACK("4", "反馈"),
        SETTINGS("7", "设置"),
        MESSAGE("8", "消息"),
        LEVEL("9", "等级"),
        COINS_SELLER("10", "币商入口"),
        HOST_MANAGE("11", "工会长管理中心"),
        PERFORMANCE("12", "主播中心"),
        VIP("13", "VIP页面")
    }

    companion object {
        const val STAT_NAME = "me_tab_click"

    }
}
