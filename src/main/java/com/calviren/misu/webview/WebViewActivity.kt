/*
 * Hosts a web page in an activity that is also the WebViewCallback of its own web view, so page
 * start, finish, progress and error events drive the progress bar and the error component. Native
 * events reach the page as NativeMessage objects sent through sendMessage, covering lifecycle,
 * back, country and VIP refresh. initViews reads pageTitle and url, so the router binding done in
 * onPreCreate must set them first. The top-bar back button and the hardware back key behave
 * differently: the bar either tells the page or reloads url in place, while the key walks the web
 * history. jsBackHandled, savedTopPadding and payerMaxEnabled carry state between callbacks.
 */
package com.calviren.misu.webview

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.view.KeyEvent
import android.view.View
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.SslErrorHandler

import androidx.constraintlayout.widget.ConstraintLayout

import app.result.lazyNone
import app.log.Logger2
import app.route.Router
import app.util.DisplayUtils
import j.m.a.webview.callback.WebViewCallback
import app.webview.AppChromeClient
import app.webview.AppWebViewClient
import app.jsbridge.message.NativeMessage
import profile.module.ProfileModule
import app.profile.viewmodel2.ProfileTextProvider
import app.url.UrlConstants
import app.wallet.WalletModuleProxy
import app.wallet.model.PayChannelCountrySelectData
import app.webview.binding.WebviewActivityBinding
import app.frame.ui.helper.ActivityInitHelper
import com.calviren.frame.commonui.BaseActivity
import com.calviren.frame.share.shareManager
import com.calviren.frame.util.runOnUiThread
import com.calviren.frame.webview.jsbridge.data.NativeMessageType
import com.calviren.frame.webview.jsbridge.manager.JSBridgeManager
import com.calviren.misu.R
import com.calviren.misu.webview.component.ErrorComp
import com.ushareit.easysdk.web.util.SPWebHelper

class WebViewActivity : BaseActivity(), WebViewCallback {

    /**
     * ### DESCRIPTION: web 访问的 url
     */

    var url: String? = null

    var pageTitle: String? = null

    /**
     * Set only in initWebHelper, when the url's host contains "payermax", and never reset; it
     * gates forwarding of activity and permission results to webHelper.
     */
    private var payerMaxEnabled = false

    private val webHelper by lazy { SPWebHelper() }

    /**
     * Built with no locking, so it must be first touched on the main thread; initComponents may
     * reach it before initViews sets it as the content view.
     */
    private val binding: WebviewActivityBinding by lazy(LazyThreadSafetyMode.NONE) {
        WebviewActivityBinding.inflate(layoutInflater)
    }

    /**
     * ### DESCRIPTION: 包装过的网络请求页面
     */
    var errorComp: ErrorComp? = null

    /**
     * May be null, in which case initObserver observes nothing and no country message is ever
     * sent.
     */
    private val countryViewModel: ProfileTextProvider? by lazyNone {
        ProfileModule.instance.getDecorateViewModel(this)
    }

    override fun initComponents() {
        // The trailing lambda is the retry action: it runs initListener again, which shows the web
        // view and reloads url.
        errorComp = ErrorComp(this, binding.webView, binding.errorView) {
            initListener()
        }.apply {
            attach()
        }
    }

