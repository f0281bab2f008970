/*
 * Body for the playMatchGame call, carrying only the game type number under the key type.
 */
package app.match.data

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class MatchGameRequest(
    //小游戏类型
    @SerializedName("type")
    private val type: Int,
)
