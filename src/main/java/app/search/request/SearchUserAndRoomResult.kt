package app.search.request

import app.room.data.model.WpRoomInfo
import com.calviren.misu.profile.data.UserInfo
import com.google.gson.annotations.SerializedName

/**
 * What a search by ids found: the users and the rooms with one of the ids.
 */
data class SearchUserAndRoomResult(
    @SerializedName("users")
    val users: List<UserInfo>,
    @SerializedName("rooms")
    val rooms: List<WpRoomInfo>,
)
