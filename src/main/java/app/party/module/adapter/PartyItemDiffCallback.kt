/*
 * Tells DiffUtil how party list rows compare: identity uses each item's equals, and content uses
 * its isSameContent.
 */
package app.party.module.adapter

import androidx.recyclerview.widget.DiffUtil
import app.party.module.model.PartyListItem

class PartyItemDiffCallback : DiffUtil.ItemCallback<PartyListItem>() {

    override fun areItemsTheSame(oldItem: PartyListItem, newItem: PartyListItem): Boolean {
        // Identity is decided by equals, so for value-based models two rows count as the same item
        // whenever their fields match.
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: PartyListItem, newItem: PartyListItem): Boolean {
        return oldItem.isSameContent(newItem)
    }

}
