/*
 * Callbacks through which a bag screen receives the loaded gift list, send results and gift
 * errors.
 */
package app.bag.listener

import app.bag.data.NewerSendFirstBagGiftNotify
import app.bag.data.SendBagGiftNotify
import com.calviren.misu.bag.data.BagGiftInfo

interface BagView {
    fun onGiftsLoaded(items: List<BagGiftInfo>)

    fun onUseResult(sendBagGiftNotifyInfo: SendBagGiftNotify)

    fun onGiftError(newerBagGiftInfo: NewerSendFirstBagGiftNotify)
}
