/*
 * Holds one page of recommended match feeds and the cursor for the next page, read from JSON
 * through the adapter factory named on the class. Equality and hashing use both fields.
 */
package app.room.banner.match

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
class RoomMatchRecommendResult {

    /** 推荐feed **/
    @SerializedName("feeds")
    lateinit var feeds: List<MatchFeedData>

    /** 分页游标 **/
    @SerializedName("nextCursor")
    lateinit var nextCursor: String

    /**
     * Both properties are lateinit, so comparing or hashing an instance before they are set
     * throws.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoomMatchRecommendResult) return false

        if (feeds != other.feeds) return false
        if (nextCursor != other.nextCursor) return false

        return true
    }

    override fun hashCode(): Int {
        var result = feeds.hashCode()
        // Mixes the two hashes with the multiplier 31, so instances that equals treats as equal
        // get equal hashes.
        result = 31 * result + nextCursor.hashCode()
        return result
    }

    override fun toString(): String {
        return "RoomMatchRecommendResult(feeds=$feeds, nextCursor=$nextCursor)"
    }
}
