/*
 * Poll result of a matching request, parsed by Gson through ExtReflectiveTypeAdapterFactory.
 * matchId and matchedUid are marked @Required, while matchedPhase defaults to 0 when absent.
 */
package app.match.data

import app.json.Required
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class ChatMatchResult(
    @Required
    @SerializedName("matchId")
    val matchId: Long = 0,
    @Required
    @SerializedName("matchedUid")
    val matchedUid: Long = 0,
    @SerializedName("matchedPhase")
    val matchedPhase: Int = 0
)
