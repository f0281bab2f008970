/*
 * Carries a gift that may be null, with a count and an entrance value.
 */
package app.bag.data

import com.calviren.misu.bag.data.BagGiftInfo

data class SendBagGiftCallbackData(
    val gift: BagGiftInfo?,
    val count: Int,
    val entrance: Int
)
