/*
 * Request body for ending an activity. Gson writes the private seqId and activityId fields under
 * those key names.
 */
package app.party.module.model

import com.google.gson.annotations.SerializedName

/**
 * 结束活动请求参数
 * @property seqId Long 时间戳，用来区分指令顺序
 * @property activityId Long 需要操作的活动编号
 */
class ClosePartyActivityRequest(
    @SerializedName("seqId") private val seqId: Long = System.currentTimeMillis(),
    @SerializedName("activityId") private val activityId: Long,
) {
    /**
     * seqId defaults to the current time, so two requests for the same activity built in different
     * milliseconds are not equal unless both are given the same seqId.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ClosePartyActivityRequest) return false

        if (seqId != other.seqId) return false
        if (activityId != other.activityId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = seqId.hashCode()
        result = 31 * result + activityId.hashCode()
        return result
    }

    override fun toString(): String {
        return "ClosePartyActivityRequest(seqId=$seqId, activityId=$activityId)"
    }

}
