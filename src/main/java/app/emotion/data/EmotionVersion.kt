/*
 * Gson payload that pairs an id with its version, serialized under the keys resourceId and
 * version.
 */
package app.emotion.data

import com.google.gson.annotations.SerializedName

data class EmotionVersion(
    @SerializedName("resourceId")
    private val id: Int,
    @SerializedName("version")
    private val version: Int
)
