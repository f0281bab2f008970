package room.enter

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * What a room shows when a user enters it: the vehicle effect, levels, name and avatar, and the
 * tags of the welcome banner. uid and roomId are filled in from the enter notify that carries it.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class RoomUserEnterAttr(
    @SerializedName("uid") var uid: Long = 0,
    @SerializedName("roomId") var roomId: Long = 0,
    @SerializedName("userCarUrl") var userCarUrl: String = "",
    @SerializedName("userLevel") var userLevel: Long = 0,
    @SerializedName("userVipLevel") var userVipLevel: Long = 0,
    @SerializedName("userSvipLevel") var userSvipLevel: Long = 0,
    @SerializedName("userNick") var userNick: String = "",
    @SerializedName("userImgUrl") var userImgUrl: String = "",
    @SerializedName("approvalHost") var approvalHost: Int = 0,
    @SerializedName("isShowNewTag") var isShowNewTag: Boolean = false,
    @SerializedName("isNew") var isNew: Boolean = false,
    @SerializedName("isHighPotentialUser") var isHighPotentialUser: Boolean = false,
    @SerializedName("isMerchant") var isMerchant: Boolean = false,
    @SerializedName("isCurrencySeller") var isCurrencySeller: Boolean = false
)
