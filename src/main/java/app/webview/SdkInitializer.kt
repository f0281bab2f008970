/*
 * Starts SPEasySDK for the given application, using a fixed app id string.
 */
package app.webview

import android.app.Application
import com.ushareit.easysdk.entry.SPEasySDK

object SdkInitializer {

    fun init(application: Application) {
        // ShareIt SDK init
        val APP_ID = "YOUR_SP_APP_ID"
        SPEasySDK.init(application, APP_ID)
    }
}
