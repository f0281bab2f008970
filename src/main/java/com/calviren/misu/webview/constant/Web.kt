/*
 * Namespace object holding the web display-mode enum, whose values are HALF and CENTER_DIALOG.
 */
package com.calviren.misu.webview.constant

object Web {
    /**
     * 用来区分网页是半屏展示还是居中弹窗展示
     */
    enum class WebType {
        HALF,
        CENTER_DIALOG
    }
}
