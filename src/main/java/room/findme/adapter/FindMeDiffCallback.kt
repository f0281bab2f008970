/*
 * Tells DiffUtil how find-me list entries differ: equals decides item identity, and only user
 * entries can count as having unchanged content.
 */
package room.findme.adapter

import androidx.recyclerview.widget.DiffUtil
import room.findme.data.FindMeListItem
import room.findme.data.FindMeListUserItem
import room.findme.data.isSameUser

class FindMeDiffCallback : DiffUtil.ItemCallback<FindMeListItem>() {
    override fun areItemsTheSame(
        oldItem: FindMeListItem,
        newItem: FindMeListItem
    ): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(
        oldItem: FindMeListItem,
        newItem: FindMeListItem
    ): Boolean {
        val oldUser = oldItem as? FindMeListUserItem
        val newUser = newItem as? FindMeListUserItem
        // Any pair where either side isn't a user entry is reported as changed, so DiffUtil
        // rebinds it.
        return if (oldUser == null || newUser == null) {
            false
        } else {
            oldUser.isSameUser(newUser)
        }
    }
}
