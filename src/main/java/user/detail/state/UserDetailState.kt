package user.detail.state

import family.data.FamilyInfo
import app.profile.data.GiftWallData
import app.profile.label.UserLabel
import profile.toolbar.ToolBarData
import store.goods.model.UserGoodInfo
import com.calviren.misu.profile.badge.BadgeData
import com.calviren.misu.profile.data.CoupleData
import com.calviren.misu.profile.data.LoverData
import com.calviren.misu.profile.data.UserInfoV2
import com.airbnb.mvrx.MavericksState

/**
 * 用户信息 列表model
 * @param userInfo 用户信息
 * @param inRoomId 是否在房间 没有在房间为null
 * @param avatarFrameUrl 头像框链接
 * @param wearBadges 佩戴徽章
 * @param followingNum 关注人数
 * @param followers 粉丝人数
 * @param giftReceivedNum 收到礼物数量
 * @param giftContributedNum 送出礼物数
 * @param lover 情侣信息
 * @param couples 用户CP信息
 * @param tools 工具栏信息列表
 * @param familyInfo 家族信息
 * @param tags 标签
 * @param photos 照片墙
 * @param badges 徽章
 * @param carList 座驾列表
 * @param frames 头像框列表
 * @param giftWallData 礼物墙
 * @param updateWearTime 更新佩戴时间
 */
data class UserDetailState(
    val userInfo: UserInfoV2? = null,
    val inRoomId: Long? = null,
    val avatarFrameUrl: String? = null,
    val wearBadges: List<String>? = null,
    val followingNum: Int = 0,
    val followers: Int = 0,
    val giftReceivedNum: Int = 0,
    val giftContributedNum: Int = 0,
    val lover: LoverData? = null,
    val couples: List<CoupleData> = emptyList(),
    val tools: List<ToolBarData> = emptyList(),
    val remoteConfigTools: List<ToolBarData> = emptyList(),
    val familyInfo: FamilyInfo? = null,
    val tags: List<UserLabel> = emptyList(),
    val photos: List<String> = emptyList(),
    val badges: List<BadgeData>? = emptyList(),
    val carList: List<UserGoodInfo>? = emptyList(),
    val frames: List<UserGoodInfo>? = emptyList(),
    val giftWallData: List<GiftWallData> = emptyList(),
    val time: Long = 0,
    val updateWearTime: Long = 0
) : MavericksState
