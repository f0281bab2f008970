/*
 * Carries a room's seat state parsed from JSON: the room id plus the object under the "micInfo"
 * key, which is exposed as micSeatsInfo.
 */
package app.room.data.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class MicSeatsNotify(
    @Expose @SerializedName("roomId") val roomId: Long,
    @Expose @SerializedName("micInfo") val micSeatsInfo: MicSeatsInfo
)
