package app.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import app.url.UrlConstants

object Router {

    /**
     * 打开详情页
     */
    @JvmStatic
    fun openDetails(context: Context?, id: Long) {
        val url = UrlConstants.familyUrl + "/details?id=" + id + "&entry=native"
        openUrl(context, url)
    }

    /**
     * 打开首页
     */
    @JvmStatic
    fun openHome(context: Context?) {
        val url = UrlConstants.familyUrl + "/index"
        openUrl(context, url)
    }

    /**
     * 打开通用页面
     */
    @JvmStatic
    fun openUrl(context: Context?, url: String?) {
        // A null context or a null or empty url makes this a silent no-op.
        if (context != null && !url.isNullOrEmpty()) {
            try {
                when {
                    // A web address goes to the full-screen web page; an app link that carries
                    // one in its extras is the app's own.
                    url.startsWith("http") -> {
                        app.route.Router.instance
                            .buildRequest(context, "/web/full_screen")
                            .withString("extra_url", url)
                            .navigate()
                    }
                    // An app link; the intent is pinned to this app's own package.
                    url.contains("calviren") -> {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
                            setPackage(context.packageName)
                        }
                        context.startActivity(intent)
                    }
                }
            } catch (e: Exception) {
                Log.w("Router", "Failed to open url: $url", e)
            }
        }
    }
}
