/*
 * Maps web paths for full screen, half screen, centered dialog, payment and embedded fragment
 * display to their classes. Router scans this table at index 8 and, on the first scan, copies all
 * five entries into its class cache.
 */
package app.route

import com.calviren.misu.webview.CenterWebViewDialogFragment
import com.calviren.misu.webview.PayWebViewActivity
import com.calviren.misu.webview.WebViewActivity
import com.calviren.misu.webview.WebViewDialogFragment
import com.calviren.misu.webview.WebViewFragment

/**
 * web 跳转路由表
 */
class WebRouteTable : RouteTable {

    private val routes: Map<String, Class<*>> = HashMap<String, Class<*>>().apply {
        put("/web/fragment", WebViewFragment::class.java)
        put("/web/center_dialog", CenterWebViewDialogFragment::class.java)
        put("/web/half_screen", WebViewDialogFragment::class.java)
        put("/web/pay", PayWebViewActivity::class.java)
        put("/web/full_screen", WebViewActivity::class.java)
    }

    override fun getRoutes(): Map<String, Class<*>> = routes
}
