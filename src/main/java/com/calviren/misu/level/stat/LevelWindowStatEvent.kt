/*
 * Defines a BaseStatEvent named "level_window" that carries the action the caller passes in. The
 * nested enums supply the button and page codes as StatAction values.
 */
package com.calviren.misu.level.stat

import com.calviren.frame.statistics.StatAction
import com.calviren.frame.statistics.BaseStatEvent

class LevelWindowStatEvent (override val action: StatAction) : BaseStatEvent("level_window") {


    val btnStat = ParamSetter("btn")
    val pageStat = ParamSetter("page")

    /**
     * 按钮
     */
    enum class Btn (override val value: String, val desc: String) : StatAction {
        AVATAR ("0", "头像"),
        OK ("1", "OK按钮");

    }

    /**
     * 页面
     */
    enum class PAGE (override val value: String, val desc: String) : StatAction {
        LEVEL_WINDOW ("1", "等级升级弹窗");
    }

}
