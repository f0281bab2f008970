/*
 * Gson model of the activity creation config. It holds the official cover choices, the default
 * activity type, the selectable types, and whether the user may still create an activity.
 */
package app.party.module.model

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * 请求的活动配置数据
 * @property officialActivityCovers List<String>   官方活动封面列表
 * @property defaultActivityType PartyActivityTypeInfo  初始化的选定的数据
 * @property selectiveActivityType List<PartyActivityTypeInfo>  当前可以选择的活动类型列表
 * @property hasNewActivityChance Boolean  是否还有新建活动的机会
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
class PartyActivityOfficialConfigResult {

    @SerializedName("officialActivityCovers")
    lateinit var officialActivityCovers: List<String>

    @SerializedName("defaultActivityType")
    lateinit var defaultActivityType: PartyActivityTypeInfo

    @SerializedName("selectiveActivityType")
    lateinit var selectiveActivityType: List<PartyActivityTypeInfo>

    @SerializedName("hasNewActivityChance")
    var hasNewActivityChance: Boolean = false

    /**
     * The three lateinit fields must all be set before equals, hashCode or toString run, or those
     * calls throw UninitializedPropertyAccessException.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PartyActivityOfficialConfigResult) return false

        if (officialActivityCovers != other.officialActivityCovers) return false
        if (defaultActivityType != other.defaultActivityType) return false
        // Selectable types compare element by element in order, using
        // PartyActivityTypeInfo.equals.
        if (selectiveActivityType != other.selectiveActivityType) return false
        if (hasNewActivityChance != other.hasNewActivityChance) return false

        return true
    }

    override fun hashCode(): Int {
        var result = officialActivityCovers.hashCode()
        result = 31 * result + defaultActivityType.hashCode()
        result = 31 * result + selectiveActivityType.hashCode()
        // The flag adds 1 when true and 0 when false. For example, a result whose other fields
        // hash to 0 ends with 1 if a new activity is still allowed.
        result = 31 * result + (if (hasNewActivityChance) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "PartyActivityOfficialConfigResult(officialActivityCovers=$officialActivityCovers, defaultActivityType=$defaultActivityType, selectiveActivityType=$selectiveActivityType, hasNewActivityChance=$hasNewActivityChance)"
    }
}
