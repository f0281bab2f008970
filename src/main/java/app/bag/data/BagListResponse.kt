package app.bag.data

import com.google.gson.annotations.SerializedName
import com.calviren.misu.bag.data.BagGiftInfo

/**
 * The whole bag gift list (v1/bag/list).
 */
data class BagListResponse(
    @SerializedName("list")
    val list: List<BagGiftInfo>
)
