package store.goods.model

import com.calviren.misu.store.data.StoreGoodsInfo

/**
 * A goods row of a store list.
 */
data class StoreGoodsItem(val goodsInfo: StoreGoodsInfo) : StoreListState()
