/*
 * Provides an abstract WebView base that, while being constructed, configures WebSettings, exposes
 * a JsBridgeImpl to page JavaScript under a name the subclass supplies, and installs shared
 * WebViewClient and WebChromeClient implementations built around this view. Subclasses pick the
 * interface name, receive the bridge through attachBridge and register native message handlers.
 * Drawing is clipped to a rounded rectangle whose corner radii live in radii; the setRadius
 * methods replace that array and the new values apply at the next onDraw.
 */
package com.calviren.frame.webview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.os.Build
import android.util.AttributeSet
import android.webkit.WebSettings
import app.result.LazyUtils
import app.util.DisplayUtils
import j.m.a.webview.WebChromeClientImpl as CommonWebChromeClient
import j.m.a.webview.WebViewClientImpl as CommonWebViewClient
import j.m.a.webview.JsWebView
import j.m.a.webview.callback.WebViewCallback
import j.m.a.webview.jsbridge.JsBridge
import j.m.a.webview.jsbridge.JsBridgeImpl
import app.jsbridge.message.NativeMessage
import com.ushareit.easysdk.web.view.SPWebView

/**
 *@brief 支持jsbridge，webViewClient，chromeClient的通用WebView实现
 */

abstract class BaseWebView : SPWebView, JsWebView {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Created on first access, which happens in registerJsBridge during construction; getJsBridge
     * later returns this same instance.
     */
    val jsBridge by LazyUtils.createLazy { JsBridgeImpl(this) }
    override var webViewCallback: WebViewCallback?=null
    var commonWebViewClient: CommonWebViewClient? = null
        private set
    var commonWebChromeClient: CommonWebChromeClient? = null
        private set

    // 默认半径
    companion object {
        /**
         * Used for all eight entries of radii until a setRadius call replaces the array.
         */
        private val defaultRadius: Float = DisplayUtils.dpToPx(0F).toFloat()
    }

    /*四个角圆角半径的数组[左上, 右上, 右下, 左下]*/
    private var radii =
        floatArrayOf(defaultRadius, defaultRadius, defaultRadius, defaultRadius, defaultRadius, defaultRadius, defaultRadius, defaultRadius)

    /**
     * Kotlin runs initializers in declaration order, so jsBridge and radii exist before init()
     * runs. The abstract getInterfaceName and attachBridge are called here, before any subclass
     * property is initialized, so overrides must not depend on subclass fields.
     */
    init {
        init()
    }

    private fun init() {
        // Settings are applied first, so JavaScript is enabled before the bridge object is exposed
        // and the clients are installed.
        configSettings()

        //注册js
        registerJsBridge()

        initWebViewClient()

        initChromeClient()
    }

    /**
     * 注册js回调
     */
    private fun registerJsBridge() {
        // The one jsBridge instance is exposed to page scripts under the subclass's name and then
        // passed to attachBridge.
        addJavascriptInterface(jsBridge, getInterfaceName())
        attachBridge(jsBridge)
    }

    private fun initChromeClient() {
        commonWebChromeClient = CommonWebChromeClient(this)
        webChromeClient = commonWebChromeClient
    }

    private fun initWebViewClient() {
        commonWebViewClient = CommonWebViewClient(this)
        commonWebViewClient ?: return
        webViewClient = commonWebViewClient!!
    }

    private fun configSettings() {
        // settings配置
        settings.domStorageEnabled = true
        settings.javaScriptEnabled = true
        settings.useWideViewPort = true
        settings.setSupportMultipleWindows(true)
        settings.defaultTextEncodingName = "utf-8"
        settings.cacheMode = WebSettings.LOAD_DEFAULT
        // mixedContentMode only exists from API 21, so older devices keep their default behaviour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }

        settings.builtInZoomControls = false
        settings.setSupportZoom(false)
        settings.saveFormData = false
        settings.savePassword = false
        settings.allowFileAccess = true
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.setAppCacheEnabled(true)
    }



    fun getJsBridge(): JsBridge {
        return jsBridge
    }

    abstract fun getInterfaceName(): String

    abstract fun attachBridge(bridge: JsBridge)

    abstract fun <T> registerHandler(handler: NativeMessage<T>)

    override fun onDraw(canvas: Canvas) {
        //drawContent
        val path = Path()
        // The canvas is in content coordinates, so the rectangle is shifted by the scroll offset
        // to follow the visible area; with scrollY = 300 and a height of 800 it spans 300 to 1100.
        path.addRoundRect(
            RectF(
                scrollX.toFloat(),
                scrollY.toFloat(),
                (scrollX + measuredWidth).toFloat(),
                (scrollY + measuredHeight).toFloat()
            ),
            radii,
            Path.Direction.CW
        )
        canvas.clipPath(path)
        super.onDraw(canvas)
    }

    /**
     * 一个参数代表全部设置圆角半径；
     * 两个参数，第一个代表左上和右上，第二个代表右下和左下。
     */
    fun setRadius(radius: Float) {
        // addRoundRect reads radii as four (x, y) pairs, so every corner gets the same circular
        // radius.
        this.radii = floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius)
    }

    /**
     * Only sizes 1 and 2 are used; an empty array returns, and three or more values are ignored,
     * leaving radii unchanged.
     */
    fun setRadiusArray(radiusArray : Array<Float>){
        if(radiusArray.size==0){
            return
        }else if(radiusArray.size==1){
            setRadius(radiusArray[0])
        }else if(radiusArray.size==2){
            setRadius(radiusArray[0], radiusArray[1])
        }
    }

    /**
     * The first value fills the top-left and top-right pairs and the second fills bottom-right and
     * bottom-left, so (16f, 0f) rounds only the top corners.
     */
    fun setRadius(radiusLeft: Float, radiusRight: Float) {
        this.radii = floatArrayOf(
            radiusLeft,
            radiusLeft,
            radiusLeft,
            radiusLeft,
            radiusRight,
            radiusRight,
            radiusRight,
            radiusRight
        )
    }
}
