/*
 * Gson body pairing a uid with a seqid stamped at construction.
 */
package app.log.model

import com.google.gson.annotations.SerializedName

data class ReportLogRequest(
	// uid
	@SerializedName(value = "uid") val uid: Long,

	// 默认为当前时间戳
	@SerializedName(value = "seqid") val seqId: Long = System.currentTimeMillis()
)
