/*
 * Answers "getDeviceInfo" by gathering OS, screen, app version and channel values into one
 * DeviceInfoResult, ignoring the request data.
 */
package app.actions

import app.channel.ChannelHelper
import app.jsbridge.callback.JSCallback
import app.jsbridge.handler.JSHandler
import app.util.AppInfo
import app.util.getOsName
import app.util.getReleaseVersion
import app.util.getSdkInt
import app.util.DisplayUtils

class GetDeviceInfoHandler : JSHandler<Any, DeviceInfoResult> {
    override val name: String = "getDeviceInfo"

    /**
     * Each value is read again on every call rather than held here. With no callback the values
     * are still gathered, but nothing is sent.
     */
    override fun handle(data: Any, callback: JSCallback<DeviceInfoResult>?) {
        callback?.onSuccess(DeviceInfoResult(
                os = getOsName(),
                osVersion = getReleaseVersion(),
                apiLevel = getSdkInt(),
                screenWidth = DisplayUtils.screenWidth(),
                screenHeight = DisplayUtils.screenHeight(),
                versionCode = AppInfo.readVersionCode(),
                versionName = AppInfo.readVersionName(),
                appChannel = ChannelHelper.resolveChannel()
        ))
    }
}
