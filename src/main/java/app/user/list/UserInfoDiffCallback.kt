package app.user.list

import android.os.Bundle

import androidx.recyclerview.widget.DiffUtil

import com.calviren.misu.profile.data.UserInfo

class UserInfoDiffCallback : DiffUtil.ItemCallback<UserInfoSelectData>() {

    /**
     * Identity is the uid of the wrapped UserInfo, so a selection toggle counts as a change to
     * the same item.
     */
    override fun areItemsTheSame(oldItem: UserInfoSelectData, newItem: UserInfoSelectData): Boolean {
        return oldItem.userInfo.uid == newItem.userInfo.uid
    }

    override fun areContentsTheSame(oldItem: UserInfoSelectData, newItem: UserInfoSelectData): Boolean {
        // Content matches when isSelect and the uid, url, name, gender and level of the
        // wrapped UserInfo are equal.
        return newItem?.run { oldItem.isSameUserInfoSelectContent(this) } ?: false
    }

    fun UserInfo.isSameUserInfoContent(other: UserInfo): Boolean {
        return this.uid == other.uid && this.url == other.url &&
                this.name == other.name && this.gender == other.gender && this.level == other.level
    }

    fun UserInfoSelectData.isSameUserInfoSelectContent(other: UserInfoSelectData): Boolean {
        return this.isSelect == other.isSelect && this.userInfo.isSameUserInfoContent(other.userInfo)
    }

    /**
     * When only selection changed, the Bundle carries the new value under "select" for a partial
     * rebind; otherwise null means a full rebind.
     */
    override fun getChangePayload(oldItem: UserInfoSelectData, newItem: UserInfoSelectData): Any? {
        return if (oldItem.isSelect != newItem.isSelect) {
            Bundle().apply { putBoolean("select", newItem.isSelect) }
        } else {
            null
        }
    }
}
