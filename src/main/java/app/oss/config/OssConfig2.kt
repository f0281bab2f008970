/*
 * Abstract storage settings: subclasses supply endpoint, access key, region and URL signing; the
 * bucket name is fixed.
 */
package app.oss.config

import app.result.Result2 as Rlt

abstract class OssConfig2 {
    // 配置参数
    abstract val endpoint: String
    abstract val accessKey: String
    abstract val region: String
    val bucketName: String = "example-bucket"

    abstract suspend fun getSignedUrl(key: String): Rlt<String>
}
