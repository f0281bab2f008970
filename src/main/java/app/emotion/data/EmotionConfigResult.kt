package app.emotion.data

import com.calviren.misu.emotion.data.EmotionInfo
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * The emotions config/getEmotionConfig sends back: those new or changed since the versions asked.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class EmotionConfigResult(
    @SerializedName("emotions") var emotions: List<EmotionInfo> = emptyList()
)
