/*
 * An activity that shows a CalvirenWebView page and acts as its WebViewCallback. ErrorComp
 * switches between the web view and an error view, and its retry action calls initListener again,
 * which reloads url and reports a show event. Observers on the country and wallet view models, and
 * the onPause and onResume hooks, forward events to the page as NativeMessages through
 * sendMessage. onPageFinished sets bridgeReady, which decides what the top bar's back action does.
 * hideNavigationBar and navigationBar(true) share savedPaddingTop so the root's top padding can be
 * removed and later put back.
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
import android.webkit.SslErrorHandler
import androidx.constraintlayout.widget.ConstraintLayout
import com.calviren.frame.commonui.BaseActivity
import com.calviren.frame.share.shareManager
import com.calviren.frame.webview.jsbridge.data.NativeMessageType
import com.calviren.frame.webview.jsbridge.manager.JSBridgeManager
import com.calviren.misu.R
import com.calviren.misu.webview.component.ErrorComp
import profile.module.ProfileModule
import app.profile.viewmodel2.ProfileTextProvider
import app.url.UrlConstants
import app.wallet.WalletModuleProxy
import app.wallet.model.PayChannelCountrySelectData
import app.wallet2.WalletSource
import app.webview.binding.PayWebviewActivityBinding
import statistics.events.ShowEventReporter
import app.result.Result2
import app.result.lazyNone
import app.route.Router
import app.util.DisplayUtils
import j.m.a.webview.callback.WebViewCallback
import app.jsbridge.message.NativeMessage
import app.frame.ui.helper.ActivityInitHelper
import org.json.JSONObject

/**
 * Hosts a CalvirenWebView page and relays native events to it. It also acts as the WebViewCallback
 * that the view calls back into for titles, bars, progress and errors.
 */
class PayWebViewActivity : BaseActivity(), WebViewCallback {

    /**
     * Filled from the extra_url intent extra by PayWebViewActivity_IBinder. While it is null,
     * initListener loads nothing.
     */
    var url: String? = null

    /**
     * Passed to ShowEventReporter together with url each time the page is loaded.
     */
    var from: String? = null

    /**
     * Created in initComponents. Earlier callers reach it through safe calls, which do nothing
     * while it is null.
     */
    var errorComp: ErrorComp? = null

    /**
     * Inflated on first access. Mode NONE adds no locking, so every access has to happen on the
     * main thread.
     */
    private val binding: PayWebviewActivityBinding by lazy(LazyThreadSafetyMode.NONE) {
        PayWebviewActivityBinding.inflate(layoutInflater)
    }

    /**
     * Can be null. In that case the country observer in initObserver is never attached.
     */
    private val countryViewModel: ProfileTextProvider? by lazyNone {
        ProfileModule.getDecorateViewModel(this)
    }

    /**
     * Can be null. In that case no balance updates reach the page.
     */
    private val walletViewModel: WalletSource? by lazyNone {
        WalletModuleProxy.instance.getWalletViewModel(this)
    }

    /**
     * Set in onPageFinished from JSBridgeManager.isUrlAllowed. The back button uses it to choose
     * between sending MSG_BACK to the page and reloading the entry url.
     */
    private var bridgeReady = false

    override fun initComponents() {
        // The retry lambda calls initListener, which shows the web view again and reloads url.
        errorComp = ErrorComp(this, binding.webView, binding.errorView) {
            initListener()
        }.also {
            it.attach()
        }
    }

