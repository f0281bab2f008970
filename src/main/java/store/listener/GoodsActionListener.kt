/*
 * Receives the goods info of the card whose preview or buy button was tapped.
 */
package store.listener

import com.calviren.misu.store.data.StoreGoodsInfo

interface GoodsActionListener {

    // 预览商品
    fun onPreviewClick(goodsInfo: StoreGoodsInfo)

    // 购买商品
    fun onBuyClick(goodsInfo: StoreGoodsInfo)
}
