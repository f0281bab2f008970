/*
 * A page of music from a list query: musicList holds the tracks and defaults to empty, and offset
 * carries nextOffset for requesting the following page.
 */
package app.music.model

import app.json.Required
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class MusicListResult(
        // 下一页请求的偏移量
        @SerializedName(value = "nextOffset")
        var offset: Long = 0,
        @field:Required
        @SerializedName(value = "musicList")
        var musicList: List<MusicItem> = emptyList()
)
