// Stand-in for SHAREit EasySDK's SPWebView (not served): a plain WebView.
package com.ushareit.easysdk.web.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class SPWebView extends WebView {
    public SPWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SPWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
