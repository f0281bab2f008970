package app.service

import app.oss.UploadNetworkProvider
import com.calviren.misu.App
import upload.config.UploadConfig

/**
 * Uploads go through the app-wide OSS service read on each access.
 */
class AppServiceProvider : UploadConfig {
    override val networkProvider: UploadNetworkProvider
        get() = App.instance.ossService
}
