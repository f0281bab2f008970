package app.message.entity

/** One row of message_bubble_table: the chat bubble a user wears and where its file was saved. */
data class BubbleEntity(
    val uid: Long,
    val bubbleId: Long,
    val resUrl: String,
    val savePath: String = "",
)
