/*
 * Tells DiffUtil how to compare chat messages. Items match when ChatMessage equals says so. A
 * matched pair is redrawn when MessageComparator.isSameContent reports a difference.
 */
package app.room.message.adapter

import androidx.recyclerview.widget.DiffUtil

import chat.message.content.ChatMessage
import chat.message.content.MessageComparator

class MessageDiffCallback : DiffUtil.ItemCallback<ChatMessage>() {
    override fun areItemsTheSame(oldItem: ChatMessage, newItem: ChatMessage): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: ChatMessage, newItem: ChatMessage): Boolean {
        return MessageComparator.isSameContent(
            oldItem,
            newItem
        )
    }

}
