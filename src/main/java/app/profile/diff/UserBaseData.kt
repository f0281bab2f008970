/*
 * Holds a profile's base data and builds a change payload for list diffing. It keeps the default
 * that items always match and contents never match, so each comparison counts as a content change.
 * getChangePayload then compares the old instance field by field with the new one. It puts each
 * differing value into a Bundle under the property's own name, storing the new value; userInfo is
 * not compared.
 */
package app.profile.diff

import android.os.Bundle
import com.calviren.misu.profile.data.LoverData
import com.calviren.misu.profile.data.UserInfoV2

/**
 * 基础数据
 */
data class UserBaseData(
    val userInfo: UserInfoV2?,
    val inRoomId: Long?,
    val lover: LoverData?,
    val wearBadges: ArrayList<String>?,
    val followingNum: Int,
    val followers: Int,
    val giftReceivedNum: Int,
    val giftContributedNum: Int,
    val time: Long,
    val updateWearTime: Long,
) : DiffItem {



    override fun getChangePayload(newItem: DiffItem): Any? {
       // Returns null if newItem is not a UserBaseData; otherwise returns a Bundle, which is empty
       // when no compared field differs.
       return (newItem as? UserBaseData)?.let { newData->
            val bundle = Bundle();
            if (inRoomId != newData.inRoomId) {
                // A null new inRoomId is put into the Bundle as 0.
                bundle.putLong("inRoomId", newData.inRoomId ?: 0)
            }
            if (lover != newData.lover) {
                bundle.putParcelable("lover", newData.lover)
            }
            if (wearBadges != newData.wearBadges) {
                // The lists are compared with list equality, so the same badges in the same order
                // add no entry.
                bundle.putStringArrayList("wearBadges", newData.wearBadges)
            }
            if (followingNum != newData.followingNum) {
                bundle.putInt("followingNum", newData.followingNum)
            }
            if (followers != newData.followers) {
                bundle.putInt("followers", newData.followers)
            }
            if (giftReceivedNum != newData.giftReceivedNum) {
                bundle.putInt("giftReceivedNum", newData.giftReceivedNum)
            }
            if (giftContributedNum != newData.giftContributedNum) {
                bundle.putInt("giftContributedNum", newData.giftContributedNum)
            }
            if (time != newData.time) {
                bundle.putLong("time", newData.time)
            }
            if (updateWearTime != newData.updateWearTime) {
                bundle.putLong("updateWearTime", newData.updateWearTime)
            }
            // Example: if only followers changed from 10 to 12, the Bundle holds just
            // followers=12.
            bundle;
        }
    }
}
