package app.user.list

import androidx.recyclerview.widget.DiffUtil

import app.follow.data.UserFollowingInfo

class UserFollowDiffCallback : DiffUtil.ItemCallback<UserFollowSelectData>() {

    /**
     * Items match by the uid of the wrapped UserFollowingInfo, so a selection toggle is
     * diffed by content.
     */
    override fun areItemsTheSame(oldItem: UserFollowSelectData, newItem: UserFollowSelectData): Boolean {
        return oldItem.userFollowingInfo.uid == newItem.userFollowingInfo.uid
    }

    override fun areContentsTheSame(oldItem: UserFollowSelectData, newItem: UserFollowSelectData): Boolean {
        // Content matches only when isSelect and the uid, url, name, gender and level of the
        // wrapped UserFollowingInfo are equal.
        return newItem?.run { oldItem.isSameUserFollowSelectContent(this) } ?: false
    }

    fun UserFollowingInfo.isSameUserFollowingContent(other: UserFollowingInfo): Boolean {
        return this.uid == other.uid && this.url == other.url &&
                this.name == other.name && this.gender == other.gender && this.level == other.level
    }

    fun UserFollowSelectData.isSameUserFollowSelectContent(other: UserFollowSelectData): Boolean {
        return this.isSelect == other.isSelect && this.userFollowingInfo.isSameUserFollowingContent(other.userFollowingInfo)
    }

    /**
     * Returns a Boolean that is true when isSelect is unchanged; the binder must read it that way.
     */
    override fun getChangePayload(oldItem: UserFollowSelectData, newItem: UserFollowSelectData): Any {
        return oldItem.isSelect == newItem.isSelect
    }
}
