/*
 * Maps an anchor IM button's int code to its click action.
 */
package com.calviren.misu.anchor.data

/**
 * 主播IM状态下的按钮动作，即点击某个按钮后要执行的动作
 */
enum class AnchorMsgBtnAction(val action: Int) {
    NO(0), //无需操作
    HttpPost(1), //发送http请求
    Deeplink(2), //发送deeplink
    ;

    companion object {
        /**
         * Linear scan over values; an unknown code such as 5 returns null.
         */
        fun findByAction(action: Int): AnchorMsgBtnAction? {
            values().forEach {
                if (it.action == action) {
                    return it
                }
            }
            return null
        }
    }
}
