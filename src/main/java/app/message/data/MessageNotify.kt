/*
 * Push payload announcing an updated session together with its sequence id.
 */
package app.message.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import com.calviren.misu.message.data.SessionListItemData

/**
 * newSessionInfo has no default value, while seqId defaults to 0.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class MessageNotify(
    @Expose
    @SerializedName("newSessionInfo")
    var newSessionInfo: SessionListItemData,

    @Expose
    @SerializedName("seqId")
    var seqId: Long = 0,
)
