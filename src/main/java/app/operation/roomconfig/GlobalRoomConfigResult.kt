package app.operation.roomconfig

import com.google.gson.annotations.SerializedName

/**
 * A room's global config values by config id, each value a JSON string.
 */
data class GlobalRoomConfigResult(
    @SerializedName("configs")
    val globalValue: Map<Int, List<String>>? = null
)
