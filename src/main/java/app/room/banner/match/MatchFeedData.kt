/*
 * A Gson-mapped feed entry whose payload is typed as Any, so readers cast it themselves, with
 * feedType alongside it.
 */
package app.room.banner.match

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class MatchFeedData(
    @SerializedName("feedType")
    val feedType: Int,
    @SerializedName("feed")
    val feed: Any,
)
