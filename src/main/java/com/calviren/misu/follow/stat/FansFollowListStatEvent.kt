package com.calviren.misu.follow.stat

import com.calviren.frame.statistics.BaseStatEvent
import app.shared.frame.stat.StatAction

/**
 * Stat event for the fans and following lists; "page" and "btn" are the params a caller fills
 * through the getters before report().
 */
class FansFollowListStatEvent(override val action: StatAction) : BaseStatEvent("fans_following_list") {
    private val pageEvent = ParamSetter("page")
    private val btnEvent = ParamSetter("btn")

    fun getPageEvent(): ParamSetter {
        return pageEvent
    }

    fun getBtnEvent(): ParamSetter {
        return btnEvent
    }


    /**
     * Page values sent as the "page" param; the codes "1" and "2" are what gets reported, desc is
     * only a label.
     */
    enum class Page(private val value: String, val desc: String) : StatAction {
        FAN("1", "粉丝页"),
        FOLLOW("2", "关注页");

        override fun getValue(): String {
            return value
        }
    }

    enum class Btn(private val value: String, val desc: String):StatAction{
        AVATAR("1", "头像");

        override fun getValue(): String {
            return value
        }
    }
}
