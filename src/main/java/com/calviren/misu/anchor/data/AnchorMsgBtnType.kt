/*
 * Button styles for anchor IM, each keyed by an int code.
 */
package com.calviren.misu.anchor.data

/**
 * 主播IM状态下的按钮类型
 */
enum class AnchorMsgBtnType(val type: Int) {
    Normal(0), //普通
    Strong(1), //更加醒目的效果
    Radio(
        2) //对应的一行按钮，只能选择其中一个
    ;

    companion object {

    }
}
