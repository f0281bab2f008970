/*
 * Looks up SKU details by id; both the returned list and its entries may be null.
 */
package app.wallet.billing

import com.calviren.misu.wallet.data.SkuInfo

import app.result.Result2

/**
 * Desc: 价格查询器
 */
interface SkuDetailsQuerier {
    suspend fun querySkuDetails(skuIds: List<String>, forceRefresh: Boolean = false): Result2<List<SkuInfo?>?>
}
