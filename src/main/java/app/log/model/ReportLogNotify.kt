/*
 * Gson payload carrying only the seqId of a log-report notification.
 */
package app.log.model

import com.google.gson.annotations.SerializedName

data class ReportLogNotify(
	@SerializedName(value = "seqId") var seqId: Long
)
