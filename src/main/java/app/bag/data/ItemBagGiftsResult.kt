/*
 * One page of bag gifts, together with max_bag_id and the next_cursor value for paging.
 */
package app.bag.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.calviren.misu.bag.data.BagGiftInfo

data class ItemBagGiftsResult(
    @Expose
    @SerializedName("list")
    val bagGiftList: List<BagGiftInfo>,
    @Expose
    @SerializedName("max_bag_id")
    val maxBagId: Long,
    @Expose
    @SerializedName("next_cursor")
    val nextCursor: Int
)
