/*
 * Gson model for a group-activity creation notice. It carries the activity id, cover and topic,
 * plus the creator's id, avatar and nickname. Equality and hashing cover all six fields.
 */
package app.party.module.model

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * 功能描述：群活动创建通知数据
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
class ActivityStartupNotify {

    /**
     * 活动Id
     */
    @SerializedName("activityId")
    var activityId: Long = 0L

    /**
     * 封面图
     */
    @SerializedName("cover")
    lateinit var cover: String

    /**
     * 话题
     */
    @SerializedName("topic")
    lateinit var topic: String

    /**
     * 创建人id
     */
    @SerializedName("creator")
    var creator: Long = 0L

    /**
     * 创建者头像
     */
    @SerializedName("creatorImg")
    lateinit var creatorImg: String

    /**
     * 创建者昵称
     */
    @SerializedName("creatorNick")
    lateinit var creatorNick: String

    /**
     * Two notices are equal only when all six fields match, so a repeated delivery of the same
     * notice compares equal even as a separate instance.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActivityStartupNotify) return false

        if (activityId != other.activityId) return false
        // Every String field is lateinit, so equals, hashCode or toString on an instance whose
        // strings were never set throws UninitializedPropertyAccessException.
        if (cover != other.cover) return false
        if (topic != other.topic) return false
        if (creator != other.creator) return false
        if (creatorImg != other.creatorImg) return false
        if (creatorNick != other.creatorNick) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the same six fields that equals checks, in declaration order, with multiplier 31,
        // so equal notices always hash alike.
        var result = activityId.hashCode()
        result = 31 * result + cover.hashCode()
        result = 31 * result + topic.hashCode()
        result = 31 * result + creator.hashCode()
        result = 31 * result + creatorImg.hashCode()
        result = 31 * result + creatorNick.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActivityStartupNotify(activityId=$activityId, cover=$cover, topic=$topic, creator=$creator, creatorImg=$creatorImg, creatorNick=$creatorNick)"
    }


}
