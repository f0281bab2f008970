/*
 * Describes one track, with JSON keys set by SerializedName, plus flags for whether it is added or
 * playing and how far its download has gone. Download state is read from downloadProgress alone
 * through isNotStarted, isDownloading and isDownloaded, which the list adapter uses to pick icons
 * and tap actions.
 */
package app.music.model

import app.json.Required
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class MusicItem(
        @field:Required
        @SerializedName(value = "musicId")
        var audioId: Long = 0,
        @SerializedName(value = "albumId")
        var albumId: Long = 0,
        @SerializedName(value = "album")
        var album: String = "",
        @field:Required
        @SerializedName(value = "name")
        var title: String = "",
        @SerializedName(value = "singer")
        var artist: String = "",
        @field:Required
        @SerializedName(value = "duration")
        var duration: Int = 0,
        var hasAlbumIcon: Boolean = false,
        var path: String = "",
        @field:Required
        @SerializedName(value = "musicUrl")
        var url: String = "",
        // 添加时间
        @SerializedName(value = "time")
        var addTime: Long = 0,

        // 是否已经添加
        var added: Boolean = false,

        // 是否正在播放
        var playing: Boolean = false,

        // 该音乐的下载进度
        // 0: 还没有开始下载
        // 0~1: 正在下载中
        // 1: 下载完成
        var downloadProgress: Float = 0f
) {

    /**
     * Compares the identity fields but leaves out added, playing and downloadProgress, which the
     * data-class equals would include. As a result, the same song still matches itself after its
     * play or download state changes.
     */
    fun isSameMusic(other: MusicItem): Boolean {
        return this.audioId == other.audioId
                && this.albumId == other.albumId
                && this.album == other.album
                && this.duration == other.duration
                && this.title == other.title
                && this.artist == other.artist
                && this.hasAlbumIcon == other.hasAlbumIcon
                && this.path == other.path
                && this.url == other.url
                && this.addTime == other.addTime
    }

    /**
     * Exact float comparison: only a value of exactly 1 counts, so 0.9999 still reads as
     * downloading.
     */
    fun isDownloaded(): Boolean {
        return downloadProgress == 1f
    }

    fun isDownloading(): Boolean {
        return downloadProgress > 0f && downloadProgress < 1f
    }

    fun isUrlEmpty(): Boolean {
        return url.isEmpty()
    }

    fun hasUrl(): Boolean {
        return url.isNotEmpty()
    }

    /**
     * With the two checks above, any value below 0 or above 1 matches none of the three states.
     */
    fun isNotStarted() : Boolean {
        return downloadProgress == 0f
    }
}
