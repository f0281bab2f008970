/*
 * Pairs one gift with a count.
 */
package app.profile.data

import app.profile.dto.ResourceUrlProvider
import com.calviren.misu.gift.data.GiftInfo

data class GiftWallData(
    var giftInfo: GiftInfo?,
    var giftCount: Int
) : ResourceUrlProvider {

    /**
     * Recomputed on every read; null when giftInfo is null.
     */
    override val resourceUrl: String?
        get() = giftInfo?.iconUrl

}
