package app.gift.model

import com.google.gson.annotations.SerializedName

/**
 *礼物 - 获取用户礼物墙请求返回
 * @property seqId Long 请求id
 * @property userGiftWall List<UserGiftInfo> 礼物墙
 */
data class GetUserGiftWallResult(
        @SerializedName("seqId")
        private var seqId: Long,
        @SerializedName("userGiftWall")
        var userGiftWall: List<UserGiftInfo>
)
