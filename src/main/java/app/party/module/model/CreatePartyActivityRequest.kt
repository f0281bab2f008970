/*
 * Request body for creating an activity. It pairs a seqId, which defaults to
 * System.currentTimeMillis(), with the configuration to submit.
 */
package app.party.module.model

import com.google.gson.annotations.SerializedName
import com.calviren.misu.party.data.PartyActivityConfigInfo

/**
 * 创建活动请求参数
 * @property seqId Long 时间戳，用来区分指令顺序
 * @property configInfo PartyActivityConfigInfo 活动配置信息
 */

class CreatePartyActivityRequest(
    @SerializedName("seqId") private val seqId: Long = System.currentTimeMillis(),
    @SerializedName("configInfo") private val configInfo: PartyActivityConfigInfo,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CreatePartyActivityRequest) return false

        if (seqId != other.seqId) return false
        // Config comparison relies on PartyActivityConfigInfo.equals. Two requests match only if
        // they also share a seqId, for example when both are built in the same millisecond.
        if (configInfo != other.configInfo) return false

        return true
    }

    override fun hashCode(): Int {
        var result = seqId.hashCode()
        result = 31 * result + configInfo.hashCode()
        return result
    }

    override fun toString(): String {
        return "CreatePartyActivityRequest(seqId=$seqId, configInfo=$configInfo)"
    }


}
