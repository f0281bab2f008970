package app.profile.model

import app.profile.diff.DiffItem
import com.calviren.misu.profile.badge.BadgeData

/**
 *勋章墙数据
 */
data class UserBadgeData(val badges: List<BadgeData>?): DiffItem{

}
