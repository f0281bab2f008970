/*
 * Supplies app, device and language identity strings, some of them nullable. It also provides
 * reportResult and buildResult, which take a reply's code, message and data; buildResult turns
 * them into an ApiError.
 */
package app.network2

import app.result.ApiError

interface CommonParams {
    fun getAppChannel(): String?

    fun getAppsflyerId(): String
    fun getContentLanguageCode(): String
    fun getDeviceCategory(): String?
    fun getDeviceId(): String
    fun getDeviceModel(): String
    fun getFirebaseId(): String
    fun getLanguageCode(): String?

    fun getVersionCode(): String
    fun getVersionName(): String?
    fun reportResult(code: Int, message: String?, data: Any?)

    fun buildResult(
        code: Int,
        message: String?,
        data: Any?
    ): ApiError
}
