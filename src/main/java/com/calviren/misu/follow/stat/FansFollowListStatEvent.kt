/*
 * Defines stat events for the fans/following list, where pageEvent and btnEvent carry parameters
 * under the keys page and btn.
 */
package com.calviren.misu.follow.stat

import com.calviren.frame.statistics.BaseStatEvent
import com.calviren.frame.statistics.StatAction

class FansFollowListStatEvent(override val action: StatAction) : BaseStatEvent("fans_following_list") {
    val pageEvent = ParamSetter("page")
    val btnEvent = ParamSetter("btn")




    /**
     * The wire values 1 and 2 select the fans page or the follow page.
     */
    enum class Page(override val value: String, val desc: String) : StatAction {
        FAN("1", "粉丝页"),
        FOLLOW("2", "关注页");

    }

    enum class Btn(override val value: String, val desc: String):StatAction{
        AVATAR("1", "头像");

    }
}