    override fun initViews() {
        ActivityInitHelper.init(this)
        setContentView(binding.root)

        // Page events such as titles, progress, errors and bar changes are then delivered to this
        // activity's overrides.
        binding.webView.webViewCallback = this

        binding.topBar.run {
            setTitleTextColor(R.color.color_553E3E)
            setRightDrawable(R.drawable.close)
            getRightView().setOnClickListener {
                finish()
            }
            // When the page is bridge-ready, back is handed to the page as MSG_BACK. Otherwise the
            // page is replaced with the entry url.
            backCallback = {
                if (bridgeReady) {
                    sendMessage(NativeMessage(NativeMessageType.MSG_BACK.msgType, null))
                } else {
                    // JSONObject.quote turns the url into an escaped JavaScript string literal, so
                    // quotes cannot break the script. For example, a"b becomes "a\"b".
                    val body = "location.replace(${JSONObject.quote(url.toString())})"
                    val script = "javascript:$body"
                    // WebView calls have to run on the UI thread, so both branches are posted
                    // there.
                    com.calviren.frame.util.runOnUiThread {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            this@PayWebViewActivity.binding.webView.evaluateJavascript(
                                script,
                                null,
                            )
                        } else {
                            // Below KitKat there is no evaluateJavascript, so the body is
                            // URI-encoded and loaded as a javascript: url.
                            this@PayWebViewActivity.binding.webView.loadUrl("javascript:" + Uri.encode(body))
                        }
                    }
                }
            }
        }
    }

    /**
     * The initial load and every ErrorComp retry come through here. The error view is hidden
     * before the url is loaded again.
     */
    override fun initListener() {
        super.initListener()
        errorComp?.showWebView()
        url?.let {
            binding.webView.loadUrl(it)
            ShowEventReporter.reportShow(it, from)
        }
    }

    override fun initObserver() {
        // Null titles are skipped. For non-null titles, the wallet module is updated before the
        // page is told about the selected country.
        countryViewModel?.title?.observe(this) {
            it ?: return@observe
            WalletModuleProxy.instance.applyCode(it)
            sendMessage(
                NativeMessage(
                    type = NativeMessageType.MSG_COUNTRY_SELECT.msgType,
                    data = PayChannelCountrySelectData(it),
                ),
            )
        }

        // Only Result2.Success values reach the page as MSG_COIN_CHANGE. All other results are
        // ignored.
        walletViewModel?.observeBalance()?.observe(this) {
            when (it) {
                is Result2.Success -> {
                    sendMessage(
                        NativeMessage(
                            type = NativeMessageType.MSG_COIN_CHANGE.msgType,
                            data = it.data,
                        ),
                    )
                }
                else -> {
                }
            }
        }
    }

    override fun onPreCreate() {
        super.onPreCreate()
        Router.instance.bindObject(this)
        // Calls release on the wallet proxy before the activity's views and observers are set up.
        WalletModuleProxy.instance.release()
    }

    override fun closeWebView() {
        finish()
    }

    /**
     * The page is replaced with about:blank before finishing. The top bar close button and
     * closeWebView both go through here.
     */
    override fun finish() {
        binding.webView.loadUrl("about:blank")
        super.finish()
    }

    /**
     * Starts at 0, so calling navigationBar(true) before any hide sets the root's top padding to
     * 0.
     */
    var savedPaddingTop = 0

    override fun hideNavigationBar() {
        super<WebViewCallback>.hideNavigationBar()
        binding.topBar.visibility = View.GONE
        // The saved top padding is restored by navigationBar(true). A second hide in a row keeps
        // the padding saved by the first one.
        if (binding.root.paddingTop != 0) {
            savedPaddingTop = binding.root.paddingTop
        }
        binding.root.setPadding(
            binding.root.paddingStart,
                0,
            binding.root.paddingEnd,
            binding.root.paddingBottom,
        )
        // Once the top bar and padding are removed, this lets the content extend under the status
        // bar.
        binding.root.fitsSystemWindows = false
    }

    /**
     * Tells the web view's callers whether this activity can still take callbacks.
     */
    override fun isHostActive(): Boolean {
        return !isDestroyed
    }

    /**
     * Showing undoes hideNavigationBar in reverse order. Hiding delegates to hideNavigationBar so
     * that savedPaddingTop is updated the same way in both paths.
     */
    override fun navigationBar(show: Boolean) {
        if (show) {
            binding.root.fitsSystemWindows = true
            binding.root.setPadding(
                binding.root.paddingStart,
                savedPaddingTop,
                binding.root.paddingEnd,
                binding.root.paddingBottom,
            )
            binding.topBar.visibility = View.VISIBLE
        } else {
            hideNavigationBar()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are forwarded to shareManager so that share flows started from the page receive
        // their outcome.
        shareManager.onActivityResult(requestCode, resultCode, data)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return if ((KeyEvent.KEYCODE_BACK == event!!.keyCode)) {
            // The back key first steps back in the web view's history. Only when there is no
            // history does the default handling run.
            if (binding.webView.canGoBack()) {
                binding.webView.goBack()
                return true
            }
            super.onKeyDown(keyCode, event)
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    override fun onPageFinished(url: String?) {
        binding.progressIndicator.visibility = View.GONE
        // bridgeReady follows whether JSBridgeManager allows the finished url. If url is null, the
        // method returns and the previous value is kept.
        bridgeReady = url?.let {
            JSBridgeManager.getInstance().isUrlAllowed(it)
        } ?: return
    }

    override fun onPageStarted(url: String?, favicon: Bitmap?) {
        binding.progressIndicator.visibility = View.VISIBLE
    }

    override fun onPause() {
        super.onPause()
        // The page gets MSG_LIFECYCLE with the string "onPause" here and "onResume" in onResume.
        sendMessage(
            NativeMessage(
                type = NativeMessageType.MSG_LIFECYCLE.msgType,
                data = "onPause",
            ),
        )
    }

    override fun onProgressChanged(newProgress: Int) {
        binding.progressIndicator.setProgressCompat(newProgress, true)
    }

    override fun onReceivedError(url: String?, errorCode: Int, description: String?) {
        // Both load errors and SSL errors show ErrorComp's error view, whose retry calls
        // initListener again.
        errorComp?.showError()
    }

    override fun onReceivedSslError(handler: SslErrorHandler?, error: SslError?) {
        errorComp?.showError()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        sendMessage(
            NativeMessage(
                type = NativeMessageType.MSG_LIFECYCLE.msgType,
                data = "onResume",
            ),
        )

        // Runs after the onResume message, so a VIP page gets both messages each time it resumes.
        refreshVipIfNeeded()
    }

    private fun refreshVipIfNeeded() {
        // This is a substring match: any url that contains vipUrl anywhere triggers
        // MSG_REFRESH_MY_VIP.
        if (url?.contains(UrlConstants.vipUrl) == true) {
            sendMessage(NativeMessage(NativeMessageType.MSG_REFRESH_MY_VIP.msgType, null))
        }
    }

    override fun setImmersionMode() {
        val mlpToolbar =
            binding.topBar.layoutParams as ConstraintLayout.LayoutParams
        val mlpWebView =
            binding.webView.layoutParams as ConstraintLayout.LayoutParams

        // The top bar becomes transparent and moves down by the status bar height, while the web
        // view's top margin drops to 0 so the page draws behind the bar.
        binding.topBar.setToTransparentMode()
        mlpToolbar.topMargin = ActivityInitHelper.getStatusBarHeight(this)
        mlpWebView.topMargin = DisplayUtils.dpToPx(0f)

        ActivityInitHelper.init(this)
        binding.root.fitsSystemWindows = false
        applyNavigationBarColor(R.color.black)
    }

    override fun setTitle(title: String?) {
        binding.topBar.setTitle(title ?: "")
    }

    override fun setTitleBarColor(color: Int) {
        binding.topBar.setBackgroundColor(color)
        // The status bar color is only set on Lollipop and later. On older versions only the top
        // bar changes color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(color)
        }
    }

    fun <T> sendMessage(message: NativeMessage<T>) {
        // Sends the message to the page through CalvirenWebView.registerHandler, which passes it
        // to the bridge.
        binding.webView.registerHandler(message)
    }

    override fun getActivity(): Activity {
        return this
    }
}
