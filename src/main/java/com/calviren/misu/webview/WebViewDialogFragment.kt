/*
 * Shows a web page in a bottom dialog with a progress bar, an error view with retry, and a tab
 * list. `showUrl` stores the URL and then either reloads the existing web view or shows the
 * dialog. Once shown, `loadData` loads the stored URL. `onCreate` rebuilds the shared
 * `supportTabUrls` list, and `loadUrl` adds query parameters for URLs in that list. Window size
 * and position are applied in `onStart` and again whenever `setHeight` is called while added.
 * Pause and resume are forwarded to the page as lifecycle messages.
 */
package com.calviren.misu.webview

import android.content.DialogInterface
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.webkit.SslErrorHandler
import androidx.fragment.app.FragmentManager
import com.calviren.frame.mvvm.view.viewBinding
import app.ui.util.FragmentUtils
import app.util.DisplayUtils
import j.m.a.webview.callback.WebViewCallback
import app.jsbridge.message.NativeMessage
import app.room.RoomModule
import app.url.UrlConstants
import app.web.bridge.UrlShowable
import app.webview.binding.WebTabRecyclerBinding
import com.calviren.frame.commonui.widget.BottomDialogFragment
import com.calviren.frame.webview.jsbridge.data.NativeMessageType
import com.calviren.misu.config.ConfigManager
import com.calviren.misu.webview.component.ErrorComp
import com.calviren.misu.webview.component.tab.TabComp

