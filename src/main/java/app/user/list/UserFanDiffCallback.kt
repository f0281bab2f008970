package app.user.list

import androidx.recyclerview.widget.DiffUtil

import app.follow.data.UserFanInfo

class UserFanDiffCallback : DiffUtil.ItemCallback<UserFanSelectData>() {

    /**
     * Identity is the uid of the wrapped UserFanInfo, so a selection toggle counts as a content
     * change rather than a new item.
     */
    override fun areItemsTheSame(oldItem: UserFanSelectData, newItem: UserFanSelectData): Boolean {
        return oldItem.userFanInfo.uid == newItem.userFanInfo.uid
    }

    override fun areContentsTheSame(oldItem: UserFanSelectData, newItem: UserFanSelectData): Boolean {
        // Content matches only when isSelect and the uid, url, name, gender and level of the
        // wrapped UserFanInfo are equal.
        return newItem?.run { oldItem.isSameUserFanSelectContent(this) } ?: false
    }

    fun UserFanInfo.isSameUserFanContent(other: UserFanInfo): Boolean {
        return this.uid == other.uid && this.url == other.url &&
                this.name == other.name && this.gender == other.gender && this.level == other.level
    }

    fun UserFanSelectData.isSameUserFanSelectContent(other: UserFanSelectData): Boolean {
        return this.isSelect == other.isSelect && this.userFanInfo.isSameUserFanContent(other.userFanInfo)
    }

    /**
     * Returns a Boolean that is true when isSelect is unchanged, not a description of the change.
     */
    override fun getChangePayload(oldItem: UserFanSelectData, newItem: UserFanSelectData): Any {
        return oldItem.isSelect == newItem.isSelect
    }
}
