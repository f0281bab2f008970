/*
 * Gson model of the activity list response. It splits activities into five PartyActivityStatusInfo
 * lists: auditing, running, waiting, subscribed and published. Equality, hashing and toString
 * cover all five lists.
 */
package app.party.module.model

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import com.calviren.misu.party.data.PartyActivityStatusInfo

/**
 * 请求的列表结果，包含5个分类
 * @property auditingActivities List<PartyActivityStatusInfo>  正在审核中的我的活动
 * @property runningActivities List<PartyActivityStatusInfo> 正在进行的活动
 * @property waitingActivities List<PartyActivityStatusInfo> 待开始的活动事件
 * @property subscribeActivities List<PartyActivityStatusInfo> 我订阅的活动事件
 * @property publishedActivities List<PartyActivityStatusInfo> 已发布的活动
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
class PartyActivityListResult {
    /**
     * All five lists are lateinit. equals, hashCode and toString read every one of them, so any
     * list left unset by the response makes those calls throw
     * UninitializedPropertyAccessException.
     */
    @SerializedName("auditingActivities")
    lateinit var auditingActivities: List<PartyActivityStatusInfo>

    @SerializedName("runningActivities")
    lateinit var runningActivities: List<PartyActivityStatusInfo>

    @SerializedName("waitingActivities")
    lateinit var waitingActivities: List<PartyActivityStatusInfo>

    @SerializedName("subscribeActivities")
    lateinit var subscribeActivities: List<PartyActivityStatusInfo>

    /**
     * The serialized key is publishedActiviies, which differs from the property name. Gson matches
     * on this key, not on the Kotlin name.
     */
    @SerializedName("publishedActiviies")
    lateinit var publishedActivities: List<PartyActivityStatusInfo>

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PartyActivityListResult) return false

        // List inequality compares elements in order, so the same activities in a different order
        // make two results unequal.
        if (auditingActivities != other.auditingActivities) return false
        if (runningActivities != other.runningActivities) return false
        if (waitingActivities != other.waitingActivities) return false
        if (subscribeActivities != other.subscribeActivities) return false
        if (publishedActivities != other.publishedActivities) return false

        return true
    }

    override fun hashCode(): Int {
        // List hashCode is built from the elements, so results with equal list contents hash
        // equally.
        var result = auditingActivities.hashCode()
        result = 31 * result + runningActivities.hashCode()
        result = 31 * result + waitingActivities.hashCode()
        result = 31 * result + subscribeActivities.hashCode()
        result = 31 * result + publishedActivities.hashCode()
        return result
    }

    override fun toString(): String {
        return "PartyActivityListResult(auditingActivities=$auditingActivities, runningActivities=$runningActivities, waitingActivities=$waitingActivities, subscribeActivities=$subscribeActivities, publishedActivities=$publishedActivities)"
    }


}
