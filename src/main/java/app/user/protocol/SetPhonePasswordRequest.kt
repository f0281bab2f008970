package app.user.protocol

import com.google.gson.annotations.SerializedName

/**
 * 设置手机登录密码请求.
 */
internal data class SetPhonePasswordRequest(
    @SerializedName("phoneNumber") private val phoneNumber: String,
    /** 手机登录密码.*/
    @SerializedName("password") private val password: String
)
