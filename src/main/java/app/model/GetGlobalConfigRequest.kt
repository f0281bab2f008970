/*
 * The getGlobalConfig request body: the config ids to fetch, tagged with a seqid.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class GetGlobalConfigRequest(
    @SerializedName("configs")
    private val configs: List<Int>,
    /**
     * 默认为当前时间戳
     */
    @SerializedName("seqid")
    private val seqId: Long = System.currentTimeMillis(),
)
