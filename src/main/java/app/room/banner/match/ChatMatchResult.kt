/*
 * A Gson-mapped match result that holds the room id and seat number. Its parsing goes through the
 * custom adapter factory named here.
 */
package app.room.banner.match

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class ChatMatchResult(
    @SerializedName("roomId")
    val roomId: Long,
    @SerializedName("seat")
    val seat: Int,
)
