package app.gift.model

import com.calviren.misu.gift.data.GiftInfo
import com.google.gson.annotations.SerializedName

/**
 * 礼物配置: the gifts config/getGiftConfig answers with.
 */
data class GiftConfig(
        @SerializedName("gifts") val gifts: List<GiftInfo> = emptyList()
)
