package app.user.list

import androidx.recyclerview.widget.DiffUtil

internal class FamilyMemberDiffCallback : DiffUtil.ItemCallback<FamilyMemberInfo>() {

    /**
     * Data class equality compares every field, isSelect included, so toggling selection makes a
     * different item.
     */
    override fun areItemsTheSame(oldItem: FamilyMemberInfo, newItem: FamilyMemberInfo): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: FamilyMemberInfo, newItem: FamilyMemberInfo): Boolean {
        // Ignores level and isSelect, so changes to those alone count as the same content.
        return newItem?.run { oldItem.isSameFamilyMemberContent(this) } ?: false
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
