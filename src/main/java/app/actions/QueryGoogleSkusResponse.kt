/*
 * SKU details returned to the page under "skuInfo". The list is nullable, so a reply may carry no
 * list at all.
 */
package app.actions

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import com.calviren.misu.wallet.data.SkuInfo

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class QueryGoogleSkusResponse(@Expose @SerializedName("skuInfo") val skuInfo: List<SkuInfo>?)
