/*
 * Defines the profile event for the profile page. It pairs a Page code, telling which view of the
 * page was shown, with Btn codes for each tappable element.
 */
package com.calviren.misu.profile.stat

import com.calviren.frame.statistics.StatAction
import com.calviren.frame.statistics.BaseStatEvent

/**
 * 个人资料页
 */
class ProfileStatEvent(override val action: StatAction) : BaseStatEvent(STAT_NAME) {

    val pageStat = ParamSetter("page")
    val btnStat = ParamSetter("btn")

    /**
     * Per the descriptions, "1" is the owner's own view and "2" is a visitor's view.
     */
    enum class Page(override val value: String, val desc: String) : StatAction {
        MASTER("1", "主态"),
        GUEST("2", "客态");
    }
    enum class Btn(override val value: String, val desc: String) : StatAction {
        ENTER_ROOM("1", "进房"),
        AVATAR("2", "头像"),
        COPY_ID("3", "复制id"),
        FOLLOW("4", "关注"),
        UN_FOLLOW("5", "取消关注"),
        PHOTO("6", "照片墙"),
        MENU("7", "菜单");
    }

    companion object {
        const val STAT_NAME = "profile"

    }
}
