/*
 * List row that wraps an activity's status. equals compares the whole statusInfo, while
 * isSameContent defers to isSameActivityStatus.
 */
package app.party.module.model

import com.calviren.misu.party.data.PartyActivityStatusInfo

/**
 * 活动动态信息封装
 * @property statusInfo PartyActivityStatusInfo 活动动态信息
 */
class PartyActivityItem(val statusInfo: PartyActivityStatusInfo) : PartyListItem() {

    override fun isSameContent(newItem: DiffItem): Boolean {
        return (newItem as? PartyActivityItem)?.let {
            // Calls isSameActivityStatus on the new item's status with this item's status as the
            // argument. A non-PartyActivityItem gives false.
            it.statusInfo.isSameActivityStatus(this.statusInfo)
        } ?: false
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PartyActivityItem) return false

        if (statusInfo != other.statusInfo) return false

        return true
    }

    override fun hashCode(): Int {
        return statusInfo.hashCode()
    }

    override fun toString(): String {
        return "PartyActivityItem(statusInfo=$statusInfo)"
    }
}
