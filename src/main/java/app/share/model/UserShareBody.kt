/*
 * Request body for a share report, serialized as roomid, uid and type, each defaulting to 0.
 */
package app.share.model

import com.google.gson.annotations.SerializedName

data class UserShareBody(
    @SerializedName("roomid")
    val roomId: Long = 0,
    @SerializedName("uid")
    val uid: Long = 0,
    @SerializedName("type")
    val type: Int = 0
)
