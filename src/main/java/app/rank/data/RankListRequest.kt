/*
 * Gson body for the board fetch: board info, board time, an optional date, and a sequence id that
 * defaults to 0.
 */
package app.rank.data

import com.google.gson.annotations.SerializedName

data class RankListRequest(
    @SerializedName("boardInfo") private val boardInfo: BoardInfo,
    @SerializedName("boardTime") private val boardTime: String,
    @SerializedName("boardDate") private val boardDate: String?,
    @SerializedName("seqId") private val seqId: Long = 0
)
