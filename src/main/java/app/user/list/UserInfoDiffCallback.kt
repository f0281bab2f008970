package app.user.list

import android.os.Bundle

import androidx.recyclerview.widget.DiffUtil

import com.calviren.misu.profile.data.UserInfo

class UserInfoDiffCallback : DiffUtil.ItemCallback<UserInfoSelectData>() {

    /**
     * Full equality includes isSelect and every UserInfo field, so a selection toggle counts as a
     * new item.
     */
    override fun areItemsTheSame(oldItem: UserInfoSelectData, newItem: UserInfoSelectData): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: UserInfoSelectData, newItem: UserInfoSelectData): Boolean {
        // Content matches when isSelect and the uid, url, name and gender of the wrapped UserInfo
        // are equal.
        return newItem?.run { oldItem.isSameUserInfoSelectContent(this) } ?: false
    }

    fun UserInfo.isSameUserInfoContent(other: UserInfo): Boolean {
        return this.uid == other.uid && this.url == other.url &&
                this.name == other.name && this.gender == other.gender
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
