package app.user.protocol

import com.google.gson.annotations.SerializedName
import com.calviren.misu.account.AccountLocalService
import app.channel.ChannelHelper
import app.config.isDebugBuild

/**
 * 登录请求.
 */
internal data class LoginRequest constructor(
    @SerializedName("seqid") private val seqId: Long = 0,

    @SerializedName("accessToken")
    private val accessToken: String,

    @SerializedName("fbAccount")
    private val fbAccount: String = if (isDebugBuild()) AccountLocalService.fbAccount else "",

    @SerializedName("thirdType")
    private val thirdType: String = "",  // 第三方登录类型 .

    @SerializedName("country")
    private val country: String = "",

    @SerializedName("deviceId")
    private val deviceId: String = "",

    @SerializedName("channel")
    private val channel: String = ChannelHelper.resolveChannel(),

    /** 是否来自模拟器.*/
    @SerializedName("fromSimulator")
    private val simulator: Boolean = false,  // default false

    /** 是否来自虚拟App.*/
    @SerializedName("fromVirtualApk")
    private val virtualApk: Boolean = false
)
