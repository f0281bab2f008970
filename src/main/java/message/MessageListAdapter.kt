/*
 * Base MultiType item binder for MessageContent rows in which subclasses supply the view holder.
 * Item clicks, avatar taps, resend, long presses, session opening and user-info lookups all go to
 * one optional MessageActionListener, which the host registers through a chained setter.
 */
package message

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.calviren.misu.message.data.MessageContent
import com.calviren.misu.profile.data.UserInfo
import com.drakeet.multitype.ItemViewBinder

abstract class MessageListAdapter<VH : RecyclerView.ViewHolder> :
    ItemViewBinder<MessageContent, VH>() {

    /**
     * Stays null until setListener is called with a listener, so subclasses that forward events
     * can find it null.
     */
    protected var listener: MessageActionListener? = null

    /**
     * Returns this so the call can be chained while registering the binder, and passing null
     * clears any earlier listener.
     */
    fun setListener(messageActionListener: MessageActionListener?): MessageListAdapter<VH> {
        this.listener = messageActionListener
        return this
    }

    interface MessageActionListener {
        /**
         * 当用户点击某条消息项时调用
         * @param message 被点击的消息
         * @param locInAdapter 消息在 Adapter 中的位置
         */
        fun onMessageItemClick(message: MessageContent, locInAdapter: Int)

        /**
         * 当用户点击头像时调用
         */
        fun onAvatarClick(view: View, message: MessageContent)

        /**
         * 加载用户信息
         */
        fun loadUserInfo(uid: Long, callback: (UserInfo) -> Unit)

        /**
         * 当点击重发按钮时调用
         */
        fun onResendClick(message: MessageContent)

        /**
         * 打开会话
         */
        fun onSessionOpen(sessionId: Long)

        /**
         * 获取对应位置的消息内容
         */
        fun getMessageAt(position: Int): MessageContent

        /**
         * 当消息被长按时调用
         */
        fun onMessageLongClick(message: MessageContent, pos: Int)
    }
}
