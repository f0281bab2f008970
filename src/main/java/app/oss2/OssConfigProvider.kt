/*
 * Supplies download settings: the app-wide ossService from App.instance as the source, and a
 * constant string as the URL.
 */
package app.oss2

import app.download.config.DownloadConfig
import app.oss.OssService2
import com.calviren.misu.App

class OssConfigProvider : DownloadConfig {

    override fun getSource(): OssService2 {
        return App.instance.ossService
    }

    override fun getUrl(): String {
        return "YOUR_BUCKET_NAME"
    }
}
