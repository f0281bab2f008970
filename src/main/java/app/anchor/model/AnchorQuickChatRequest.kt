package app.anchor.model

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * Gson request body holding uids and content. seqId defaults to the creation time in milliseconds,
 * so two requests built in the same millisecond share a seqId.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class AnchorQuickChatRequest(
    @SerializedName("seqId")
    private val seqId: Long = System.currentTimeMillis() ,
    @SerializedName("uids")
    private val uids: List<Long>,
    @SerializedName("content")
    private val content: String,
)
