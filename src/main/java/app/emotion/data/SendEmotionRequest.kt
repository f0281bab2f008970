/*
 * Gson body for sending an emotion. seqid defaults to the current time in whole seconds cut to
 * Int, so 1700000000123 ms becomes 1700000000.
 */
package app.emotion.data

import com.google.gson.annotations.SerializedName

data class SendEmotionRequest(
    @SerializedName("emotionId")
    private val emotionId: Int,
    @SerializedName("roomId")
    private val roomId: Long,
    @SerializedName("seqid")
    private val seqId: Int = (System.currentTimeMillis() / 1000).toInt()
)
