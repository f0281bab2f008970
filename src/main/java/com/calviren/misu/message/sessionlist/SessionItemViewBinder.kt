package com.calviren.misu.message.sessionlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import app.message.binding.MessageChatItemBinding
import app.message.data.toDisplayText
import app.route.Router
import app.ui.adapter.BindingViewHolder
import app.ui.view.ViewUtils
import com.calviren.misu.anchor.data.FromScene
import com.calviren.misu.message.data.SessionListItemData
import com.calviren.misu.profile.data.UserInfo
import com.calviren.misu.room.data.EnterRoomInfo
import com.calviren.misu.room.data.JoinRoomFrom
import com.drakeet.multitype.ItemViewBinder
import message.MessageTimeFormatter

/**
 * A row of the session list: the other user's avatar and name, the latest message and its time, the
 * unread count; a tap opens the chat, the follow area enters the room the user is in, and the
 * swiped-out delete button hands the session to [onDelete].
 */
class SessionItemViewBinder(
    private val owner: LifecycleOwner,
    private val onDelete: (SessionListItemData) -> Unit,
) : ItemViewBinder<SessionListItemData, BindingViewHolder<MessageChatItemBinding>>() {

    /** What a row asks its screen for. */
    interface SessionItemCallback {
        /** The room the user [roomId] is in now, handed to [callback] when there is one. */
        fun findRoomId(roomId: Long, callback: (Long) -> Unit)

        fun getChatItemUserInfo(userId: Long, callback: (UserInfo) -> Unit)
    }

    private var callback: SessionItemCallback? = null

    fun setCallback(callback: SessionItemCallback): SessionItemViewBinder {
        this.callback = callback
        return this
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<MessageChatItemBinding> =
        BindingViewHolder(MessageChatItemBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(holder: BindingViewHolder<MessageChatItemBinding>, item: SessionListItemData) {
        val binding = holder.binding
        binding.root.tag = item.toUid
        binding.msg.text = item.latestSessionMessageInfo?.toDisplayText() ?: ""
        binding.time.text = if (item.latestMessageTime > 0) MessageTimeFormatter.formatSessionTime(item.latestMessageTime) else ""
        binding.msgNum.isVisible = item.unreadCount > 0
        binding.msgNum.text = if (item.unreadCount > MAX_SHOWN_UNREAD) "$MAX_SHOWN_UNREAD+" else item.unreadCount.toString()
        binding.name.text = item.toUid.toString()
        callback?.getChatItemUserInfo(item.toUid) { user ->
            // the row may have been bound to another session meanwhile
            if (binding.root.tag != user.uid) return@getChatItemUserInfo
            binding.name.text = user.name
            binding.avatar.setImageUrl(user.url)
            binding.onlineStatus.isVisible = user.onlineSign == 1
        }
        binding.deleteButton.setOnClickListener { onDelete(item) }
        binding.chatItem.setOnClickListener { openChat(it, item.toUid, binding.name.text.toString()) }
        binding.followMe.setOnClickListener { view ->
            callback?.findRoomId(item.toUid) { roomId ->
                val activity = ViewUtils.getActivity(view) ?: return@findRoomId
                Router.buildRequest(activity, "/room")
                    .putExtra("extra_enter_room_info", EnterRoomInfo(roomId, JoinRoomFrom.SESSION_LIST.from))
                    .start()
            }
        }
    }

    private companion object {
        const val MAX_SHOWN_UNREAD = 99
    }
}

/** Opens the chat with [toUid] from the session list, headed [title]. */
internal fun openChat(view: View, toUid: Long, title: String? = null) {
    val activity = ViewUtils.getActivity(view) ?: return
    Router.buildRequest(activity, "/session_list")
        .withLong("extra_to_uid", toUid)
        .withInt("extra_from_scene", FromScene.COMMON_IM.scene)
        .withString("extra_title", title)
        .navigate()
}
