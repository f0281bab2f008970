/*
 * Gson model pairing a sequence id with a user's good-id info.
 */
package store.goods.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import com.calviren.misu.store.data.UserGoodIdInfo

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class UserGoodIdInfoResult(
    @field:SerializedName("seqid") val seqId: Long,
    @field:Expose @field:SerializedName("goodIdInfo") val goodIdInfo: UserGoodIdInfo
)
