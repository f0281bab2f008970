/*
 * Notified when a bag gift is chosen as the gift to send.
 */
package app.bag.listener

import com.calviren.misu.bag.data.BagGiftInfo

interface GiftSelectListener {
    /**
     * 送礼选择了对应的背包id的listener
     */
    fun onBagGiftSelected(bagGiftInfo: BagGiftInfo)
}
