/*
 * Board fetch response holding the ranked entries, the current user's own entry and a score type,
 * while boardInfo stays private.
 */
package app.rank.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * Gson parses this class through ExtReflectiveTypeAdapterFactory rather than its default
 * reflective adapter.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class RankListResult(
    @Expose @SerializedName("boardInfo") private var boardInfo: BoardInfo,
    @Expose @SerializedName("boardRankInfos") var rankList: List<RankListItemData>,
    @Expose @SerializedName("userRankInfo") var mineRankInfo: RankListItemData,
    @Expose @SerializedName("scoreType") var scoreType: Int
)
