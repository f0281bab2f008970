package app.profile.label

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * A user's interest tags: every label class on offer, each with the labels the user picked.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class UserLabelResult(
    @SerializedName("labelClasses")
    val labelClasses: List<UserLabelClass>
)
