package app.user.list

import androidx.recyclerview.widget.DiffUtil

internal class FamilyMemberDiffCallback : DiffUtil.ItemCallback<FamilyMemberInfo>() {

    /**
     * Items are matched by uid, so toggling selection keeps the same item.
     */
    override fun areItemsTheSame(oldItem: FamilyMemberInfo, newItem: FamilyMemberInfo): Boolean {
        return oldItem.uid == newItem.uid
    }

    override fun areContentsTheSame(oldItem: FamilyMemberInfo, newItem: FamilyMemberInfo): Boolean {
        // Also compares level and isSelect, so changes to those alone count as changed content.
        return newItem?.run {
            oldItem.isSameFamilyMemberContent(this) &&
                    oldItem.level == this.level && oldItem.isSelect == this.isSelect
        } ?: false
    }

    fun FamilyMemberInfo.isSameFamilyMemberContent(other: FamilyMemberInfo): Boolean {
        return this.uid == other.uid && this.url == other.url &&
                this.name == other.name && this.gender == other.gender
    }

    /**
     * The payload is a Boolean that is true when isSelect did not change.
     */
    override fun getChangePayload(oldItem: FamilyMemberInfo, newItem: FamilyMemberInfo): Any {
        return oldItem.isSelect == newItem.isSelect
    }
}