class WebViewDialogFragment : BottomDialogFragment(R.layout.webview_fragment_webview), UrlShowable,
    WebViewCallback {
    companion object {
        /**
         * Lives in the companion, so every instance shares it; each `onCreate` clears and refills
         * it, and the most recently created dialog decides its contents.
         */
        private val supportTabUrls: MutableList<String> = mutableListOf()
        fun getSupportTabUrls(): List<String> = supportTabUrls
    }

    private val binding: WebTabRecyclerBinding by viewBinding(WebTabRecyclerBinding::bind)
    private var heightPx: Int = 0
    private var url: String = ""
    private var errorComp: ErrorComp? = null
    private var tabComp: TabComp? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Clearing first keeps entries from an earlier dialog from piling up as duplicates.
        supportTabUrls.clear()
        val dynamicConfig = ConfigManager.getInstance().dynamicConfig
        // With a non-empty game center list, only entries flagged `mix` are added, so the list can
        // end up empty. Without config or game centers, the four fixed URLs are used instead.
        if (dynamicConfig != null && dynamicConfig.roomConfig.gameCenters.isNotEmpty()) {
            dynamicConfig.roomConfig.gameCenters.forEach {
                if (it.mix) {
                    supportTabUrls.add(it.action)
                }
            }
        } else {
            supportTabUrls.add(UrlConstants.greedyUrl)
            supportTabUrls.add(UrlConstants.slotsUrl)
            supportTabUrls.add(UrlConstants.goldenEggUrl)
            supportTabUrls.add(UrlConstants.greedyAnimalUrl)
        }
        // The `height` argument is used only when its key is present; otherwise the current
        // `heightPx` is kept, which is 0 unless `setHeight` ran earlier.
        val height = arguments?.takeIf { it.containsKey("height") }?.getInt("height") ?: heightPx
        setHeight(height)
    }

    override fun initViews() {
        super.initViews()
        binding.webView.setRadius(DisplayUtils.dp2px(16f).toFloat(), 0f)
        binding.webView.webViewCallback = this
        // Back goes through web history first; returning false leaves the key to the dialog's
        // default handling.
        dialog?.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                return@setOnKeyListener onBackPressed()
            }
            false
        }
    }

    override fun initComponents() {
        super.initComponents()
        // The retry lambda reads the `url` field at retry time, so it reloads the latest URL
        // passed to `showUrl`.
        errorComp = ErrorComp(this, binding.webView, binding.errorView) {
            loadUrl(url)
        }.apply {
            attach()
        }
        // `TabComp` receives the URL value current at this point.
        tabComp = TabComp(this, binding.webView, binding.tabRecyclerView, url).apply {
            attach()
        }
    }

    override fun loadData() {
        super.loadData()
        // Loads the URL stored by `showUrl` before the dialog was shown.
        loadUrl(url)
    }

    private fun onBackPressed(): Boolean {
        if (isDetached) {
            return false
        }
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
            return true
        }
        return false
    }

    override fun onPageStarted(url: String?, favicon: Bitmap?) {
        if (isDetached) {
            return
        }
        binding.progressIndicator.visibility = View.VISIBLE
    }

    override fun onPageFinished(url: String?) {
        if (isDetached) {
            return
        }
        binding.progressIndicator.visibility = View.GONE
    }

    override fun onProgressChanged(progress: Int) {
        if (isDetached) {
            return
        }
        binding.progressIndicator.setProgressCompat(progress, true)
    }

    /**
     * Both page errors and SSL errors switch to the error view.
     */
    override fun onReceivedError(url: String?, errorCode: Int, description: String?) {
        errorComp?.showError()
    }

    override fun onReceivedSslError(handler: SslErrorHandler?, error: SslError?) {
        errorComp?.showError()
    }

    private fun loadUrl(url: String) {
        if (isDetached) {
            return
        }
        // Switching back to the web view first makes a retry hide a previously shown error.
        errorComp?.showWebView()
        var realUrl = url
        val roomId = RoomModule.getRoomId()
        // Exact string match against the unmodified URL.
        if (supportTabUrls.contains(url)) {
            // A URL with no query gets `?from=center`; one ending in `?a=1` gets `&from=center`.
            // Either way a query exists afterwards, so `roomId` can always use `&`.
            realUrl += if (Uri.parse(url).queryParameterNames.isEmpty()) {
                "?from=center"
            } else {
                "&from=center"
            }
            // A null or zero room id adds nothing.
            if (roomId != null && roomId != 0L) {
                realUrl += "&roomId=$roomId"
            }
        }
        binding.webView.loadUrl(realUrl)
    }

    override fun onStart() {
        super.onStart()
        // Applied on every start, so the window takes the current `heightPx` each time it becomes
        // visible.
        resetDialogAttributes()
    }

    /**
     * 设置弹窗窗口的位置、宽高与遮罩参数
     */
    private fun resetDialogAttributes() {
        dialog?.window?.apply {
            val lp = attributes
            lp.gravity = Gravity.BOTTOM
            // Clears only the `FLAG_DIM_BEHIND` bit and keeps the other flags.
            lp.flags =
                lp.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = getRealHeight()
            lp.dimAmount = getDimAmount()
            attributes = lp
        }
    }

    // 未设置高度时取屏幕高度的一半
    private fun getRealHeight(): Int {
        // Example: with `heightPx` 0 and a 2000 px screen, the height is 1000 px.
        return if (heightPx > 0) heightPx else (DisplayUtils.getScreenHeight() * 0.5).toInt()
    }

    /**
     * While not added, the value is only stored and takes effect in `onStart`.
     */
    fun setHeight(heightPx: Int) {
        this.heightPx = heightPx
        if (isAdded) {
            resetDialogAttributes()
        }
    }

    /**
     * Returns false when there is no activity or it is destroyed; otherwise returns whether the
     * fragment is added.
     */
    override fun isHostActive(): Boolean = when (activity?.isDestroyed) {
        null, true -> false
        else -> isAdded
    }

    /**
     * When already added, this reloads in place instead of showing a second time; otherwise
     * `loadData` loads `this.url` after showing.
     */
    override fun showUrl(fm: FragmentManager, url: String) {
        this.url = url
        when (isAdded) {
            true -> {
                loadUrl(url)
            }
            else -> {
                show(fm)
            }
        }
    }

    /**
     * Same as `showUrl` above, but shows the dialog under the given tag.
     */
    fun showUrl(fm: FragmentManager, url: String, tag: String?) {
        this.url = url
        when (isAdded) {
            true -> {
                loadUrl(url)
            }
            else -> {
                show(fm, tag)
            }
        }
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

    /**
     * Skipped once detached.
     */
    fun <T> notifyNativeMessage(msg: NativeMessage<T>) {
        if (isDetached) {
            return
        }
        binding.webView.registerHandler(msg)
    }

    override fun onDismiss(dialog: DialogInterface) {
        if (FragmentUtils.isViewBindingValid(this)) {
            // Blanks the page before the dialog closes; the validity check avoids touching a view
            // binding that is no longer usable.
            binding.webView.loadUrl("about:blank")
        }
        super.onDismiss(dialog)
    }

    override fun dismiss() {
        super.dismiss()
    }

    override fun setImmersionMode() {

    }

    override fun setTitle(title: String?) {

    }

    override fun setTitleBarColor(color: Int) {

    }

    /**
     * A close request from the page dismisses the whole dialog.
     */
    override fun closeWebView() {
        dismiss()
    }

    override fun navigationBar(visible: Boolean) {
    }

    override fun hideNavigationBar() {
        // The explicit `super<WebViewCallback>` selects the interface's default implementation.
        super<WebViewCallback>.hideNavigationBar()
    }
}
