/*
 * Maps the image preview path, written without a leading slash, to ImagePreviewActivity; Router
 * scans it at index 5.
 */
package app.route

import com.calviren.misu.image.preview.ImagePreviewActivity

/**
 * 图片跳转路由表
 */
class ImageRouteTable : RouteTable {

    private val routes: MutableMap<String, Class<*>> = HashMap<String, Class<*>>().apply {
        put("image/preview", ImagePreviewActivity::class.java)
    }

    override fun getRoutes(): MutableMap<String, Class<*>> = routes
}
