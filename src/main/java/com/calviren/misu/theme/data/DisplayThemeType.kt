package com.calviren.misu.theme.data

/**
 * 封面展示类型
 */
enum class DisplayThemeType {
    /**
     * 默认
     */
    Default,

    /**
     * 静态
     */
    Static,

    /**
     * 动态
     */
    Dynamic,
}
