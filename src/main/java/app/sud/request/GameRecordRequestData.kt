/*
 * Gson-serialised paging request body giving the page to fetch and its size.
 */
package app.sud.request

import com.google.gson.annotations.SerializedName

data class GameRecordRequestData(
    @SerializedName("page") val page: Int,
    @SerializedName("page_size") val pageSize: Int
)
