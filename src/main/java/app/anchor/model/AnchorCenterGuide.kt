package app.anchor.model

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * A host's guidance texts for a scene (anchor_center/getAnchorCenterGuide).
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class AnchorCenterGuide(
    @SerializedName("texts")
    val texts: List<String>? = null,
)
