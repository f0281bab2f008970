/*
 * Purchase outcome, serialized as the JSON fields "success" and "code".
 */
package app.actions

import com.google.gson.annotations.SerializedName

data class GooglePayResult(
        /**
         * 是否购买成功
         */
        @SerializedName("success")
        val success: Boolean,
        /**
         * 错误码
         */
        @SerializedName("code")
        val code: Int
)
