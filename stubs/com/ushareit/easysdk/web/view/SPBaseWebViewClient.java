// Stand-in for SHAREit EasySDK's SPBaseWebViewClient (not served): the platform WebViewClient, kept
// with the activity and web view it serves.
package com.ushareit.easysdk.web.view;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class SPBaseWebViewClient extends WebViewClient {
    protected final Activity activity;
    protected final WebView webView;

    public SPBaseWebViewClient(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }
}
