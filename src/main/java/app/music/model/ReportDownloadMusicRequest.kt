/*
 * Gson body reporting a downloaded track by its musicId.
 */
package app.music.model

import com.google.gson.annotations.SerializedName

data class ReportDownloadMusicRequest(
        @SerializedName(value = "musicId")
        val musicId: Long
)
