/*
 * Wraps a room theme's static and dynamic resource URLs and works out from them which kind of
 * display the page should use.
 */
package app.theme.data

import com.calviren.misu.theme.data.DisplayThemeType
import com.calviren.misu.theme.data.DynamicThemeResourceType

/**
 * 房间主题资源封装类，返回页面显示需要的类型
 */
data class ThemeResource(
    val staticResourceUrl:String? = null,
    val dynamicResourceUrl:String? = null,
    var savePath:String? = null
){
    /**
     * 资源类型
     */
    val displayType:DisplayThemeType
        get() {
            // Dynamic wins over static, so with both URLs non-empty the result is Dynamic, and
            // with neither it is Default.
            return when {
                dynamicResourceUrl.isNullOrEmpty().not() -> DisplayThemeType.Dynamic
                staticResourceUrl.isNullOrEmpty().not() -> DisplayThemeType.Static
                else -> DisplayThemeType.Default
            }
        }

    /**
     * 动态资源类型
     */
    val dynamicResourceType:DynamicThemeResourceType
        get() {
            return when {
                // The suffix check is case-sensitive, so "bg.SVGA" falls through to UnKnow, as
                // does a null URL.
                dynamicResourceUrl?.endsWith(".svga") == true -> DynamicThemeResourceType.SVGA
                dynamicResourceUrl?.endsWith(".mp4") == true -> DynamicThemeResourceType.MP4
                else -> DynamicThemeResourceType.UnKnow
            }
        }



}
