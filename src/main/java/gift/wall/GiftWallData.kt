/*
 * Holds one gift wall entry: a possibly missing GiftInfo, its count and its id.
 */
package gift.wall

import com.calviren.misu.gift.data.GiftInfo

data class GiftWallData(
    val giftInfo: GiftInfo?,
    val giftCount: Int,
    val giftId: Long
)
