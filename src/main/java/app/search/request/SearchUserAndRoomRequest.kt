/*
 * Body for the search by ids; seqid defaults to the current epoch milliseconds at construction
 * unless one is given.
 */
package app.search.request

import com.google.gson.annotations.SerializedName

data class SearchUserAndRoomRequest(
    @SerializedName("searchIds")
    val searchIds: List<Long>,
    @SerializedName("seqid")
    val seqid: Long = System.currentTimeMillis()
)
