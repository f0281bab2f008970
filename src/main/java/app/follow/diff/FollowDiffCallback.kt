/*
 * Tells RecyclerView's DiffUtil which rows of a follow list are the same row and whether their
 * content changed. One instance serves one kind of list, chosen by useAltComparator: true compares
 * RelationItem rows and false compares FollowUserItem rows. Placeholders always count as
 * unchanged.
 */
package app.follow.diff

import androidx.recyclerview.widget.DiffUtil
import app.follow.data.FollowListItem
import app.follow.data.FollowListPlaceholder
import app.follow.data.FollowUserItem
import app.follow.data.RelationItem
import app.follow.data.isSameFollowerUser
import app.follow.data.isSameFollowingUser

class FollowDiffCallback(val useAltComparator: Boolean) : DiffUtil.ItemCallback<FollowListItem>() {
    
    override fun areContentsTheSame(oldItem: FollowListItem, newItem: FollowListItem): Boolean {
        // Placeholder rows carry nothing to compare, so they are never rebound.
        if (oldItem is FollowListPlaceholder && newItem is FollowListPlaceholder) {
            return true
        }
        
        // Rows not of the chosen kind always report changed content. For example, with
        // useAltComparator false, two RelationItem rows with the same followingInfo.uid are the
        // same item but are rebound on every diff.
        if (useAltComparator) {
            val oldRelation = oldItem as? RelationItem
            val newRelation = newItem as? RelationItem
            if (oldRelation != null && newRelation != null) {
                return oldRelation.isSameFollowingUser(newRelation)
            }
            return false
        } else {
            val oldFollower = oldItem as? FollowUserItem
            val newFollower = newItem as? FollowUserItem
            if (oldFollower != null && newFollower != null) {
                return oldFollower.isSameFollowerUser(newFollower)
            }
            return false
        }
    }
    
    override fun areItemsTheSame(oldItem: FollowListItem, newItem: FollowListItem): Boolean {
        // A user row is the same item while its uid stays, so a changed field updates it in
        // place; other rows rely on FollowListItem equality.
        if (oldItem is FollowUserItem && newItem is FollowUserItem) {
            return oldItem.fanInfo.uid == newItem.fanInfo.uid
        }
        if (oldItem is RelationItem && newItem is RelationItem) {
            return oldItem.followingInfo.uid == newItem.followingInfo.uid
        }
        return oldItem == newItem
    }
}
