/*
 * Fluent builder that picks a half-screen or centered-dialog web page route, creates that fragment
 * through the router and puts the configured height into its arguments. Call withHeight and
 * withWebType before createFragment, because their values are read only at creation. The defaults
 * are HALF and a height of 0.
 */
package app.web.bridge

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.route.Router
import com.calviren.misu.webview.constant.Web

/**
 * 构建一个web 实体页面
 *
 */
class WebPageBuilder {


    private var fragment: Fragment? = null

    private var webType: Web.WebType = Web.WebType.HALF

    private var height = 0


    fun createFragment(): UrlShowable? {
        // Every type other than HALF selects /web/center_dialog.
        val path = if (webType == Web.WebType.HALF) "/web/half_screen" else "/web/center_dialog"

        fragment = (Router.instance.newTarget(path) as Fragment?).apply {
            this?.arguments = Bundle().apply {
                putInt("height", height)
            }
        }
        // Returns null when the router gives no target or when the fragment does not implement
        // UrlShowable.
        return fragment as? UrlShowable
    }

    fun withHeight(height: Int): WebPageBuilder {
        this.height = height
        return this
    }

    fun withWebType(type: Web.WebType): WebPageBuilder {
        webType = type
        return this
    }
}
