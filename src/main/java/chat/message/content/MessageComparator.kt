package chat.message.content

/** Two chat rows show the same thing when sender, type and content are equal. */
object MessageComparator {

    fun isSameContent(oldItem: ChatMessage, newItem: ChatMessage): Boolean =
        oldItem.senderUid == newItem.senderUid &&
            oldItem.contentType == newItem.contentType &&
            oldItem.content == newItem.content
}
