/*
 * Gson body carrying a roomId and integer configs under those JSON names.
 */
package app.operation.roomconfig

import com.google.gson.annotations.SerializedName

data class GlobalRoomConfigRequest(
    @SerializedName("roomId")
    val roomId: Long,

    @SerializedName("configs")
    val configs: List<Int>
)
