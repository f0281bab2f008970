package app.match.data

import com.google.gson.annotations.SerializedName

/**
 * Request body that names a match by id; matchFemaleOrMale is sent as true unless the caller
 * passes otherwise.
 */
data class ChatMatchRequest(
    @SerializedName("matchId")
    private val matchId: Long,
    @SerializedName("matchFemaleOrMale")
    private val female: Boolean = true
)
