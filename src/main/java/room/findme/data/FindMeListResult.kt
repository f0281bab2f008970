/*
 * Gson-mapped page of find-me users, with an offset and an end flag for paging.
 */
package room.findme.data

import com.google.gson.annotations.SerializedName

data class FindMeListResult(
    @SerializedName("nextOffset") var nextOffset:Long = 0,
    @SerializedName("end") var isEnd:Boolean = false,
    @SerializedName("userInRoomInfoList") var userInRoomInfoList:List<FindMeListUserItem>? = null
)
