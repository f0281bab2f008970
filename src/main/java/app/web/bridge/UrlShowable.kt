/*
 * Narrow interface that exposes only showUrl, for displaying a URL through a given
 * FragmentManager.
 */
package app.web.bridge

import androidx.fragment.app.FragmentManager

/**
 * 只暴露展示页面的接口方法
 */
interface UrlShowable {
    fun showUrl(fragmentManager: FragmentManager, url: String)
}
