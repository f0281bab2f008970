/*
 * Click statistic for room themes, sent as room_theme_click with result, id and button parameters;
 * Btn gives the codes for the use and in-use buttons.
 */
package com.calviren.misu.room.theme.stat

import com.calviren.frame.statistics.StatAction
import com.calviren.frame.statistics.BaseStatEvent

class ThemeStatEvent(override val action: StatAction) :
    BaseStatEvent("room_theme_click") {
    val resultParam = ParamSetter("result")
    val idParam = ParamSetter("id_param")
    val btnParam = ParamSetter("btn")


    enum class Btn(override val value: String, val desc: String) : StatAction {
        // 点击使用
        USE("1", "点击使用"),

        // 点击使用中
        USING("2", "点击使用中");
    }
}
