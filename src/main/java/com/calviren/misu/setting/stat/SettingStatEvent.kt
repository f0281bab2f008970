/*
 * Defines the settings-screen statistics event, created with one StatAction, usually one of the
 * nested Btn entries.
 */
package com.calviren.misu.setting.stat

import com.calviren.frame.statistics.BaseStatEvent
import com.calviren.frame.statistics.StatAction

class SettingStatEvent(action: StatAction) : BaseStatEvent("setting") {
    val btn = ParamSetter("btn")
    override val action = action

    /**
     * Btn has one entry per settings row, with codes "1" to "8" in declaration order; value
     * overrides StatAction.value, while desc is a plain field outside that interface.
     */
    enum class Btn(value: String, desc: String) : StatAction {

        /**
         * 清除缓存
         */
        CLEAR_CACHE("1", "清除缓存"),

        /**
         * 黑名单
         */
        BLACK_LIST("2", "黑名单"),

        /**
         * 申请加入工会
         */
        JOIN_AN_AGENCY("3", "申请加入工会"),

        /**
         * 语言
         */
        LANGUAGE("4", "语言"),

        /**
         * 反馈
         */
        FEEDBACK("5", "反馈"),

        /**
         * 政策
         */
        POLICY("6", "政策"),

        /**
         * 上传日志
         */
        UPLOAD_LOG("7", "上传日志"),

        /**
         * 退出登录
         */
        SIGN_OUT("8", "退出登录")

        ;

        override val value: String = value
        val desc: String = desc
    }
}
