/*
 * Gson request body naming the sender, room and new seat count, serialized under the keys fromuid,
 * roomId and micNum.
 */
package app.room.micseat.superroom

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class SetMicNumberRequest(
    @SerializedName("fromuid")
    val fromUid: Long,
    @SerializedName("roomId")
    val roomId: Long,
    @SerializedName("micNum")
    val micNum: Int
)
