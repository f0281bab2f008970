package com.calviren.misu.message.sessionlist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.message.binding.MessageBoxItemBinding
import app.message.data.toDisplayText
import app.route.Router
import app.ui.adapter.BindingViewHolder
import app.ui.view.ViewUtils
import com.calviren.misu.message.data.SessionListItemData
import com.drakeet.multitype.ItemViewBinder
import j.m.c.h0.session.MessageDiffItem
import message.MessageTimeFormatter

/** The message box in the session list: the sessions with users the user is not related to, newest first. */
data class MessageBoxData(val sessions: List<SessionListItemData>) : MessageDiffItem() {
    override fun areItemsTheSame(newItem: MessageDiffItem): Boolean = newItem is MessageBoxData

    /** The sessions' counts change in place, so the row is bound again each time. */
    override fun areContentsTheSame(newItem: MessageDiffItem): Boolean = false
}

/**
 * The box's row: the newest session's message and time and the box's unread count; a tap opens
 * /message_box, and the swiped-out delete button calls [onDelete] for the box's sessions.
 */
class MessageBoxItemViewBinder(
    private val onDelete: () -> Unit,
) : ItemViewBinder<MessageBoxData, BindingViewHolder<MessageBoxItemBinding>>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<MessageBoxItemBinding> =
        BindingViewHolder(MessageBoxItemBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(holder: BindingViewHolder<MessageBoxItemBinding>, item: MessageBoxData) {
        val binding = holder.binding
        val newest = item.sessions.first()
        val unread = item.sessions.sumOf { it.unreadCount }
        binding.unreadMsg.text = newest.latestSessionMessageInfo?.toDisplayText() ?: ""
        binding.time.text = if (newest.latestMessageTime > 0) MessageTimeFormatter.formatSessionTime(newest.latestMessageTime) else ""
        binding.msgNum.isVisible = unread > 0
        binding.msgNum.text = unread.toString()
        binding.deleteButton.setOnClickListener { onDelete() }
        binding.chatItemLayout.setOnClickListener { view ->
            val activity = ViewUtils.getActivity(view) ?: return@setOnClickListener
            Router.buildRequest(activity, "/message_box").navigate()
        }
    }
}
