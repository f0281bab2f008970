/*
 * A single-method fun interface, so a Kotlin lambda can serve as the callback.
 */
package app.model

fun interface GlobalConfigCallback {

    /**
     * 配置获取回调
     */
    fun onConfigGet(type: com.calviren.misu.config.GlobalConfigType, data: List<String>)
}
