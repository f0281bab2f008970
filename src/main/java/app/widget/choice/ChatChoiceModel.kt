/*
 * One selectable chat row; isCheck is mutable, so selection can change in place.
 */
package app.widget.choice

data class ChatChoiceModel(
    val id: Int,
    val avatar: String,
    val text: CharSequence,
    val messageId: Long,
    var isCheck: Boolean = false
)
