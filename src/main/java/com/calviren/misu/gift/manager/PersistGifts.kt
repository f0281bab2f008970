/*
 * Saves gifts as JSON in local gift storage. A null serialization is stored as an empty string.
 */
package com.calviren.misu.gift.manager

import com.calviren.frame.data.json.toJson
import com.calviren.misu.gift.data.GiftInfo
import com.calviren.misu.gift.datasource.local.GiftLocalService

fun persistGifts(gifts: List<GiftInfo>) {
    GiftLocalService.instance.gifts = gifts.toJson() ?: ""
}
