// Stand-in for SHAREit EasySDK's SPWebHelper (not served): puts the given clients on the web view; it
// has no payment pages of its own, so activity results and permission answers need nothing from it.
package com.ushareit.easysdk.web.util;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class SPWebHelper {
    public void initWebView(Application application, Activity activity, WebView webView,
                            WebChromeClient chromeClient, WebViewClient webViewClient) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(webViewClient);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
