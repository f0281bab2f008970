package app.user.protocol

import com.google.gson.annotations.SerializedName
import app.channel.ChannelHelper

/**
 * 手机号登录请求.
 */
internal data class PhoneLoginRequest constructor(
    @SerializedName("phoneNumber") private val phoneNumber: String,
    @SerializedName("loginPassword") private val loginPassword: String,
    @SerializedName("loginVerifyCode") private val loginVerifyCode: String,
    @SerializedName("deviceId") private val deviceId: String,
    @SerializedName("country") private val country: String,
    @SerializedName("channel") private val channel: String = ChannelHelper.resolveChannel(),
    @SerializedName("fromSimulator") private val simulator: Boolean = false,
    @SerializedName("fromVirtualApk") private val virtualApk: Boolean = false
)
