package app.profile.label

import com.google.gson.annotations.SerializedName

/**
 * The tags to save: label class id -> the label ids picked in it.
 */
data class UserLabelRequest(
    @SerializedName("labels")
    val labels: Map<Long, List<Long>>
)
