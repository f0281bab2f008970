/*
 * Plain data carrying a room id along with its new theme image and dynamic URL.
 */
package app.theme.data

data class ThemeUpdateNotify(
    val roomId:Long,
    val themeImg:String?,
    val dynamicResourceUrl:String?,
)
