/*
 * Receives bag grid clicks; BagGiftAdapter sets the use flag false only for INIT-status gifts.
 */
package app.bag.listener

import com.calviren.misu.bag.data.BagGiftInfo

interface GiftActionListener {
    /**
     * 礼物点击查看的回调
     */
    fun onPreviewClick(bagGiftInfo: BagGiftInfo)

    /**
     * 使用按钮点击的回调
     */
    fun onUseClick(bagGiftInfo: BagGiftInfo, isActivated: Boolean)
}
