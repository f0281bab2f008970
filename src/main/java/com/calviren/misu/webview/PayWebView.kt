/*
 * Extends the shared web view for payment pages and exposes native actions to page scripts through
 * the bridge named payBridge. attachBridge registers every handler with the JsBridge. Handlers
 * that must act on the view are given this instance. registerHandler pushes native messages to the
 * page through the same bridge. loadUrl drops empty addresses, adds a timestamp v parameter so
 * repeated loads of one address differ, and logs the original, common-param and final forms before
 * loading.
 */
package com.calviren.misu.webview

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import app.log.Logger2 as Logger
import j.m.a.webview.jsbridge.JsBridge
import app.jsbridge.handler.LogHandler
import app.jsbridge.handler.StatHandler
import app.jsbridge.message.NativeMessage
import com.calviren.frame.webview.BaseWebView
import com.calviren.misu.App
import app.actions.CloseWindowHandler
import app.actions.CommonMethodHandler
import app.actions.CopyToClipboardHandler
import app.actions.GetDeviceInfoHandler
import app.actions.GetLocaleInfoHandler
import app.actions.GetMyUserInfoHandler
import app.actions.GetSelectPayChannelCountryHandler
import app.actions.GetStatusBarHeightHandler
import app.actions.GetTokenHandler
import app.actions.GoFeedbackHandler
import app.actions.GoRechargeHandler
import app.actions.GooglePayRestoreAction
import app.actions.HasInstallWidgetHandler
import app.actions.HideNavigationBarHandler
import app.actions.IsDeeplinkSupportHandler
import app.actions.NavigationBarHandler
import app.actions.OnCurrencyChangedHandler
import app.actions.OpenCenterWebDialogHandler
import app.actions.OpenFullPageWebViewHandler
import app.actions.OpenPayWebViewPageHandler
import app.actions.ReportHandler
import app.actions.SetImmersionModeHandler
import app.actions.SetTitleColorHandler
import app.actions.SwitchGoogleChannelHandler
import app.actions.UserRebateInviteNowHandler
import com.calviren.misu.webview.jsnativemethod.GetJsNativeMethod
import com.calviren.misu.webview.jsnativemethod.GooglePayJsNativeMethod
import com.calviren.misu.webview.jsnativemethod.IsHighPotentialVibrationOpenJSNativeMethod
import com.calviren.misu.webview.jsnativemethod.LaunchGooglePayJSNativeMethod
import com.calviren.misu.webview.jsnativemethod.PostJsNativeMethod
import com.calviren.misu.webview.jsnativemethod.SwitchHighPotentialVibrationJSNativeMethod
import com.calviren.misu.webview.jsnativemethod.VerifyGoogleOrder

class PayWebView : BaseWebView {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun getInterfaceName(): String = "payBridge"

    /**
     * Each handler receives only what its constructor takes. Handlers built with this view can act
     * on it, for example by closing or navigating, and the rest get no reference to it.
     */
    override fun attachBridge(jsBridge: JsBridge) {
        jsBridge.register(GooglePayJsNativeMethod())
        jsBridge.register(GooglePayRestoreAction())
        jsBridge.register(PostJsNativeMethod(this))
        jsBridge.register(GetJsNativeMethod(this))
        jsBridge.register(SetTitleColorHandler(this))
        jsBridge.register(VerifyGoogleOrder())
        jsBridge.register(LogHandler())
        jsBridge.register(StatHandler())
        jsBridge.register(GetTokenHandler())
        jsBridge.register(CloseWindowHandler(this))
        jsBridge.register(GoRechargeHandler(this))
        jsBridge.register(GetLocaleInfoHandler())
        jsBridge.register(OpenFullPageWebViewHandler(this))
        jsBridge.register(SwitchGoogleChannelHandler(this))
        jsBridge.register(GoFeedbackHandler(this))
        jsBridge.register(CommonMethodHandler(this))
        jsBridge.register(IsDeeplinkSupportHandler())
        jsBridge.register(GetSelectPayChannelCountryHandler())
        jsBridge.register(GetMyUserInfoHandler())
        jsBridge.register(UserRebateInviteNowHandler(this))
        jsBridge.register(SetImmersionModeHandler(this))
        jsBridge.register(GetDeviceInfoHandler())

        jsBridge.register(LaunchGooglePayJSNativeMethod(this))
        jsBridge.register(IsHighPotentialVibrationOpenJSNativeMethod())
        jsBridge.register(SwitchHighPotentialVibrationJSNativeMethod())
        jsBridge.register(HideNavigationBarHandler(this))
        jsBridge.register(GetStatusBarHeightHandler())
        jsBridge.register(CopyToClipboardHandler())
        jsBridge.register(ReportHandler())
            jsBridge.register(NavigationBarHandler(this))
            jsBridge.register(OpenPayWebViewPageHandler(this))
            jsBridge.register(OnCurrencyChangedHandler())
            jsBridge.register(OpenCenterWebDialogHandler())
        jsBridge.register(HasInstallWidgetHandler())
    }

    /**
     * Forwards a native message to the page through the bridge that attachBridge filled.
     */
    override fun <T> registerHandler(message: NativeMessage<T>) {
        jsBridge.notifyNativeMessage(message)
    }

    /**
     * 加载地址
     */
    override fun loadUrl(targetUrl: String) {
        // An empty address is logged and ignored instead of being passed to the base view.
        if (targetUrl.isEmpty()) {
            Logger.info("tag_web_view", "loadUrl, url is empty")
            return
        }

        // The resolved url is used only for logging; the page is loaded from targetUrl.
        val newUrl = App.getInstance().networkService.withCommonParams(targetUrl)

        val webUrl = try {
            if (Uri.parse(targetUrl).queryParameterNames.isEmpty()) {
                "$targetUrl?v=${System.currentTimeMillis()}"
            } else {
                "$targetUrl&v=${System.currentTimeMillis()}"
            }
        } catch (e: Throwable) {
            targetUrl
        }
        // Any throwable raised while building or writing the debug line is swallowed, so logging
        // can never stop the page from loading.
        try {
            Logger.debug(
                "tag_web_view",
                "loadUrl, url:$targetUrl, newUrl:$newUrl targetUrl:$webUrl"
            )
        } catch (e: Throwable) {
        }
        // Calling super instead of this loadUrl avoids running the empty check again and adding a
        // second v parameter.
        super.loadUrl(webUrl)
    }
}
