/*
 * Per-view settings the window managers read: the mode picks the manager, the type keys
 * duplicates, and a flag sets screen-off hiding.
 */
package floatwindow.mode.data

interface FloatData {

    val windowMode: Int

    /**
     * 默认在息屏时，隐藏悬浮窗，如果不需要隐藏，则重写该方法
     */
    val isHideOnScreenOff: Boolean
        get() = true

    val type: String

    companion object Instance {

        object Mode {
            const val SYSTEM = 1
            const val APPLICATION = 2
        }
    }
}
