/*
 * The getGlobalConfig response, mapping each config id to its string values, plus a seqid.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class GetGlobalConfigResult(

    @SerializedName("configs")
    val configsMap: Map<Int, List<String>>,
    @SerializedName("seqid")
    private val seqId: Long = 0L,
)
