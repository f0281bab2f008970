/*
 * Defines the profile_menu event for the profile page's more menu. Its Btn codes 1 to 3 mark
 * report, add to blocklist and remove from blocklist.
 */
package com.calviren.misu.profile.stat

import com.calviren.frame.statistics.StatAction
import com.calviren.frame.statistics.BaseStatEvent

/**
 * 个人资料页更多菜单
 */
class ProfileMenuStatEvent(override val action: StatAction) : BaseStatEvent(STAT_NAME) {
    val btnStat = ParamSetter("btn")

    enum class Btn(override val value: String /*按钮：1=举报 2=拉黑 3=取消拉黑*/, val desc: String) : StatAction {
        REPORT("1", "举报"),
        ADD_BLOCKED_LIST("2", "加入黑名单"),
        REMOVE_BLOCKED_LIST("3", "移除黑名单"),
    }

    companion object {
        const val STAT_NAME = "profile_menu"

    }
}
