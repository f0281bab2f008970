/*
 * Defines the store click statistics event: each instance carries an action and four named
 * parameters set through ParamSetter, then is reported. The nested Page and Btn enums give the
 * values reported for the page and btn parameters.
 */
package com.calviren.misu.store.stat

import com.calviren.frame.statistics.BaseStatEvent
import com.calviren.frame.statistics.StatAction

class StoreStatEvent(override val action: StatAction) : BaseStatEvent("store_click") {
    val pageLabel = ParamSetter("page")
    val btnLabel = ParamSetter("btn")
    val resultLabel = ParamSetter("result")
    val purchaseResultLabel = ParamSetter("purchase_result")
    val previewResultLabel = ParamSetter("preview_result")

    /**
     * Page and Btn implement StatAction so that withValue can take them, and value is the string
     * that gets reported.
     */
    enum class Page(override val value: String, val desc: String) : StatAction {
        VEHICLE("1", "座驾"),
        FRAME("2", "相框"),
        THEME("3", "主题"),
        BUBBLE("6", "文字气泡")
    }

    enum class Btn(override val value: String, val desc: String) : StatAction {
        PURCHASE("4", "购买"),
        PREVIEW("5", "预览"),
    }
}
