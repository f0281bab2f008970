/*
 * Shows a web page in a centered dialog with rounded corners, and sizes the window again on each
 * start. showUrl stores url, then either loads it into the dialog that is already added or shows
 * the dialog so that loadData loads it. Load and SSL errors switch ErrorComp to its error view,
 * and its retry reloads the stored url. WebView callbacks drive the progress indicator, and the
 * back key steps back through page history first. Title, immersion and navigation-bar requests
 * from the page are ignored.
 */
package com.calviren.misu.webview

import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.http.SslError
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.webkit.SslErrorHandler
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import com.calviren.frame.commonui.dialogfragment.BaseDialogFragment
import app.ui.util.FragmentUtils
import app.util.DisplayUtils
import app.web.bridge.UrlShowable
import com.calviren.frame.mvvm.view.viewBinding
import app.jsbridge.message.NativeMessage
import j.m.a.webview.callback.WebViewCallback
import com.calviren.misu.webview.component.ErrorComp
import app.webview.binding.WebErrorProgressBinding

class CenterWebViewDialogFragment : BaseDialogFragment(R.layout.center_webview_fragment), UrlShowable, WebViewCallback {
    var url: String? = ""
    private var errorComp: ErrorComp? = null
    private var heightPx = 0
    private val realHeight: Int
        get() {
            var newHeight = heightPx
            if (newHeight <= 0) {
                newHeight = (DisplayUtils.screenHeight() * 0.5).toInt()
            }
            return newHeight
        }

    private val binding: WebErrorProgressBinding by viewBinding(WebErrorProgressBinding::bind)

    /**
     * ErrorComp needs the binding, so it is built here. Its retry lambda reads url when retry
     * runs, so it reloads whatever showUrl stored last.
     */
    override fun initComponents() {
        super.initComponents()
        errorComp = ErrorComp(this, binding.webView, binding.errorView) {
            loadUrl(url ?: "")
        }.also {
            it.attach()
        }
    }

    override fun initViews() {
        super.initViews()
        binding.webView.setRadius(DisplayUtils.dpToPx(16f).toFloat(), DisplayUtils.dpToPx(16f).toFloat())
        binding.webView.webViewCallback = this
        // Returning true consumes the back key while the page has history, so the dialog stays
        // open. Returning false leaves the key to the dialog's default handling.
        dialog?.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK && onBackPressed()) {
                return@setOnKeyListener true
            }
            false
        }
    }

    private fun onBackPressed(): Boolean = if (binding.webView.canGoBack()) {
        binding.webView.goBack()
        true
    } else {
        false
    }

    override fun loadData() {
        super.loadData()
        loadUrl(url ?: "")
    }

    private fun loadUrl(url: String) {
        // ErrorComp is switched back to the web view before each load, so a new url or a retry
        // replaces an error view left by an earlier failure.
        errorComp?.showWebView()
        binding.webView.loadUrl(url)
    }

    override fun onPageStarted(url: String?, favicon: Bitmap?) {
        binding.progressIndicator.isVisible = true
    }

    override fun onPageFinished(url: String?) {
        binding.progressIndicator.isVisible = false
    }

    override fun onProgressChanged(progress: Int) {
        binding.progressIndicator.setProgressCompat(progress, true)
    }

    override fun onReceivedError(description: String?, errorCode: Int, failingUrl: String?) {
        errorComp?.showError()
    }

    /**
     * An SSL error is treated like any load failure, and only the error view is shown.
     */
    override fun onReceivedSslError(handler: SslErrorHandler?, error: SslError?) {
        errorComp?.showError()
    }

    fun <T> notifyNativeMessage(message: NativeMessage<T>) {
        binding.webView.registerHandler(message)
    }

    override fun setTitle(title: String?) {
    }

    override fun setImmersionMode() {
    }

    override fun setTitleBarColor(color: Int) {
    }

    override fun navigationBar(visible: Boolean) {
    }

    /**
     * Returns false when no activity is attached, and true only for a live activity with the
     * fragment added.
     */
    override fun isHostActive(): Boolean {
        return activity?.let {
            !it.isDestroyed && isAdded
        } ?: false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a "height" argument the field value is kept, which stays 0 unless setHeight ran
        // first; 0 later means the 408 dp default.
        setHeight(arguments?.takeIf { it.containsKey("height") }?.getInt("height") ?: heightPx)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The page is blanked when the dialog closes, but only while FragmentUtils reports the
        // binding as valid.
        if (FragmentUtils.isViewBindingValid(this)) {
            binding.webView.loadUrl("about:blank")
        }
        super.onDismiss(dialog)
    }

    override fun dismiss() {
        super.dismiss()
    }

    override fun onStart() {
        super.onStart()
        resetDialogAttributes()
    }

    private fun resetDialogAttributes() {
        val window = dialog?.window ?: return
        // The window is 303 dp wide, and 408 dp tall unless a height was requested.
        val width = DisplayUtils.dpToPx(303f)
        val height = if (heightPx > 0) heightPx else DisplayUtils.dpToPx(408f)
        window.setLayout(width, height)
        // A transparent background lets the 16 dp rounded corners set in initViews show through.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val layoutParams = window.attributes
        layoutParams.gravity = Gravity.CENTER
        layoutParams.dimAmount = 0.5f
        window.attributes = layoutParams
    }

    /**
     * Before the fragment is added, the height is only stored and onStart applies it. Once the
     * fragment is added, the window is resized at once. onCreate calls this again, so a "height"
     * argument overrides a value set before show.
     */
    fun setHeight(heightPx: Int) {
        this.heightPx = heightPx
        if (isAdded) {
            resetDialogAttributes()
        }
    }

    /**
     * Calling this on a dialog that is already added just loads the new url into it. Otherwise
     * show triggers loadData, which reads the url stored here.
     */
    fun showUrl(fragmentManager: FragmentManager, url: String, tag: String?) {
        this.url = url
        if (isAdded) {
            loadUrl(url)
        } else {
            show(fragmentManager, tag)
        }
    }

    override fun closeWebView() {
        dismiss()
    }

    /**
     * Behaves like the tagged overload, but shows the dialog without a tag.
     */
    override fun showUrl(fragmentManager: FragmentManager, url: String) {
        this.url = url
        if (isAdded) {
            loadUrl(url)
        } else {
            show(fragmentManager)
        }
    }
}
