/*
 * Gson-mapped response with a mutable, nullable misu session list item and a mutable seqId that
 * defaults to 0.
 */
package j.m.c.h0.session

import com.google.gson.annotations.SerializedName
import com.calviren.misu.message.data.SessionListItemData

data class PullMisuSessionResult(
    @SerializedName("misuSessionInfo") var misuSessionInfo: SessionListItemData? = null,
    @SerializedName("seqId") var seqId: Long = 0
)
