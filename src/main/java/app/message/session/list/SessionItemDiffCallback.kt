/*
 * DiffUtil callback for the session list that hands both checks to the items themselves, so each
 * MessageDiffItem decides its own identity and content equality.
 */
package app.message.session.list

import androidx.recyclerview.widget.DiffUtil

import j.m.c.h0.session.MessageDiffItem

class SessionItemDiffCallback : DiffUtil.ItemCallback<MessageDiffItem>() {
    override fun areItemsTheSame(oldItem: MessageDiffItem, newItem: MessageDiffItem): Boolean {
        return oldItem.areItemsTheSame(newItem)
    }

    override fun areContentsTheSame(oldItem: MessageDiffItem, newItem: MessageDiffItem): Boolean {
        return oldItem.areContentsTheSame(newItem)
    }
}
