/*
 * Supplies the network layer's configuration: device and app identity read from app-wide
 * singletons, HTTP and socket base URLs built from ApiUrls, interceptors, and the mapping from
 * server result codes to error types. Every property is a getter, so values are read again on each
 * access rather than cached. reportResult reacts to session-related codes by updating the account
 * module, while buildResult turns a code into a typed error. The class also serves as its own
 * logger by forwarding to Logger2.
 */
package app.net

import android.os.Build

import com.google.gson.Gson
import com.calviren.frame.data.json.gson as jsonGson
import com.calviren.frame.locale.language.languageManager
import com.calviren.frame.network.data.NetworkSocketDisconnectError
import com.calviren.frame.network.data.NetworkSocketMsgError
import com.calviren.frame.network.data.NetworkSocketMsgSendFailedError
import com.calviren.frame.network.data.NetworkSocketMsgSendTimeoutError
import com.calviren.frame.network.data.ServerCode
import com.calviren.frame.statistics.FirebaseReporter
import com.calviren.misu.App
import com.calviren.misu.error.CommonFunctionBlockError
import com.calviren.misu.error.CommonHasSensitiveWordError
import com.calviren.misu.error.CommonIllegalPictureError
import com.calviren.misu.error.CommonOperationLimitError
import com.calviren.misu.error.TokenExpireError
import com.calviren.misu.error.UserBannedError
import com.calviren.misu.network.host.hostReplaceManager

import app.channel.ChannelHelper
import app.account.AccountModule
import app.log.Logger
import app.log.Logger2
import app.host.routing.HostRoutingInterceptor
import app.network2.NetworkConfig
import app.result.ApiError
import app.share.config.ShareTextHolder
import app.util.DisplayUtils

import okhttp3.Interceptor

class AppInfoProvider :
    NetworkConfig,
    Logger {
    /**
     * The logger is this same instance, whose logInfo and logE forward to Logger2.
     */
    override val logger: Logger = this

    override val gson: Gson
        get() = jsonGson

    /**
     * The device id is the App instance's uid, fetched on every read.
     */
    override val deviceId: String
        get() = App.instance.getUid()

    /**
     * Version name and code are fixed strings; the code is the name with its dots dropped, so
     * 2.6.6 gives 266.
     */
    override val versionName: String
        get() = "2.6.6"

    override val versionCode: String
        get() = "266"

    override val appChannel: String
        get() = ChannelHelper.resolveChannel()

    override val deviceModel: String
        get() = Build.MODEL

    /**
     * Only the low four bits of the screen layout are read; values outside 1 to 4 give an empty
     * string.
     */
    override val deviceCategory: String
        get() =
            when (DisplayUtils.getScreenLayout() and 0x0F) {
                // For example, a layout value of 0x12 masks to 2 and gives phone, and 0x14 masks
                // to 4 and gives tablet.
                1, 2 -> "phone"
                3, 4 -> "tablet"
                else -> ""
            }

    override val languageCode: String
        get() = languageManager.languageCode

    override val contentLanguageCode: String
        get() = languageManager.contentLanguage

    override val appsflyerId: String
        get() = ShareTextHolder.sharedText

    override val firebaseId: String
        get() = FirebaseReporter.userId

    /**
     * Scheme and host both come from ApiUrls, so setting the app.server property switches this to
     * plain HTTP on the local server; the path always ends in /api/.
     */
    override val baseUrl: String
        get() = "${ApiUrls.scheme}://${ApiUrls.apiHost}/api/"

    /**
     * The WebSocket base URL built from socketHost, ending in a slash.
     */
    override val socketUrl: String
        get() = "${ApiUrls.socketScheme}://${ApiUrls.socketHost}/"

    override fun resolveHost(oldHost: String): String = hostReplaceManager.resolveHost(oldHost)

    /**
     * A new list holding one HostRoutingInterceptor is built on each read, while the network-level
     * list stays empty.
     */
    override val interceptors: List<Interceptor>
        get() = listOf(HostRoutingInterceptor())

    override val networkInterceptors: List<Interceptor>
        get() = emptyList()

    override fun reportResult(
        code: Int,
        msg: String?,
        data: Any?,
    ) {
        // Only two codes have side effects here: token expiry asks AccountModule to refresh the
        // session, and a ban replaces the user token with an empty string. msg and data are not
        // used.
        if (code == ServerCode.TOKEN_EXPIRE.code) {
            AccountModule.instance.refreshSession()
        } else if (code == ServerCode.USER_BANNED.code) {
            AccountModule.instance.updateUserToken("")
        }
    }

    override fun buildResult(
        code: Int,
        msg: String,
        data: Any?,
    ): ApiError {
        // Any code not matched below falls back to a plain ApiError that carries msg, code and
        // data.
        return when (code) {
            // Codes 1000 to 1003 map to socket errors: send timeout, message error, send failure
            // and disconnect.
            1000 -> NetworkSocketMsgSendTimeoutError()
            1001 -> NetworkSocketMsgError()
            1002 -> NetworkSocketMsgSendFailedError()
            1003 -> NetworkSocketDisconnectError()
            ServerCode.HAS_SENSITIVE_WORD.code -> CommonHasSensitiveWordError()
            ServerCode.ILLEGAL_PICTURE.code -> CommonIllegalPictureError()
            // Both operation-limit codes produce the same error type.
            ServerCode.OPERATION_LIMIT.code,
            ServerCode.DEVICE_OPERATION_LIMIT.code,
            -> CommonOperationLimitError()
            ServerCode.TOKEN_EXPIRE.code -> TokenExpireError()
            // The ban and function-block errors keep the payload data; the other typed errors are
            // built without it.
            ServerCode.USER_BANNED.code -> UserBannedError(data)
            ServerCode.FUNCTION_BLOCK.code -> CommonFunctionBlockError(data)
            else -> ApiError(msg, code, data = data)
        }
    }

    override fun logInfo(
        tag: String,
        msg: String,
    ) = Logger2.logInfo(tag, msg)

    override fun logE(
        tag: String,
        msg: String,
        exception: Exception?,
    ) = Logger2.logE(tag, msg, exception)
}
