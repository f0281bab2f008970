/*
 * Gives the upload module its network provider: the OssService2 held by App.instance.
 */
package app.service

import app.oss.OssService2
import com.calviren.misu.App
import upload.config.UploadConfig

class AppServiceProvider : UploadConfig {
    override fun getNetworkProvider(): OssService2 = App.instance.ossService
}
