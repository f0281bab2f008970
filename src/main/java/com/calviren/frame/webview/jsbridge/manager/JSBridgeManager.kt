package com.calviren.frame.webview.jsbridge.manager

import app.jsbridge.config.JSBridgeConfig
import app.jsbridge.manager.UrlFilter

class JSBridgeManager(private val config: JSBridgeConfig) : UrlFilter {

    companion object {
        private val instanceHolder: UrlFilter by lazy { getFactory()!!.invoke() }
        private var factory: (() -> JSBridgeManager)? = null
        fun getFactory(): (() -> JSBridgeManager)? = factory

        fun getInstance(): UrlFilter {
            return instanceHolder
        }

        fun setFactory(f: (() -> JSBridgeManager)?) {
            JSBridgeManager.factory = f
        }
    }

    override fun isUrlAllowed(url: String): Boolean {
        return config.isAllowedUrl(url)
    }

    /**
     * JSBridgeConfig keeps no block list, so no page is blocked; JsBridgeImpl then allows a page
     * whose current and original URLs are both on the allow list.
     */
    override fun isUrlBlocked(url: String): Boolean {
        return false
    }

    /**
     * 外部动态设置信任的机构
     */
    fun setTrustedHosts(trustedHosts: List<String>) {
        config.setAllowedHosts(trustedHosts)
    }

}
