/*
 * List row that wraps an activity configuration. equals compares the whole configInfo, while
 * isSameContent defers to isSameActivityConfig.
 */
package app.party.module.model

import com.calviren.misu.party.data.PartyActivityConfigInfo

/**
 * 活动配置信息
 * @property configInfo PartyActivityConfigInfo
 */
class PartyActivityDesItem(val configInfo: PartyActivityConfigInfo) : PartyListItem() {

    override fun isSameContent(newItem: DiffItem): Boolean {
        // A newItem of any other type fails the safe cast and gives false, so DiffUtil treats the
        // content as changed.
        return (newItem as? PartyActivityDesItem)?.let {
            this.configInfo.isSameActivityConfig(it.configInfo)
        } ?: false
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PartyActivityDesItem) return false

        if (configInfo != other.configInfo) return false

        return true
    }

    override fun hashCode(): Int {
        return configInfo.hashCode()
    }

    override fun toString(): String {
        return "PartyActivityDesItem(configInfo=$configInfo)"
    }
}
