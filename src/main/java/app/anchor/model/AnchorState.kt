package app.anchor.model

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * The high-potential conversion reward push (HIGHPOTENTIAL_CONVERSION_REWARD_NOTIFY): the user it names.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class AnchorState(
    @SerializedName("uid")
    val uid: Long = 0,
    @SerializedName("nickname")
    val nickname: String? = null,
)
