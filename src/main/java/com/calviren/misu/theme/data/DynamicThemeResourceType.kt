package com.calviren.misu.theme.data

/**
 * 动态主题资源类型枚举
 */
enum class DynamicThemeResourceType (val suffix: String){
    /**
     * 未知
     */
    UnKnow(""),

    /**
     * svga
     */
    SVGA("svga"),

    /**
     * mp4
     */
    MP4("mp4")
}
