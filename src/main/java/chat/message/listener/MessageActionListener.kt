/*
 * Declares callbacks for opening a message's operation popup from a view and for avatar clicks by
 * user id.
 */
package chat.message.listener

import android.view.View
import chat.message.content.ChatMessage

/*公共消息的监听*/
interface MessageActionListener {
    fun popupMessageOpWindow(view: View, chatMessage: ChatMessage)
    fun onAvatarClick(userId: Long)
}
