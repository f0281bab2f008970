package app.user.list

import androidx.recyclerview.widget.DiffUtil

import app.follow.data.UserFollowingInfo

class UserFollowDiffCallback : DiffUtil.ItemCallback<UserFollowSelectData>() {

    /**
     * Full equality includes isSelect, so a selection toggle counts as a new item and is never
     * diffed by content.
     */
    override fun areItemsTheSame(oldItem: UserFollowSelectData, newItem: UserFollowSelectData): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: UserFollowSelectData, newItem: UserFollowSelectData): Boolean {
        // Content matches only when isSelect and the uid, url, name and gender of the wrapped
        // UserFollowingInfo are equal.
        return newItem?.run { oldItem.isSameUserFollowSelectContent(this) } ?: false
    }

    fun UserFollowingInfo.isSameUserFollowingContent(other: UserFollowingInfo): Boolean {
        return this.uid == other.uid && this.url == other.url &&
                this.name == other.name && this.gender == other.gender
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
