/*
 * Search body of keywords and a singer. clientVersion defaults to AppInfo.readVersionCode(), which
 * runs each time an instance is created without that argument.
 */
package app.music.model

import app.util.AppInfo
import com.google.gson.annotations.SerializedName

data class SearchMusicRequest(
        // 搜索关键词
        @SerializedName(value = "keywords")
        val keywords: List<String>,

        // 搜索的歌手
        @SerializedName(value = "singer")
        val singer: String,
        @SerializedName(value = "clientVersion")
        val clientVersion: Int = AppInfo.readVersionCode()
)
