/*
 * Lists what the bottom-right click can do, keyed by an int code.
 */
package com.calviren.misu.anchor.data

/**
 * 右下角点击事件类型
 */
enum class AnchorActionType(val type: Int) {
    OPEN_ACTIVITY_BANNER(0), //打开活动banner
    OPEN_RECHARGE(1) //打开充值界面

}
