/*
 * Copies the "extra_url" and "web_title" intent extras into WebViewActivity's url and pageTitle;
 * with no intent, both keep their current values.
 */
package com.calviren.misu.webview

import app.route.RouteBinder

/**
 * ## DESCRIPTION:
 * 从 intent 中绑定 url 与标题参数
 */

class WebViewActivity_IBinder : RouteBinder{
    override fun bind(target: Any) {

        (target as WebViewActivity).apply {
            this.url = if (intent == null) url else intent.getStringExtra("extra_url")
            this.pageTitle = if (intent == null) pageTitle else intent.getStringExtra("web_title")
        }
    }
}
