/*
 * Defines the language-switch statistics event. It takes one StatAction, which can come from
 * either nested enum: Btn for the save button or Type for the chosen language. Both enums report a
 * code string through value and keep a label in desc.
 */
package com.calviren.misu.setting.stat

import com.calviren.frame.statistics.BaseStatEvent
import com.calviren.frame.statistics.StatAction

class LanguageSelectStatEvent(action: StatAction) : BaseStatEvent("language_switch") {
    val btn = ParamSetter("btn")
    override val action = action

    enum class Btn(value: String, desc: String) : StatAction {

        /**
         * 点击保存
         */
        SAVE("1", "点击保存")

        ;

        override val value: String = value
        val desc: String = desc
    }

    /**
     * Type codes run from "1" to "12" in declaration order and are strings, so CHANGE_TO_KN
     * carries "10" rather than a number; a new language needs a code not yet used.
     */
    enum class Type(value: String, desc: String) : StatAction {

        /**
         * 阿语
         */
        CHANGE_TO_ARABIC("1", "切换阿语"),

        /**
         * 英语
         */
        CHANGE_TO_ENGLISH("2", "切换英语"),

        /**
         * 中文
         */
        CHANGE_TO_CHINESE("3", "切换中文"),

        /**
         * 葡语
         */
        CHANGE_TO_PORTUGUESE("4", "切换葡语"),

        /**
         * 西语
         */
        CHANGE_TO_SPANISH("5", "切换西语"),

        /**
         * 印尼语
         */
        CHANGE_TO_INDONESIAN("6", "切换印尼语"),

        /**
         * 印地语
         */
        CHANGE_TO_HINDI("7", "切换印地语"),

        /**
         * Tamil
         */
        CHANGE_TO_TA_RIN("8", "切换Tamil"),

        /**
         * Telugu
         */
        CHANGE_TO_TE_RIN("9", "切换Telugu"),

        /**
         * Kannada
         */
        CHANGE_TO_KN("10", "切换Kannada"),

        /**
         * Malayalam
         */
        CHANGE_TO_ML("11", "切换Malayalam"),

        /**
         * Urdu
         */
        CHANGE_TO_UR("12", "切换Urdu")

        ;

        override val value: String = value
        val desc: String = desc
    }
}
