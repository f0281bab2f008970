/*
 * Receives a GiftInfo each time a gift is reported as selected.
 */
package gift.listener

import com.calviren.misu.gift.data.GiftInfo

interface GiftSelectListener {
    fun onGiftSelected(gift: GiftInfo)
}
