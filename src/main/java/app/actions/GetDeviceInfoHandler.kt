package app.actions

import app.channel.ChannelHelper
import app.jsbridge.callback.JSCallback
import app.jsbridge.handler.JSHandler
import app.util.AppInfo
import app.util.DeviceInfoUtil
import app.util.DisplayUtils

class GetDeviceInfoHandler : JSHandler<Any, DeviceInfoResult> {
    override val name: String = "getDeviceInfo"

    override fun handle(data: Any, callback: JSCallback<DeviceInfoResult>?) {
        callback?.onSuccess(DeviceInfoResult(
                os = DeviceInfoUtil.os(),
                osVersion = DeviceInfoUtil.osVersion(),
                apiLevel = DeviceInfoUtil.apiLevel(),
                screenWidth = DisplayUtils.screenWidth(),
                screenHeight = DisplayUtils.screenHeight(),
                versionCode = AppInfo.readVersionCode(),
                versionName = AppInfo.readVersionName(),
                appChannel = ChannelHelper.resolveChannel()
        ))
    }
}
