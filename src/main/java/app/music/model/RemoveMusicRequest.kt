/*
 * Gson body naming the track to remove by its musicId.
 */
package app.music.model

import com.google.gson.annotations.SerializedName

data class RemoveMusicRequest(
    @SerializedName(value = "musicId")
    val musicId: Long
)
