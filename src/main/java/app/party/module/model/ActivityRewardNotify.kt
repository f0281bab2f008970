/*
 * Gson model for a reward notification. It holds the winning user's id and the reward text, and
 * equality is by value over both fields.
 */
package app.party.module.model

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * 活动获奖通知
 *
 * @property rewardUid Long 中奖用户id
 * @property rewardText String 中奖信息
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
class ActivityRewardNotify {

    /**
     * 中奖用户id
     */
    @SerializedName("rewardUid")
    var rewardUid: Long = 0L

    /**
     * 中奖信息
     */
    @SerializedName("rewardText")
    lateinit var rewardText: String

    /**
     * Two notices with the same uid and text are equal even when they are different instances.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActivityRewardNotify) return false

        if (rewardUid != other.rewardUid) return false
        if (rewardText != other.rewardText) return false

        return true
    }

    override fun hashCode(): Int {
        var result = rewardUid.hashCode()
        // Combines the fields with the usual 31 multiplier. rewardText is lateinit, so hashing,
        // equals or toString before it is set throws UninitializedPropertyAccessException.
        result = 31 * result + rewardText.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActivityRewardNotify(rewardUid=$rewardUid, rewardText=$rewardText)"
    }
}
