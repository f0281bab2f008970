/*
 * Single-field request body that sends a room id under the snake_case key room_id, serialized
 * through the extended Gson adapter.
 */
package app.match.data

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class GetRoomLevelInfoRequest(
    @SerializedName("room_id")
    private val roomId: Long
)