    override fun initViews() {

        ActivityInitHelper.init(this)
        setContentView(binding.root)
        // Registers this activity so the web view's page events come back to the callbacks below.
        binding.webView.webViewCallback = this
        pageTitle?.let {
            setTitle(it)
        }

        initCookies()
        initWebHelper()

        // While the last finished page's url is allowed by JSBridgeManager, back is handed to the
        // page as MSG_BACK with a null payload; otherwise the starting url is reloaded.
        binding.topBar.backCallback = {
            if (jsBackHandled) {
                sendMessage(
                    NativeMessage<Any?>(
                        NativeMessageType.MSG_BACK.msgType, null
                    )
                )
            } else {
                // 转义 url 中的引号和反斜杠，避免破坏拼接的脚本
                val escapedUrl = url?.replace("\\", "\\\\")?.replace("'", "\\'")
                val script = "javascript:location.replace('$escapedUrl')"
                runOnUiThread {
                    // evaluateJavascript exists from KitKat; older versions run the same
                    // javascript: URL through loadUrl.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        binding.webView.evaluateJavascript(script, null)
                    } else {
                        binding.webView.loadUrl(script)
                    }
                }
            }
        }
    }

    override fun initListener() {
        super.initListener()
        // Showing the web view first means a retry after an error hides the error view before the
        // reload starts.
        errorComp?.showWebView()
        Logger2.d("webViewUrlTag", "url:${url}")
        url?.let {
            binding.webView.loadUrl(it)
        }
    }

    override fun initObserver() {
        countryViewModel?.title?.observe(this) {
            // Null values are skipped; each non-null code goes to onCountrySelected.
            this.onCountrySelected(it ?: return@observe)
        }
    }

    override fun onPreCreate() {
        super.onPreCreate()
        Router.instance.bindObject(this)
    }

    override fun closeWebView() {
        this.finish()
    }

    override fun finish() {
        // 关闭前先加载空白页
        binding.webView.loadUrl("about:blank")
        super.finish()
    }

    // region WebViewCallback
    override fun hideNavigationBar() {
        super<WebViewCallback>.hideNavigationBar()
        // Saving only while the bar is still visible keeps a repeated hide from overwriting the
        // stored padding with the 0 set below.
        if (binding.topBar.visibility != View.GONE) {
            savedTopPadding = binding.root.paddingTop
        }
        binding.topBar.visibility = View.GONE
        binding.root.setPadding(
            binding.root.paddingStart,
            0,
            binding.root.paddingEnd,
            binding.root.paddingBottom
        )
        // Turning fitsSystemWindows off keeps the system from re-adding inset padding over the
        // zero top padding.
        binding.root.fitsSystemWindows = false
    }

    override fun isHostActive(): Boolean {
        // Still true while finishing, until the activity is actually destroyed.
        return !isDestroyed
    }

    /**
     * Stays 0 until the first hide, so showing the bar before any hide sets a top padding of 0.
     */
    private var savedTopPadding = 0

    override fun navigationBar(show: Boolean) {
        if (show) {
            binding.root.fitsSystemWindows = true
            binding.root.setPadding(
                binding.root.paddingStart,
                savedTopPadding,
                binding.root.paddingEnd,
                binding.root.paddingBottom
            )
            binding.topBar.visibility = View.VISIBLE
        } else {
            // Hiding while already hidden keeps the previously saved top padding.
            hideNavigationBar()
        }
    }

    override fun getActivity(): Activity {
        return this
    }
    // endregion

    // region system call back
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only pages on a payermax host forward results to webHelper; shareManager always gets
        // them.
        if (payerMaxEnabled) {
            webHelper.onActivityResult(requestCode, resultCode, data)
        }
        shareManager.onActivityResult(requestCode, resultCode, data)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back walks the web view's history first; only on the first page does it fall through to
        // the default handling.
        return if (event!!.keyCode == KeyEvent.KEYCODE_BACK) {
            if (binding.webView.canGoBack()) {
                binding.webView.goBack()
                true
            } else {
                super.onKeyDown(keyCode, event)
            }
        } else super.onKeyDown(keyCode, event)
    }
    // endregion system call back

    // region AppWebViewCallback
    private var jsBackHandled = false

    override fun onPageFinished(url: String?) {
        // The progress bar is hidden even when url is null, but jsBackHandled then keeps the value
        // from the previous page.
        binding.progressIndicator.visibility = View.GONE
        if (url == null) return
        jsBackHandled = JSBridgeManager.getInstance().isUrlAllowed(url)
    }

    override fun onPageStarted(url: String?, favicon: Bitmap?) {
        binding.progressIndicator.visibility = View.VISIBLE
    }

    override fun onPause() {
        super.onPause()
        sendMessage(NativeMessage<String>(NativeMessageType.MSG_LIFECYCLE.msgType, "onPause"))
    }

    override fun onProgressChanged(progress: Int) {
        // The second argument animates the change rather than jumping to the new value.
        binding.progressIndicator.setProgressCompat(progress, true)
    }

    override fun onReceivedError(url: String?, errorCode: Int, description: String?) {
        // Load errors and SSL errors are treated the same way: the error view replaces the page
        // until retry.
        errorComp?.showError()
    }

    override fun onReceivedSslError(handler: SslErrorHandler?, error: SslError?) {
        errorComp?.showError()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (payerMaxEnabled) {
            webHelper.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onResume() {
        super.onResume()
        sendMessage(NativeMessage<String>(NativeMessageType.MSG_LIFECYCLE.msgType, "onResume"))
        // Each resume also re-sends a VIP refresh when the page is the VIP page.
        refreshVipIfNeeded()
    }
    // endregion AppWebViewCallback

    // region other method
    private fun initWebHelper() {
        val host: String? = if (url.isNullOrEmpty()){
            null
        }else{
            Uri.parse(url).host
        }
        if (host != null && host.contains("payermax")) payerMaxEnabled = true
        val cwcc = binding.webView.commonWebChromeClient
        val cwc = binding.webView.commonWebViewClient

        // The web view's existing common clients are passed into the wrappers handed to webHelper,
        // which installs them on the web view.
        val spwc = AppChromeClient(webHelper, cwcc)
        val spwvc = AppWebViewClient(this, binding.webView, cwc)
        webHelper.initWebView(this.application, this, binding.webView, spwc, spwvc)
    }

    private fun initCookies() {
        // Before Lollipop CookieSyncManager must exist before CookieManager is used; from Lollipop
        // third-party cookies are enabled per web view.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.createInstance(this)
        }
        CookieManager.getInstance().apply {
            setAcceptCookie(true)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                setAcceptThirdPartyCookies(binding.webView, true)
            }
        }
    }

    override fun setImmersionMode() {
        val topBarParams = binding.topBar.layoutParams as ConstraintLayout.LayoutParams
        val webViewParams = binding.webView.layoutParams as ConstraintLayout.LayoutParams
        // The top bar turns transparent and moves down by the status-bar height, while the web
        // view's top margin becomes 0 so the page draws beneath the bar.
        binding.topBar.setToTransparentMode()
        topBarParams.apply {
            topMargin = ActivityInitHelper.getStatusBarHeight(this@WebViewActivity)
        }
        webViewParams.apply {
            topMargin = DisplayUtils.dpToPx(0f)
        }

        ActivityInitHelper.init(this)
        binding.root.fitsSystemWindows = false
        applyNavigationBarColor(R.color.black)
    }

    override fun setTitle(title: String?) {
        // A null title clears the bar's title instead of keeping the old one.
        binding.topBar.setTitle(if (title == null) "" else title)
    }

    override fun setTitleBarColor(color: Int) {
        binding.topBar.setBackgroundColor(color)
    }

    fun <T> sendMessage(message: NativeMessage<T>) {
        // Every message this activity sends to the page goes through this single call.
        binding.webView.registerHandler(message)
    }

    private fun onCountrySelected(code: String) {
        // The code is applied to the wallet module before the page is told about the selection.
        WalletModuleProxy.instance.applyCode(code)
        sendMessage(
            NativeMessage<PayChannelCountrySelectData>(
                NativeMessageType.MSG_COUNTRY_SELECT.msgType,
                PayChannelCountrySelectData(code)
            )
        )
    }

    private fun refreshVipIfNeeded() {
        url?.let {
            // Prefix match, so any url beginning with vipUrl counts as the VIP page.
            if (it.startsWith(UrlConstants.vipUrl)) {
                sendMessage(NativeMessage<Any?>(NativeMessageType.MSG_REFRESH_MY_VIP.msgType, null))
            }
        }

    }
    // endregion other method
}
