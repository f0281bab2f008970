package level.vip.data

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * VIP配置信息
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class VipConfig(
    /**
     * VIP头像框
     */
    @SerializedName(value = "vipAvatarFrame")
    val vipAvatarFrame: Int = 0,

    /**
     * VIP彩名
     */
    @SerializedName(value = "vipColorName")
    val vipColorName: Boolean = true,

    /**
     * VIP有效期
     */
    @SerializedName(value = "vipDuration")
    val vipDuration: Int = 0,

    /**
     * VIP特效
     */
    @SerializedName(value = "vipEffect")
    val vipEffect: String? = null,

    /**
     * 会员等级
     */
    @SerializedName(value = "vipLevel")
    val vipLevel: Int = 0,

    /**
     * VIP勋章
     */
    @SerializedName(value = "vipMedal")
    val vipMedal: String? = null,

    /**
     * VIP勋章特效
     */
    @SerializedName(value = "vipMedalEffect")
    val vipMedalEffect: String? = null,

    /**
     * VIP价格
     */
    @SerializedName(value = "vipPrice")
    val vipPrice: Int = 0,

    /**
     * VIP赠送金币
     */
    @SerializedName(value = "vipRewardCoin")
    val vipRewardCoin: Int = 0,

    /**
     * VIP加速
     */
    @SerializedName(value = "vipSpeedup")
    val vipSpeedup: Boolean = false,

    /**
     * VIP资料卡
     */
    @SerializedName(value = "vipUserInfoCard")
    val vipUserInfoCard: String? = null,

    /**
     * VIP 专属彩色名字数组
     */
    var vipColorNameArray: List<Int>? = null
)
