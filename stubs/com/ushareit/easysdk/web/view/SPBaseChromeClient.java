// Stand-in for SHAREit EasySDK's SPBaseChromeClient (not served): the platform WebChromeClient.
package com.ushareit.easysdk.web.view;

import android.webkit.WebChromeClient;

import com.ushareit.easysdk.web.util.SPWebHelper;

public class SPBaseChromeClient extends WebChromeClient {
    protected final SPWebHelper webHelper;

    public SPBaseChromeClient(SPWebHelper webHelper) {
        this.webHelper = webHelper;
    }
}
