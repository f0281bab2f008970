/*
 * A WebView that exposes its bridge under the name "we_bridge" and registers a fixed set of native
 * handlers on the JsBridge. It forwards native messages to the page through that bridge. Before
 * each page load it adds a millisecond timestamp "v" query parameter to the url. Handlers built
 * with `this` get this view, which lets them act on the page or its host; the rest are built with
 * no arguments.
 */
package com.calviren.misu.webview

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import com.calviren.frame.webview.BaseWebView
import com.calviren.misu.App
import com.calviren.misu.webview.jsnativemethod.GetJsNativeMethod
import com.calviren.misu.webview.jsnativemethod.IsHighPotentialVibrationOpenJSNativeMethod
import com.calviren.misu.webview.jsnativemethod.LaunchGooglePayJSNativeMethod
import com.calviren.misu.webview.jsnativemethod.PostJsNativeMethod
import com.calviren.misu.webview.jsnativemethod.SwitchHighPotentialVibrationJSNativeMethod
import app.actions.AddWidgetHandler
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
import app.actions.GreedyAnimalBettingAction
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
import app.actions.ShareCommonLinkAction
import app.actions.ShareLinkAction
import app.actions.SwitchGoogleChannelHandler
import app.actions.UserRebateInviteNowHandler
import app.log.Logger2
import j.m.a.webview.jsbridge.JsBridge
import app.jsbridge.handler.LogHandler
import app.jsbridge.handler.StatHandler
import app.jsbridge.message.NativeMessage

class CalvirenWebView : BaseWebView {
    /**
     * Returns the fixed string we_bridge to BaseWebView as this view's interface name; any change
     * also changes the name that BaseWebView receives.
     */
    override fun getInterfaceName(): String {
        return "we_bridge"
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Each register call adds one handler in the order listed, so the whole set is rebuilt
     * whenever BaseWebView calls this method with a bridge.
     */
    override fun attachBridge(jsBridge: JsBridge) {
        jsBridge.register(PostJsNativeMethod(this))
        jsBridge.register(GetJsNativeMethod(this))
        jsBridge.register(SetTitleColorHandler(this))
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
        jsBridge.register(SetTitleColorHandler(this))
        jsBridge.register(ShareLinkAction())
        jsBridge.register(CopyToClipboardHandler())
        jsBridge.register(NavigationBarHandler(this))
        jsBridge.register(OpenPayWebViewPageHandler(this))
        jsBridge.register(ReportHandler())
        jsBridge.register(OnCurrencyChangedHandler())
        jsBridge.register(OpenCenterWebDialogHandler())
        jsBridge.register(ShareCommonLinkAction())
        jsBridge.register(AddWidgetHandler())
        jsBridge.register(HasInstallWidgetHandler())
        jsBridge.register(GreedyAnimalBettingAction())
    }

    /**
     * Despite the name, nothing is registered: the message is pushed to the page through
     * jsBridge.notifyNativeMessage. PayWebViewActivity.sendMessage routes all its page events
     * through here.
     */
    override fun <T> registerHandler(message: NativeMessage<T>) {
        jsBridge.notifyNativeMessage(message)
    }

    override fun loadUrl(url: String) {
        // newUrl carries the common parameters. It is used here for logging only, while the
        // request itself is built from url.
        val newUrl = App.getInstance().networkService.withCommonParams(url)
        // Appends a timestamp "v" query parameter to the requested url
        val targetUrl = try {
            url + if (Uri.parse(url).queryParameterNames.isEmpty())
                "?v=${System.currentTimeMillis()}"
            else "&v=${System.currentTimeMillis()}"

        } catch (e: Throwable) {
            // If Uri parsing throws, the url is loaded unchanged with no v parameter.
            url
        }
        // A failure while logging is swallowed, so logging can never stop the page from loading.
        try {
            Logger2.debug(
                "tag_web_view",
                "loadUrl, url:${url}, newUrl:${newUrl} targetUrl:${targetUrl}"
            )
        } catch (e: Throwable) {
        }
        // Only targetUrl reaches BaseWebView, so the page gets the timestamp parameter but not the
        // common parameters from withCommonParams.
        super.loadUrl(targetUrl)
    }
}
