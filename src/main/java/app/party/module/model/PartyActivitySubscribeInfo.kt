/*
 * Gson model that pairs an activity's status with the users subscribed to it. Equality and hashing
 * use both parts.
 */
package app.party.module.model

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import com.calviren.misu.party.data.PartyActivityStatusInfo
import com.calviren.misu.profile.data.UserInfo

/**
 * 活动订阅信息
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
class PartyActivitySubscribeInfo {

    @SerializedName("basicInfo")
    lateinit var basicInfo: PartyActivityStatusInfo

    @SerializedName("listSubscribers")
    lateinit var listSubscribers: List<UserInfo>

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PartyActivitySubscribeInfo) return false

        if (basicInfo != other.basicInfo) return false
        // Subscriber lists compare element by element in order, so the same users in a different
        // order make two infos unequal.
        if (listSubscribers != other.listSubscribers) return false

        return true
    }

    override fun hashCode(): Int {
        // Both fields are lateinit, so hashing an info that Gson has not fully filled throws
        // UninitializedPropertyAccessException.
        var result = basicInfo.hashCode()
        result = 31 * result + listSubscribers.hashCode()
        return result
    }

    override fun toString(): String {
        return "PartyActivitySubscribeInfo(basicInfo=$basicInfo, listSubscribers=$listSubscribers)"
    }


}
