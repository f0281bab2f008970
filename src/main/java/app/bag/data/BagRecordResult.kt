/*
 * One page of BagRecord entries plus next_cursor, an Int like the cursor in BagRecordRequest.
 */
package app.bag.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class BagRecordResult(
    @Expose
    @SerializedName("list")
    val list: List<BagRecord>,
    @Expose
    @SerializedName("next_cursor")
    val nextCursor: Int
)
