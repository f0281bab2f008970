/*
 * Hosts a web page inside a container, with a progress bar and an error view with retry. It has no
 * tabs, no height handling and no URL rewriting. `replaceAndShow` or `showUrl` stores the URL, and
 * `loadData` loads it once the fragment is created; later calls reload directly. The web view is
 * exposed to the web channel only while the fragment is added. Pause and resume are forwarded to
 * the page as lifecycle messages.
 */
package com.calviren.misu.webview

import android.graphics.Bitmap
import android.net.http.SslError
import android.view.View
import android.webkit.SslErrorHandler
import androidx.fragment.app.FragmentManager
import com.calviren.frame.mvvm.view.viewBinding
import j.m.a.webview.callback.WebViewCallback
import app.jsbridge.message.NativeMessage
import app.web.bridge.WebChannelView
import app.webview.binding.WebTabRecyclerBinding
import com.calviren.frame.commonui.BaseFragment
import com.calviren.frame.webview.BaseWebView
import com.calviren.frame.webview.jsbridge.data.NativeMessageType
import com.calviren.misu.webview.component.ErrorComp

class WebViewFragment : BaseFragment(R.layout.webview_fragment_webview), WebChannelView,
    WebViewCallback {

    private val binding: WebTabRecyclerBinding by viewBinding(WebTabRecyclerBinding::bind)
    private var url: String = ""
    private var errorComp: ErrorComp? = null

    override fun initViews() {
        super.initViews()
        binding.webView.webViewCallback = this
    }

    override fun initComponents() {
        super.initComponents()
        // Retry reloads whatever the `url` field holds at that moment.
        errorComp = ErrorComp(this, binding.webView, binding.errorView) {
            loadUrl(url)
        }.apply {
            attach()
        }
    }

    override fun loadData() {
        super.loadData()
        // Loads the URL recorded before the fragment was attached.
        loadUrl(url)
    }

    override fun onPageStarted(url: String?, favicon: Bitmap?) {
        binding.progressIndicator.visibility = View.VISIBLE
    }

    override fun onPageFinished(url: String?) {
        binding.progressIndicator.visibility = View.GONE
    }

    override fun onProgressChanged(progress: Int) {
        binding.progressIndicator.setProgressCompat(progress, true)
    }

    /**
     * Page errors and SSL errors both switch to the error view.
     */
    override fun onReceivedError(url: String?, errorCode: Int, description: String?) {
        errorComp?.showError()
    }

    override fun onReceivedSslError(handler: SslErrorHandler?, error: SslError?) {
        errorComp?.showError()
    }

    /**
     * Returns null while not added, so callers never reach the binding of an unattached fragment.
     */
    override fun getWebView(): BaseWebView? = if (isAdded) {
        binding.webView
    } else {
        null
    }

    override fun setImmersionMode() {

    }

    override fun setTitle(title: String?) {
    }

    override fun setTitleBarColor(color: Int) {

    }

    /**
     * A close request from the page has no effect here.
     */
    override fun closeWebView() {

    }

    override fun navigationBar(visible: Boolean) {
    }

    override fun hideNavigationBar() {
        super<WebViewCallback>.hideNavigationBar()
    }

    /**
     * Returns false when there is no activity or it is destroyed; otherwise returns whether the
     * fragment is added.
     */
    override fun isHostActive(): Boolean = when (activity?.isDestroyed) {
        null, true -> false
        else -> isAdded
    }

    fun replaceAndShow(fm: FragmentManager, containerId: Int, url: String) {
        this.url = url
        when (isAdded) {
            true -> {
                loadUrl(url)
            }
            else -> {
                // `commit` runs asynchronously, so the fragment is still not added in the
                // following `showUrl`, which only records the URL for `loadData`.
                fm.beginTransaction().replace(containerId, this, "WebFragment").commit()
                showUrl(url)
            }
        }
    }

    fun showUrl(url: String) {
        this.url = url
        // While not added, the URL is only recorded, not loaded.
        when (isAdded) {
            true -> {
                loadUrl(url)
            }
            else -> {}
        }
    }

    /**
     * Unlike the dialog version, this has no detached check and adds no query parameters.
     */
    private fun loadUrl(url: String) {
        errorComp?.showWebView()
        binding.webView.loadUrl(url)
    }

    override fun onPause() {
        super.onPause()
        // Tells the page the host paused, as a lifecycle-type native message.
        val msg = NativeMessage(
            NativeMessageType.MSG_LIFECYCLE.msgType,
            "onPause"
        )
        notifyNativeMessage(msg)
    }

    override fun onResume() {
        super.onResume()
        val msg = NativeMessage(
            NativeMessageType.MSG_LIFECYCLE.msgType,
            "onResume"
        )
        notifyNativeMessage(msg)
    }

    fun <T> notifyNativeMessage(msg: NativeMessage<T>) {
        binding.webView.registerHandler(msg)
    }
}
