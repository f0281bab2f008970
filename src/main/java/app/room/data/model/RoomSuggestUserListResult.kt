package app.room.data.model

import com.google.gson.annotations.SerializedName

/**
 * 分页、内容请求数据类
 */
data class RoomSuggestUserListResult(var isRefresh: Boolean,
                                     val isNetError: Boolean,
                                     @SerializedName("isEnd") val isEnd: Boolean,
                                     @SerializedName("suggestUserList") val suggestUserList: List<SuggestUserInfo>)
