package app.bag.data

import com.calviren.misu.bag.data.BagGiftInfo

/**
 * An item row of a bag list.
 */
data class BagGiftItem(val gift: BagGiftInfo) : BagListState()
