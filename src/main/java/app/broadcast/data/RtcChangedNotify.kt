/*
 * Broadcast payload with a sequence id and an RTC type, which Gson reads through the adapter
 * factory given in @JsonAdapter.
 */
package app.broadcast.data

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class RtcChangedNotify(
    @SerializedName("seqId")  val seqId: Long,
    @SerializedName("rtcType") val rtcType: Int,
):BroadcastNotify
