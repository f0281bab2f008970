/*
 * Supplies the OssService2 network provider that the uploader's configuration exposes.
 */
package upload.config

import app.oss.OssService2

interface UploadConfig {

    fun getNetworkProvider(): OssService2
}
